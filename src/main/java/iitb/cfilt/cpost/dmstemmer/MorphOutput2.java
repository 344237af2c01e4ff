/*
 * Pairs one stemmer result with a list of morphological analyses and a list of suffix-level
 * details, and prints them. The overloaded constructors take each list either whole, stored by
 * reference, or as a single element wrapped in a new one-element vector. MAResult keeps a vector
 * of these objects and calls print, printDetail and getRoot on each entry.
 */
package iitb.cfilt.cpost.dmstemmer;

import iitb.cfilt.cpost.lexicon.SuffixMorphsPair;

import java.util.Vector;

public class MorphOutput2 {
	StemmerResult stemmerResult;
	Vector<MorphResult> morphAnalysis ;
	Vector<SuffixMorphsPair> detailSuffixesAnalysis;
	/**
	 * Every field starts null. print, printDetail and getRoot all dereference stemmerResult, so it
	 * must be supplied through the setter first.
	 */
	public MorphOutput2() {
		stemmerResult = null;
		morphAnalysis = null;
		detailSuffixesAnalysis = null;
	}
	public MorphOutput2(StemmerResult stemmerResult,
			Vector<MorphResult> morphAnalysis,
			Vector<SuffixMorphsPair> detailSuffixesAnalysis) {
		this.stemmerResult = stemmerResult;
		this.morphAnalysis = morphAnalysis;
		this.detailSuffixesAnalysis = detailSuffixesAnalysis;
	}
	public MorphOutput2(StemmerResult stemmerResult,
			MorphResult morph,
			Vector<SuffixMorphsPair> detailSuffixesAnalysis) {
		this.stemmerResult = stemmerResult;
		this.morphAnalysis = new Vector<MorphResult>();
		this.morphAnalysis.add(morph);
		this.detailSuffixesAnalysis = detailSuffixesAnalysis;
	}
	public MorphOutput2(StemmerResult stemmerResult,
			MorphResult morph,
			SuffixMorphsPair detailSuffixAnalysis) {
		this.stemmerResult = stemmerResult;
		this.morphAnalysis = new Vector<MorphResult>();
		this.morphAnalysis.add(morph);
		this.detailSuffixesAnalysis = new Vector<SuffixMorphsPair>();
		this.detailSuffixesAnalysis.add(detailSuffixAnalysis);
	}
	/**
	 * Both lists stay null here, so printDetail can be used but print cannot until
	 * setMorphAnalysis supplies a list.
	 */
	public MorphOutput2(StemmerResult stemmerResult) {
		this.stemmerResult = stemmerResult;
		this.morphAnalysis = null;
		this.detailSuffixesAnalysis = null;
	}
	public MorphOutput2(StemmerResult stemmerResult,
			Vector<MorphResult> morphAnalysis,
			SuffixMorphsPair detailSuffixAnalysis) {
		this.stemmerResult = stemmerResult;
		this.morphAnalysis = morphAnalysis;
		this.detailSuffixesAnalysis = new Vector<SuffixMorphsPair>();
		this.detailSuffixesAnalysis.add(detailSuffixAnalysis);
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
	public StemmerResult getStemmerResult() {
		return stemmerResult;
	}
	public void setStemmerResult(StemmerResult stemmerResult) {
		this.stemmerResult = stemmerResult;
	}
	/**
	 * Needs a non-null morphAnalysis because it iterates the list directly. It prints the stemmer
	 * line, then one tab-indented line for each analysis.
	 */
	public void print(){
		this.stemmerResult.println();
		for(int mas = 0 ; mas < morphAnalysis.size(); mas++){
			System.out.print("\t");
			morphAnalysis.get(mas).print();
		}
	}
	public String getRoot()
	{
		return this.stemmerResult.getRoot();
	}
	/**
	 * For each analysis, prints it tab-indented, then prints every non-null suffix detail whose
	 * toString differs from that analysis's toString. With two analyses and three details this
	 * gives up to six detail prints. A null or empty list just prints less.
	 */
	public void printDetail(){
		this.stemmerResult.println();
		if(this.morphAnalysis!= null && this.morphAnalysis.size()>0){
		for(int mas = 0 ; mas < morphAnalysis.size(); mas++){
			System.out.print("\t");
			morphAnalysis.get(mas).print();
			
			if(detailSuffixesAnalysis!= null && detailSuffixesAnalysis.size()>0){
				for(int n = 0 ; n < detailSuffixesAnalysis.size() ; n++){
					SuffixMorphsPair smp = detailSuffixesAnalysis.get(n);
					if(smp != null && !smp.toString().equals(morphAnalysis.get(mas).toString())){
						smp.print();
					}
				}
			}
			
		}
		}
	}
}
