/*
 * Builds ambiguity schemes (AS) for words and numbers the schemes that have more than one
 * category. A scheme is a word's distinct lexical categories, sorted and joined by "*", and its ID
 * is its index in the sorted ASGR1 list. In train mode the constructor reads the lexicon into the
 * word/scheme maps, and stemAndFormAS or formAS then adds a sentence's roots, assigns IDs, fills
 * the per-token AS and ASID vectors and writes text dumps and serialized maps via writeFiles. In
 * test mode the constructor loads the serialized word-to-ID map, and ASGR1 is rebuilt from the
 * serialized multi-category counts so IDs follow the training files. formASFlag lets only the
 * first stemAndFormAS or formAS call do any work.
 */
package iitb.cfilt.cpost.disambiguator;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ASFinderOld {

	HashMap<String, String> wordAndAS = new HashMap<String, String>();//contains a Word and its associated AS
	HashMap<String, Integer> ASAndNumOfTimes = new HashMap<String, Integer> ();// contains AS and the number of times it occurs
	HashMap<String, Integer> ASGR1AndNumOfTimes = new HashMap<String, Integer>();/*contains AS and number of times it occurs
																				* considering only AS with number of categories >1
																				*/
	HashMap<String, Vector<String>> ASAndWord = new HashMap<String, Vector<String>> ();/* contains AS as <key> and a vector of words as <value>. Each
																							 * Vector will have the Words that have this AS
																							 */
	HashMap<String, Vector<String>> ASAndWordGR1 = new HashMap<String, Vector<String>> ();	/*contains AS as <key> and a vector of words as <value>. Each
																							 * Vector will have the Words that have this AS
																							 * Only those AS with categories > 1 will be considered
																							 */

	HashMap<String, String> wordAndASID = new HashMap<String, String> ();/*contains word and its AS ID corresponding to AS with more than 1 categoroy
																		  * All words with unique categories will take a key -1. This is done to effectively use
																		  * this map to construct the new vector.(ASVector)
																		  */
	Vector<String> ASGR1 = new Vector<String> ();// Vector will have all possible AS in the lexicon with more than one AS
	/**
	 * One entry per input token, in input order: the trimmed root of the first stemmed output, or
	 * the raw token when its scheme is empty. AS and ASID are filled parallel to this list.
	 */
	Vector<String> rootsOfFormAS = new Vector<String>(); // Contains the roots of the formASv
	/**
	 * "train" or "test" decides which files the constructor reads and whether writeFiles runs;
	 * with any other value nothing is loaded from disk.
	 */
	String trainTest = "";
	Vector<String> AS = new Vector<String>() ;//contains AS for the words in corresponding places as in Sentence.
	Vector<String> ASID = new Vector<String>() ;//contains ASID for the words in corresponding places as in Sentence.
	/**
	 * Set at the end of the first stemAndFormAS or formAS call; later calls to either method skip
	 * all work, so AS, ASID and rootsOfFormAS are filled only once per instance.
	 */
	Boolean formASFlag = false;
	/**
	 * Train mode fills wordAndAS, ASAndWord, the counts and ASGR1 from the lexicon; test mode only
	 * loads wordAndASID, so the other maps start empty.
	 */
	public ASFinderOld(String tt){
		this.trainTest = tt;
		if(trainTest.equals("train")){
			 readFileTrain();
		}
		else if (trainTest.equals("test")){
			 readFileTest();
		}
	}
	
	/**
	 * Stems the words, records each root's scheme in the shared maps, numbers the multi-category
	 * schemes and fills AS and ASID with one entry per word.
	 */
	public void stemAndFormAS(Vector<String> words) {
		if(formASFlag == false){
			Stemmer stemmer = new Stemmer();
			Vector<StemmedToken> stv = stemmer.stem(words);
			String ASName = "";
			
			for(int i = 0; i < stv.size(); i++){
				Vector<StemmerRuleResult>so = stv.get(i).getStemmedOutputs();
				boolean flag = true;
				ASName = stv.get(i).getAmbiguityScheme();
				// An empty scheme leaves the maps untouched; the raw token is still kept so
				// positions stay aligned with the input.
				if(ASName.equals("")){
					rootsOfFormAS.add(stv.get(i).getToken());
					flag = false;
				}
				else{
					rootsOfFormAS.add(so.get(0).getRoot().trim());
				}
				if(flag == true){
					// A later token with the same root overwrites its scheme here.
					wordAndAS.put(so.get(0).getRoot().trim(), ASName);
					// A scheme without "*" has a single category, so it never gets an ID and stays
					// out of the GR1 maps.
					if(ASName.indexOf("*")==-1){	// unique category
						if(!ASAndWord.containsKey(ASName)){
							ASAndNumOfTimes.put(ASName,1);
							Vector<String> kk = new Vector<String>();
							kk.add(so.get(0).getRoot().trim());
							ASAndWord.put(ASName, kk);
						}
						else{
							// Counts every token occurrence, while the word list below keeps each
							// root once.
							int tmpInt = ASAndNumOfTimes.get(ASName);
							tmpInt++;
							ASAndNumOfTimes.put(ASName, tmpInt);
							
							Vector<String> wordTmp = ASAndWord.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWord.put(ASName, wordTmp);
						}
					}
					else{	//More than one Category
						if(!ASAndWord.containsKey(ASName)){
							ASAndNumOfTimes.put(ASName,1);
							Vector<String> kk = new Vector<String>();
							kk.add(so.get(0).getRoot().trim());
							ASAndWord.put(ASName, kk);
							
							ASGR1AndNumOfTimes.put(ASName,1);	//For AS > 1
							// The same vector object goes into both maps, so a root added to
							// ASAndWord later is already present when ASAndWordGR1 is checked.
							ASAndWordGR1.put(ASName, kk);		//For AS > 1
							ASGR1.add(ASName);
						}
						else{
							int tmpInt = ASAndNumOfTimes.get(ASName);
							tmpInt++;
							ASAndNumOfTimes.put(ASName, tmpInt);
							
							tmpInt = ASGR1AndNumOfTimes.get(ASName);
							tmpInt++;
							ASGR1AndNumOfTimes.put(ASName, tmpInt);
							
							Vector<String> wordTmp = ASAndWord.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWord.put(ASName, wordTmp);
							
							wordTmp = ASAndWordGR1.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWordGR1.put(ASName, wordTmp);
						}
					}
				}
			}
			
			if(trainTest.equals("train")){
				
			}
			else if (trainTest.equals("test")){
				// In test mode the ID list is rebuilt only from the training-time multi-category
				// schemes, so a scheme first seen in this sentence gets no ID.
				ASGR1 = new Vector<String>();
				ASGR1AndNumOfTimes = getASGR1AndNumOfTimes();
				
				Set entries = ASGR1AndNumOfTimes.entrySet();
				Iterator iter = entries.iterator();
				while(iter.hasNext()){
					Map.Entry entry = (Map.Entry)iter.next();
					String myAS = (String)entry.getKey();
					ASGR1.add(myAS);
				}
			}
				
			// Sorting fixes the IDs: a scheme's ID is its alphabetical index in ASGR1.
			Collections.sort(ASGR1);
			
			Set entries = wordAndAS.entrySet();
			Iterator iter=entries.iterator();
			while(iter.hasNext()){
				Map.Entry entry = (Map.Entry)iter.next();
				String myWord = (String)entry.getKey();
				String tmp1 = "", ID1 = "";
				tmp1 = wordAndAS.get(myWord);
				// Example: with ASGR1 = [adj*noun, noun*verb], a word whose scheme is noun*verb
				// gets "1", and a word whose scheme is absent from ASGR1 (for example
				// single-category noun) gets "-1". Entries loaded in test mode are overwritten for
				// words seen here.
				ID1 = Integer.toString(ASGR1.indexOf(tmp1));
				if(ID1 == null){
					ID1 = "unknown";
				}
				
				wordAndASID.put(myWord, ID1);
			}
			
			
				String tmp = "";
				Collections.sort(ASGR1);
				
				// Looks up each kept root or token; a key missing from a map yields "unknown", so
				// AS and ASID always end up the same length as rootsOfFormAS.
				for(int i = 0; i < rootsOfFormAS.size(); i++){
					tmp = wordAndAS.get(rootsOfFormAS.get(i));
					if(tmp == null){
						tmp = "unknown";
					}
				
					AS.add(tmp);
					
					
					tmp = wordAndASID.get(rootsOfFormAS.get(i));
					if(tmp == null){
						tmp = "unknown";
					}
					ASID.add(tmp);
				}
			
			
			
			// Only training writes the mapping files; test mode just reads them.
			if(trainTest.equals("train"))
				writeFiles();
			formASFlag = true;
		}
	}
	
	/**
	 * Returns the live vector, which stays empty until stemAndFormAS or formAS has run.
	 */
	public Vector<String> getAS(){
		return AS;
	}
	public Vector<String> getASID(){
		return ASID;
	}
	/**
	 * Does the same work as stemAndFormAS but takes already analysed tokens instead of stemming,
	 * and returns rootsOfFormAS. Because both methods share formASFlag, only whichever runs first
	 * fills the vectors.
	 */
	Vector formAS(Vector<MorphologicallyAnalyzedToken> matv) {
		if(formASFlag == false){
			String ASName = "";
			
			for(int i = 0; i < matv.size(); i++){
				Vector<StemmerRuleResult>so = matv.get(i).getStemmedOutputs();
				boolean flag = true;
				ASName = matv.get(i).getAmbiguityScheme();
				if(ASName.equals("")){
					rootsOfFormAS.add(matv.get(i).getToken());
					flag = false;
				}
				else{
					rootsOfFormAS.add(so.get(0).getRoot().trim());
				}
				if(flag == true){
					wordAndAS.put(so.get(0).getRoot().trim(), ASName);
					if(ASName.indexOf("*")==-1){	// unique category
						if(!ASAndWord.containsKey(ASName)){
							ASAndNumOfTimes.put(ASName,1);
							Vector<String> kk = new Vector<String>();
							kk.add(so.get(0).getRoot().trim());
							ASAndWord.put(ASName, kk);
						}
						else{
							int tmpInt = ASAndNumOfTimes.get(ASName);
							tmpInt++;
							ASAndNumOfTimes.put(ASName, tmpInt);
							
							Vector<String> wordTmp = ASAndWord.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWord.put(ASName, wordTmp);
						}
					}
					else{	//More than one Category
						if(!ASAndWord.containsKey(ASName)){
							ASAndNumOfTimes.put(ASName,1);
							Vector<String> kk = new Vector<String>();
							kk.add(so.get(0).getRoot().trim());
							ASAndWord.put(ASName, kk);
							
							ASGR1AndNumOfTimes.put(ASName,1);	//For AS > 1
							ASAndWordGR1.put(ASName, kk);		//For AS > 1
							ASGR1.add(ASName);
						}
						else{
							int tmpInt = ASAndNumOfTimes.get(ASName);
							tmpInt++;
							ASAndNumOfTimes.put(ASName, tmpInt);
							
							tmpInt = ASGR1AndNumOfTimes.get(ASName);
							tmpInt++;
							ASGR1AndNumOfTimes.put(ASName, tmpInt);
							
							Vector<String> wordTmp = ASAndWord.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWord.put(ASName, wordTmp);
							
							wordTmp = ASAndWordGR1.get(ASName);
							if(!wordTmp.contains(so.get(0).getRoot().trim())){
								wordTmp.add(so.get(0).getRoot().trim());
							}
							ASAndWordGR1.put(ASName, wordTmp);
						}
					}
				}
			}
			
			if(trainTest.equals("train")){
				
			}
			else if (trainTest.equals("test")){
				ASGR1 = new Vector<String>();
				ASGR1AndNumOfTimes = getASGR1AndNumOfTimes();
				
				Set entries = ASGR1AndNumOfTimes.entrySet();
				Iterator iter = entries.iterator();
				while(iter.hasNext()){
					Map.Entry entry = (Map.Entry)iter.next();
					String myAS = (String)entry.getKey();
					ASGR1.add(myAS);
				}
			}
				
			Collections.sort(ASGR1);
			
			Set entries = wordAndAS.entrySet();
			Iterator iter=entries.iterator();
			while(iter.hasNext()){
				Map.Entry entry = (Map.Entry)iter.next();
				String myWord = (String)entry.getKey();
				String tmp1 = "", ID1 = "";
				tmp1 = wordAndAS.get(myWord);
				ID1 = Integer.toString(ASGR1.indexOf(tmp1));
				if(ID1 == null){
					ID1 = "unknown";
				}
				wordAndASID.put(myWord, ID1);
			}
			
			
				String tmp = "";
				Collections.sort(ASGR1);
				
				for(int i = 0; i < rootsOfFormAS.size(); i++){
					tmp = wordAndAS.get(rootsOfFormAS.get(i));
					if(tmp == null){
						tmp = "unknown";
					}
				
					AS.add(tmp);
					
					
					tmp = wordAndASID.get(rootsOfFormAS.get(i));
					if(tmp == null){
						tmp = "unknown";
					}
					ASID.add(tmp);
				}
			if(trainTest.equals("train"))
				writeFiles();
			formASFlag = true;
			// The same list is returned on every call, filled or not.
			return rootsOfFormAS;
		}
		else{
			return rootsOfFormAS;	
		}
	}
	
	
	/**
	 * Loads the word-to-ID map written by writeFiles in train mode; on any failure the stack trace
	 * is printed and wordAndASID stays empty.
	 */
	@SuppressWarnings("unchecked")
	void readFileTest() {
		try {
			File file1 = new File(ConfigReader.get("AS.wordAndASID"));
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file1));
			wordAndASID = (HashMap<String, String>) in.readObject();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the lexicon named in the config as UTF-8, one word/paradigm/category entry per line.
	 * Entries for one word must be consecutive, because a word's scheme is closed when the word on
	 * the line changes.
	 */
	void readFileTrain() {
		Vector<String> temp = new Vector<String>();
		try {
			String fileName = ConfigReader.get("Lexicon.lexName");
			
			System.out.println(fileName);
			BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"UTF8"));
			String str = "";
			String prevWord = "";
			String word = "", cat = "", pdgm = "";
			String wordCatPdgm [] = null;
			String ASName = "";
			while ((str = bf.readLine()) != null) {
				// Comment lines starting with "//" and blank lines are skipped.
				if (str.startsWith("//") || (str.trim().equals(""))) {
				} else {
					str = str.trim();
					// An "end" line flushes the last word's collected categories, which otherwise
					// would never be recorded because no new word follows.
					if (str.equals("end")){
					
						word = word.trim();
						
						Collections.sort(temp);
						ASName = "";
						
						for(int i = 0; i< temp.size(); i++){
							ASName += temp.elementAt(i) + "*";
						}
						
						// Drops the trailing "*"; for example categories [verb, noun] sort to
						// [noun, verb] and give "noun*verb".
						ASName = ASName.substring(0, ASName.length()-1);
						
						wordAndAS.put(word, ASName);
						
						if(!ASAndWord.containsKey(ASName)){
							ASAndNumOfTimes.put(ASName,1);
							Vector<String> words = new Vector<String>();
							words.add(word);
							ASAndWord.put(ASName, words);
						
						}
						else{
							int tmp = ASAndNumOfTimes.get(ASName);
							tmp++;
							ASAndNumOfTimes.put(ASName, tmp);
							
							Vector<String> words = ASAndWord.get(ASName);
							// Unlike the stemming methods, this does not check for duplicates, so
							// a word appearing in two separate runs is listed twice.
							words.add(word);
							ASAndWord.put(ASName, words);
						}
						
					}
					else{
						// Fields are comma separated, and each loses its first and last character
						// after trimming, so a field "abc" becomes abc.
						wordCatPdgm = str.split(",");
						word = wordCatPdgm[0].trim();
						word = word.substring(1, word.length()-1);					
						pdgm = wordCatPdgm[1].trim();
						pdgm = pdgm.substring(1, pdgm.length()-1);
						cat = wordCatPdgm[2].trim();
						cat = cat.substring(1, cat.length()-1);
												
						// Another line for the same word adds its category once; repeated
						// categories are ignored.
						if(prevWord.equals(word)){
							if(!temp.contains(cat))
								temp.add(cat);
						}
						else{
							// On the first entry there is no previous word to flush.
							if(prevWord.trim().equals("")){
								
							}
							else{
								prevWord = prevWord.trim();
								
								Collections.sort(temp);
								ASName = "";
								
								for(int i = 0; i< temp.size(); i++){
									ASName += temp.elementAt(i) + "*";
								}
								
								ASName = ASName.substring(0, ASName.length()-1);
								wordAndAS.put(prevWord, ASName);
								
								if(!ASAndWord.containsKey(ASName)){
									ASAndNumOfTimes.put(ASName,1);
									Vector<String> words = new Vector<String>();
									words.add(prevWord);
									ASAndWord.put(ASName, words);
								}
								else{
									int tmp = ASAndNumOfTimes.get(ASName);
									tmp++;
									ASAndNumOfTimes.put(ASName, tmp);
									
									Vector<String> words = ASAndWord.get(ASName);
									words.add(prevWord);
									ASAndWord.put(ASName, words);
								}
							}
							ASName = cat;
							// Starts the new word's category set with its first category.
							temp.clear();
							
							if(!temp.contains(cat))
								temp.add(cat);
						}
						prevWord = word;
					}
					
				}
			}
			bf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After reading, every scheme containing "*" is copied into the GR1 maps and ASGR1; the
		// GR1 word vectors are the same objects held in ASAndWord.
		Set entries1 = ASAndWord.entrySet();
		Iterator iter1=entries1.iterator();
		while(iter1.hasNext()){
			Map.Entry entry1 = (Map.Entry)iter1.next();
			Object key = entry1.getKey();
			if(((String)key).indexOf("*")!=-1){
				//num of ASs
				ASGR1AndNumOfTimes.put((String)key, ASAndNumOfTimes.get(key));
				
				ASAndWordGR1.put((String)key,ASAndWord.get(key));
				ASGR1.add((String)key);
			}
		}
		
		Collections.sort(ASGR1);
	}
	
	/**
	 * Writes four UTF-8 text dumps and six serialized maps to paths from the config. The
	 * serialized wordAndASID and ASGR1AndNumOfTimes are what test mode reads back.
	 */
	void writeFiles(){
		Collections.sort(ASGR1);
		try{
			
			
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter (new FileOutputStream(ConfigReader.get("AS.ASID-ASName-Mapping")), "UTF-8"));
			
			for(int j = 0; j < ASGR1.size(); j++){
				// Each line pairs an ID with its scheme, e.g. "0-->adj*noun".
				out.write(j + "-->" +ASGR1.elementAt(j) + "\n");	
			}
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		Set entries1 = wordAndASID.entrySet();
		Iterator iter1 = entries1.iterator();
		
			
		
		try{
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter (new FileOutputStream(ConfigReader.get("AS.word-ASID-ASName-Mapping")), "UTF-8"));
			String ASName = "";
			while(iter1.hasNext()){
				Map.Entry entry = (Map.Entry)iter1.next();
				String key = (String)entry.getKey();
				String value = (String)entry.getValue();	
				// Values are index strings produced in the ID step, so -1 marks a word whose
				// scheme has no ID and is written as "Unambiguous".
				int val = Integer.parseInt(value);
				
				if( val != -1){
					ASName = ASGR1.elementAt(val);
				}
				else{
					ASName = "Unambiguous";
				}
				
				out.write("<" +key + ">-->"+ value+"-->" + ASName + "\n");
			}
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		entries1 = ASAndWord.entrySet();
		iter1 = entries1.iterator();
		
		try{
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter (new FileOutputStream(ConfigReader.get("AS.ASID-ASName-Words")), "UTF-8"));
			while(iter1.hasNext()){
				Map.Entry entry = (Map.Entry)iter1.next();
				String key = (String)entry.getKey();
				// indexOf gives -1 for single-category schemes, which are not in ASGR1.
				int tmpID = ASGR1.indexOf(key);
				
				Vector Vwords = (Vector)entry.getValue();
				
				out.write(tmpID + "-->" +key + "-->" + Vwords + "\n");				
			}
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		entries1 = ASAndNumOfTimes.entrySet();
		iter1 = entries1.iterator();
		
		try{
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter (new FileOutputStream(ConfigReader.get("AS.ASID-ASName-NumOfWords")), "UTF-8"));
			while(iter1.hasNext()){			
				Map.Entry entry = (Map.Entry)iter1.next();
				String key = (String)entry.getKey();
				int tmpID = ASGR1.indexOf(key);				
				Integer value = (Integer)entry.getValue();				
				
				out.write(tmpID + "-->" +key + "-->" + value+ "\n");				
			}
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		try{
			
			// All six maps share one try block, so a failure on any file skips the files after it.
			ObjectOutput out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.wordAndASID")));
			out.writeObject(wordAndASID);
			out.close();
			
			out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.wordAndAS")));
			out.writeObject(wordAndAS);
			out.close();
			
			out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.ASAndWord")));
			out.writeObject(ASAndWord);
			out.close();
			out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.ASAndWordGR1")));
			out.writeObject(ASAndWordGR1);
			out.close();
			out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.ASAndNumOfTimes")));
			out.writeObject(ASAndNumOfTimes);
			out.close();
			out = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("AS.ASGR1AndNumOfTimes")));
			out.writeObject(ASGR1AndNumOfTimes);
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
		
	}

	/**
	 * In test mode the map is read from disk again on every call, replacing the field; if reading
	 * fails, the previous map is returned. In train mode the in-memory map is returned as is.
	 */
	@SuppressWarnings("unchecked")
	HashMap<String, Integer> getASGR1AndNumOfTimes() {
		if(trainTest.equals("test")){
			try{
				File file1 = new File(ConfigReader.get("AS.ASGR1AndNumOfTimes"));
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file1));
				ASGR1AndNumOfTimes = (HashMap<String, Integer>) in.readObject();
				in.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}	
		}
		return ASGR1AndNumOfTimes;
	}

}
