package iitb.cfilt.cpost.lexicon;

import iitb.cfilt.cpost.ConfigReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The lexicon named by Lexicon.lexName: lines "word","paradigm","category" (each field in quotes),
 * "//" comments, and a closing "end" line.
 */
public class Wordlist {

	/**
	 * word -> its entries in file order.
	 */
	private static HashMap<String, Vector<WordProperties>> words = new HashMap<String, Vector<WordProperties>>();

	/**
	 * paradigm -> the category of its first entry.
	 */
	private static HashMap<String, String> paradigmCategories = new HashMap<String, String>();

	public static void populate() {
		populate("");
	}

	/**
	 * baseDir is prepended to the configured name by plain concatenation.
	 */
	public static void populate(String baseDir) {
		String fileName = baseDir + ConfigReader.get("Lexicon.lexName");
		try {
			BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF8"));
			String line;
			while ((line = bf.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("//") || line.equals("")) {
					continue;
				}
				if (line.equals("end")) {
					break;
				}
				String[] wordPdgmCat = line.split(",");
				String word = strip(wordPdgmCat[0]);
				String paradigm = strip(wordPdgmCat[1]);
				String category = strip(wordPdgmCat[2]);
				Vector<WordProperties> entries = words.get(word);
				if (entries == null) {
					entries = new Vector<WordProperties>();
					words.put(word, entries);
				}
				entries.add(new WordProperties(paradigm, category));
				if (!paradigmCategories.containsKey(paradigm)) {
					paradigmCategories.put(paradigm, category);
				}
			}
			bf.close();
		} catch (IOException e) {
			System.out.println("Cannot read lexicon " + fileName + " : " + e);
		}
	}

	/**
	 * Drops the quote at each end of a trimmed field.
	 */
	private static String strip(String field) {
		field = field.trim();
		return field.substring(1, field.length() - 1);
	}

	/**
	 * The entry of root with this paradigm, or null.
	 */
	public static WordProperties lookup(String root, String paradigm) {
		Vector<WordProperties> entries = searchWordlistFor(root);
		for (WordProperties wp : entries) {
			if (wp.getParadigm().equals(paradigm)) {
				return wp;
			}
		}
		return null;
	}

	/**
	 * Every entry of the word; empty for an unknown word.
	 */
	public static Vector<WordProperties> searchWordlistFor(String word) {
		Vector<WordProperties> entries = words.get(word);
		return entries == null ? new Vector<WordProperties>() : entries;
	}

	/**
	 * The category of a paradigm; "unknown" for a paradigm the lexicon does not use.
	 */
	public static String getCategory(String paradigm) {
		String category = paradigmCategories.get(paradigm);
		return category == null ? "unknown" : category;
	}

	/**
	 * The schemes of the lexicon's words: their distinct categories, sorted and joined by "*".
	 */
	public static Set<String> getAmbiguitySchemes() {
		Set<String> schemes = new HashSet<String>();
		for (Vector<WordProperties> entries : words.values()) {
			Vector<String> categories = new Vector<String>();
			for (WordProperties wp : entries) {
				if (!categories.contains(wp.getCategory())) {
					categories.add(wp.getCategory());
				}
			}
			Collections.sort(categories);
			schemes.add(String.join("*", categories));
		}
		return schemes;
	}
}
