/*
 * Converts a file or a directory tree of sentence-annotated text into one line per sentence of
 * "token_[ tag ] " pairs, in three passes that the constructor runs in order. The first pass
 * collects the token and tag columns of each word line inside a sentence block into parallel
 * vectors. The cleaning pass then rewrites those tags in place. A second read of the same input
 * writes each sentence using the cleaned tags. The cursor cnt ties the passes together, so both
 * reads must visit files and lines in the same order and keep the same lines.
 */
package iitb.cfilt.cpost;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

class SSFToNormal {

	UTFWriter obw;
	/**
	 * Parallel vectors: entry i of tokens and entry i of tags come from the same word line, in
	 * reading order.
	 */
	Vector<String> tokens;
	Vector<String> tags;
	/**
	 * Token prefixes read from the corrections file; any token that starts with one is retagged
	 * "NN".
	 */
	Vector<String> corrections;
	/**
	 * Position of the next cleaned tag to write. It is a field so it keeps counting across files
	 * while convertagain recurses into a directory.
	 */
	int cnt = 0;

	SSFToNormal(String filename, String strOut) {
		tokens = new Vector<String>();
		tags = new Vector<String>();
		corrections = new Vector<String>();
		try {
			File outFile = new File(strOut);
			if (outFile.exists()) {
				outFile.delete();
				outFile = new File(strOut);
			}
			// Order matters: cleaning needs the full tag list, and convertagain reads the tags by
			// position.
			convert(filename);
			cleaning();
			System.out.println("Tokens : " + tokens.size() + " Tags : "
					+ tags.size() + "Corrections : " + corrections.size());
			obw = new UTFWriter(outFile);
			convertagain(filename);
			obw.close();
			System.out.println("Tokens : " + tokens.size() + " Tags : "
					+ tags.size() + "Corrections : " + corrections.size());
			System.out.println("Done!");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Recurses through directories. In each file, only lines between a "<Sentence id" line and a
	 * "</Sentence>" line count, and lines starting with "0\t" are skipped. A line with at least
	 * three tab fields adds field 1 as the token and field 2 as the tag.
	 */
	void convert(String filename) {
		try {
			File file = new File(filename);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					convert(files[i].getAbsolutePath());
				}
			} else {
				BufferedReader bf = new BufferedReader(
						new InputStreamReader(new FileInputStream(filename),
								"UTF8"));
				String line = "";
				boolean in_sentence = false;
				while ((line = bf.readLine()) != null) {
					line = line.trim();
					if (line.startsWith("<Sentence id") || in_sentence) {
						if (line.startsWith("<Sentence id")) {
							in_sentence = true;
						} else if (line.startsWith("</Sentence>")) {
							in_sentence = false;
						} else if (in_sentence && !line.startsWith("0\t")) {
							String[] temp = line.split("\t");
							if (temp.length >= 3) {
								tokens.add(temp[1].trim());
								tags.add(temp[2].trim());
							}
						}
					}
				}
				bf.close();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}

	}

	void cleaning() {
		try {

			BufferedReader bf1 = new BufferedReader(new InputStreamReader(
					new FileInputStream(
							"/mnt/dgf1/home/jdoe/TrainingData/aataa"),
					"UTF8"));

			String line = "";
			while ((line = bf1.readLine()) != null) {
				if (!line.startsWith("//")) {
					corrections.add(line.trim());
				}
			}
			bf1.close();

			// Holds the tag of the nearest non-"XC" word to the right, because the loop runs from
			// the end; it is empty until such a word is seen.
			String curr_tag = "";
			for (int i = tags.size() - 1; i >= 0; i--) {
				if (!tags.get(i).equals("XC")) {
					curr_tag = tags.get(i);
				} else {
					// An "XC" tag takes the tag to its right plus "C": tags "XC","NN" become
					// "NNC","NN", and a final "XC" with nothing after it becomes "C".
					tags.set(i, curr_tag.concat("C"));
				}

				// Drops the last two characters, so "JJ-?" becomes "JJ"; a tag that is just "?" is
				// kept. The cleaned tag is the one an "XC" to its left takes.
				if (tags.get(i).endsWith("?") && tags.get(i).length() > 1) {
					String tt = tags.get(i);
					int len = tt.length();
					tags.set(i, tt.substring(0, len - 2));
					curr_tag = tags.get(i);
				}

				// Runs after the XC step, so an "XC" to the left still takes the tag from before
				// this override.
				for (int z = 0; z < corrections.size(); z++) {
					if (tokens.get(i).startsWith(corrections.get(z))) {
						tags.set(i, "NN");
					}
				}
			}

		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	void convertagain(String filename) {
		try {
			File file = new File(filename);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					convertagain(files[i].getAbsolutePath());
				}
			} else {
				BufferedReader bf = new BufferedReader(
						new InputStreamReader(new FileInputStream(filename),
								"UTF8"));
				String line = "";
				boolean in_sentence = false;
				String newSentence = "";
				while ((line = bf.readLine()) != null) {
					line = line.trim();
					if (line.startsWith("<Sentence id") || in_sentence) {
						if (line.startsWith("<Sentence id")) {
							in_sentence = true;
							newSentence = "";
						} else if (line.startsWith("</Sentence>")) {
							in_sentence = false;
							// A sentence is written when its closing tag is reached, one output
							// line per sentence.
							obw.writeUTF(newSentence + "\n");
						} else if (in_sentence && !line.startsWith("0\t")) {
							String[] temp = line.split("\t");
							// Uses the same filter as convert, so each line that added a tag there
							// uses up exactly one tag here.
							if (temp.length >= 3) {
								newSentence += temp[1].trim() + "_[ "
										+ tags.get(cnt) + " ] ";
								cnt++;
							}
						}
					}
				}
				bf.close();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	public static void main(String args[]) {
		new SSFToNormal(args[0], args[1]);
	}
}
