/*
 * Marks verb groups in a vector of morphologically analyzed tokens by giving each token its
 * 1-based position inside a group, or 0 outside any group. The constructor loads the rule tables
 * into a static rule reader and recreates the configured output file. identifyVerbGroups1 then
 * walks the tokens left to right, testing each analysis of a verb token against the rules and
 * against the next token. Three pieces of state carry across tokens: whether a group is open,
 * where it started, and the next number to hand out; a rejected group rewinds the walk to just
 * after its start.
 */
package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Both fields are static, so every instance shares the rule reader and writer built by the most
 * recent constructor call.
 */
public class VerbGroup1 {

	private static VerbGroupIdentifierRuleReader ob_vgr;
	private static UTFWriter ob;

	/*
	 * This class has a constructer to initialise file rule reader and
	 * writer for verb group marking on a fresh output file
	 */
	
	
	public VerbGroup1() {
		try {
			ob_vgr=new VerbGroupIdentifierRuleReader();
			File outfile=new File(ConfigReader.get("VGI.VGMarkingFile")); //Reading name of output file from config file
			// Deleting an existing file means each construction begins with an empty output file
			// at the configured path. If anything here throws, the error is only printed and the
			// fields keep their earlier values, which are null on first use.
			if(outfile.exists()){
				outfile.delete();
				outfile=new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			ob=new UTFWriter(outfile); //Output file for marking verb group 
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}

	}
	
	/*
	 * This function find out the maximum length of verb which can 
	 * be considered as a verb group 
	 */

	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroups1(
			Vector<MorphologicallyAnalyzedToken> matv) {

		// vgi holds one entry per token, 0 outside a group and otherwise the token's position
		// within its group. Example: a group that starts at token 1 and ends at token 3 in a
		// four-token sentence gives 0 1 2 3.
		int vgi[] = new int[matv.size()];
		int currentVGstartedAt = 0;
		// Number the next group member will get; it is reset to 1 whenever a group closes or
		// aborts.
		int VGnumber = 1;
		boolean ContinueVG = false; // true while a verb group is in progress
			for (int i = 0; i < matv.size(); i++) {
			// Clearing here matters after a rewind: tokens revisited after an abort lose the
			// numbers given during the rejected attempt.
			vgi[i] = 0;
			String token = matv.get(i).getToken();
			System.out.println("Working for " + token);

			// If word is a symbol, it is not part of a verb group
		
			if (matv.get(i).getStemmedOutputs() != null
					&& matv.get(i).getStemmedOutputs().size() > 0
					&& matv.get(i).getStemmedOutputs().get(0).getCategory()
							.trim().equals("SYM")) {
				vgi[i] = 0;
				System.out.println("SYM");
			}
			else if (matv.get(i).getStemmedOutputs() != null
					&& matv.get(i).getStemmedOutputs().size() > 0
					&& (matv.get(i).getAmbiguityScheme().contains("verb") || matv
							.get(i).getAmbiguityScheme().contains("verb_aux"))) {
				// It is a verb; check each of its analyses
				
				if(!ContinueVG)
				{
					// With no group open, the current token becomes the start that an abort would
					// rewind to.
					currentVGstartedAt  = i;
				}
				for (int j=0;j<matv.get(i).getStemmedOutputs().size();j++)
				{
				boolean endWord = ob_vgr.mustEndWords.contains(matv.get(i).getStemmedOutputs().get(j).getRoot());
				boolean isVerb = matv.get(i).getStemmedOutputs().get(j).getCategory().equals("verb");
				boolean isVerbAux = matv.get(i).getStemmedOutputs().get(j).getCategory().equals("verb_aux");
				// Only the first suffix of each analysis is consulted, here and in every check
				// below.
				boolean endSuffix =ob_vgr.mustEndSuffixes.contains(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0));				
				boolean isLastWordofSentence = (i == (matv.size()-1));
				
				// A verb or auxiliary analysis closes the group at a must-end root, a must-end
				// suffix or the sentence's last token; the token takes the current number, so a
				// token with no group open gets 1.
				if(((endWord || endSuffix || isLastWordofSentence) && (isVerb || isVerbAux )))
				{
					System.out.println("End here.1");
					vgi[i]=VGnumber;
					VGnumber = 1;
					ContinueVG = false;
					break;
				}

				// From here on the next token exists, so i + 1 is in range. Analyses that are
				// neither verb nor verb_aux fall through to the next j.
				if(!isLastWordofSentence )
				{
					// Check if its an verb or verbaux then continue further checks
					if (isVerb || isVerbAux) 
					{
						boolean isNextVerb=false;
						// Check if next word is verb or verb aux
						isNextVerb = matv.get(i + 1).getAmbiguityScheme().contains("verb")
								|| matv.get(i + 1).getAmbiguityScheme().contains("verb_aux");
						if(!isNextVerb)				
						{
							System.out.println("End here.1");
							vgi[i]=VGnumber;
							VGnumber = 1;
							ContinueVG = false;
							break;
						}
						if(matv.get(i).getStemmedOutputs().get(j).getSuffixList().size()>0
								&& !matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0).isEmpty())
						{
							// Suffix paired with the next word: both close the group together
							if(ob_vgr.adverbialSuffix_Words.containsKey(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0))
									&& ob_vgr.adverbialSuffix_Words.get(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0)).equals(matv.get(i + 1).getToken()))
							{
							   // The suffix's paired word matched the next token, so both tokens
							   // are numbered here and i is advanced; the loop's own increment
							   // then skips the paired token, which is never examined on its own.
							   System.out.println("Started at : "+ i );
							   vgi[i]=VGnumber;
							   vgi[i+1]=VGnumber+1;
							   VGnumber = 1;
							   i++;								
								ContinueVG = false;
								currentVGstartedAt=i;
								break;
							}
							else
							{
								// If it is an already started VG Get its suffix and check against its next verbs
								if(ContinueVG)
								{
									if(ob_vgr.hasSuffix(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0)))
									{
										boolean foundFlag = false;
										for(int k=0;k<matv.get(i+1).getStemmedOutputs().size();k++)
										{
											// The group continues only if some analysis of the
											// next token has a root listed as a follower of this
											// suffix.
											if(ob_vgr.getNextVerbs(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0)).contains(matv.get(i+1).getStemmedOutputs().get(k).getRoot()))
											{
												foundFlag=true;
												break;
											}
											
										}
										
										if(foundFlag)
										{
											
											System.out.println("Continue ..1");
											vgi[i]=VGnumber;
											VGnumber = VGnumber + 1;
											break;
										}
										else
										{
											System.out.println("Abort here.1");
											// Abort: i is rewound to the group's start and that
											// entry is zeroed; the loop increment resumes at the
											// token after the start, which is reexamined with no
											// group open.
											i = currentVGstartedAt;
											VGnumber = 1;
											vgi[i]=0;		
											System.out.println("Going back to : "+ i);
											ContinueVG = false;
											break;
										}
										
									}
									else if(ob_vgr.adverbialSuffixes.contains(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0)))
									{
										
										System.out.println("End here.2");
										vgi[i]=VGnumber;
										VGnumber = 1;
										ContinueVG = false;
										
										break;
									}
									
									else
									{
										// An open group whose suffix is in neither table keeps its
										// state: this token stays 0, the group remains open and
										// VGnumber is unchanged.
										System.out.println("Report Suffix");
										System.out.println("Suffix : "+matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0));
										break;
									}
								}
								
								else
								{
									// No VG in progress: end on an adverbial suffix, otherwise start a new VG
									if(ob_vgr.adverbialSuffixes.contains(matv.get(i).getStemmedOutputs().get(j).getSuffixList().get(0)))
									{
										System.out.println("End here.2");
										vgi[i]=VGnumber;
										VGnumber = 1;
										ContinueVG = false;
										break;
									}
									else
									{
										System.out.println("Start VG.1");
										vgi[i]=VGnumber;
										VGnumber = VGnumber + 1;
										currentVGstartedAt = i;
										ContinueVG =true;
										break;
									}	
								}
							}
							
						}
						
						else
						{
							// no suffix check for next word rootwords
							if(!ContinueVG)
							{
								// With no suffix and no open group, the token starts a new group
								// numbered 1.
								System.out.println("Start VG.1");
								vgi[i]=VGnumber;
								VGnumber = VGnumber + 1;
								currentVGstartedAt = i;
								ContinueVG =true;
								break;
							}
							else
							{
								// For a known root whose next token has no listed auxiliary root,
								// no branch breaks, so the next analysis j is tried, and the token
								// stays 0 if none matches.
								if(ob_vgr.hasRootVerb(matv.get(i).getStemmedOutputs().get(j).getRoot()))
								{
								
									boolean foundFlag = false;
									for(int k=0;k<matv.get(i+1).getStemmedOutputs().size();k++)
									{
										if(ob_vgr.getNextAuxVerbs(matv.get(i).getStemmedOutputs().get(j).getRoot()).contains(matv.get(i+1).getStemmedOutputs().get(k).getRoot()))
										{
											foundFlag=true;
											break;
										}
									}
									if(foundFlag)
									{
										
										System.out.println("Continue ..1");
										vgi[i]=VGnumber;
										VGnumber = VGnumber + 1;
										break;
									}
								}
								else
								{
									if(ob_vgr.adverbialWords.contains(matv.get(i).getStemmedOutputs().get(j).getRoot()))
									{
										System.out.println("End here.3");
										vgi[i]=VGnumber;
										VGnumber = 1;
										ContinueVG = false;
										break;
									}
									// An unknown root that is not an adverbial word rejects the
									// open group, rewinding the same way as a suffix mismatch.
									System.out.println("Abort here.2");
									i = currentVGstartedAt;
									VGnumber = 1;
									vgi[i]=0;		
									System.out.println("Going back to : "+ i);
									ContinueVG = false;
									break;
								}
								
							}
						}
					}
				}
			}
				
				
				
				
				
			}
		}
		// print index array
		for(int i=0;i<vgi.length;i++)
		{
			System.out.print(vgi[i]+"\t");
		}

		// The numbering exists only in vgi, printed above; the vector passed in is returned as it
		// was given.
		return matv;
	}

	public static void main(String[] args) {
		// args[0] names the configuration file, which must be read before the constructor looks up
		// the output path.
		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();
		VerbGroup1 vb = new VerbGroup1();
		Vector<StemmedToken> stemmedTokens = new Vector<StemmedToken>();
		Vector<MorphologicallyAnalyzedToken> maTokens = new Vector<MorphologicallyAnalyzedToken>();

		// String.split drops the trailing empty string left by the final space, so this sentence
		// yields four tokens.
		String sentence = "राम खाना खाता है ";
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l);
		MorphologicalAnalyzerRuleReader mar = new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();

		stemmedTokens = stemmer.stem(tokenList);
		maTokens = ma.analyze(stemmedTokens);
		maTokens = vb.identifyVerbGroups1(maTokens);
}
	
	

}
