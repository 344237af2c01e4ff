package iitb.cfilt.cpost.lexicon;

/**
 * An adjective, compound, quantifier/intensifier or ordinal rule: the suffix to add in place of
 * the one deleted, for a stem class, with its analysis and the suffix observed.
 */
public class LexGeneralRule {
	String suffixToAdd;
	String suffixToDelete;
	char clas;
	String morphAnalysis;
	String suffixObserved;

	LexGeneralRule(String suffixToAdd, String suffixToDelete, char clas, String morphAnalysis, String suffixObserved) {
		this.suffixToAdd = suffixToAdd;
		this.suffixToDelete = suffixToDelete;
		this.clas = clas;
		this.morphAnalysis = morphAnalysis;
		this.suffixObserved = suffixObserved;
	}
}
