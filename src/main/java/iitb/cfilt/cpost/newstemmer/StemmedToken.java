package iitb.cfilt.cpost.newstemmer;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Vector;

/**
 * A token with every stemmer output found for it.
 */
public class StemmedToken {
	private String token;
	private Vector<StemmerRuleResult> stemmedOutputs;

	public StemmedToken(String token) {
		this.token = token;
		stemmedOutputs = new Vector<StemmerRuleResult>();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the live vector.
	 */
	public Vector<StemmerRuleResult> getStemmedOutputs() {
		return stemmedOutputs;
	}

	public boolean addStemmerOutput(StemmerRuleResult srresult) {
		return stemmedOutputs.add(srresult);
	}

	public boolean addAllStemmerOutputs(Vector<StemmerRuleResult> srresults) {
		return stemmedOutputs.addAll(srresults);
	}

	public void resetStemmedOutputs() {
		stemmedOutputs = new Vector<StemmerRuleResult>();
	}

	/**
	 * Orders the outputs by category, then root; equal ones keep their order.
	 */
	public void sortResults() {
		Collections.sort(stemmedOutputs, new Comparator<StemmerRuleResult>() {
			public int compare(StemmerRuleResult a, StemmerRuleResult b) {
				int c = a.getCategory().compareTo(b.getCategory());
				return c != 0 ? c : a.getRoot().compareTo(b.getRoot());
			}
		});
	}

	/**
	 * The distinct categories of the outputs other than "unknown", sorted and joined by "*", e.g.
	 * "noun*verb"; "" when there are none.
	 */
	public String getAmbiguityScheme() {
		String retVal = "";
		HashSet<String> categorySet = new HashSet<String>();
		for (StemmerRuleResult srr : stemmedOutputs) {
			String cat = srr.getCategory().trim();
			if (!cat.equals("unknown")) {
				categorySet.add(cat);
			}
		}
		Vector<String> categoryList = new Vector<String>(categorySet);
		Collections.sort(categoryList);
		for (int i = 0; i < categoryList.size(); i++) {
			retVal += categoryList.get(i) + "*";
		}
		if (!retVal.equals("")) retVal = retVal.substring(0, retVal.length() - 1);
		return retVal;
	}
}
