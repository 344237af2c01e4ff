/*
 * Marks verb groups in a sentence that has already been stemmed and morphologically analysed.
 * identifyVerbGroups1 walks the tokens left to right and gives each one its position within a verb
 * group (1, 2, 3, ...), or 0 if it belongs to none. Each decision draws on three sources: a
 * VGproperties built from the token and its next non-particle neighbour, the rule tables in the
 * shared VerbGroupIdentifierRuleReader, and the helpers below, which read '*'-joined ambiguity
 * schemes and stemmer analyses. An instance must be constructed first, after ConfigReader has
 * loaded its settings, because the constructor sets up the static rule reader and the marking
 * file.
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

public class VerbGroup7 {


	/**
	 * Rule tables shared by every instance and replaced by each constructor call;
	 * identifyVerbGroups1 reads them through this field.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	/**
	 * Writer on the file named by VGI.VGMarkingFile; being static, it is closed and replaced
	 * whenever another instance is constructed.
	 */
	private static UTFWriter ob;

	/**
	 * Exceptions are printed and swallowed, so construction still returns even when vgr or ob
	 * could not be set.
	 */
	public VerbGroup7() {
		try {

			vgr  = new  VerbGroupIdentifierRuleReader();
			File x = new File(ConfigReader.get("VGI.VGMarkingFile"));
            if (x.exists()) {
                // Removes the file left by an earlier run so the writer starts on an empty file.
                x.delete();
                x = new File(ConfigReader.get("VGI.VGMarkingFile"));
            }
            if(ob != null)
                ob.close();
            ob = new UTFWriter(x);
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}

	}


	/**
	 * Returns one number per token: its position within its verb group counting from 1, or 0 when
	 * it is in no group. VGnumber holds the position the next member will get, ContinueVG tells
	 * whether a group is open, and currentVGstartedAt records where the group began so a failed
	 * group can be undone. Example: for a verb V followed by auxiliaries A1 and A2, with A2 the
	 * last word and each step allowed by the rules, V opens with 1, A1 continues with 2 and A2
	 * ends with 3, giving [1,2,3].
	 */
	public int[] identifyVerbGroups1 (Vector<MorphologicallyAnalyzedToken> matv )  {

		// Java zero-fills the array, so tokens the scan skips or never reaches stay 0.
		int vgi[] = new int[matv.size()];
		int currentVGstartedAt = 0;
		int VGnumber = 1;
		int isEnd = 0;
		int isAbort = 0 ; //1 if error, 0 otherwise

		boolean isLastWordOfSentence;

        int next = 0;
        boolean ContinueVG = false;

		// The step jumps to next rather than i+1. Branches that raise next skip tokens such as
		// particles, co-verb partners and words after postpositions, and the abort branches lower
		// it to rescan from just after a group's start.
		for (int i=0; i < matv.size(); i=(i == matv.size() - 1 ? i + 1 : next)) {

			isLastWordOfSentence = (i == matv.size() - 1 );

			// Needed because an abort rescans tokens that were already numbered inside the failed
			// group.
			vgi[i] = 0 ;

			// On the last word `next` is not advanced and still equals i, so matNext is the
			// current token itself; the loop then steps past it.
			if (!isLastWordOfSentence) {
			    next = i + 1;
			}
            MorphologicallyAnalyzedToken mat = matv.get(i);
            MorphologicallyAnalyzedToken matNext = matv.get(next);

            // Looks past particles, so matNext is the first non-particle after i, or the last
            // token if only particles follow; the skipped particles keep 0.
            while (
                    matNext.getAmbiguityScheme().equalsIgnoreCase("particle")
                    && next != (matv.size() - 1)
                ) {
                next++;
                matNext = matv.get(next);
			}

			String token = mat.getToken();
			String tokenNext= matNext.getToken();
		    VGproperties vgp = new VGproperties (mat, matNext);

            boolean isQualified = vgp.isQualified;
            boolean isMustEndWord = vgp.isMustEndWord;
            boolean hasMustEndSuffix = (vgp.hasMustEndAuxSuffix || vgp.hasMustEndVMSuffix);
            boolean hasNotNullStemmerOutput =  vgp.hasNotNullStemmerOutput;

			// The numbers already given to an open group are kept when the scan stops here.
			if (!isQualified && isLastWordOfSentence) {
				break;
			}
            // symbols never take part in a verb group
			else if (hasNotNullStemmerOutput) {
                // Only the first analysis is checked; the symbol keeps 0 and the loop moves on to
                // next.
                if (mat.getStemmedOutputs().get(0).getCategory().trim().equals("SYM")) {
                    System.out.println("SYM");
                    continue;
                }
			}

            // Tried only when no group is open: the token pairs with the following word if any
            // verb or auxiliary root of that word is listed among its partners.
            if (vgr.coVerbsHash.containsKey(token) && !ContinueVG) { 
				boolean found = false;
				Vector<String> coVerbs = vgr.coVerbsHash.get(token);
				Vector<String> nextVerbRoots = new Vector<String>( vgp.nextVmRoots);
				nextVerbRoots.addAll(vgp.nextAuxRoots);
				for (int v=0; v < nextVerbRoots.size(); v++) {
					if (coVerbs.contains( nextVerbRoots.get(v))) {
						found = true;
						break;
					}
				}

				if (found) {
					System.out.println("Found Co-Verb... "  +  token  + ", " + tokenNext );
					vgi[i] = VGnumber;
					// The partner is at next, after any particles skipped above.
					vgi[next] = VGnumber+1;
					// The group stays open only if the word after the partner can be an auxiliary;
					// numbering then carries on from VGnumber+2.
					if (next < matv.size() -1 &&   matv.get(next+1).getAmbiguityScheme().contains("verb_aux")) {
						VGnumber = VGnumber + 2;
						currentVGstartedAt = next;
						ContinueVG = true;
					}
					// the partner is skipped, even when it is the last word
					next = next +1;
					continue;
				}
			}

			/*
			Check for possible postpositions.
			If the next word is not tagged as only verb,
			skip it as well.
			*/
			if (vgr.possPRPs.contains(mat.getToken())) {
				// A postposition gets no number and bypasses the normal algorithm; the word after
				// it is also passed over unless its scheme is purely verbal.
				if (!isOnlyVerb(matNext)) {
					next++;
				}
			}
            // normal verb group identification algo starts here
			else if (hasNotNullStemmerOutput && isQualified) {
				// Closes the current group with this word's position; with no group open, the word
				// forms a group of its own and gets 1.
				if (isLastWordOfSentence || hasMustEndSuffix || isMustEndWord ) {
					vgi[i] = VGnumber;
					VGnumber = 1;
					ContinueVG = false;
					if (isLastWordOfSentence) {
						break;
					}
				}
				else {
					// Only a possible verb can open a group, and only when none is open. An open
					// group that meets a non-auxiliary word neither closes nor numbers it.
					if (!ContinueVG && isVerb(mat)) {
						currentVGstartedAt = i;
						// An adverbial suffix makes a two-word group of this word and the next,
						// and the loop then skips the next word.
						if (vgp.hasAdverbialAuxSuffixWord || vgp.hasAdverbialVMSuffixWord) {
							vgi[i] = VGnumber;
							vgi[next] = VGnumber+1;
							next = next + 1;
							VGnumber = 1;
							ContinueVG = false;
						} else if (!isVerbAux(matNext)) {
							if (isVerb(matNext)){
                                /*
                                  Examine the case when both the current one and next verb are
                                  exactly the same.
                                */
                                if (token.equals(tokenNext)) {
                                    vgi[i] = VGnumber;
                                    vgi[next] = VGnumber+1;
                                    next = next + 1;
                                    VGnumber =1;
                                    ContinueVG = false;
                                }
                            }
                            else if (isOnlyVerb(mat)) {
                                vgi[i] = VGnumber;
                                VGnumber = 1;
                                ContinueVG = false;
                            }
                        }
                        else {
                            // The next word may be an auxiliary. The group opens if this verb has
                            // no suffix and the next word is not a tense form, or if the rules
                            // allow that auxiliary after this verb's suffix.
                            if (vgp.noVmSufixes) {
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
                            }
                            else if (vgp.hasAdverbialVMSuffix) {
                                vgi[i] = VGnumber;
                                VGnumber = 1;
                                ContinueVG = false;
                            }
                            else {
								// The group start was just set to i, so clearing it and resuming
								// at i+1 leaves this verb at 0.
								next = currentVGstartedAt + 1;
                                VGnumber = 1;
                                vgi[currentVGstartedAt] = 0 ;
                                System.out.println("1. Going back to : " + next);
								ContinueVG = false;
								isAbort = 1;
                            }
                        }
                    }
					else if (ContinueVG && isVerbAux(mat)) {
						HashMap<String, Vector<String>> nextRootHash = vgr.auxSuffixNextRootRuleHash.get(getAuxRoot(mat));
						HashMap<String, Vector<String>> nextTokenHash = vgr.auxSuffixNextTokenRuleHash.get(getAuxRoot(mat));
						String suffix = "";
						if (getAuxSuffix(mat).isEmpty()) {
                            suffix = "Null";
                        } else {
                            suffix = getAuxSuffix(mat);
                        }
						if (isVerbAux(matNext)) {
							if (vgp.isNextAuxAllowedAfterThisAux) {
								vgi[i] = VGnumber;
								VGnumber++;
								ContinueVG = true;
							}
							else if (vgp.hasAdverbialAuxSuffix) {
								vgi[i]= VGnumber;
								VGnumber = 1;
								ContinueVG = false;
							}
							else  {
								// Undoes the whole group: the start is cleared and the scan
								// resumes just after it, so tokens numbered since then are
								// revisited and reset at the top of the loop. For example, a group
								// started at 3 that fails at 5 sends the scan back to 4.
								next = currentVGstartedAt + 1;
								VGnumber = 1;
								vgi[currentVGstartedAt] = 0 ;
								System.out.println("2. Going back to : " + next + "Aborted at " + token);
								ContinueVG = false;
								isAbort = 1;
							}
						}
						else {
							// No auxiliary follows, so the group closes at this word in both
							// branches.
							if (vgp.isCanEndToken) {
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

			}
		}
		return vgi;
	}


	/**
	 * True only when a first suffix exists and is not the empty string.
	 */
	boolean hasSuffix (StemmerRuleResult srr) {
		boolean retval = false ;
		retval = (srr.getSuffixList().size() > 0 && !srr.getSuffixList().get(0).isEmpty());
		return retval;
	}

	boolean isVerb (StemmerRuleResult srr) {
		boolean retval = false;
		retval =  srr.getCategory().equals("verb");
		return retval;
	}

	/**
	 * Tests the '*'-joined scheme for a whole "verb" entry, so "noun*verb_aux" and "adverb*noun"
	 * do not match.
	 */
	boolean isVerb (MorphologicallyAnalyzedToken  mat) {
		boolean retval = false;
		retval =  (mat.getAmbiguityScheme().contains("*verb*")
               || mat.getAmbiguityScheme().endsWith("*verb")
               || mat.getAmbiguityScheme().startsWith("verb*")
               || mat.getAmbiguityScheme().equals("verb")
               || mat.getAmbiguityScheme().startsWith("verb*"));
		return retval;
	}

	boolean isOnlyParticle (MorphologicallyAnalyzedToken mat) {
		boolean retval = false;
		retval = mat.getAmbiguityScheme().equals("particle");
		return retval;
	}
	/**
	 * Substring test, so a scheme that lists verb_aux among its alternatives, such as
	 * "noun*verb_aux", counts.
	 */
	boolean isVerbAux (MorphologicallyAnalyzedToken  mat) {
		boolean retval = false;
		retval = mat.getAmbiguityScheme().contains("verb_aux");
		return retval;
	}

	boolean isVerbAux (StemmerRuleResult  srr) {
		boolean retval = false;
		retval = srr.getCategory().equals("verb_aux");
		return retval;
	}

	boolean isOnlyVM(MorphologicallyAnalyzedToken mat) {
		boolean retval = false ;
		retval = mat.getAmbiguityScheme().equals("verb");
		return retval;
	}

	boolean isOnlyVAux(MorphologicallyAnalyzedToken mat) {
		boolean retval = false ;
		retval = mat.getAmbiguityScheme().equals("verb_aux");
		return retval;
	}

	/**
	 * True only for the four schemes built solely from verb and verb_aux, in either order.
	 */
	boolean isOnlyVerb(MorphologicallyAnalyzedToken mat){
		boolean retval = false ;
		retval = (isOnlyVM(mat) || isOnlyVAux(mat) 
		          || mat.getAmbiguityScheme().equals("verb*verb_aux") 
		          || mat.getAmbiguityScheme().equals("verb_aux*verb"));
		return retval;
	}

	/**
	 * True if any analysis of mat has srr's first suffix in its suffix list. srr must carry at
	 * least one suffix, and a token with no analyses gives false.
	 */
	boolean agree(StemmerRuleResult srr, MorphologicallyAnalyzedToken mat  ) {

		boolean retval = false;

		for (int i = 0 ; i < mat.getStemmedOutputs().size(); i++ ) {
			if (mat.getStemmedOutputs().get(i).getSuffixList().contains(srr.getSuffixList().get(0))) {
				retval = true;
				break;
			}
		}
		return retval;
	}
	/**
	 * Collects the root of each verb_aux analysis in analysis order, duplicates included;
	 * getVMRoots does the same for "verb".
	 */
	Vector<String> getAuxRoots (MorphologicallyAnalyzedToken mat) {

		Vector<String> retval = new Vector<String> ();

		for (int i=0; i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")) {
				retval.add(mat.getStemmedOutputs().get(i).getRoot());
			}
		}
		return retval;
	}
	Vector<String> getVMRoots (MorphologicallyAnalyzedToken mat) {

		Vector<String> retval = new Vector<String> ();
		for (int i=0; i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb")) {
				retval.add(mat.getStemmedOutputs().get(i).getRoot());
			}
		}
		return retval;
	}

	/**
	 * Adds one entry per verb_aux analysis, an empty string when that analysis has no suffix, so
	 * indices line up with getAuxRoots.
	 */
	Vector<String> getAuxSuffixes (MorphologicallyAnalyzedToken mat) {
		Vector<String> retval = new Vector<String> ();
		for (int i=0;i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")) {
				if (mat.getStemmedOutputs().get(i).getSuffixSize() > 0) {
					retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
				} else {
					retval.add("");
				}
			}
		}
		return retval;
	}

	/**
	 * Analyses without a suffix are left out, so positions need not line up with getVMRoots.
	 */
	Vector<String> getVMSuffixes (MorphologicallyAnalyzedToken mat) {
		Vector<String> retval = new Vector<String> ();
		for (int i=0;i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb")) {
				if (mat.getStemmedOutputs().get(i).getSuffixSize() > 0) {
					retval.add(mat.getStemmedOutputs().get(i).getSuffixList().get(0));
				}
			}
		}
		return retval;

	}

	/**
	 * Returns the first verb_aux root, or an empty string when the token has none; getVMRoot does
	 * the same for "verb".
	 */
	String getAuxRoot(MorphologicallyAnalyzedToken mat) {
		String retval = "" ;

		for (int i=0 ; i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")) {
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}

		return retval;
	}

	String getVMRoot(MorphologicallyAnalyzedToken mat) {
		String retval  = "";
		for (int i=0; i < mat.getStemmedOutputs().size(); i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb"    )) {
				retval = mat.getStemmedOutputs().get(i).getRoot();
				break;
			}
		}
		return retval;
	}

	/**
	 * Returns the first suffix of the first verb_aux analysis that has one, passing over analyses
	 * without a suffix; an empty string means none was found. getVMSuffix does the same for
	 * "verb".
	 */
	String getAuxSuffix(MorphologicallyAnalyzedToken mat) {
		String retval = "";
		for (int i=0; i < mat.getStemmedOutputs().size();i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux")) {
				if (mat.getStemmedOutputs().get(i).getSuffixSize() > 0) {
					retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
					break;
				}
			}
		}
		return retval;
	}
	String getVMSuffix(MorphologicallyAnalyzedToken mat) {
		String retval = "";
		for (int i=0; i < mat.getStemmedOutputs().size();i++) {
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb")) {
				if (mat.getStemmedOutputs().get(i).getSuffixSize() > 0) {
					retval = mat.getStemmedOutputs().get(i).getSuffixList().get(0);
					break;
				}
			}
		}
		return retval;
	}

	/**
	 * args[0] names the configuration file, which must be read before the constructor looks up
	 * VGI.VGMarkingFile. A fixed sentence is then split on single spaces, stemmed, analysed and
	 * numbered.
	 */
	public static void main (String[] args) {

		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();
		VerbGroup7 vb = new VerbGroup7(); 


		Vector<StemmedToken> stemmedTokens = new Vector<StemmedToken>();
		Vector<MorphologicallyAnalyzedToken> maTokens = new Vector<MorphologicallyAnalyzedToken>() ;

        String sentence = "गया दो ही खेल रहे थे";
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l); 

		// The rule reader is built before the analyzer and is not kept, so only its construction
		// matters here.
		new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer(); 

		stemmedTokens = stemmer.stem(tokenList);
		maTokens = ma.analyze(stemmedTokens);

		int[] vg = new int[stemmedTokens.size()];

		vg = vb.identifyVerbGroups1(maTokens);

		// Prints each token joined by a hyphen to its group position, separated by tabs.
		for (int i=0; i < vg.length; i++) {
			System.out.print (maTokens.get(i).getToken() + "-" + vg[i] + "\t");
		}

	}

}
