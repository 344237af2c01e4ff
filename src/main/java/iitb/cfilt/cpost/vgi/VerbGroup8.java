/*
 * Marks verb groups in a sentence of morphologically analysed tokens by numbering each token's
 * position inside its group. The constructor loads the rule tables into a static rule reader and
 * opens the marking output file named in ConfigReader, so ConfigReader must be read before
 * construction. identifyVerbGroups1 walks the tokens once, building a VGproperties for each token
 * and its successor and using it with the rule tables to start, extend, close or abandon a group.
 * The small predicates and getters below read either the '*'-joined ambiguity scheme or the list
 * of stemmer outputs. main runs stemmer, analyzer and identifier in that order on one sample
 * sentence.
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

public class VerbGroup8 {
	/**
	 * Static, so every instance shares the rule tables loaded by the most recent constructor call.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	/**
	 * Static writer shared by all instances; each constructor closes the previous one before
	 * opening a new one.
	 */
	private static UTFWriter ob;

	public VerbGroup8() {
		try {
			vgr = new VerbGroupIdentifierRuleReader();
			File outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			// An existing marking file is deleted so that each run starts from an empty file.
			if (outfile.exists()) {
				outfile.delete();
				outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			if(ob != null)
				ob.close();
			ob = new UTFWriter(outfile);
		} catch (Exception e) {
			// Errors are only printed, so the object is still built, possibly with vgr or ob
			// unset.
			System.out.println(e.toString());
		    e.printStackTrace();
		}
		return;
	}

	/**
	 * Returns one int per token: 0 outside any verb group, otherwise the token's 1-based position
	 * in its group, so a verb followed by two allowed auxiliaries gives 1, 2, 3. VGnumber is the
	 * position the next marked token will get, and it is back at 1 whenever ContinueVG is false. A
	 * token that matches no branch keeps 0 and leaves ContinueVG unchanged.
	 */
	public int[] identifyVerbGroups1(Vector<MorphologicallyAnalyzedToken> matv) {
		int[] vgi = new int[matv.size()];
		int currentVGstartedAt = 0;
		int VGnumber = 1, isEnd=0, isAbort=0;
		// The loop moves i to next rather than i+1, so a branch can skip a token (next++) or jump
		// back on abort (next = currentVGstartedAt+1); on the last token i becomes size and the
		// loop ends.
		int next=0;
		boolean ContinueVG = false;// shows if we need to continue verb group
									// marking
		for (int i = 0; i < matv.size(); i = (i == matv.size() - 1 ? i + 1 : next)) {
			boolean isLastWordOfSentence = (i == matv.size() - 1);
			vgi[i] = 0;
			// On the last token next is not advanced, so matNext is the same token as mat; the
			// scan ends after it.
			if (!isLastWordOfSentence)
				next = i + 1;
			MorphologicallyAnalyzedToken mat = matv.get(i);
			MorphologicallyAnalyzedToken matNext = matv.get(next);
			String token = mat.getToken();
			String tokenNext = matNext.getToken();
			VGproperties vgp = new VGproperties(mat, matNext);
			boolean isQualified = vgp.isQualified;
			// after such verbs, auxisllaries are not allowed e.g. token=लाओ
			// token=हटाओ
			boolean isMustEndWord = vgp.isMustEndWord;
			// this words must end the verb group as it has a must end suffix
			// for aux as well as verb
			boolean hasMustEndSuffix = ((vgp.hasMustEndAuxSuffix) || (vgp.hasMustEndVMSuffix));
			// The important one as most of the things will fail if no stemmer
			// output is present for word
			boolean hasNotNullStemmerOutput = vgp.hasNotNullStemmerOutput;
			// An unqualified last token cannot close a group, so scanning stops and it stays 0.
			if (!isQualified && isLastWordOfSentence)
				break;
			// Only the first stemmer output's category is checked; a SYM token is printed and left
			// unmarked.
			if(hasNotNullStemmerOutput &&
					mat.getStemmedOutputs().get(0).getCategory().trim()
					.equals("SYM"))
				System.out.println("SYM");
			else if (vgr.possPRPs.contains(mat.getToken())) { 
				// if the token is possesive pronoun such as अपना, अपनी
				if (!isOnlyVerb(matNext)) {
					// The word after a possessive pronoun is skipped, and so left at 0, unless its
					// scheme is purely verbal.
					next++;
				}
			} else if (hasNotNullStemmerOutput && isQualified) {
				if (isLastWordOfSentence || hasMustEndSuffix
						|| isMustEndWord) {
					// A must-end suffix or word, or the sentence end, closes the group with this
					// token's position and resets the counters.
					vgi[i] = VGnumber;
					VGnumber = 1;
					ContinueVG = false;
					if (isLastWordOfSentence)
						break;
				} else if (!ContinueVG && isVerb(mat)) {
					//This case hits when a fresh verb is identified
					currentVGstartedAt = i;
					// getVMSuffix returns "" when no verb analysis has a suffix, and that case is
					// ruled out first. Example: if the verb's suffix maps to a word list
					// containing the next token, the pair is marked 1 and 2 and next++ makes the
					// scan resume after the pair.
					if (!getVMSuffix(mat).isEmpty()
							&& vgr.adverbialSuffix_Words
									.containsKey(getVMSuffix(mat))
							&& (vgr.adverbialSuffix_Words
									.get(getVMSuffix(mat))).contains(matNext
									.getToken())) {
						//This case hits when verb can be taken as adverb, e.g.लेटेहुए
						   /*  लेते =verb                                         
							*  टहल =verb
							*  रहा = aux
							*  इस वाक्य में हुए रहा aux न होकर adv है जो क्रिया के लिए                          
							*  विशेषण का कार्य कर रहा है इसलिए हुए का चिह्नित            
							*  करना ठीक नहीं है
							*/
						vgi[i] = VGnumber;
						vgi[next] = VGnumber + 1;
						next++;
						VGnumber = 1;
						ContinueVG = false;
					} else if (isVerbAux(matNext)) {
						
						// With no verb suffix, the group starts only if the following aux is not
						// in tenseCases; otherwise this verb is left at 0.
						if(vgp.noVmSufixes){
							if (!vgr.tenseCases.contains(tokenNext)) {
								currentVGstartedAt = i;
								vgi[i] = VGnumber;
								VGnumber++;
								ContinueVG = true;
							}
							
						}
						else if (vgp.isNextAuxAllowedAfterThisVM) {
							currentVGstartedAt = i;
							vgi[i] = VGnumber;
							VGnumber++;
							ContinueVG = true;
						} else if (vgp.hasAdverbialVMSuffix) {
							vgi[i] = VGnumber;
							VGnumber = 1;
							ContinueVG = false;
						} else {
							//Abort
							next = currentVGstartedAt+1;
							VGnumber = 1;
							vgi[currentVGstartedAt] = 0;
							System.out.println("1. Going back to : "+next);
							ContinueVG = false;
							isAbort=1;
						}
					} else if (isVerb(matNext)) {
						//This case hits when one verb immediately follows another verb
						if (token.equals(tokenNext)) {
							//A repeated verb is marked as a group of its own
							vgi[i] = VGnumber;
							// Identical consecutive verbs form a two-token group numbered 1 and 2,
							// and the second is skipped over.
							vgi[next] = VGnumber + 1;
							next++;
							VGnumber = 1;
							ContinueVG = false;
						}
					} else if (isOnlyVerb(mat)) {
						/* Can't continue to next word
						 * and we shouldn't now
						 */
						vgi[i] = VGnumber;
						VGnumber = 1;
						ContinueVG = false;
					}
				} else if (ContinueVG && isVerbAux(mat)) {
					HashMap<String, Vector<String>> nextRootHash;
					HashMap<String, Vector<String>> nextTokenHash;
					nextRootHash = vgr.auxSuffixNextRootRuleHash.get(getAuxRoot(mat));
					nextTokenHash = vgr.auxSuffixNextTokenRuleHash.get(getAuxRoot(mat));
					String suffix="";
					if(getAuxSuffix(mat).isEmpty()){
						suffix = "Null";
					}
					else suffix = getAuxSuffix(mat);
                    // Inside a group, an aux is followed by another aux only if the rules allow
                    // it; otherwise the group ends here or is aborted.
                    if (isVerbAux(matNext)) {
						
						if (vgp.isNextAuxAllowedAfterThisAux) {
							vgi[i] = VGnumber;
							VGnumber++;
							ContinueVG = true;
						} else if (vgp.hasAdverbialAuxSuffix) {
							vgi[i] = VGnumber;
							VGnumber = 1;
							ContinueVG = false;
						} else {
							//Abort
							next = currentVGstartedAt+1;
							VGnumber = 1;
							vgi[currentVGstartedAt] = 0;
							System.out.println("2. Going back to : "+next);
							ContinueVG = false;
							isAbort=1;
						}
					} else if (vgp.isCanEndToken) {
						vgi[i] = VGnumber;
						VGnumber = 1;
						ContinueVG = false;
					} else {
						vgi[i] = VGnumber;
						VGnumber = 1;
						ContinueVG = false;
					}
				}
			}
		}
		// Prints each token with its mark, tab-separated, before returning the array.
		for(int i=0;i<vgi.length;i++)
			System.out.print(matv.get(i).getToken()+"-"+vgi[i]+"\t");
		return vgi;
	}
	/**
	 * True only when the result has a first suffix that is non-empty.
	 */
	boolean hasSuffix(StemmerRuleResult srr){
		boolean retval = false;
		retval = srr.getSuffixList().size()>0 && !srr.getSuffixList().get(0).isEmpty();
		return retval;
	}
	boolean isVerb(StemmerRuleResult srr){
		boolean retval = false;
		retval = srr.getCategory().equals("verb");
		return retval;
	}
	boolean isVerb(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		// The ambiguity scheme is a '*'-joined list of categories; this tests whether "verb"
		// appears in that list as a whole entry, so verb_aux and adverb do not count.
		retval = mat.getAmbiguityScheme().contains("*verb*") || 
				mat.getAmbiguityScheme().endsWith("*verb")||
				mat.getAmbiguityScheme().startsWith("verb*") || 
				mat.getAmbiguityScheme().equals("verb")||
				mat.getAmbiguityScheme().startsWith("verb*")
				;
		return retval;
	}
	boolean isOnlyParticle(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = mat.getAmbiguityScheme().equals("particle");
		return retval;
	}
	/**
	 * Substring test, so any scheme that includes verb_aux among its entries counts.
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
	 * True when the scheme contains only verb, only verb_aux, or exactly these two in either
	 * order.
	 */
	boolean isOnlyVerb(MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		retval = 
				isOnlyVM(mat)||
				isOnlyVAux(mat) ||
				mat.getAmbiguityScheme().equals("verb*verb_aux") ||
				mat.getAmbiguityScheme().equals("verb_aux*verb") 
				;
		return retval;
	}
	/**
	 * True when any of mat's analyses lists srr's first suffix; srr must have at least one suffix.
	 */
	boolean agree(StemmerRuleResult srr, MorphologicallyAnalyzedToken mat){
		boolean retval = false;
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
			if(mat.getStemmedOutputs().get(i).getSuffixList().contains(srr.getSuffixList().get(0))){
				retval = true;
				break;
			}
		return retval;
	}
	/**
	 * Collects the roots of every verb_aux analysis in stemmer output order; empty when there is
	 * none.
	 */
	Vector<String> getAuxRoots(MorphologicallyAnalyzedToken mat)
	{
		Vector<String> retval = new Vector<>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")){
				retval.add(mat.getStemmedOutputs().get(i).getRoot());
			}
		}
		return retval;
	}
	Vector<String> getVMRoots(MorphologicallyAnalyzedToken mat)
	{
		Vector<String> retval = new Vector<>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb")){
				retval.add(mat.getStemmedOutputs().get(i).getRoot());
			}
		}
		return retval;
	}
	Vector<String> getAuxSuffixes(MorphologicallyAnalyzedToken mat)
	{
		Vector<String> retval = new Vector<>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")&&
					mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
			}
		}
		return retval;
	}
	Vector<String> getVMSuffixes(MorphologicallyAnalyzedToken mat)
	{
		Vector<String> retval = new Vector<>();
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb") &&
					mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
			}
		}
		return retval;
	}
	/**
	 * Root of the first verb_aux analysis, or "" when there is none.
	 */
	String getAuxRoot(MorphologicallyAnalyzedToken mat)
	{
		String retval ="";
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")){
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}
		return retval;
	}
	String getVMRoot(MorphologicallyAnalyzedToken mat)
	{
		String retval ="";
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb")){
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}
		return retval;
	}
	String getAuxSuffix(MorphologicallyAnalyzedToken mat)
	{
		String retval ="";
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")&&
					mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
				break;
			}
		}
		return retval;
	}
	/**
	 * First suffix of the first verb analysis that has a suffix, or "" when none does;
	 * identifyVerbGroups1 uses "" to mean no verb suffix.
	 */
	String getVMSuffix(MorphologicallyAnalyzedToken mat)
	{
		String retval ="";
		for(int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if(mat.getStemmedOutputs().get(i).getCategory().equals("verb") &&
					mat.getStemmedOutputs().get(i).getSuffixSize()>0){
				retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
				break;
			}
		}
		return retval;
	}
	boolean applyRule(String rule,String param, String replace)
	{
		boolean retval=false;
		return retval;
	}
	
	
	/**
	 * args[0] is the configuration path, and it is read before the constructor needs
	 * VGI.VGMarkingFile. If the analyzer tags the last two words as a verb followed by an allowed
	 * aux, the sample sentence marks 0, 1, 2.
	 */
	public static void main(String args[]) {

		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();
		VerbGroup8 vb = new VerbGroup8();
		Vector<StemmedToken> stemmedTokens = new Vector<>();
		Vector<MorphologicallyAnalyzedToken> maTokens = new Vector<>();
		String sentence = "आत्मदाह कर लिया";
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l);

		MorphologicalAnalyzerRuleReader mar = new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();
		// Tokens are stemmed first because the analyzer works on the stemmer's output, and
		// identifyVerbGroups1 works on the analyzer's.
		stemmedTokens = stemmer.stem(tokenList);

		maTokens = ma.analyze(stemmedTokens);
		int vg[] = new int[stemmedTokens.size()];
		vg = vb.identifyVerbGroups1(maTokens);
	}
}
