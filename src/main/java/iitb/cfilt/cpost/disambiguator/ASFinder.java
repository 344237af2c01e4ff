package iitb.cfilt.cpost.disambiguator;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.lexicon.Wordlist;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Maps each ambiguity scheme to a numeric id; TRAIN builds and saves the mappings, TEST loads
 * them.
 */
public class ASFinder {
	public static final int TRAIN=0, TEST=1;
	private int mode;
	//types of mode:
	//TRAIN -->Training
	//TEST -->Testing
	private static Stemmer stemmer;
	private Vector<StemmedToken> stv;
	//maps a given ambiguity scheme(AS) to a unique AS_ID
	private HashMap<String, Integer> asToAsid = new HashMap<String, Integer>();
	//converse of the above having different objective.
	private HashMap<Integer, String> ASidToAS = new HashMap<Integer, String>();
	//Vector containing AS_IDs of training data
	private Vector<String> trainingASIDs=null;
	/**
	 * In TEST the words are ignored; any other mode value leaves the maps empty.
	 */
	public ASFinder(int mode, Vector<String> words){
		this.mode=mode;
		if(this.mode==TRAIN){
			this.trainingASIDs=new Vector<String>();
			//do the tasks of TRAIN here
			stemmer=new Stemmer();
			populateAsidFromCorpus(words);
			writeAsid();
		}
		else if(this.mode==TEST){
			//do the tasks of TEST here
			readAsid();
		}
	}
	
	/**
	 * Only TEST does work here; in TRAIN nothing is built and getAsids returns null.
	 */
	public ASFinder(int mode){
		this.mode=mode;
		if(this.mode==TEST){
			//do the tasks of TEST here
			readAsid();
		}
	}
	
	/** given the analyzed tokens, return a Vector of Strings containing the AS_IDs
	 * The ordering of AS_IDs in the returned vector is the same as the tokens. 
	 * **/
	public Vector<String> getAsidsFor(Vector<MorphologicallyAnalyzedToken> matv){
		Vector<String> retVal=new Vector<String>();
		for(MorphologicallyAnalyzedToken mat: matv){
			String as=mat.getAmbiguityScheme();
			Integer asid=asToAsid.get(as);
			if(asid==null){
				retVal.add("unknown");
			}
			else{
				retVal.add(Integer.toString(asid));
			}
		}
		return retVal;
	}
	
	/**
	 * The argument is ignored; the ids are those of the training corpus.
	 */
	public Vector<String> getAsids(Vector<String> words) {
		return this.trainingASIDs;
	}

	/** reads AS to AS_id mapping from the file  **/
	private void readAsid(){
		try {
			// Only asToAsid is loaded, so ASidToAS stays empty. If loading fails, every scheme
			// comes back as "unknown".
			ObjectInput oin=new ObjectInputStream(new FileInputStream(ConfigReader.get("AS.asToAsid")));
			asToAsid=(HashMap) oin.readObject();
			oin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/** For writing the AS and AS_ID mappings in `asToAsid' and `ASidToAS' for later extraction **/
	private void writeAsid(){
		try {
			ObjectOutput oout=new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.asToAsid")));
			oout.writeObject(asToAsid);
			ObjectOutput oout1=new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.ASidToAS")));
			oout1.writeObject(ASidToAS);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Prepares a Vector of AS_id as strings. Has same order as the training data(tokens)
	 * Simultaneously populates the `asToAsid' and `ASidToAS' HashMap's
	 * which are later used for writing to file
	 * @param words
	 */
	private void populateAsidFromCorpus(Vector<String> words){
		stv=stemmer.stem(words);
		// Distinct schemes are gathered first so ids depend on sorted order, not on corpus order.
		HashSet<String> as=new HashSet<String>();
		for(StemmedToken st:stv){
			as.add(st.getAmbiguityScheme());
		}
		addAS(as);
		
		for(StemmedToken st:stv){
			// Every scheme was just added, so get never returns null here; schemes without "*"
			// give "-1".
			trainingASIDs.add(Integer.toString(asToAsid.get(st.getAmbiguityScheme())));
		}
	}

	private void populateAsidFromLexicon(){
		Wordlist.populate();
		Set<String> as=Wordlist.getAmbiguitySchemes();
		addAS(as);
	}
	/**
	 * adds a Set of Strings(`as') to asToAsid and ASidToAS HashMaps. 
	 * While adding, it checks whether the AS contains "*".
	 * AS without "*" are added with -1 while those containing "*" get non -ve numbers. 
	 * @param as
	 */
	private void addAS(Set<String> as){
		// Known schemes are dropped so their ids stay fixed; this changes the caller's set.
		as.removeAll(asToAsid.keySet());
		
		Vector<String> asVector=new Vector<String>(as);
		Collections.sort(asVector);
		
		// Ids start at the map size, which counts -1 entries too, so ids stay unique but can skip.
		// E.g. {"x":-1,"y*":0} plus {"a*","b","c*"} gives a*=2, b=-1, c*=3.
		for(int i=0, id=asToAsid.size(); i<asVector.size(); i++,id++){
			String currentAS=asVector.get(i);
			if(currentAS.indexOf("*")==-1){
				asToAsid.put(currentAS, -1);
				// Key -1 keeps only the last scheme without "*".
				ASidToAS.put(-1, currentAS);
				// Cancels the loop's increment so the next starred scheme takes this id.
				id--;
			}
			else{
				asToAsid.put(currentAS, id);
				ASidToAS.put(id, currentAS);
			}
		}
	}
	
	/**
	 * Null unless built in TRAIN mode.
	 */
	public Vector<StemmedToken> getSTVector() {
		return stv;
	}
}
