package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.newstemmer.StemmedToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the four rule files named in the config into nested maps: stem or suffix, then paradigm or
 * category, then a Vector of analysis or flag strings. All four maps are filled in the
 * constructor; the lookup methods only read them.
 */
public class MorphologicalAnalyzerRuleReader {
	
	private String stemAnalysisFile;
	private String suffixAnalysisFile;
	private String stemFlagFile;
	private String suffixFlagFile; 
	
	private PrintStream pout = null;
	private HashMap stemHash;
	private HashMap suffHash;
	private HashMap stemFlagHash;
	private HashMap suffFlagHash;
	
	public MorphologicalAnalyzerRuleReader() {		
		//Get the files names from the external config file.
		stemAnalysisFile = ConfigReader.get("MA.stemAnalysisFile");
		suffixAnalysisFile = ConfigReader.get("MA.suffixAnalysisFile");
		stemFlagFile = ConfigReader.get("MA.stemFlagFile");
		suffixFlagFile = ConfigReader.get("MA.suffixFlagFile"); 		
		createRules();
		createFlagMap(); 
	}
	
	/***
	 * Reads the stem and suffix flag files and creates the maps for accessing the flags.
	 *
	 */
	private void createFlagMap() {
		createStemFlagMap();
		createSuffFlagMap();
	}
	
	
	/**
	 * Format: a line starting with "#" sets the paradigm for the lines after it; every other line
	 * is "stem flag". Flags that come before any "#" line are stored under the paradigm "". A
	 * repeated line adds the flag to the Vector again.
	 */
	private void createStemFlagMap() {
		stemFlagHash = new HashMap();
		BufferedReader sBuff=null;

		try{
		sBuff = new BufferedReader(new InputStreamReader(
				new FileInputStream(stemFlagFile), "UTF8"));
		} catch(UnsupportedEncodingException e){
		e.printStackTrace();
		} catch (FileNotFoundException e){
		e.printStackTrace();
		}
		
		String line = "";
		String paradigm = "";
		while( line != null ){
			Pattern pEmpty = Pattern.compile("^\\s*$");         //is the line white/empty
			Pattern pIgnore = Pattern.compile("^\\/\\/");  //is the line a comments line
			// Skips blank lines and lines starting with "//". It ends with the next content line,
			// or with null at end of file.
			while(true){
				try{
					line = sBuff.readLine();
				} catch (IOException ioe){
					System.out.println( "Some file error:" + stemFlagFile);
				}
				if( line != null ){
					line = line.trim();
					Matcher mIgnore = pEmpty.matcher(line);
					Matcher mEmpty = pIgnore.matcher(line);
		
					if( !mEmpty.find() && !mIgnore.find() )
						break;
				}else break;
			}
			if (line != null) {
			if(line.startsWith("#")){                                              //flag for a particular paradigm
				paradigm = line.substring(1);
				continue;
			}
			else {
					Pattern pTab = Pattern.compile("\t");      //is the seperator a tab
					Matcher mTab = pTab.matcher(line);
					if (mTab.find()) {
						line = mTab.replaceAll(" ");
					}
					// (stem, flag) string
					Pattern pSpace = Pattern.compile(" ");
					// The split is on one space, so "ab  f" (two spaces) gives the fields ["ab",
					// "", "f"]. That line is dropped by the two-field check.
					String [] lineComponents = pSpace.split(line);
					
					if (lineComponents.length == 2) {		//Exactly (stem,flag)
					   String stem = lineComponents[0].trim();    // The stem which has the flag                             
					   String flag = lineComponents[1].trim();    // The flag of the stem
					   if (stemFlagHash.containsKey(stem)){
						   HashMap stemPar = (HashMap)stemFlagHash.get(stem); 							//get the paradigm
						   if (stemPar.containsKey(paradigm)){
							   Vector stemFlag = (Vector)stemPar.get(paradigm);
							     stemFlag.add(flag);
							     stemPar.put(paradigm,stemFlag);
							     stemFlagHash.put(stem,stemPar);
						   }
						   else {
							   Vector stemFlag = new Vector();
							     stemFlag.add(flag);
							     stemPar.put(paradigm,stemFlag);
							     stemFlagHash.put(stem,stemPar);
						   }
					   }
					   else {
						   HashMap stemPar = new HashMap();
						   Vector stemFlag = new Vector();
							 stemFlag.add(flag);
							 stemPar.put(paradigm,stemFlag);
							 stemFlagHash.put(stem,stemPar);
					   }
					}				
			}
			}
		}
		try{
			sBuff.close();
		} catch (IOException ioe){
			System.out.println( "Some file error:" + stemFlagFile);
		}
	}
	
	/**
	 * Same format as the stem flag file, but "#" lines set a category instead of a paradigm.
	 */
	private void createSuffFlagMap() {
		suffFlagHash = new HashMap();
		
		BufferedReader sBuff=null;

		try{
		sBuff = new BufferedReader(new InputStreamReader(
				new FileInputStream(suffixFlagFile), "UTF8"));
		} catch(UnsupportedEncodingException e){
		e.printStackTrace();
		} catch (FileNotFoundException e){
		e.printStackTrace();
		}
		
		String line = "";
		String category = "";
		while( line != null ){
			Pattern pEmpty = Pattern.compile("^\\s*$");         //is the line white/empty
			Pattern pIgnore = Pattern.compile("^\\/\\/");  //is the line a comments line
			while(true){
				try{
					
					line = sBuff.readLine();
				} catch (IOException ioe){
					System.out.println( "Some file error:" + suffixFlagFile);
				}
				if( line != null ){
					line = line.trim();
					Matcher mIgnore = pEmpty.matcher(line);
					Matcher mEmpty = pIgnore.matcher(line);
		
					if( !mEmpty.find() && !mIgnore.find() )
						break;
				}else break;
			}
			if (line != null) {
			if(line.startsWith("#")){
				category = line.substring(1);
				continue;
			}
			else {
					Pattern pTab = Pattern.compile("\t");       //is the seperator a tab
					Matcher mTab = pTab.matcher(line);
					if (mTab.find()) {
						line = mTab.replaceAll(" ");
					}
					//(suffix,flag) format
					Pattern pSpace = Pattern.compile(" ");
					String [] lineComponents = pSpace.split(line);
		
					if (lineComponents.length == 2) {
					   String suff = lineComponents[0].trim();
					   String flag = lineComponents[1].trim();
		
					   if (suffFlagHash.containsKey(suff)){
						   HashMap suffPar = (HashMap)suffFlagHash.get(suff);
						   if (suffPar.containsKey(category)){
							   Vector suffFlag = (Vector)suffPar.get(category);
							     suffFlag.add(flag);
							     suffPar.put(category,suffFlag);
							     suffFlagHash.put(suff,suffPar);
						   }
						   else {
							   Vector suffFlag = new Vector();
							     suffFlag.add(flag);
							     suffPar.put(category,suffFlag);
							     suffFlagHash.put(suff,suffPar);
						   }
					   }
					   else {
						   HashMap suffPar = new HashMap();
						   Vector suffFlag = new Vector();
						     suffFlag.add(flag);
						     suffPar.put(category,suffFlag);
						     suffFlagHash.put(suff,suffPar);
					   }
					}
	
			}
			}
		}
	
	}

	/**
	 * Reads the stem and suffix paradigm and creates stem and suffix analysis tables.
	 * 
	 * 
	 */
	private void createRules() {		

		// Stem lines are "paradigm stem analysis" with exactly three whitespace-separated fields.
		// Commas are stripped from the paradigm and the stem, but kept in the analysis.
		try{
			pout = new PrintStream(System.out, true, "UTF8");
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		stemHash = new HashMap();
		BufferedReader sBuff=null;
		try{
			sBuff = new BufferedReader(new InputStreamReader(
					new FileInputStream(stemAnalysisFile), "UTF8"));
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (FileNotFoundException e){
			e.printStackTrace();
		}
		
		String line = "";
		while( line != null ){
			Pattern pEmpty = Pattern.compile("^\\s*$");         //is the line white/empty
			Pattern pIgnore = Pattern.compile("^\\/\\/");  		//is the line a comments line
			while(true){
				try{
					line = sBuff.readLine();
				} catch (IOException ioe){
					System.out.println( "Some file error:" + stemAnalysisFile);
				}
				if( line != null ){
					line = line.trim();	
					Matcher mIgnore = pEmpty.matcher(line);
					Matcher mEmpty = pIgnore.matcher(line);
		
					if( !mEmpty.find() && !mIgnore.find() )
						break;
				}else break;
			}
			
			if (line != null) {
				// Turn tabs and runs of whitespace into single spaces
				line = line.replaceAll("\\t", " ");
				// Collapsing whitespace lets the single-space split give one field per token, e.g.
				// "n\t\tghar  a" becomes "n ghar a".
				line = line.replaceAll("\\s+", " ");
				Pattern pComma = Pattern.compile(",");   			//is the seperator a comma
				Pattern pSpace = Pattern.compile(" ");
				String [] stemLineComponents = pSpace.split(line);
					//(paradigm, stem, analysis)
					if (stemLineComponents.length == 3) {
						String paradigm = stemLineComponents[0].trim();
						String stem = stemLineComponents[1].trim();
						String analysis = stemLineComponents[2].trim();

						Matcher mComma = pComma.matcher(paradigm);
						//remove all commas
						paradigm = mComma.replaceAll("");
						mComma = pComma.matcher(stem);
						//remove all commas
						stem = mComma.replaceAll("");
						
						if (stemHash.containsKey(stem)){
							
							HashMap stemPar = (HashMap)stemHash.get(stem);
							if (stemPar.containsKey(paradigm)){
								Vector stemAna = (Vector)stemPar.get(paradigm);
								stemAna.add(analysis);
							 	stemPar.put(paradigm,stemAna);
							 	stemHash.put(stem,stemPar);
							}
							else {
								Vector stemAna = new Vector();
								stemAna.add(analysis);
								stemPar.put(paradigm,stemAna);
							 	stemHash.put(stem,stemPar);
							}
						}
						else {
							HashMap stemPar = new HashMap();
							Vector stemAna = new Vector();
							stemAna.add(analysis);
							stemPar.put(paradigm,stemAna);
							stemHash.put(stem,stemPar);
						}
					}
			}
		}
		
		suffHash = new HashMap();
		BufferedReader suffBuff=null;
		try{
			suffBuff = new BufferedReader(new InputStreamReader(
					new FileInputStream(suffixAnalysisFile), "UTF8"));
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (FileNotFoundException e){
			e.printStackTrace();
		}
		
		String suffline = "";
		while( suffline != null ){
			Pattern pEmpty = Pattern.compile("^\\s*$"); //is the line white/empty
			Pattern pIgnore = Pattern.compile("^\\/\\/"); //is the line a comments line
			while(true){
				try{
					suffline = suffBuff.readLine();
				} catch (IOException ioe){
					System.out.println( "Some file error:" + suffixAnalysisFile);
				}
				if( suffline != null ){
					suffline = suffline.trim();	
					Matcher mIgnore = pEmpty.matcher(suffline);
					Matcher mEmpty = pIgnore.matcher(suffline);
		
					if( !mEmpty.find() && !mIgnore.find() )
						break;
				}else break;
			}
			if (suffline != null) {
				
				Pattern pComma = Pattern.compile(",");  // is the seperator a comma
				Pattern pSpace = Pattern.compile(" "); // spaces inside a field
				// Suffix lines are comma-separated: paradigm, suffix, then any number of features.
				// Spaces inside a feature are removed. For example, "n, ^aa, num:sg, gen:m" gives
				// paradigm "n", suffix "^aa" and analysis "num:sg,gen:m".
				String [] suffLineComponents = pComma.split(suffline);
				
				// a line needs at least a paradigm and a suffix
				if (suffLineComponents.length > 1) {
					//(paradigm, suffix, suffix type, suffix label i.e singular, masculine)
					String paradigm = suffLineComponents[0].trim();
					String suff = suffLineComponents[1].trim();
					String analysis = "";
					
					int i=2;
					while (i < suffLineComponents.length ) { 
						Matcher mComma = pComma.matcher(suffLineComponents[i++]);
						String addOn = mComma.replaceAll("");
						Matcher mSpace = pSpace.matcher(addOn);
						addOn = mSpace.replaceAll("");
						analysis = analysis + "," +  addOn.trim();
					} //WHile loops over the length of the line i.e suffix analysis
					
					Matcher mComma = pComma.matcher(analysis);
					//remove the leading comma only
					analysis = mComma.replaceFirst("");
					mComma = pComma.matcher(paradigm);
					//remove all commas
					paradigm = mComma.replaceAll("");
					mComma = pComma.matcher(suff);
					//remove all commas
					suff = mComma.replaceAll("");
					if (suffHash.containsKey(suff)){
						HashMap suffPar = (HashMap)suffHash.get(suff);
						if (suffPar.containsKey(paradigm)){
							Vector suffAna = (Vector)suffPar.get(paradigm);
							 suffAna.add(analysis);
							 suffPar.put(paradigm,suffAna);
							 suffHash.put(suff,suffPar);
						}
						else {
							Vector suffAna = new Vector();
							suffAna.add(analysis);
							suffPar.put(paradigm,suffAna);
							suffHash.put(suff,suffPar);
						}
					}
					else {
						HashMap suffPar = new HashMap();
						Vector suffAna = new Vector();
						suffAna.add(analysis);
						suffPar.put(paradigm,suffAna);
						suffHash.put(suff,suffPar);
					}
				} //If Line length is non zero
			}
		}
	}

	/**
	 *  Gives the analysis for a suffix
	 * 
	 * @param suffix
	 * @param paradigm
	 * @return The analysis of the suffix with relation to the particular paradigm
	 */
	public Vector getSuffixAnalysis(String suffix, String paradigm) {	
		PrintStream pout=null;
		try{
			pout = new PrintStream(System.out, true, "UTF8");
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// A key matches when it occurs inside "^suffix$" but not directly before its end. Keys
		// meant to match at the end must carry their own "$". For the suffix "on", the keys "^o"
		// and "on$" match, but "on" and "^on" do not.
		suffix = "^" + suffix;
		Vector <String> analysis = new Vector<String>();
		Iterator itr = suffHash.keySet().iterator();
		while(itr.hasNext()) {
			String key = (String)itr.next();
			
						
			if(key.startsWith("^")) {
				if (suffix.concat("$").contains(key)&&!suffix.concat("$").contains(key.concat("$"))) {
					HashMap parAna = (HashMap)suffHash.get(key);								//get paradigm wise analysis map
					if (parAna.containsKey(paradigm)) {
			
						Vector <String> tempAnalysis = (Vector)parAna.get(paradigm);				//get analysis of the suffix
						
						// Each matching key's analyses are crossed with those gathered so far and
						// joined by ",". For example, ["a", "b"] then ["x"] gives ["a,x", "b,x"].
						// The order follows HashMap iteration, and the result is empty when no key
						// matches.
						Vector<String> newAna = new Vector<String>();
			
						for( int i=0; i < analysis.size(); i++){
								for( int j=0; j < tempAnalysis.size(); j++){
			
									pout.println("Bigger :"+analysis);
									pout.println("Smaller :"+tempAnalysis);
									newAna.add(analysis.elementAt(i).concat(",").concat(tempAnalysis.elementAt(j)));
								}
						}
						
						// For the first match the stored Vector itself is taken. If only one key
						// matches, the caller receives the table's own Vector.
						if(newAna.isEmpty())
							newAna = tempAnalysis;
						analysis = newAna;
					}
				}
			}
			else if(suffix.concat("$").contains(key)&&!suffix.concat("$").contains(key.concat("$"))) {
				HashMap parAna = (HashMap)suffHash.get(key);								//get paradigm wise analysis map
				if (parAna.containsKey(paradigm)) {
				
					Vector <String> tempAnalysis = (Vector)parAna.get(paradigm);				//get analysis of the suffix
					
					Vector<String> newAna = new Vector<String>();
			
					for( int i=0; i < analysis.size(); i++){
						for( int j=0; j < tempAnalysis.size(); j++) {
									pout.println("Bigger :"+analysis);
									pout.println("Smaller :"+tempAnalysis);
									newAna.add(analysis.elementAt(i).concat(",").concat(tempAnalysis.elementAt(j)));
								}
						}
						
						if(newAna.isEmpty())
							newAna = tempAnalysis;
						analysis = newAna;
					}
				}
			}
			return analysis;
		}
	
	
	/**
	 * Gives the analysis of the stem with reference to a particular paradigm.
	 * 
	 * @param root
	 * @param paradigm
	 * @return Returns the feature vector of the root of the word with respect to the paradigm of the word.
	 */
	public Vector getStemAnalysis( String root, String paradigm ) {
		// Exact lookup on both root and paradigm. Returns null when either is absent.
		Vector analysis = null;
		
		if(stemHash.containsKey(root)) {
			HashMap parAna = (HashMap)stemHash.get(root);
			if( parAna.containsKey(paradigm)) {
				analysis = (Vector)parAna.get(paradigm);
			}
		}
		return analysis;
	}
	
	
	/**
	 * @param stem
	 * @param category
	 * @return Stem Flag of the stem with reference to the particular paradigm.
	 */
	public Vector <String> getStemFlag(String stem, String category) 	{
		// Unlike getStemAnalysis, any stored stem contained anywhere in the given stem matches;
		// "abc" matches the keys "ab" and "bc". When several keys match and have this category,
		// the one visited last in HashMap order wins. Returns null if none matches.
		Set stemKeys = stemFlagHash.keySet();
		Iterator stemKeyIterator = stemKeys.iterator();
		Vector flags = null;
		
		while (stemKeyIterator.hasNext()) {
			String hStem = (String)stemKeyIterator.next();
			if(stem.contains(hStem)) {
				HashMap parFlag = (HashMap)stemFlagHash.get(hStem);
				if (parFlag.containsKey(category)){
					flags = (Vector)parFlag.get(category);
		 		}
		}
		}
		return flags;
	}
	
	/**
	 * @param suffix
	 * @param category
	 * @return Suffix flag of the suffix with reference to the particular paradigm.
	 */
	public Vector <String> getSuffixFlag(String suffix, String category) 	{
		// Substring match as in getStemFlag. When several keys match, the last one visited in
		// HashMap order wins; returns null if none matches.
		Set suffKeys = suffFlagHash.keySet();
		Iterator suffixKeyIterator = suffKeys.iterator();
		Vector flags = null;
		
		while (suffixKeyIterator.hasNext()) {
			String hSuffix = (String)suffixKeyIterator.next();
			if(suffix.contains(hSuffix)) {
				HashMap parFlag = (HashMap)suffFlagHash.get(hSuffix);
				if (parFlag.containsKey(category)){
					flags = (Vector)parFlag.get(category);
		 		}
		}
		}
		return flags;
	}

	public MorphologicallyAnalyzedToken analyse(StemmedToken sToken) {
		return null;
	}

}
