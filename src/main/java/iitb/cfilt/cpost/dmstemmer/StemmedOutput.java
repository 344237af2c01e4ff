/*
 * Pairs a StemmerResult with a MorphResult and prints them as one bracketed line. printToAddBefore
 * leaves the bracket open, and printToAddAfter appends the features and closes it.
 */
package iitb.cfilt.cpost.dmstemmer;

public class StemmedOutput {
	
	StemmerResult stemmerResult;
	MorphResult morpholologicalAnalysis;
	
	public StemmedOutput(){
		stemmerResult = new StemmerResult();
		morpholologicalAnalysis = new MorphResult();
	}
	public StemmedOutput(String gender,String number,String person,String cAse,String tense,String aspect,String mode){
		stemmerResult = new StemmerResult();
		morpholologicalAnalysis = new MorphResult(gender, number, person, cAse, tense, aspect, mode);
	}
	public StemmedOutput(String root,String clas,String suffix,String category,String ending){
		stemmerResult = new StemmerResult(root, clas, suffix, category, ending);
		morpholologicalAnalysis = new MorphResult();
	}
	/**
	 * Copies both arguments, so later changes to sr or mr do not reach this object.
	 */
	StemmedOutput(StemmerResult sr,MorphResult mr){
		stemmerResult = new StemmerResult(sr);
		morpholologicalAnalysis = new MorphResult(mr);
	}
	public void print(){
		stemmerResult.printToAddBefore();
		morpholologicalAnalysis.printToAddAfter();
	}
}
