package iitb.cfilt.cpost.dmstemmer;

import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.LinkedList;
import java.util.Vector;

/**
 * The project's stemmer seen through the dm model: each stemmer output becomes a MorphOutput2
 * holding its root, category and first suffix. Build it after the configuration is read.
 */
public class NewStemmer {
	private Stemmer stemmer;

	public NewStemmer() {
		stemmer = new Stemmer();
	}

	public MAResult stem(String token) {
		StemmedToken stemmedToken = stemmer.stem(token);
		return toMAResult(stemmedToken.getToken(), stemmedToken.getStemmedOutputs());
	}

	/**
	 * One MorphOutput2 per output, in order; a result without a suffix gets the suffix "Null".
	 */
	public static MAResult toMAResult(String token, Vector<StemmerRuleResult> stemmedOutputs) {
		MAResult mar = new MAResult(token, new Vector<MorphOutput2>());
		for (StemmerRuleResult srr : stemmedOutputs) {
			LinkedList<String> suffixes = srr.getSuffixList();
			String suffix = "Null";
			if (suffixes != null && suffixes.size() > 0 && suffixes.get(0).trim().length() > 0) {
				suffix = suffixes.get(0).trim();
			}
			mar.addMorphOutput(new MorphOutput2(new StemmerResult(srr.getRoot(), suffix, srr.getCategory())));
		}
		return mar;
	}
}
