/*
 * Marks which tokens of a morphologically analyzed sentence look like verbs, keeping one integer
 * tag per token, printing trace lines and the tags to standard output, and returning the same
 * vector it received. The constructor loads the rule tables into a static
 * VerbGroupIdentifierRuleReader and opens a static UTFWriter on the configured marking file, so it
 * must run before identifyVerbGroups1. For each verb-bearing token, identifyVerbGroups1 consults
 * the rule reader's must-end words and suffixes, its adverbial-suffix table and its next-verb
 * lists through small predicates. main shows the required order: read the configuration, stem,
 * analyze, then identify.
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

public class VerbGroup2
{
	/**
	 * Static, so every instance shares the reader built by the latest construction;
	 * identifyVerbGroups1 dereferences it and cannot run before a constructor has set it.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	private static UTFWriter ob;

	public VerbGroup2()
	{
		try
		{	
			vgr =new VerbGroupIdentifierRuleReader();
			File outfile=new File(ConfigReader.get("VGI.VGMarkingFile"));
			// An existing marking file is deleted so that the writer opened below starts empty at
			// the same configured path.
			if (outfile.exists())
			{
				outfile.delete();
				outfile=new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			// The writer is static, so one left open by an earlier instance is closed before it is
			// replaced.
			if(ob != null)
				ob.close();
			ob= new UTFWriter(outfile);
		}
		catch(Exception e)
		{
			// Failures are only printed; construction still completes, leaving whichever static
			// fields were set before the exception.
			System.out.println(e.toString());
			e.printStackTrace();
			
		}
	}
	
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroups1(Vector<MorphologicallyAnalyzedToken> matv)
	{
		// One tag per token, all starting at 0; this method only ever writes 1, for tokens taken
		// to be verbs.
		int vgi[]=new int[matv.size()];
		int currentVGstartedAt=0,VGnumber=1;
		boolean ContinueVG=false;
		for(int i=0;i<matv.size();i++)
		{
			vgi[i]=0;
			String token=matv.get(i).getToken();
			System.out.println("Working for "+token);
		
			//Case 1. SYM
			if((matv.get(i).getStemmedOutputs()!=null)&&matv.get(i).getStemmedOutputs().size()>0&&matv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM"))
			{
				//Assign 0 as tag
				vgi[i]=0;
				System.out.println("SYM");
			}
			
			else if((matv.get(i).getStemmedOutputs()!=null)&&matv.get(i).getStemmedOutputs().size()>0&&(isVerb(matv.get(i)) || isVerbAux(matv.get(i))))
			{
				// A token qualifies when its ambiguity scheme contains "verb"; because "verb_aux"
				// contains that substring, auxiliaries already pass the isVerb test here.
				if(!ContinueVG)
					currentVGstartedAt=i;
				
				//Case 2. Main Verb
				System.out.println("Start VG.1");
				vgi[i]=1;
				VGnumber=2;
				currentVGstartedAt=i;
				ContinueVG=true;
				
				//Run through all elements
				for(int j=0;j<matv.get(i).getStemmedOutputs().size();j++){
					StemmerRuleResult srr=matv.get(i).getStemmedOutputs().get(j);
					boolean endWord=vgr.mustEndWords.contains(srr.getRoot());
					boolean isVerb=isVerb(srr);
					boolean isVerbAux=isVerbAux(srr);
					// The first suffix is read with get(0), so every stemmer output is expected to
					// carry a non-empty suffix list.
					boolean endSuffix=vgr.mustEndSuffixes.contains(srr.getSuffixList().get(0));
					boolean isLastWordofSentence=(i==matv.size()-1);
					// Simplified, this holds when the output is a verb or auxiliary, the token is
					// not the last one, its root is not a must-end word and its first suffix is
					// not a must-end suffix; excluding the last token keeps matv.get(i+1) in
					// range.
					if( !(((endWord||endSuffix||isLastWordofSentence)&&(isVerb||isVerbAux)) ||isLastWordofSentence) && (isVerb||isVerbAux)&&(!isLastWordofSentence)) {
						boolean isNextVerbAux=false,isNextVerb=false;
						
						isNextVerb = (matv.get(i+1).getAmbiguityScheme().contains("verb"));
						isNextVerbAux = (matv.get(i+1).getAmbiguityScheme().contains("verb_aux"));
							
							if(!isNextVerbAux){
								if(isNextVerb)
									agree(srr,matv.get(i+1));
							}
							//Case 4. Verb Auxiliary - unless the suffix and the next word form an adverbial
							else if(!(hasSuffix(srr)&&vgr.hasAdverbialSuffix_Word(srr.getSuffixList().get(0))&&(vgr.getNextAdverbial(srr.getSuffixList().get(0)).equals(matv.get(i+1).getToken()))))
							{
								// Reached when the next token is an auxiliary and the current
								// suffix does not pair with the next token as that suffix's
								// adverbial word; the scan then restarts at the first token and
								// walks the whole sentence.
								int vg=0;
								
								while(vg<matv.size())
									{

										//Check if the word is a verb
										if((matv.get(vg).getStemmedOutputs()!=null)&&matv.get(vg).getStemmedOutputs().size()>0&&(isVerb(matv.get(vg)) || isVerbAux(matv.get(vg))))
										{
											if(!ContinueVG)
												currentVGstartedAt=vg;
											for(int k=0;k<matv.get(vg).getStemmedOutputs().size();k++){
												srr=matv.get(vg).getStemmedOutputs().get(k);
												endWord=vgr.mustEndWords.contains(srr.getRoot());
												isVerb=isVerb(srr);
												isVerbAux=isVerbAux(srr);
												endSuffix=vgr.mustEndSuffixes.contains(srr.getSuffixList().get(0));
												isLastWordofSentence=(vg==matv.size()-1);
												// Same test as above, applied to each output of
												// token vg; vg+1 stays in range because the last
												// token is excluded.
												if( !(((endWord||endSuffix||isLastWordofSentence)&&(isVerb||isVerbAux)) ||isLastWordofSentence) && (isVerb||isVerbAux)&&(!isLastWordofSentence)) {
													isNextVerb = (matv.get(vg+1).getAmbiguityScheme().contains("verb"));
													isNextVerbAux = (matv.get(vg+1).getAmbiguityScheme().contains("verb_aux"));
														
													if((isNextVerbAux)){//Case 3.1  IF NEXT VERB IS ALSO VERB AUXILIARY
														
														// When the current suffix has an entry in the
														// next-verb table, the next token's roots are
														// checked against that list through contain.
														if(hasSuffix(srr)&&vgr.hasSuffix(srr.getSuffixList().get(0))){
															
															//CASE 5. IF NEXT VERB HAS these suffixes
															Vector<String> nextverbs=vgr.getNextVerbs(srr.getSuffixList().get(0));
															
															contain(nextverbs,matv.get(vg+1));
														}
													}
												}
											}
										}
										
										vg++;
									}
							}
					}
				}
			}
		}
		// The tags are printed tab-separated on one line.
		for(int i=0;i<vgi.length;i++)
		{
			System.out.print(vgi[i]+"\t");
		}
		
		return matv;
	}
	/**
	 * True only when the suffix list has an entry and its first entry is non-empty, which guards
	 * the get(0) lookups into the suffix tables.
	 */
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
	/**
	 * Substring test on the whole ambiguity scheme, unlike the exact category match used for a
	 * single stemmer output.
	 */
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
	 * True when any stemmed output of mat lists srr's first suffix among its suffixes; it stops at
	 * the first match and is false for a token with no outputs.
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
	 * True when the root of any stemmed output of mat appears in sv; it stops at the first hit.
	 */
	boolean contain(Vector<String> sv,MorphologicallyAnalyzedToken mat) {
		boolean retval=false;
		for (int i=0;i<mat.getStemmedOutputs().size();i++)
		{
			if (sv.contains(mat.getStemmedOutputs().get(i).getRoot()))
			{
				retval=true;
				break;
			}
		}
		return retval;
	}

	
	public static void main(String args[]){
		
		// args[0] is the configuration path; it is read first because the constructor below looks
		// up VGI.VGMarkingFile from it.
		ConfigReader.read(args[0]);
		Stemmer stemmer =new Stemmer();
		VerbGroup2 vb= new VerbGroup2();
		Vector<StemmedToken> stemmedTokens = new  Vector<StemmedToken>();
		Vector<MorphologicallyAnalyzedToken> maTokens=new Vector<MorphologicallyAnalyzedToken>();
		String sentence="राम खाते हुए भागा ";
		// split drops the trailing empty string left by the final space, which gives four tokens.
		String[] tokens = sentence.split(" ");
		List l = Arrays.asList(tokens);
		Vector<String> tokenList = new Vector<String>(l);
		
		// This is built and then discarded before the analyzer is created, so only its
		// construction has any effect here.
		new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();
		stemmedTokens =stemmer.stem(tokenList);
		maTokens=ma.analyze(stemmedTokens);
		maTokens=vb.identifyVerbGroups1(maTokens);
		
		
	}
}
