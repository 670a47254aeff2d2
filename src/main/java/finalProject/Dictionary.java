package finalProject;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads the word list from the classpath, next to this class, and sorts each word into one of four
 * lists by its length.
 */
public class Dictionary {
	
	// Three Letter Word Minimum
	private static final String FILE = "wordlist.txt";
	// Ratings by word size
	private static final int EASY = 3;
	private static final int MEDIUM = 6;
	private static final int HARD = 9;
	private static final int INSANE = 15;

	private ArrayList<String> easyWords; // Three to six letters
	private ArrayList<String> mediumWords; // Six to nine letters
	private ArrayList<String> hardWords; // Nine to 15 letters
	private ArrayList<String> insaneWords; // 15+ letters


	public Dictionary() {
		easyWords = new ArrayList<>();
		mediumWords = new ArrayList<>();
		hardWords = new ArrayList<>();
		insaneWords = new ArrayList<>();
		
		// Parsing in the constructor fills the lists before any get method can be called.
		parse();
	}
	
	/**
	* Parses through all the words in FILE and sorts them based on four categories
	based on their length: easy, medium, hard, insane. 
	*/
	
	public void parse() {
		try {	
			// Reads every line of the file, assigns each word to the appropriate list
			BufferedReader fileScan = new BufferedReader(new InputStreamReader(getClass().getResource(FILE).openStream()));
			try {
				String word;
				while ((word = fileScan.readLine()) != null) {
					// Ranges include the lower bound and exclude the upper: 3-5 letters easy, 6-8
					// medium, 9-14 hard, 15 or more insane. Words under 3 letters go in no list.
					// For example, "apple" (5) is easy and "banana" (6) is medium.
					if (word.length() >= EASY && word.length() < MEDIUM) {
						easyWords.add(word);
					}
					else if (word.length() >= MEDIUM && word.length() < HARD) {
						mediumWords.add(word);
					}
					else if (word.length() >= HARD && word.length() < INSANE) {
						hardWords.add(word);
					}
					else if (word.length() >= INSANE) {
						insaneWords.add(word);
					}
				} 
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				fileScan.close();
			}
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	* Returns one word from easyWords list
	*/
	public String getEasyWord() {
		// Math.random() is in [0, 1), so the index is 0 to size - 1. If the list is empty, get
		// throws IndexOutOfBoundsException.
		int randomIndex = (int) (Math.random() * easyWords.size());
		return easyWords.get(randomIndex);
	}

	/**
	* Returns one word from mediumWords list
	*/
	
	public String getMediumWord() {
		int randomIndex = (int) (Math.random() * mediumWords.size());
		return mediumWords.get(randomIndex);
	}

	/**
	* Returns one word from hardWords list
	*/
	
	public String getHardWord() {
		int randomIndex = (int) (Math.random() * hardWords.size());
		return hardWords.get(randomIndex);
	}

	/**
	* Returns one word from insaneWords list
	*/
	public String getInsaneWord() {
		int randomIndex = (int) (Math.random() * insaneWords.size());
		return insaneWords.get(randomIndex);
	}

	/**
	* Lists the sizes of each list parsed out by parse()
	*/
	@Override
	public String toString() {
		return "Easy Words: " + easyWords.size() + "\n" + 
		"Medium Words: " + mediumWords.size() + "\n" +  
		"Hard Words: " + hardWords.size() + "\n" +  
		"Insane Words: " + insaneWords.size();
	}
}
