package iitb.cfilt.cpost.stemmer;

import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

/**
 * A rule of the suffix replacement file: the suffix it strips, with the deletions and insertions
 * of the stemmer's rule, which it applies.
 */
public class StemmerRule extends iitb.cfilt.cpost.newstemmer.StemmerRule {
	String suffix;

	public StemmerRule(String paradigm, String suffix, String ultimateInsertion, String ultimateDeletion,
			String penultimateInsertion, String penultimateDeletion, int priority) {
		super(paradigm, "", ultimateInsertion, ultimateDeletion, penultimateInsertion, penultimateDeletion, suffix, priority);
		this.suffix = suffix;
	}

	/**
	 * strippedToken is the token less this rule's suffix.
	 */
	public StemmerRuleResult applyOn(String strippedToken) {
		return applyOn(strippedToken, suffix);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && suffix.equals(((StemmerRule) o).suffix);
	}
}
