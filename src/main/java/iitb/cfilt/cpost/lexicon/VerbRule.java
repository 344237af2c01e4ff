package iitb.cfilt.cpost.lexicon;

import iitb.cfilt.cpost.dmstemmer.MorphResult;

import java.util.Vector;

/**
 * A verb suffix with its analyses, as strings and as MorphResults, and the roots it needs (null
 * when any root will do).
 */
public class VerbRule {
	String suffix;
	Vector<String> morphStrings;
	Vector<MorphResult> morphs;
	Vector<String> constraints;

	VerbRule(String suffix, Vector<String> morphStrings, Vector<MorphResult> morphs, Vector<String> constraints) {
		this.suffix = suffix;
		this.morphStrings = morphStrings;
		this.morphs = morphs;
		this.constraints = constraints;
	}
}
