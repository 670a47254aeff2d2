package finalProject;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Hangman game panel. It shows a title screen until the first word is generated, then shows the
 * letter buttons, the hidden word and a character that walks one step per miss.
 */
public class Hangman extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private static final int WIDTH = 1200; // Width of the picture in pixels
	private static final int HEIGHT = 700; // Height of the picture in pixels
	private final char[] LETTERS = {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 
			'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm'}; // The letters array to be transferred to the GUI
	private char[] usedLetters; // The letters that have already been used 
	private Graphics page;
	/**
	 * Static, so every Hangman instance shares it. The constructor and newWord both reset it to 0.
	 */
	private static int numIncorrect; // Number of incorrect guesses
	private int numUsedLetters; // Number of used letters 
	private LetterButton[] letterButtons; // The letter buttons for the GUI
	private char[] display; // Array to help display letters
	private JComboBox difficulty;
	private JButton genWord;
	private JButton instructions;
	private Dictionary dictionary; // The dictionary object from Dictionary. Used to generate new words
	private long spriteTime;
	
	private ImageIcon background;
	private ImageIcon titleBackground;
	private int successes;


	private boolean walking;
	private Timer refreshTimer;
	String word; // The word selected from the dictionary. Can be altered by user input
	private boolean playing;


	/**
	 * Creates a new Hangman
	 */
	
	public static void main(String[] args) throws IOException {
		JFrame frame = new JFrame("Hangman");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Hangman panel = new Hangman();
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Creates a new Hangman
	 */
	
	public Hangman() {
		// Sets up the values for the Hangman frame
		numIncorrect = 0;
		// Slots fill in order at index numUsedLetters. An unfilled slot holds char 0.
		usedLetters = new char[LETTERS.length];
		numUsedLetters = 0;
		dictionary = new Dictionary();
		walking = false;
		background = new ImageIcon (this.getClass().getResource("images/Background.gif"));
		titleBackground = new ImageIcon (this.getClass().getResource("images/TitleBackground.png"));
		successes = 0;

		// Creates a LetterButton for every letter of the alphabet
		letterButtons = new LetterButton[LETTERS.length];
		for (int i = 0; i < LETTERS.length; i++) {
			letterButtons[i] = new LetterButton(LETTERS[i]);
		}
		
		// Creates the difficulty picker
		difficulty = new JComboBox<>();
		difficulty.addItem("Easy");
		difficulty.addItem("Medium");
		difficulty.addItem("Hard");
		difficulty.addItem("Insane");
		
		// Creates the generate word button and sets its initial word
		genWord = new JButton("Start Game");
		instructions = new JButton("View Instructions");

		// A word is drawn here so that word and display exist before the first game starts.
		word = dictionary.getMediumWord();
		createWord(word);
		
		// Adds difficulty picker and generate word button to the frame
		setLayout(null);
		
		add(difficulty);
		add(genWord);
		add(instructions);
		

		difficulty.setBounds(450, 500, 300, 30);
		genWord.setBounds(450, 550, 300, 30);
		instructions.setBounds(450, 600, 300, 30);
		
		genWord.addActionListener(new ButtonListener());
		instructions.addActionListener(new ButtonListener());
		
		// Plays the background audio until the end of the program
		AudioClip backgroundMusic = Applet.newAudioClip(this.getClass().getResource("sounds/HyruleCastle.wav"));
		backgroundMusic.loop();
		
		// Sets up the size and focus of the frame
		this.setPreferredSize(new Dimension (WIDTH, HEIGHT));
		setFocusable(true);
		this.requestFocus();
		// The panel needs focus for keyTyped to receive typed letters.
		addKeyListener(new ButtonListener());
	
		// The walking and falling animations are computed from the clock at paint time, so this
		// 150 ms repaint is what moves them forward.
		refreshTimer = new Timer(150, new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
		});
		refreshTimer.start();
	
	}
	
	
	/** Adds buttons to the screen */
	
	public void beginGame() {
		difficulty.setBounds(250, 20, 150, 30);
		genWord.setBounds(525, 20, 150, 30);
		genWord.setText("Generate New Word");
		instructions.setBounds(800, 20, 150, 30);
		addButtons();
	}
	
	public void showInstructions() {
		JOptionPane.showMessageDialog(null, "1. Select a difficulty from the dropdown list and click \"Start Game\" to begin. \n"
				+ "2. Try to guess the word. Pick letters by clicking on them or typing them on the keyboard. \n"
				+ "3. You get a strike for each time you pick a letter not in the word. Six (6) strikes and it's Game Over.",
				"Instructions", JOptionPane.PLAIN_MESSAGE);
	}
	
	
	/** 
	* Generates a new word based on the difficulty selected in the comboBox
	* Enables buttons and sets values back to zero
	*/
	
	public void newWord() {
		// Only the first call switches from the title screen to the game screen and moves the
		// controls into the top bar.
		if (!playing) {
			playing = true;
			beginGame();
		}
		// These strings must match the combo items added in the constructor. If none matches, word
		// keeps its previous value.
		String dif = (String) difficulty.getSelectedItem();
	
		if (dif.equalsIgnoreCase("easy")) {
			word = dictionary.getEasyWord();
		}
		else if (dif.equalsIgnoreCase("medium")) {
			word = dictionary.getMediumWord();
		}
		else if (dif.equalsIgnoreCase("hard")) {
			word = dictionary.getHardWord();
		}
		else if (dif.equalsIgnoreCase("insane")) {
			word = dictionary.getInsaneWord();
		}
		
		createWord(word);
		
		for (int i = 0; i < letterButtons.length; i++) {
			letterButtons[i].setEnabled(true);
		}
		
		numIncorrect = 0;
		usedLetters = new char[LETTERS.length];
		numUsedLetters = 0;
	
		repaint();
	}
	
	/**
	* Creates a background and paints components as necessary for the given Graphics frame
	*/
	
	@Override
	public void paintComponent(Graphics page) {
		super.paintComponent(page);
		// Stored so that the listeners can pass it to paintWord outside a paint call.
		this.page = page;
		if (playing) {
			background.paintIcon(this, page, 0, 0);
			drawCharacter(page);
			paintWord(page);
		}
		else {
			titleBackground.paintIcon(this, page, 0, 0);
		}
		
	}
	
	
	/** Adds all the letter buttons to the frame */
	
	private void addButtons() {
		int sideLength = 75;
		// Rows of 10, 9 and 7 buttons follow the keyboard order of LETTERS. Row 1 runs from x 225
		// to 900 at y 465. Row 2 starts at x 281 (206 + 75) at y 540. Row 3 starts at x 318 (243 +
		// 75) at y 615.
		for (int i = 1; i < 11; i++) {
			this.add(letterButtons[i - 1]);
			letterButtons[i - 1].setBounds((sideLength * 2) + (i * sideLength), HEIGHT - (10 + sideLength * 3),
					sideLength, sideLength);
		}

		for (int i = 11; i < 20; i++) {
			this.add(letterButtons[i - 1]);
			letterButtons[i - 1].setBounds((int) (sideLength * 2.75) + ((i - 10) * sideLength), HEIGHT
					- (10 + sideLength * 2), sideLength, sideLength);
		}

		for (int i = 20; i < 27; i++) {
			this.add(letterButtons[i - 1]);
			letterButtons[i - 1].setBounds((int) (sideLength * 3.25) + ((i - 19) * sideLength), HEIGHT
					- (10 + sideLength), sideLength, sideLength);
		}

		// beginGame only calls this while playing is false, and newWord sets playing to true
		// first, so each button gets one listener.
		for (int i = 0; i < letterButtons.length; i++) {
			letterButtons[i].addActionListener(new ButtonListener());
		}
	}
	
	/**
	* Draws the character on the screen based on whether he is walking and how many incorrect gueses there are
	*/
	
	private void drawCharacter(Graphics page) {
		// The standing spot is 750 + 50 per miss. For example, after 2 misses it is x 850.
		if (!walking && numIncorrect < 6) {
			page.drawImage((new ImageIcon(this.getClass().getResource("images/character/0.png")).getImage()),
					(700 + (50 * numIncorrect)) + 50, 230, null);
		} 
		else if (!walking) {
			page.drawImage((new ImageIcon(this.getClass().getResource("images/character/fall1.png")).getImage()),
					1050, 680, null);
		} 
		else if (numIncorrect < 6) {
			long timeDiff = System.currentTimeMillis() - spriteTime;
			
			// The walk lasts 1200 ms. Frames 1 to 3 cycle every 600 ms, and x moves timeDiff / 20
			// pixels, starting from the previous standing spot.
			if (timeDiff < 1200) {
				page.drawImage((new ImageIcon(this.getClass().getResource(
						"images/character/" + ((((timeDiff % 600) / 200) + 1)) + ".png")).getImage()),
						(int) (700 + (50 * numIncorrect) + (timeDiff / 20)), 230, null);
			} 
			else {
				page.drawImage((new ImageIcon(this.getClass().getResource(
						"images/character/0.png")).getImage()), (700 + (50 * numIncorrect)) + 50, 230, null);
				// Clearing walking lets the listeners accept input again.
				walking = false;
			}
		}
		
		else {
			long timeDiff = System.currentTimeMillis() - spriteTime;
			if (timeDiff < 1200) {
				// Frames 0 to 6 show images 1,2,3,2,1,2,3, and each frame drops the character 20
				// px below y 230. Before 150 ms the frame is 0 or less, so image 1 is shown at y
				// 230.
				int frame = ((int)timeDiff - 150)/150;
				int frameImage = 1;
				int delta = -1;
				int location = 230;
				for (int i = 0; i < frame; i ++) {
					if (frameImage == 3 || frameImage == 1) {
						delta = delta * -1;
					}
					
					frameImage = frameImage + delta;
					location = location + 20;
				}
				page.drawImage((new ImageIcon(this.getClass().getResource("images/character/fall" + frameImage + ".png")).getImage()), 
						1050, location, null);	
			}
			
			else {
				walking = false;
				// Handed to the event queue once the fall ends, so that it runs after this paint and
				// its dialog draws. It either starts a new word or exits.
				SwingUtilities.invokeLater(this::resolveLoss);
			}
		}
		
	}

	/**
	* Checks if the inputted letter was chosen before. If the letter was new, then checks if the user
	chose an incorrect guess or a correct one. 
	*/
	
	private boolean checkLetter(char letter) {
		boolean present = false;
		
		for (int i = 0; i < usedLetters.length - 1; i++) {
			if (letter == usedLetters[i]) {
				return false;
			}
		}
		
		// The letter is recorded before the scan, and every occurrence in word is revealed.
		usedLetters[numUsedLetters] = letter;
		numUsedLetters += 1;
		
		for (int i = 0; i < word.length(); i++) {
			if (letter == word.charAt(i)) {
				present = true;
				display[i] = letter;
			}
		}

		// A miss adds a strike and starts the walking animation.
		if (!present) {
			wrong();
		}

		return present;
	}
	
	
	/** Called every time the user guesses a wrong letter */
	
	private void wrong() {
		numIncorrect++;
		walking = true;
		spriteTime = System.currentTimeMillis();

	}
	
	
	/** Modifies word to change every letter into an underscore */
	
	private void createWord(String word) {
		// display always has word's length. Hidden slots use images/letters/_.gif when painted.
		display = new char[word.length()];
		for (int i = 0; i < word.length(); i++) {
			display[i] = '_';
		}
	}
	
	/** Paints the word to the frame, placing each letter as necessary */
	
	public void paintWord(Graphics page) {
		// x is advanced before each draw, so the first letter lands at 72 plus one letter width.
		// Past the right edge, x restarts at two widths and y drops by one width.
		int x = 72;
		int y = 300;
		for (int i = 0; i < word.length(); i++) {
			ImageIcon icon = new ImageIcon(this.getClass().getResource(("images/letters/" + display[i] + ".gif")));
			x += icon.getImage().getWidth(null);
			if (x > WIDTH - icon.getImage().getWidth(null)) {
				x = icon.getImage().getWidth(null) * 2;
				y+= icon.getImage().getWidth(null);
			}
			page.drawImage(icon.getImage(), x, y, this);

		}
	}

	/** Plays the scream audio if the user loses */
	
	private void lost() {
		// More than 5 means the sixth strike. The loss dialog itself comes later, from
		// drawCharacter after the fall.
		if (numIncorrect > 5) {
			AudioClip scream = Applet.newAudioClip(this.getClass().getResource("sounds/scream.wav"));
			scream.play();
		}
	}
	
	/** Displays a loss message and allows the user to play again if they pick to */
	private void resolveLoss() {
		// Losing resets the win streak.
		successes = 0;
		int response = JOptionPane.showConfirmDialog(null, "You Have Lost. The word was " + word + "\nWould you like to play again?", 
				"Play Again?", JOptionPane.YES_NO_OPTION);
		
		if (response == JOptionPane.YES_OPTION) {
			newWord();
		}
		else {
			System.exit(0);
		}
	}
	
	/** Displays a win message and allows the user to play again if they pick to */
	
	private void won() {
		boolean win = true;
		
		// The round is won only when every display slot equals the matching letter of word.
		for (int i = 0; i < word.length(); i++) {
			if (display[i] != word.charAt(i)) {
				win = false;
				break;
			}
		}
		
	
		if (win) {
			successes ++;
			int response = JOptionPane.showConfirmDialog(null, "Congratulations, you won! That's " + successes + " in a row! \nWould you like to play again?", 
					"Play Again?", JOptionPane.YES_NO_OPTION);
			
			if (response == JOptionPane.YES_OPTION) {
				newWord();
			}
			else {
				System.exit(0);
			}
		}
	}


	private class ButtonListener implements ActionListener, KeyListener {
	
		 /** Calls methods based on the action inputted by the user 
		  * whether it be clicking on a button or typing on the keyboard. 
		  */
		
		public void actionPerformed(ActionEvent e) {
			// While the character walks or falls, all input is ignored, including the buttons.
			if (!walking) {
				if (e.getSource() == genWord) {
					newWord();
				}
				else if (e.getSource() == instructions) {
					showInstructions();
				}
				else {
					// Only genWord, instructions and the letter buttons use this listener, so any
					// other source is a LetterButton.
					LetterButton b = (LetterButton) e.getSource();
					boolean check = checkLetter(b.getLetter());
					b.click(check);
					if (check) {
						display[word.indexOf(b.getLetter())] = b.getLetter();
					}
					paintWord(page);
				}
				
				// Takes keyboard focus back from the clicked button so that typing keeps working.
				requestFocus();
				repaint();
				// won runs first. If it starts a new word, numIncorrect is back to 0 and lost
				// plays nothing.
				won();
				lost();
			}
		}

		@Override
		public void keyPressed(KeyEvent e) {}

		@Override
		public void keyReleased(KeyEvent e) {}

		@Override
		/**
		* Allows user to type any letter on the keyboard and still guess that letter
		*/
		
		public void keyTyped(KeyEvent e) {
			// Keys guess only once the game has started: drawCharacter, which ends a walk, is not
			// painted on the title screen.
			if (!walking && playing) {
				// Only lowercase keys match. An index into LETTERS is also the index of that
				// letter's button.
				for (int i = 0; i < LETTERS.length; i++) {
					if (e.getKeyChar() == LETTERS[i]) {
						LetterButton b = letterButtons[i];
						b.click(checkLetter(b.getLetter()));
						if (checkLetter(b.getLetter())) {
							display[word.indexOf(b.getLetter())] = b.getLetter();
						}
						paintWord(page);
						break;
					}
				}
				repaint();
				won();
				lost();
			}
		}
	}
}
