package finalProject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game in the frame that its main shows, through its buttons and keys.
 */
public class HangmanTest {

	private JFrame frame;
	private Hangman game;

	/** Starts the game as its main does and finds its shown frame */
	@Before
	public void open() throws Exception {
		Hangman.main(new String[0]);
		frame = (JFrame) waitFor(() -> Arrays.stream(Frame.getFrames())
				.filter(shown -> shown.isShowing() && shown.getTitle().equals("Hangman")).findFirst().orElse(null));
		game = (Hangman) frame.getContentPane().getComponent(0);
	}

	/** Answers Yes to the dialogs that a failed test left open, so that they hold up no other test, and closes the frame */
	@After
	public void close() throws Exception {
		JOptionPane left;
		while ((left = onEdt(() -> dialog("Play Again?"))) != null) {
			answer(left, JOptionPane.YES_OPTION);
		}
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * The title screen shows the difficulty picker and the two buttons, and a typed letter guesses
	 * nothing there; View Instructions shows the three rules
	 */
	@Test
	public void startsOnTitleScreen() throws Exception {
		JComboBox<?> picker = picker();
		assertEquals(List.of("Easy", "Medium", "Hard", "Insane"),
				IntStream.range(0, picker.getItemCount()).mapToObj(picker::getItemAt).collect(Collectors.toList()));
		assertTrue(button("Start Game").isShowing() && find(LetterButton.class, letter -> true).isEmpty());
		type(missing(onEdt(() -> game.word), 0));
		SwingUtilities.invokeLater(button("View Instructions")::doClick);
		JOptionPane pane = waitFor(() -> dialog("Instructions"));
		String rules = pane.getMessage().toString();
		assertTrue(rules, rules.matches("1\\. Select a difficulty.*\n2\\. Try to guess the word.*\n3\\. You get a strike.*"));
		answer(pane, JOptionPane.OK_OPTION);
	}

	/**
	 * Start Game, then Generate New Word, draw from the band of the chosen difficulty with all 26
	 * letters enabled, and the controls move into the top bar.
	 */
	@Test
	public void drawsWordOfChosenDifficulty() throws Exception {
		String[] difficulties = {"Easy", "Medium", "Hard", "Insane"};
		for (int band = 0; band < difficulties.length; band++) {
			start(difficulties[band]);
			String word = onEdt(() -> game.word);
			assertEquals(word, band, DictionaryTest.band(word));
			guess(word.charAt(0));
		}
		assertEquals(20, button("Generate New Word").getY());
	}

	/**
	 * A right letter shows in every slot it stands in and its button shows check; a wrong one shows
	 * xOut and the character walks, which ignores the next click.
	 */
	@Test
	public void guessesByClicking() throws Exception {
		start("Hard");
		// Draws new words until a letter of the word repeats, to see that letter in each place.
		String word = waitFor(() -> {
			if (game.word.matches(".*(.).*\\1.*")) {
				return game.word;
			}
			button("Generate New Word").doClick();
			return null;
		});
		char right = word.replaceAll(".*(.).*\\1.*", "$1").charAt(0);
		assertTrue(icon(guess(right)).endsWith("/check.gif"));
		waitFor(() -> slots(word).equals(word.replaceAll("[^" + right + "]", "_")));

		LetterButton wrong = letter(missing(word, 0));
		LetterButton next = letter(missing(word, 1));
		SwingUtilities.invokeLater(wrong::doClick);
		SwingUtilities.invokeLater(next::doClick);
		assertTrue(icon(wrong).endsWith("/xOut.gif"));
		assertTrue("a click during the walk is ignored", onEdt(next::isEnabled));
	}

	/**
	 * Typed lower-case letters guess as the buttons do, and a wrong one walks, which ignores the next
	 * key; other keys and a used letter count no strike.
	 */
	@Test
	public void guessesByTyping() throws Exception {
		start("Easy");
		String word = onEdt(() -> game.word);
		LetterButton right = letter(word.charAt(0));
		LetterButton wrong = letter(missing(word, 0));
		LetterButton next = letter(missing(word, 1));
		type(Character.toUpperCase(wrong.getLetter()));
		type('1');
		type(right.getLetter());
		assertTrue(icon(right).endsWith("/check.gif"));
		assertTrue(onEdt(wrong::isEnabled));

		type(wrong.getLetter());
		type(next.getLetter());
		assertTrue(icon(wrong).endsWith("/xOut.gif"));
		assertTrue("a key during the walk is ignored", onEdt(next::isEnabled));

		// Types another right letter until the walk is over, then the used wrong letter again.
		LetterButton second = letter(word.replace(String.valueOf(right.getLetter()), "").charAt(0));
		waitFor(() -> {
			type(second.getLetter());
			return !second.isEnabled();
		});
		type(wrong.getLetter());
		type(next.getLetter());
		assertFalse("a used letter is no strike", onEdt(next::isEnabled));
	}

	/** Each win in a row counts one more, and Yes starts a new word */
	@Test
	public void countsWinsInARow() throws Exception {
		start("Easy");
		win(1);
		win(2);
	}

	/** Six misses play the fall, then the loss dialog; Yes starts a new word with no strikes and a new streak */
	@Test
	public void losesAfterSixMisses() throws Exception {
		start("Easy");
		win(1);
		String word = onEdt(() -> game.word);
		for (int i = 0; i < 6; i++) {
			guess(missing(word, i));
		}
		assertNull("the fall comes first", onEdt(() -> dialog("Play Again?")));
		JOptionPane pane = waitFor(() -> dialog("Play Again?"));
		assertEquals("You Have Lost. The word was " + word + "\nWould you like to play again?", pane.getMessage());
		answer(pane, JOptionPane.YES_OPTION);
		guess(missing(onEdt(() -> game.word), 0));
		win(1);
	}

	/** Guesses every letter of the word, answers Yes to the win of the given streak and waits for the new word */
	private void win(int streak) throws Exception {
		String word = onEdt(() -> game.word);
		for (char letter : word.toCharArray()) {
			guess(letter);
		}
		JOptionPane pane = waitFor(() -> dialog("Play Again?"));
		assertTrue(pane.getMessage().toString().startsWith("Congratulations, you won! That's " + streak + " in a row!"));
		answer(pane, JOptionPane.YES_OPTION);
		waitFor(() -> letter(word.charAt(0)).isEnabled());
	}

	/** Picks the difficulty, clicks the button that draws a word and waits for the 26 enabled letters */
	private void start(String difficulty) throws Exception {
		JButton draw = onEdt(() -> {
			picker().setSelectedItem(difficulty);
			return find(JButton.class, button -> button.getText().matches("Start Game|Generate New Word")).get(0);
		});
		SwingUtilities.invokeLater(draw::doClick);
		waitFor(() -> find(LetterButton.class, LetterButton::isEnabled).size() == 26 && game.isFocusOwner());
	}

	/** Clicks the letter's button until the game takes it: clicks are ignored while the character walks */
	private LetterButton guess(char letter) throws Exception {
		LetterButton button = letter(letter);
		waitFor(() -> {
			if (button.isEnabled()) {
				SwingUtilities.invokeLater(button::doClick);
			}
			return !button.isEnabled();
		});
		return button;
	}

	/** Types the key into the game window */
	private void type(char key) {
		SwingUtilities.invokeLater(() -> game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_TYPED,
				System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, key)));
	}

	/** Answers the dialog as a click on the given option would */
	private void answer(JOptionPane pane, int option) throws Exception {
		SwingUtilities.invokeLater(() -> pane.setValue(option));
		waitFor(() -> !pane.isShowing());
	}

	/** The word as the screen shows it, with _ for each slot that shows the hidden tile */
	private String slots(String word) throws Exception {
		Point panel = game.getLocationOnScreen();
		Robot screen = new Robot();
		Color hidden = colour('_');
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < word.length(); i++) {
			// paintWord puts the first slot at x 147, y 300, each 75 px wide.
			Color seen = screen.getPixelColor(panel.x + 147 + 75 * i + 37, panel.y + 337);
			shown.append(seen.equals(colour(word.charAt(i))) ? word.charAt(i) : seen.equals(hidden) ? '_' : '?');
		}
		return shown.toString();
	}

	/** The colour of the tile image of the letter */
	private static Color colour(char letter) throws Exception {
		return new Color(ImageIO.read(Hangman.class.getResource("images/letters/" + letter + ".gif")).getRGB(0, 0));
	}

	/** The n-th letter from a to z that the word does not hold */
	private static char missing(String word, int n) {
		return "abcdefghijklmnopqrstuvwxyz".replaceAll("[" + word + "]", "").charAt(n);
	}

	/** The image that the button shows once it is disabled by a guess */
	private static String icon(LetterButton button) throws Exception {
		return waitFor(() -> button.isEnabled() ? null : ((ImageIcon) button.getDisabledIcon()).getDescription());
	}

	private JComboBox<?> picker() throws Exception {
		return find(JComboBox.class, picker -> true).get(0);
	}

	private JButton button(String text) throws Exception {
		return find(JButton.class, button -> button.getText().equals(text)).get(0);
	}

	private LetterButton letter(char letter) throws Exception {
		return find(LetterButton.class, button -> button.getLetter() == letter).get(0);
	}

	/** The components of the given type in the game that pass the filter */
	private <T> List<T> find(Class<T> type, Predicate<T> filter) throws Exception {
		return onEdt(() -> Arrays.stream(game.getComponents()).filter(type::isInstance).map(type::cast)
				.filter(filter).collect(Collectors.toList()));
	}

	/** The option pane of the shown dialog with the title, or null */
	private static JOptionPane dialog(String title) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof JDialog && title.equals(((JDialog) window).getTitle())) {
				return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	/** Runs the call on the event thread and returns its value */
	private static <T> T onEdt(Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeLater(task);
		return task.get();
	}

	/** Polls the probe on the event thread for up to 30 s until it gives neither null nor false */
	private static <T> T waitFor(Callable<T> probe) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T value = onEdt(probe);
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
		}
		fail("timed out");
		return null;
	}
}
