package iitb.cfilt.cpost.disambiguator;

import iitb.cfilt.cpost.taggen.TaggedToken;
import iitb.cfilt.cpost.tokenizer.TaggedTokenizer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class does a very naive disambiguation, based only on the frequencies of each tag.
 */
public class NaiveDisambiguator {

	HashMap<String, Integer> tagCount = new HashMap<String, Integer>();

	
	/**
	 * Use the tagged files in the specified directory as training material to get tag frequencies.
	 * 
	 * @param dirname
	 */
	public void train(String dirname) {
		// Counts accumulate across calls. A path that is not a directory adds nothing, but the
		// counts are still printed.
		File dir = new File(dirname);
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();

			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				TaggedTokenizer t = new TaggedTokenizer();
				t.tokenize(file.getAbsolutePath());
				Vector<String> tags = t.getTags();

				for (int j = 0; j < tags.size(); j++) {
					if (!this.tagCount.containsKey(tags.get(j).trim())) {
						this.tagCount.put(tags.get(j).trim(), 0);
					}
					this.tagCount.put(tags.get(j).trim(), this.tagCount
							.get(tags.get(j).trim()) + 1);
				}
			}
		}
		// print the collected tag counts
		Set s = this.tagCount.keySet();
		Iterator iter = s.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			System.out.println("Tag : '" + key + "' Count : " + this.tagCount.get(key));
		}
	}

	
	/**
	 * Picks the most frequent of the space separated tags.
	 * 
	 * @param tagString
	 * @return
	 */
	public String disambiguate(String tagString) {
		String retVal = "";

		// The string is split on single spaces, so a double space yields an empty tag with count
		// 0.
		String[] tags = (tagString.trim()).split(" ");
		int maxCount = 0;
		int currentCount = 0;
		int index = 0;

		for (int i = 0; i < tags.length; i++) {
			currentCount = 0;
			if (this.tagCount.containsKey(tags[i])) {
				currentCount = this.tagCount.get(tags[i]);
			}
			// Because of >=, ties go to the later tag, and if no tag was seen in training the last
			// one wins. For example, with NN:5 and JJ:5, "NN JJ" gives JJ.
			if (currentCount >= maxCount) {
				maxCount = currentCount;
				index = i;
			}
		}

		// The chosen tag is padded with one space on each side.
		retVal = " " + tags[index] + " ";

		return retVal;
	}

	
	/**
	 * Replaces the tag of each token by its most frequent tag.
	 * 
	 * @param ttv
	 * @return
	 */
	public Vector<TaggedToken> disambiguate(Vector<TaggedToken> ttv) {
		for(int i = 0; i < ttv.size(); i++) {
			TaggedToken currentToken = ttv.get(i);
			currentToken.setTag(this.disambiguate(currentToken.getTag()));
		}
		return ttv;
	}

}
