/*
 * Bundles one stemmer result with its morphological analyses and suffix details as plain data with
 * getters and setters. The six-argument constructor sets every field from its arguments. The other
 * constructors leave morphAnalysis and detailSuffixesAnalysis null, and those with fewer than four
 * arguments also create empty suffixes and morphologicalValues vectors. Constructors and setters
 * store the objects they are given rather than copies, so later changes by the caller show through
 * the getters.
 */
package iitb.cfilt.cpost.dmstemmer;

import iitb.cfilt.cpost.lexicon.SuffixMorphsPair;

import java.util.Vector;

public class MorphOutput {
	StemmerResult stemmerResult;
	MorphResult morpholologicalAnalysis;
	Vector<String> suffixes;
	Vector<MorphResult> morphologicalValues;
	/**
	 * This field and detailSuffixesAnalysis stay null unless the six-argument constructor or their
	 * setters supply them, so callers must check for null before iterating either one.
	 */
	Vector<MorphResult> morphAnalysis ;
	Vector<SuffixMorphsPair> detailSuffixesAnalysis;
 	
	public MorphOutput(StemmerResult stemmerResult,
			MorphResult morpholologicalAnalysis, Vector<String> suffixes,
			Vector<MorphResult> morphologicalValues,Vector<MorphResult> morphAnalysis,
			Vector<SuffixMorphsPair> detailSuffixesAnalysis) {
		super();
		this.stemmerResult = stemmerResult;
		this.morpholologicalAnalysis = morpholologicalAnalysis;
		this.suffixes = suffixes;
		this.morphologicalValues = morphologicalValues;
		this.morphAnalysis = morphAnalysis;
		this.detailSuffixesAnalysis = detailSuffixesAnalysis;
	}
	/**
	 * Starts with blank stemmer and morphological results whose fields are all empty strings, so
	 * those two getters do not return null after this constructor.
	 */
	public MorphOutput() {
		stemmerResult = new StemmerResult();
		morpholologicalAnalysis = new MorphResult();
		suffixes = new Vector<String>();
		morphologicalValues = new Vector<MorphResult>();
	}
	public MorphOutput(StemmerResult stemmerResult) {
		this.stemmerResult = stemmerResult;
		morpholologicalAnalysis = new MorphResult();
		suffixes = new Vector<String>();
		morphologicalValues = new Vector<MorphResult>();
	}
	public MorphOutput(StemmerResult stemmerResult,
			MorphResult morpholologicalAnalysis) {
		this.stemmerResult = stemmerResult;
		this.morpholologicalAnalysis = morpholologicalAnalysis;
		suffixes = new Vector<String>();
		morphologicalValues = new Vector<MorphResult>();
	}
	/**
	 * The suffix and value vectors are kept exactly as passed, so a null argument leaves that
	 * getter returning null.
	 */
	public MorphOutput(StemmerResult stemmerResult,
			MorphResult morpholologicalAnalysis, Vector<String> suffixes,
			Vector<MorphResult> morphologicalValues) {
		this.stemmerResult = stemmerResult;
		this.morpholologicalAnalysis = morpholologicalAnalysis;
		this.suffixes = suffixes;
		this.morphologicalValues = morphologicalValues;
	}
	public Vector<MorphResult> getMorphologicalValues() {
		return morphologicalValues;
	}
	public void setMorphologicalValues(Vector<MorphResult> morphologicalValues) {
		this.morphologicalValues = morphologicalValues;
	}
	public MorphResult getMorpholologicalAnalysis() {
		return morpholologicalAnalysis;
	}
	public void setMorpholologicalAnalysis(MorphResult morpholologicalAnalysis) {
		this.morpholologicalAnalysis = morpholologicalAnalysis;
	}

	public StemmerResult getStemmerResult() {
		return stemmerResult;
	}

	public void setStemmerResult(StemmerResult stemmerResult) {
		this.stemmerResult = stemmerResult;
	}

	public Vector<String> getSuffixes() {
		return suffixes;
	}

	public void setSuffixes(Vector<String> suffixes) {
		this.suffixes = suffixes;
	}
	public Vector<SuffixMorphsPair> getDetailSuffixesAnalysis() {
		return detailSuffixesAnalysis;
	}
	public void setDetailSuffixesAnalysis(
			Vector<SuffixMorphsPair> detailSuffixesAnalysis) {
		this.detailSuffixesAnalysis = detailSuffixesAnalysis;
	}
	public Vector<MorphResult> getMorphAnalysis() {
		return morphAnalysis;
	}
	public void setMorphAnalysis(Vector<MorphResult> morphAnalysis) {
		this.morphAnalysis = morphAnalysis;
	}
}
