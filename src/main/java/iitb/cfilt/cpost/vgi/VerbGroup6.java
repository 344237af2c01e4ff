/*
 * Marks verb groups in a sentence of morphologically analyzed tokens, numbering each group's
 * tokens from 1 with the main verb first and leaving all other tokens at 0. identifyVerbGroups1
 * walks the tokens with a cursor that usually moves one step. It can jump past a token it has
 * already marked, or jump back to rescan after it abandons a group. At each token it reads the
 * categories, roots and suffixes of that token and the one after it through the getters below, and
 * checks them against the rule tables in the shared static reader vgr. The constructor must run
 * after ConfigReader has been loaded and before any scan, because it creates vgr and opens the
 * output writer.
 */
package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * A class for handling groups of verbs. Tasks undertaken here are 
 * 1. Identify group of verbs which are part of the same sequence 
 * e.g. consider the sequence : Jo AurangaabAda jA rahA thA
 * "jA", "rahA" and "thA" make one verb group
 * 2. Identify the main verb in each verb group 
 * e.g. jA is the main verb in the above verb group 
 *
 */
public class VerbGroup6 {
	/**
	 * Static, so it is shared by every instance; each constructor call replaces it, and the rules
	 * loaded last apply to all instances.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	/**
	 * Writer on the file named by VGI.VGMarkingFile; a new construction closes the previous writer
	 * before opening the file again.
	 */
	private static UTFWriter ob;
	/**
	 * Constructor method 
	 *
	 */
	public VerbGroup6() {
		// Any failure, such as a missing config key, is printed and swallowed, leaving vgr and ob
		// as they were, which is null on the first construction.
		try{
			vgr = new VerbGroupIdentifierRuleReader();
			File outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			// An existing file is deleted so that each construction starts the output empty.
			if(outfile.exists()){
				outfile.delete();
				outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			if(ob != null)
				ob.close();
			ob= new UTFWriter(outfile);
		}catch(Exception e){System.out.println(e.toString()); e.printStackTrace();};
	}
	/**
	 * Method for identifying verb groups in the vector of morphologically analyzed tokens 
	 * passed as a parameter.  
	 * @param matv Vector of MorphologicallyAnalyzedToken objects of the sentence 
	 * @return Returns an integer array of size equal to the number of tokens passed.
	 * Tokens that are not part of any verb group are marked 0, tokens of a verb group 
	 * are numbered 1, 2, 3, ... in order, the main verb being marked 1.
	 * e.g. consider the sequence : Jo AurangaabAda jA rahA thA
	 * Jo and AurangaabAda are marked 0 as they are not part of any verb group,
	 * jA, rahA and thA are marked as 1,2,3 
	 */
	public int[] identifyVerbGroups1(Vector<MorphologicallyAnalyzedToken> matv){
		// Marking algo. begins here 
		int[] vgi= new int[matv.size()]; 
		// Index of the open group's first token; an abort clears that mark and restarts the scan
		// just after it.
		int currentVGstartedAt = 0;
		// VGnumber is the mark the next group member receives; it goes back to 1 whenever a group
		// closes or aborts.
		int VGnumber = 1 , isEnd = 0, isAbort = 0, next = 0;
		// True while a group is open; only auxiliaries can extend it.
		boolean ContinueVG = false;
		boolean isLastWordOfSentence = false;
		// The cursor follows next rather than i+1. Branches that raise next skip a token they have
		// already marked, and aborts that lower next revisit tokens.
		for(int i=0; i < matv.size() ; i=(i == matv.size() - 1 ? i + 1 : next)) {
			isLastWordOfSentence = (i == matv.size() - 1);
			// Reset on every visit, so tokens revisited after an abort lose the marks of the
			// abandoned group.
			vgi[i] = 0;
			// On the last word next is not advanced, so it still equals i and matNext is the
			// current token. The scan ends after that word, whichever branch it takes.
			if(!isLastWordOfSentence) next=i+1;
			String word = matv.get(i).getToken();
			MorphologicallyAnalyzedToken mat = matv.get(i);
			MorphologicallyAnalyzedToken matNext = matv.get(next);
			// One token can have several readings, so these lists hold the first suffix, or the
			// root, of every stemmed output of the matching category.
			Vector<String> vmSuffixes = getVMSuffixes(mat), auxSuffixes = getAuxSuffixes(mat);
			boolean hasVMSuffix = !(vmSuffixes.isEmpty());
			boolean hasAuxSuffix = !(auxSuffixes.isEmpty());
			Vector<String> nextVmSuffixes = getVMSuffixes(matNext), nextAuxSuffixes = getAuxSuffixes(matNext);
			boolean hasNextVMSuffix = !(nextVmSuffixes.isEmpty());
			boolean hasNextAuxSuffix = !(nextAuxSuffixes.isEmpty());
			Vector<String> vmRoots = getVMRoots(mat), auxRoots = getAuxRoots(mat);
			boolean hasVMRoot = !(vmRoots.isEmpty());
			boolean hasAuxRoot = !(auxRoots.isEmpty());
			Vector<String> nextVmRoots = getVMRoots(matNext), nextAuxRoots = getAuxRoots(matNext);
			boolean hasNextVMRoot = !(nextVmRoots.isEmpty());
			boolean hasNextAuxRoot = !(nextAuxRoots.isEmpty());
			
			boolean isVMAdverbial = false, isAuxAdverbial = false, isVMAdvWord = false, isAuxAdvWord = false;
			for(int suf = 0; suf < vmSuffixes.size(); suf++){
				if(vgr.adverbialSuffixes.contains(vmSuffixes.get(suf))){
					isVMAdverbial = true;
					break;
				}
			}
			for(int suf = 0; suf < auxSuffixes.size(); suf++){
				if(vgr.adverbialSuffixes.contains(auxSuffixes.get(suf))){
					isAuxAdverbial = true;
					break;
				}
			}
			for(int suf = 0; suf < vmSuffixes.size(); suf++){
				if(vgr.adverbialSuffix_Words.containsKey(vmSuffixes.get(suf))){
					if(vgr.adverbialSuffix_Words.get(vmSuffixes.get(suf)).contains(matNext.getToken())){
						isVMAdvWord = true;
						break;
					}
				}
			}
			for(int suf = 0; suf < auxSuffixes.size(); suf++){
				if(vgr.adverbialSuffix_Words.containsKey(auxSuffixes.get(suf))){
					if(vgr.adverbialSuffix_Words.get(auxSuffixes.get(suf)).contains(matNext.getToken())){
						isAuxAdvWord = true;
						break;
					}
				}
			}
			
			boolean hasVMMustEnd = false, hasAuxMustEnd = false;
			for(int suf = 0; suf < vmSuffixes.size(); suf++){
				if(vgr.mustEndSuffixes.contains(vmSuffixes.get(suf))){
					isVMAdverbial = true;
					break;
				}
			}
			for(int suf = 0; suf < auxSuffixes.size(); suf++){
				if(vgr.mustEndSuffixes.contains(auxSuffixes.get(suf))){
					isAuxAdverbial = true;
					break;
				}
			}
			
			// A token qualifies when its ambiguity scheme holds a whole verb entry or any verb_aux
			// entry.
			boolean isQualified = isVerb(mat) || isVerbAux(mat);
			boolean isMustEndWord = vgr.mustEndWords.contains(mat.getToken());
			boolean isMustEndSuffix = vgr.mustEndSuffixes.contains(getVMSuffix(mat)) || vgr.mustEndSuffixes.contains(getAuxSuffix(mat));
			// A final token that is not a verb ends the scan unmarked.
			if(!isQualified && isLastWordOfSentence){
				break;
			}
			else if(mat.getStemmedOutputs() != null && (mat.getStemmedOutputs().size() > 0) &&
					mat.getStemmedOutputs().get(0).getCategory().trim().equals("SYM")){
				System.out.println("SYM");
			}
			else if(vgr.possPRPs.contains(mat.getToken())){
				if(!isOnlyVerb(matNext)){
					next++;
				}
			}
			else if(mat.getStemmedOutputs() != null && (mat.getStemmedOutputs().size() > 0) && isQualified){ // verb or auxiliary
			// The last word, a must-end word, or a token whose verb or aux suffix is a must-end
			// suffix closes the open group with the current number. For example, jA rahA thA at
			// the end of a sentence gives thA the mark 3.
			if(isLastWordOfSentence || isMustEndSuffix || isMustEndWord){ 
				vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
				if(isLastWordOfSentence) break;
			}
			else if(!ContinueVG && isVerb(mat)) { // vgi[i] is empty .. ContinueVG is false 
				currentVGstartedAt = i;
				// A verb suffix followed by one of its listed adverbial words forms a two-token
				// group marked 1 and 2, and the cursor skips the second token.
				if(!getVMSuffix(mat).isEmpty() && vgr.adverbialSuffix_Words.containsKey(getVMSuffix(mat))
						&& vgr.adverbialSuffix_Words.get(getVMSuffix(mat)).contains(matNext.getToken())){ //adverbial Suffix followed by its word
					vgi[i] = VGnumber;
					vgi[next] = VGnumber + 1;
					next++;
					VGnumber = 1; ContinueVG = false;
				}
				else if(isVerbAux(matNext)){
					// A verb with no suffix opens a group before an auxiliary, unless that
					// auxiliary is listed in tenseCases; in that case the verb stays 0 and no
					// group opens.
					if(getVMSuffix(mat).isEmpty()){
						if(!vgr.tenseCases.contains(matNext.getToken())){
							currentVGstartedAt = i;
							vgi[i] = VGnumber; VGnumber++;
							ContinueVG = true;
						}
					}
					else{
						String suffix = getVMSuffix(mat);
						// The suffix must license the next token, either through its aux root in
						// vmSuffixNextRootsHash or through the token itself in
						// vmSuffixNextTokensHash.
						if(vgr.vmSuffixNextRootsHash.containsKey(suffix) && vgr.vmSuffixNextRootsHash.get(suffix).contains(getAuxRoot(matNext)) ||
								vgr.vmSuffixNextTokensHash.containsKey(suffix) && vgr.vmSuffixNextTokensHash.get(suffix).contains(matNext.getToken())){
							currentVGstartedAt = i;
							vgi[i] = VGnumber; VGnumber++;
							ContinueVG = true;
						}
						else if(vgr.adverbialSuffixes.contains(getVMSuffix(mat))){
							vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
						}
						else{
							// Otherwise the start is unmarked and the scan resumes at start+1,
							// which here is just the next token, because the group began at i.
							vgi[currentVGstartedAt] = 0;
							next = currentVGstartedAt + 1;
							System.out.println("1. Going back to : "+next);
							VGnumber = 1; ContinueVG = false;
							isAbort = 1;
						}
					}
				}
				else if(isVerb(matNext)){
					// Two identical adjacent verbs are paired as 1 and 2 and the second is
					// skipped; two different adjacent verbs leave this token at 0.
					if(mat.getToken().equals(matNext.getToken())){
						vgi[i] = VGnumber;  vgi[next] = VGnumber + 1;
						next++;
						VGnumber = 1; ContinueVG = false;
					}
				}
				else if(isOnlyVerb(mat)) { 
					vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
				}
			}
			else if(ContinueVG) {
			 	if(isVerbAux(mat)){
					// Rule tables are keyed first by aux root, then by suffix; either level may be
					// missing, hence the null checks below.
					HashMap<String, Vector<String>> nextRootHash = vgr.auxSuffixNextRootRuleHash.get(getAuxRoot(mat));
					HashMap<String, Vector<String>> nextTokenHash = vgr.auxSuffixNextTokenRuleHash.get(getAuxRoot(mat));
					String suffix = "";
					// An empty aux suffix is looked up under the key Null.
					if(getAuxSuffix(mat).isEmpty()) suffix = "Null"; else suffix = getAuxSuffix(mat);
					if(isVerbAux(matNext)){
						boolean is = false;
						// The next auxiliary continues the group when its root or its token is
						// listed for this root and suffix. For example, with marks 1 and 2 already
						// given, this token gets 3 and VGnumber becomes 4.
						if(nextRootHash != null && nextRootHash.containsKey(suffix) && nextRootHash.get(suffix).contains(getAuxRoot(matNext))) 
							is = true;
						if(nextTokenHash != null && nextTokenHash.containsKey(suffix) && nextTokenHash.get(suffix).contains(matNext.getToken()))
							is = true;
						if(is){
							vgi[i] = VGnumber; VGnumber++;
							ContinueVG = true;
						}
						else if(vgr.adverbialSuffixes.contains(suffix)){
							vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
						}
						else if(nextTokenHash != null && nextTokenHash.containsKey(suffix) && nextTokenHash.get(suffix).contains("Null")){
							vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
						}
						else{
							// When no rule matches, the group's first mark is cleared and the scan
							// resumes just after it; the tokens in between are zeroed again as the
							// reset at the top of the loop revisits them.
							vgi[currentVGstartedAt] = 0;
							next = currentVGstartedAt + 1;
							System.out.println("2. Going back to : "+next);
							VGnumber = 1; ContinueVG = false;
							isAbort = 1;
						}
					}
					else{ 													  // If nextWord is not Aux .. 
						// A Null entry marks the usual end before a following word such as a
						// postposition; the final else closes the group in the same way.
						if(nextTokenHash != null && nextTokenHash.containsKey(suffix) && nextTokenHash.get(suffix).contains("Null")) { // kE liye -- null followed by post
							vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false; 
						}
						else if(isVerbAux(matNext)){
							vgi[currentVGstartedAt] = 0;
							next = currentVGstartedAt + 1;
							System.out.println("3. Going back to : "+next);
							VGnumber = 1; ContinueVG = false;
							isAbort = 1;
						}	
						else{ // pure verb and post 
							vgi[i] = VGnumber; VGnumber = 1; ContinueVG = false;
						}
						
					}
				}
			}
			} // close if -- end of verb group 
		} // close for -- end of sentence looping 
		
		// Results go to standard output as token-mark pairs; the scan itself does not write to ob.
		for(int i=0;i<vgi.length;i++){
			System.out.print(matv.get(i).getToken()+"-" +vgi[i]+"\t");
		}
		return vgi; 
	}
	
	/**
	 * True when the first listed suffix is non-empty; an empty suffix list gives false.
	 */
	boolean hasSuffix(StemmerRuleResult srr){
		boolean retval = false;
		retval = (srr.getSuffixList().size() > 0) && (!srr.getSuffixList().get(0).isEmpty());
		return retval;
	}
	
	/**
	 * Exact category match, unlike isVerbAux for a token, which matches a substring.
	 */
	boolean isVerb(StemmerRuleResult srr){
		boolean retval = false;
		retval = srr.getCategory().equals("verb"); 
		return retval;
	}
	
	boolean isVerb(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		// The ambiguity scheme joins alternative categories with '*'. Only a whole "verb" entry
		// counts, so verb_aux and adverb do not.
		retval = mat.getAmbiguityScheme().contains("*verb*") 
				|| mat.getAmbiguityScheme().endsWith("*verb") 
				|| mat.getAmbiguityScheme().startsWith("verb*")
				|| mat.getAmbiguityScheme().equals("verb")
				|| mat.getAmbiguityScheme().startsWith("verb*"); 
		return retval;
	}
	
	boolean isOnlyParticle(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = mat.getAmbiguityScheme().equals("particle");
		return retval;
	}
	/**
	 * Substring test, so any scheme that mentions verb_aux, alone or alongside other categories,
	 * qualifies.
	 */
	boolean isVerbAux(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = mat.getAmbiguityScheme().contains("verb_aux"); 
		return retval;
	}
	
	boolean isVerbAux(StemmerRuleResult srr){
		boolean retval = false;
		retval = srr.getCategory().equals("verb_aux"); 
		return retval;
	}
 
	boolean isOnlyVM(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = mat.getAmbiguityScheme().equals("verb");
		return retval;
	}
	boolean isOnlyVAux(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = mat.getAmbiguityScheme().equals("verb_aux");
		return retval;
	}
	/**
	 * True only when every reading is verb or verb_aux: one of them alone, or both joined by * in
	 * either order.
	 */
	boolean isOnlyVerb(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = isOnlyVM(mat) || isOnlyVAux(mat) || mat.getAmbiguityScheme().equals("verb*verb_aux") || mat.getAmbiguityScheme().equals("verb_aux*verb");
		return retval;
	}

	/**
	 * True when some stemmed output of mat lists the first suffix of srr, so srr needs at least
	 * one suffix.
	 */
	boolean agree(StemmerRuleResult srr, MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		for(int i=0; i < mat.getStemmedOutputs().size(); i++){
			if(mat.getStemmedOutputs().get(i).getSuffixList().contains(srr.getSuffixList().get(0))) {
				retval = true;
				break;
			}
		}
		
		return retval;
	}
 
	
	/**
	 * Collects the root of every verb_aux output in stemmed-output order; repeated roots are kept.
	 */
	Vector<String> getAuxRoots(MorphologicallyAnalyzedToken mat){
		Vector<String> retval = new Vector<String>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")) retval.add(mat.getStemmedOutputs().get(i).getRoot());
		}
		return retval;
	}
	 
	Vector<String> getVMRoots(MorphologicallyAnalyzedToken mat){
		Vector<String> retval = new Vector<String>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb")) retval.add(mat.getStemmedOutputs().get(i).getRoot());
		}
		return retval;
	}
	
	/**
	 * Takes only the first suffix of each verb_aux output and skips outputs that have no suffix.
	 */
	Vector<String> getAuxSuffixes(MorphologicallyAnalyzedToken mat){
		Vector<String> retval = new Vector<String>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux") 
					&& mat.getStemmedOutputs().get(i).getSuffixSize() > 0) 
				retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
		}
		return retval;
	}
	
	Vector<String> getVMSuffixes(MorphologicallyAnalyzedToken mat){
		Vector<String> retval = new Vector<String>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb") 
					&& mat.getStemmedOutputs().get(i).getSuffixSize() > 0) 
				retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
		}
		return retval;
	}

	
	/**
	 * Root of the first verb_aux output, or an empty string when there is none.
	 */
	String getAuxRoot(MorphologicallyAnalyzedToken mat){
		String retval = "";
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")){
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}
		return retval;
	}
	
	String getVMRoot(MorphologicallyAnalyzedToken mat){
		String retval = "";
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb")) {
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}
		return retval;
	}
	
	String getAuxSuffix(MorphologicallyAnalyzedToken mat){
		String retval = "";
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux") 
					&& mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
				break;
			}
		}
		return retval;
	}
	
	/**
	 * First suffix of the first verb output that has one; otherwise an empty string, which callers
	 * test with isEmpty.
	 */
	String getVMSuffix(MorphologicallyAnalyzedToken mat){
		String retval = "";
		for(int i=0;i<mat.getStemmedOutputs().size();i++){
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb") 
					&& mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
				break;
			}
		}
		return retval;
	}
	
	boolean applyRule(String rule,String param,String replace){
		boolean retval = false;
		return retval;
	}

     
	
    /**
     * This is for testing -- Mostly we need this for demonstrating the module separately. 
     */
    
	public static void main(String[] args){
		// The config must be read before construction, because the constructor looks up the output
		// path there.
		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();
		VerbGroup6 vb = new VerbGroup6();
		Vector<StemmedToken> stemmedTokens = new Vector<StemmedToken>();
        Vector<MorphologicallyAnalyzedToken> maTokens = new Vector<MorphologicallyAnalyzedToken>();
		String sentence = "आत्मदाह कर लिया";
        // The fixed sample is split on single spaces; stemming and then morphological analysis
        // turn it into the input the scan expects.
        String tokens[] = sentence.split(" ");
        List l = Arrays.asList(tokens);
        @SuppressWarnings("unchecked")
		Vector<String> tokenList = new Vector<String>(l);
        MorphologicalAnalyzerRuleReader mart = new MorphologicalAnalyzerRuleReader() ;
        MorphologicalAnalyzer ma = new MorphologicalAnalyzer();
        stemmedTokens = stemmer.stem(tokenList);
		maTokens = ma.analyze(stemmedTokens);
		int vg[] = new int[stemmedTokens.size()];
		// The scan prints its own marks; the returned array is not used afterwards.
		vg = vb.identifyVerbGroups1(maTokens);
	}
}
