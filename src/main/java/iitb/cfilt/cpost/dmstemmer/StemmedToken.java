/*
 * Collects the stemming results found for one token in insertion order, and prints them with a
 * count.
 */
package iitb.cfilt.cpost.dmstemmer;

import java.util.Vector;

public class StemmedToken {
	String token;
	Vector<StemmedResult> stemmedResults;
	public StemmedToken(String token){
		this.token = token;
		stemmedResults = new Vector<StemmedResult>();
	}
	public void setToken(String token){
		this.token = token;
	}
	public String getToken(){
		return this.token;
	}
	/**
	 * Returns the result of Vector.add, which is always true.
	 */
	public boolean addStemmerOutput(StemmedResult srresult){
		return stemmedResults.add(srresult);
	}
	public boolean addAllStemmerOutputs(Vector<StemmedResult> srresult){
		return stemmedResults.addAll(srresult);
	}
	public Vector<StemmedResult> getStemmedResults() {
		return stemmedResults;
	}
	/**
	 * Installs a new vector, so a list fetched earlier through getStemmedResults keeps its old
	 * entries. clearOutputs, by contrast, empties that same shared list.
	 */
	public void resetStemmedOutputs(){
		stemmedResults = new Vector<StemmedResult>();
	}
	public void clearOutputs(){
		stemmedResults.clear();
	}
	public void print(){
		System.out.println("Token : " + token + "\tTotal stems : " + stemmedResults.size());
		for(int i = 0 ; i < stemmedResults.size() ; i++){
			stemmedResults.get(i).print();
		}
		System.out.println("");
	}
}
