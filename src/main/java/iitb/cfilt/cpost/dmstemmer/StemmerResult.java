/*
 * Holds one stemmer outcome as five strings (root, class, suffix, category and ending), with
 * constructors that set any field not supplied to the empty string. MAResult reads category to
 * build its ambiguity scheme, and MorphOutput2 reads root. The print methods show every field
 * except ending.
 */
package iitb.cfilt.cpost.dmstemmer;

import iitb.cfilt.cpost.lexicon.LexReader;

public class StemmerResult {
	String root,clas,suffix,category,ending;
	LexReader l;
	NewStemmer n;
	
	StemmerResult(){
		root = "";
		clas = "";
		suffix = "";
		category = "";
		ending = "";
	}
	
	StemmerResult(String root){
		this.root = root;
		clas = "";
		suffix = "";
		category = "";
		ending = "";
	}

	StemmerResult(String root,String clas,String suffix,String category,String ending){
		this.root = root;
		this.clas = clas;
		this.suffix = suffix;
		this.category = category;
		this.ending = ending;
	}
	StemmerResult(String root,String suffix,String category){
		this.root = root;
		this.clas = "";
		this.suffix = suffix;
		this.category = category;
		this.ending = "";
	}
	StemmerResult(String root,String clas,String suffix,String category){
		this.root = root;
		this.clas = clas;
		this.suffix = suffix;
		this.category = category;
		this.ending = "";
	}
	/**
	 * Copies the five strings; StemmedOutput uses this to detach from the caller's object.
	 */
	StemmerResult(StemmerResult otherSR){
		this.root = otherSR.root;
		this.clas = otherSR.clas;
		this.suffix = otherSR.suffix;
		this.category = otherSR.category;
		this.ending = otherSR.ending;
	}

	public void println(){
		System.out.println("[ Root : " + root + ", Class : " + clas + ", Category : " + category + ", Suffix : " + suffix + " ]");
	}
	/**
	 * Prints the same text as println without the line break, so further output continues on the
	 * same line.
	 */
	public void print(){
		System.out.print("[ Root : " + root + ", Class : " + clas + ", Category : " + category + ", Suffix : " + suffix + " ]");
	}
	/**
	 * Leaves the bracket open for MorphResult.printToAddAfter to complete.
	 */
	public void printToAddBefore(){
		System.out.print("[ Root : " + root + ", Class : " + clas + ", Category : " + category + ", Suffix : " + suffix);
	}
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getClas() {
		return clas;
	}

	public void setClas(String clas) {
		this.clas = clas;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
