/*
 * Records one stemming outcome: a root, one-character class and gender codes, a suffix, a
 * morphological-analysis string and a category. The package-private constructors fill whichever of
 * these they receive, taking class and gender from a StemFeatures object when one is passed. They
 * set the rest to a blank character or the empty string.
 */
package iitb.cfilt.cpost.dmstemmer;

import iitb.cfilt.cpost.lexicon.StemFeatures;

public class StemmedResult {
	String root;
	/**
	 * A blank ' ' marks class or gender as unset.
	 */
	char clas,gender;
	String suffix,morphAnalysis,category;
	
	StemmedResult(){
		root = "";
		clas = ' ';
		gender = ' ';
		suffix = "";
		morphAnalysis = "";
		category = "";
	}
	
	StemmedResult(String root){
		this.root = root;
		clas = ' ';
		gender = ' ';
		suffix = "";
		morphAnalysis = "";
		category = "";
	}
	
	StemmedResult(String root,char clas,char gender){
		this.root = root;
		this.clas = clas;
		this.gender = gender;
		suffix = "";
		morphAnalysis = "";
		category = "";
	}
	StemmedResult(String root,char clas,char gender,String morphAnalysis){
		this.root = root;
		this.clas = clas;
		this.gender = gender;
		suffix = "";
		this.morphAnalysis = morphAnalysis;
		category = "";
	}
	
	
	/**
	 * Each StemFeatures overload reads sf at once, so sf must be non-null, and later changes to sf
	 * do not affect this result.
	 */
	StemmedResult(String root,StemFeatures sf,String morphAnalysis){
		this.root = root;
		this.clas = sf.getClas();
		this.gender = sf.getGender();
		suffix = "";
		this.morphAnalysis = morphAnalysis;
		category = "";
	}
	StemmedResult(String root,StemFeatures sf){
		this.root = root;
		this.clas = sf.getClas();
		this.gender = sf.getGender();
		suffix = "";
		morphAnalysis = "";
		category = "";
	}
	StemmedResult(String root,StemFeatures sf,String morphAnalysis,String suffix){
		this.root = root;
		this.clas = sf.getClas();
		this.gender = sf.getGender();
		this.suffix = suffix;
		this.morphAnalysis = morphAnalysis;
		category = "";
	}
	StemmedResult(String root,String suffix,StemFeatures sf){
		this.root = root;
		this.clas = sf.getClas();
		this.gender = sf.getGender();
		this.suffix = suffix;
		morphAnalysis = "";
		category = "";
	}
	/**
	 * Besides the five-argument overload, this is the only constructor that sets category; class
	 * and gender stay blank.
	 */
	StemmedResult(String root, String suffix, String category){
		this.root = root;
		this.clas =' ';
		this.gender = ' ';
		this.suffix = suffix;
		morphAnalysis = "";
		this.category = category;
	}
	StemmedResult(String root, StemFeatures sf, String morphAnalysis, String suffix, String category){
		this.root = root;
		this.clas = sf.getClas();
		this.gender = sf.getGender();
		this.suffix = suffix;
		this.morphAnalysis = morphAnalysis;
		this.category = category;
	}
	
	/**
	 * StemmedToken.print calls this once for each stem, so each stem appears as a single Root
	 * line.
	 */
	public void print(){
		System.out.println("Root : " + root);
	}
	public char getClas() {
		return clas;
	}
	public void setClas(char clas) {
		this.clas = clas;
	}
	public char getGender() {
		return gender;
	}
	public void setGender(char gender) {
		this.gender = gender;
	}
	public String getMorphAnalysis() {
		return morphAnalysis;
	}
	public void setMorphAnalysis(String morphAnalysis) {
		this.morphAnalysis = morphAnalysis;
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
