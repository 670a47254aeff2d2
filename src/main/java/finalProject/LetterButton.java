package finalProject;

import java.applet.Applet;
import java.applet.AudioClip;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button for one letter, showing images/letters/<letter>.gif.
 */
public class LetterButton extends JButton {

	public static final String PATH = "images/letters/";
	
	char letter;
	
	/**
	 * Creates a new letter button
	 * @param letter - character selected
	 */
	
	public LetterButton(char letter) {
		super();
		this.letter = letter;
		setIcon(new ImageIcon(this.getClass().getResource(PATH + letter + ".gif")));
	}

	/**
	 * User clicked the button
	 * @param inWord - whether the word contains the given letter
	 */
	
	public void click(boolean inWord) {
		// Only the first click per round acts. After that the button is disabled until newWord
		// re-enables it, so the icon and sound change happen once.
		if (isEnabled()) {

			setEnabled(false);
			if (inWord) {
				setDisabledIcon(new ImageIcon(this.getClass().getResource(PATH + "check.gif")));
				AudioClip right = Applet.newAudioClip(this.getClass().getResource("sounds/ding.wav"));
				right.play();
			}
			else {
				setDisabledIcon(new ImageIcon(this.getClass().getResource(PATH + "xOut.gif")));
				AudioClip wrong = Applet.newAudioClip(this.getClass().getResource("sounds/wrong2.wav"));
				wrong.play();
			}
		}
	}
	
	public char getLetter() {
		return letter;
	}

}
