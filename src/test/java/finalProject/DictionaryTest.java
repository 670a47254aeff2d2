package finalProject;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * Checks the shipped word list as Dictionary sorts it.
 */
public class DictionaryTest {

	/**
	 * Each word goes into the band of its length, each get method draws from its own band, and
	 * toString lists the four counts.
	 */
	@Test
	public void sortsWordsIntoBandsByLength() throws Exception {
		int[] counts = new int[4];
		try (BufferedReader words = new BufferedReader(new InputStreamReader(
				Dictionary.class.getResourceAsStream("wordlist.txt")))) {
			for (String word = words.readLine(); word != null; word = words.readLine()) {
				counts[band(word)]++;
			}
		}
		Dictionary dictionary = new Dictionary();
		assertEquals("Easy Words: " + counts[0] + "\nMedium Words: " + counts[1] + "\nHard Words: "
				+ counts[2] + "\nInsane Words: " + counts[3], dictionary.toString());
		assertEquals(0, band(dictionary.getEasyWord()));
		assertEquals(1, band(dictionary.getMediumWord()));
		assertEquals(2, band(dictionary.getHardWord()));
		assertEquals(3, band(dictionary.getInsaneWord()));
	}

	/**
	 * The band of a word of three letters or more: 3-5 Easy, 6-8 Medium, 9-14 Hard, 15 or more Insane.
	 */
	static int band(String word) {
		int length = word.length();
		return length < 6 ? 0 : length < 9 ? 1 : length < 15 ? 2 : 3;
	}
}
