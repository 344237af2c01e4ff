/*
 * Assigns each token of a morphologically analyzed sentence its 1-based position within a verb
 * group, or 0 outside any group, and returns that array while printing trace lines and the tags.
 * The constructor loads the static rule reader and writer that identifyVerbGroups1 depends on.
 * VGnumber, ContinueVG and currentVGstartedAt carry the open group across loop iterations. For
 * each verb-bearing token, the method ends the group, starts or extends it, tags a pair with the
 * next token and skips that token, or aborts by moving i back to the group's start so that the
 * following tokens are re-tagged.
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
import java.util.List;
import java.util.Vector;

public class VerbGroup5
{
	/**
	 * Static, so each construction replaces the reader and writer for all instances.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	private static UTFWriter ob;

	public VerbGroup5()
	{
		try
		{	
			vgr =new VerbGroupIdentifierRuleReader();
			File outfile=new File(ConfigReader.get("VGI.VGMarkingFile"));
			if (outfile.exists())
			{
				// An existing marking file is deleted first, so the writer opened below starts
				// empty at that path.
				outfile.delete();
				outfile=new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			ob= new UTFWriter(outfile);
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
			
		}
	}
	
	public int[] identifyVerbGroups1(Vector<MorphologicallyAnalyzedToken> matv)
	{
		// Each entry starts at 0 and is overwritten with a position number when its token is
		// placed in a group.
		int vgi[]=new int[matv.size()];
		// VGnumber is the position the next grouped token receives, and currentVGstartedAt is the
		// index an abort returns to; isEnd and isAbort record how the last examined output was
		// resolved.
		int currentVGstartedAt=0,VGnumber=1,isEnd=0,isAbort=0;
		boolean ContinueVG=false;
		for(int i=0;i<matv.size();i++)
		{
			vgi[i]=0;
			String token=matv.get(i).getToken();
			System.out.println("Working for "+token);
		
			//Case 1. SYM
			if((matv.get(i).getStemmedOutputs()!=null)&&matv.get(i).getStemmedOutputs().size()>0&&matv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM"))
			{
				System.out.println("SYM");
			}
			
			else if((matv.get(i).getStemmedOutputs()!=null)&&matv.get(i).getStemmedOutputs().size()>0&&(matv.get(i).getAmbiguityScheme().contains("verb") || matv.get(i).getAmbiguityScheme().contains("verb_aux")))
			{
				if(!ContinueVG)
					currentVGstartedAt=i;
				
				//Only the first stemmer output is examined
				for(int j=0;j<matv.get(i).getStemmedOutputs().size();j++){
					StemmerRuleResult srr=matv.get(i).getStemmedOutputs().get(j);
					boolean endWord=vgr.mustEndWords.contains(srr.getRoot());
					boolean isVerb=isVerb(srr);
					boolean isVerbAux=isVerbAux(srr);
					// peekFirst yields null on an empty suffix list instead of throwing, unlike
					// the get(0) calls further down.
					boolean endSuffix=vgr.mustEndSuffixes.contains(srr.getSuffixList().peekFirst());
					boolean isLastWordofSentence=(i==matv.size()-1);
					isEnd=0;
					isAbort=0;
					// A verb or auxiliary output whose root or suffix is must-end, or which is the
					// last token, closes the group at this token; for example, inside an open
					// group with VGnumber 2, this token gets 2 and VGnumber resets to 1.
					if( ((endWord||endSuffix||isLastWordofSentence)&&(isVerb||isVerbAux)) ){
						System.out.println("End here.1");
						vgi[i]=VGnumber;
						VGnumber = 1;
						ContinueVG=false;
						isEnd=1;
						break;
					}
					
					else if( ( (isVerb||isVerbAux) )&&(!isLastWordofSentence)) {
						boolean isNextVerbAux=false,isNextVerb=false;
						
						// i+1 is in range because this branch excludes the last token; isVerb
						// matches the substring "verb", so it is also true for auxiliary schemes.
						isNextVerb = isVerb(matv.get(i+1));
						isNextVerbAux = isVerbAux(matv.get(i+1));
							// This branch therefore covers a next token whose scheme contains
							// "verb" but not "verb_aux".
							if(!isNextVerbAux)
							{	
								//Next verb is a main verb
								if(isNextVerb)
								{
									// Two identical consecutive verb tokens form a pair. With
									// VGnumber 1 they get tags 1 and 2, and i moves to the second
									// so that the loop's increment skips it.
									if(matv.get(i).getToken().equals(matv.get(i+1).getToken()))
									{
										vgi[i]=VGnumber;
										vgi[i+1]=VGnumber+1;
										VGnumber=1;
										i=i+1;
										ContinueVG=false;
									}
									else{
										// Two different consecutive main verbs abandon the open
										// group: i returns to its start, that token is reset to 0,
										// and the loop's increment resumes at the token after it,
										// where the tags are computed again.
										System.out.println("Abort here.1");
										i=currentVGstartedAt;
										VGnumber=1;
										vgi[i]=0;
										System.out.println("Going back to : "+i);
										ContinueVG=false;
										isAbort=1;
									}
									break;
									
								}
								else{
									// With no group open, this token becomes a single-word group
									// only if its scheme is purely verbal; otherwise its tag stays
									// 0.
									if(!ContinueVG)
									{
										if (isOnlyVerb(matv.get(i)))
										{
											System.out.println("Single word VG , End here.3");
											vgi[i]=VGnumber;
											VGnumber = 1;
											ContinueVG=false;
											isEnd=1;
										}
									}
									else{
										System.out.println("End here.3");
										vgi[i]=VGnumber;
										VGnumber = 1;
										ContinueVG=false;
										isEnd=1;
									}
									break;
								}
							}
							else //Next verb is aux
							{
								if((srr.getSuffixList().size()>0)&&(!srr.getSuffixList().get(0).isEmpty()))
								{
									
									//Lets check for any adverb's matching
									if((vgr.adverbialSuffix_Words.containsKey(srr.getSuffixList().get(0)))&&(vgr.adverbialSuffix_Words.get(srr.getSuffixList().get(0)).equals(matv.get(i+1).getToken())))
									{
										System.out.println("Started at : "+i);
										vgi[i]=VGnumber;
										vgi[i+1]=VGnumber+1;
										VGnumber=1;
										i=i+1;
										ContinueVG=false;
										currentVGstartedAt=i;
										isEnd=1;
										break;
									}
									else if(!ContinueVG)
									{
										System.out.println("Start VG.1");
										vgi[i]=VGnumber;
										VGnumber++;
										currentVGstartedAt=i;
										ContinueVG=true;
										break;
									}
								}
								else if(!ContinueVG)
								{
									System.out.println("Start VG.1");
									vgi[i]=VGnumber;
									VGnumber++;
									currentVGstartedAt=i;
									ContinueVG=true;
									break;
								}
								else if(!vgr.hasRootVerb(srr.getRoot()))//Root is not a known verb root
								{
									
									//CHECK ADVERBIALS
									if(vgr.adverbialWords.contains(srr.getRoot()))
									{
										System.out.println("End here.3");
										vgi[i]=VGnumber;
										VGnumber = 1;
										ContinueVG=false;
										isEnd=1;
										break;
									}
									
									else{
											System.out.println("Abort here.2");
											
											//Abandon the current verb group and go back to its start
												i=currentVGstartedAt;
												VGnumber=1;
												vgi[i]=0;
												System.out.println("Going back to : "+i);
												ContinueVG=false;
												isAbort=1;
											
										break;
										
									}
								}//END Case 3.1
								else
								{
									// For a known verb root, the code checks whether the next
									// token's auxiliary root is among the auxiliaries allowed
									// after this root, and the tag is then given by the
									// fall-through below.
									boolean foundFlag=false;
									
									if(vgr.getNextAuxVerbs(srr.getRoot()).contains(getAuxRoot(matv.get(i+1))))
									{
										foundFlag=true;
									}
								}
					}
					}
					
					// Reached when the output is not a verb or auxiliary, when the token is last,
					// through the known-root branch, or when a suffix has no adverbial match
					// inside an open group; the token takes the current position and VGnumber
					// advances, for example from 2 to 3.
					vgi[i]=VGnumber;
					VGnumber++;
					break;
					
				}
			}
			
		}
		// The tags are printed tab-separated on one line before the array is returned.
		for(int i=0;i<vgi.length;i++)
		{
			System.out.print(vgi[i]+"\t");
		}
		
		return vgi;
	}
	boolean  hasSuffix(StemmerRuleResult srr) {
		boolean retval=false;
		retval=(srr.getSuffixList().size()>0&&!srr.getSuffixList().get(0).isEmpty());
		return retval;
	}
	boolean isVerb(StemmerRuleResult srr)
	{
		boolean retval=false;
		retval=(srr.getCategory().equals("verb"));
		return retval;
	}
	boolean isVerb(MorphologicallyAnalyzedToken mat)
	{
		boolean retval=false;
		retval=(mat.getAmbiguityScheme().contains("verb"));
		
		return retval;
	}
	boolean isVerbAux(MorphologicallyAnalyzedToken mat)
	{
		boolean retval=false;
		retval=(mat.getAmbiguityScheme().contains("verb_aux"));
		
		return retval;
	}
	boolean isVerbAux(StemmerRuleResult srr)
	{
		boolean retval=false;
		retval=(srr.getCategory().equals("verb_aux"));
		return retval;
	}
	
	/**
	 * An exact match on the whole scheme, so a token that is also ambiguous with other categories
	 * does not count.
	 */
	boolean isOnlyVM(MorphologicallyAnalyzedToken mat)
	{
		boolean retval=false;
		retval=(mat.getAmbiguityScheme().equals("verb"));
		return retval;
	}
	
	boolean isOnlyVAux(MorphologicallyAnalyzedToken mat)
	{
		boolean retval=false;
		retval=(mat.getAmbiguityScheme().equals("verb_aux"));
		return retval;
	}
	
	/**
	 * True only for the four schemes made up solely of verb categories; when both categories
	 * appear they are joined with "*", in either order.
	 */
	boolean isOnlyVerb(MorphologicallyAnalyzedToken mat)
	{
		boolean retval=false;
		retval=(isOnlyVM(mat)||isOnlyVAux(mat)||mat.getAmbiguityScheme().equals("verb*verb_aux")||mat.getAmbiguityScheme().equals("verb_aux*verb"));
		return retval;
	}
	
	/**
	 * True when any stemmed output of mat lists srr's first suffix among its suffixes, stopping at
	 * the first match.
	 */
	boolean agree (StemmerRuleResult srr,MorphologicallyAnalyzedToken mat)
	{	
		boolean retval=false;
		for (int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if (mat.getStemmedOutputs().get(i).getSuffixList().contains(srr.getSuffixList().get(0)))
			{
				retval=true;
				break;
			}
		}
		return retval;
	}

	/**
	 * Returns the root of the first verb_aux output, or the empty string when the token has none.
	 */
	String getAuxRoot(MorphologicallyAnalyzedToken mat) {
		String retval="";
		for (int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb_aux"))
			{
				retval=(mat.getStemmedOutputs().get(i).getRoot());
				break;
			}
		}
		return retval;

	}
	
	/**
	 * Returns the root of the first verb output, or the empty string when the token has none.
	 */
	String getVMRoot(MorphologicallyAnalyzedToken mat) {
		String retval="";
		for (int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if (mat.getStemmedOutputs().get(i).getCategory().equals("verb"))
			{
				retval=(mat.getStemmedOutputs().get(i).getRoot());
				break;
			}
		}
		return retval;

	}
	
	public static void main(String args[]){
		
		// args[0] is the configuration path; it must be read before the constructor looks up the
		// marking file.
		ConfigReader.read(args[0]);
		Stemmer stemmer =new Stemmer();
		VerbGroup5 vb = new VerbGroup5();
		Vector<StemmedToken> stemmedTokens = new  Vector<StemmedToken>();
		Vector<MorphologicallyAnalyzedToken> maTokens=new Vector<MorphologicallyAnalyzedToken>();
		String sentence="राम खाना खाता है ";
		// The trailing space leaves no empty token, so four tokens go through stemming, analysis
		// and identification in that order.
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l);
		
		new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();
		stemmedTokens =stemmer.stem(tokenList);
		maTokens=ma.analyze(stemmedTokens);
		vb.identifyVerbGroups1(maTokens);
		
		
	}
}
