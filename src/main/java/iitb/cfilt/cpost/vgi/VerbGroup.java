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
 * Marks verb groups in an analyzed sentence. The rule reader and writer are static, so each new
 * instance replaces the ones used by every instance.
 */
public class VerbGroup {

	private static VerbGroupIdentifierRuleReader ob_vgr;
	private static UTFWriter ob;

	/*
	 * This class has a constructer to initialise file rule reader and writer for
	 * verb group marking on a fresh output file
	 */

	public VerbGroup() {
		try {
			ob_vgr=new VerbGroupIdentifierRuleReader();
			File outfile=new File(ConfigReader.get("VGI.VGMarkingFile")); //Reading name of output file from config file
			// An existing marking file is deleted first, so each run writes to an empty file at
			// the same configured path.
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
	 * This function find out the maximum length of verb which can be considered as a
	 * verb group
	 */

	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroups(
			Vector<MorphologicallyAnalyzedToken> matv) {

		// vgi[i] is the token's position inside its verb group, counting from 1. A value of 0
		// means the token is outside any group.
		int vgi[] = new int[matv.size()];
		boolean isPartofVG;
		int currentVGstartedAt = 0;
		boolean ContinueVG = false;
		for (int i = 0; i < matv.size(); i++) {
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

			// If word is a verb or verb auxiliary ,then check if this is a stemmed word or has suffix for current output

			else if (matv.get(i).getStemmedOutputs() != null
					&& matv.get(i).getStemmedOutputs().size() > 0
					&& (matv.get(i).getAmbiguityScheme().contains("verb") || matv
							.get(i).getAmbiguityScheme().contains("verb_aux"))) {

				isPartofVG = false;
				// whether a group was open before this token, so that it continues one
				boolean VGopenBefore = ContinueVG;

				// Analyses are tried in order. The first one that decides membership breaks out,
				// so later analyses are not consulted.
				for (int j=0;j<matv.get(i).getStemmedOutputs().size();j++) {
					boolean endWord = ob_vgr.mustEndWords.contains(matv.get(i)
							.getStemmedOutputs().get(j).getRoot());


					boolean isVerb = matv.get(i).getStemmedOutputs().get(j)
							.getCategory().equals("verb");
					boolean isVerbAux = matv.get(i).getStemmedOutputs().get(j)
							.getCategory().equals("verb_aux");

					boolean endSuffix = ob_vgr.mustEndSuffixes.contains(matv.get(i)
							.getStemmedOutputs().get(j).getSuffixList().peekFirst());
					boolean isLastWordofSentence = i == matv.size() - 1;
					// A verb or auxiliary closes the group if its root or first suffix is on a
					// must-end list, or if it is the last token. A closing token still counts as
					// part of the group.
					if ((endWord || endSuffix || isLastWordofSentence)
							&& (isVerb || isVerbAux)) {
						isPartofVG = true;
						ContinueVG = false;
						break;
					}
					// The checks below read token i+1, so they run only when such a token exists.
					if (isLastWordofSentence) {
						continue;
					}

					boolean isNextVerb = false;
					// Check if next word is verb or verb aux
					isNextVerb = matv.get(i + 1).getAmbiguityScheme()
							.contains("verb")
							|| matv.get(i + 1).getAmbiguityScheme()
									.contains("verb_aux");
					// If the following token has no verb reading, the current token closes the
					// group.
					if (!isNextVerb) {
						isPartofVG = true;
						ContinueVG = false;
						break;
					}

					// Root and first suffix of the current analysis; an empty suffix or none is looked up as "null"

					String rootVerb = matv.get(i).getStemmedOutputs().get(j)
							.getRoot(); // Get root of verb
					String suffix = matv.get(i).getStemmedOutputs().get(j)
							.getSuffixList().peekFirst();
					if (suffix == null || suffix.equals("")) {
						suffix = "null";
					}

				
					// A root rule takes precedence over suffix rules. The next token is matched by
					// its surface form here, but by its roots in the suffix branch.
					if (ob_vgr.hasRootVerb(rootVerb)) {
						String nextWord = matv.get(i + 1).getToken();

						if (ob_vgr.getNextAuxVerbs(rootVerb).contains(nextWord)) {
							isPartofVG = true;

							// Only the first token of a running group is recorded. Tokens that
							// continue the group leave the start unchanged.
							if(!ContinueVG) {
								ContinueVG = true;
								currentVGstartedAt = i;
								System.out.println("Current Vg at : "+ currentVGstartedAt);
							}
							break;
						}
					} else {
						if (ob_vgr.hasSuffix(suffix)) {
							for (int k = 0; k < matv.get(i + 1)
									.getStemmedOutputs().size(); k++) {
								String nextRootVerb = matv.get(i + 1)
										.getStemmedOutputs().get(k).getRoot();
			
								if (ob_vgr.getNextVerbs(suffix).contains(
										nextRootVerb)) {
									isPartofVG = true;
									if(!ContinueVG) {
										ContinueVG = true;
										currentVGstartedAt = i;
										System.out.println("Current Vg at : "+ currentVGstartedAt);
									}
									break;
								}

							}
							if(isPartofVG) {
								break;
							}
						}
					}

					// Check if word (verb) has adverb or adverb Suffix 

					if (!isPartofVG) {
						if(ob_vgr.adverbialWords.contains(rootVerb) || ob_vgr.adverbialSuffixes.contains(suffix)){
							isPartofVG = true;
							ContinueVG = false;
							break;
						}
						else
						{
							// Read suffixes of the previous word (verb)
					
							for(int s=0;i>0 && s<(matv.get(i-1).getStemmedOutputs()).size();s++){
								String s1=matv.get(i-1).getStemmedOutputs().get(s).getSuffixList().peekFirst();
							}

							//Seems, it a abort case 

							if(!isPartofVG){
								System.out.println("Abort case...");
								// An open group rewinds to its start. The loop's increment then
								// resumes at the token after it, and that start is set back to 0.
								// With no group open there is nothing to rewind.
								if(ContinueVG) {
									i = currentVGstartedAt ;
									System.out.println(matv.get(i).getToken());
									vgi[currentVGstartedAt] = 0;
								}
								ContinueVG = false;
								break;
							}

						}
					}



				}

				if (isPartofVG) 
				{
					// Consecutive members count upward from the previous token. Example: vgi[1]=0,
					// and tokens 2 and 3 in a group get 1 and 2. A token that opens a group gets 1.
					vgi[i]=(i > 0 && VGopenBefore ? vgi[i - 1] : 0) + 1;
			
				} else 
				{
					vgi[i]=0;
				
				}
			} else
			{
			
				vgi[i]=0;
			}
		}
		// print index array
		for(int i=0;i<vgi.length;i++)
		{
			System.out.print(vgi[i]+"\t");
		}

		// The tokens are returned as passed. The group positions are only printed.
		return matv;
	}

	public static void main(String[] args) {
		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();
		VerbGroup vb = new VerbGroup();
		Vector<StemmedToken> stemmedTokens = new Vector<StemmedToken>();
		Vector<MorphologicallyAnalyzedToken> maTokens = new Vector<MorphologicallyAnalyzedToken>();

		String sentence = "राम कर चुका देगा";
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l);
		MorphologicalAnalyzerRuleReader mar = new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();

		stemmedTokens = stemmer.stem(tokenList);
		maTokens = ma.analyze(stemmedTokens);
		maTokens = vb.identifyVerbGroups(maTokens);
	}
}
