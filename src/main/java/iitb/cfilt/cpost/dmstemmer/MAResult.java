/*
 * Holds all the analyses found for one token as a list of MorphOutput2 entries. From that list it
 * derives the roots in list order, printed reports that delegate to each entry, and a sorted
 * signature of categories. The list is shared by reference with whoever supplied it, so additions
 * made here are seen by that caller too.
 */
package iitb.cfilt.cpost.dmstemmer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

public class MAResult {

	String token;
	Vector<MorphOutput2> morphOutputs ;
	public Vector<MorphOutput2> getMorphOutputs() {
		return morphOutputs;
	}
	public void setMorphOutputs(Vector<MorphOutput2> morphOutputs) {
		this.morphOutputs = morphOutputs;
	}
	StemmedResult rOOt;	
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public MAResult(String token,Vector<MorphOutput2> morphOutputs){
		this.token = token;
		this.morphOutputs = morphOutputs;
	}
	/**
	 * Leaves morphOutputs null, so setMorphOutputs must be called before any add, print or size
	 * method, since each of them uses the list directly.
	 */
	public MAResult(String token){
		this.token = token;
	}
	public void addMorphOutput(MorphOutput2 mo){
		morphOutputs.add(mo);
	}
	public void addMorphOutputs(Vector<MorphOutput2> mos){
		morphOutputs.addAll(mos);
	}
	public void print(){
		System.out.println("Token : " + token + ",  Total Output : " + morphOutputs.size());
		for(int mos = 0 ; mos < morphOutputs.size() ; mos++){
			morphOutputs.get(mos).print();
		}
	}
	public int MorphOutputsSize(){
		return morphOutputs.size();
	}
	public void printDetail(){
		System.out.println("Token : " + token + ",  Total Output : " + morphOutputs.size());
		for(int mos = 0 ; mos < morphOutputs.size() ; mos++){
			morphOutputs.get(mos).printDetail();
		}
	}
	/**
	 * Slot i holds the root of the i-th analysis, so repeated roots stay repeated and the array
	 * length equals getSize().
	 */
	public String[] getRoots(){
		String[] roots = new String[morphOutputs.size()];
		for(int mos = 0 ; mos < morphOutputs.size() ; mos++){
			roots[mos] = morphOutputs.get(mos).getRoot();
		}
		return roots;
	}
	public int getSize()
	{
		return morphOutputs.size();
	}
	
	/**
	 * Joins the distinct trimmed categories other than "unknown" in sorted order with "*". For
	 * example, the categories verb, noun, noun and unknown give "noun*verb", and a token with no
	 * usable category gives the empty string.
	 */
	public String getAmbiguityScheme()
	{
		String retVal = "";
		HashSet<String> categorySet = new HashSet<String>();
		for(MorphOutput2 mrot : morphOutputs){
			String cat = mrot.getStemmerResult().getCategory().trim();
			if(!cat.equals("unknown")){
				categorySet.add(cat);
			}
		}
		Vector<String>  categoryList = new Vector<String>(categorySet);
		Collections.sort(categoryList);
		for(int i = 0; i  < categoryList.size() ; i++)
		{
			retVal += categoryList.get(i)+"*";
		}
		// Removes the "*" appended after the last category; the guard skips this when no category
		// was added.
		if(!retVal.equals(""))retVal = retVal.substring(0, retVal.length()-1);
		return retVal;
	}	
}
