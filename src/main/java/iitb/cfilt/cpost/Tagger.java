/*
 * Tags text by stemming each token, running morphological analysis on the stems and logging every
 * analysis to a shared file. It then picks tags either with an HMM Viterbi pass or with
 * disambiguation, verb-group identification and a tag generator. Static flags choose the path;
 * with the values set here, the HMM path runs. The constructor must run first: it loads the
 * configuration before building the components, and it opens the static analysis log that tag
 * writes to. tagfile parses command-line options and either tags raw text line by line or retags
 * already tagged text, writing each predicted tag beside the original one.
 */
package iitb.cfilt.cpost;

import iitb.cfilt.cpost.disambiguator.Disambiguator;
import iitb.cfilt.cpost.hmm.HMMTester;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleResult;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;
import iitb.cfilt.cpost.ngi.NounGroupIdentifier;
import iitb.cfilt.cpost.taggen.TagGenerator;
import iitb.cfilt.cpost.taggen.TaggedToken;
import iitb.cfilt.cpost.tokenizer.TaggedTokenizer;
import iitb.cfilt.cpost.vgi.VerbGroupIdentifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class Tagger
{
	private String configFilename ;
	
	private Stemmer stemmer;
	private MorphologicalAnalyzer morphologicalAnalyzer;
	private MorphologicalAnalyzerRuleReader MAR ;
	private VerbGroupIdentifier verbGroupIdentifier;
	private TagGenerator tagGenerator;
	private Disambiguator disambiguator;
	private NounGroupIdentifier nounGroupIdentifier;
	/**
	 * Analysis log shared by all Tagger instances. Each new Tagger closes the previous writer and
	 * reopens the file named by the "MA.MAOutput" setting, discarding what was there.
	 */
	private static UTFWriter ob;
	private HMMTester hmm;

	/**
	 * Per-token timing of the stemming and analysis steps in tag(Vector).
	 */
	public class TimeTaken implements Comparable<TimeTaken>
	{
		long start;
		long end;
		long timeTaken;
		String token;

		/**
		 * Sorts by descending timeTaken, so a token that took 30 ms comes before one that took 10
		 * ms.
		 */
		public int compareTo(TimeTaken c)
		{
			return (int)(c.timeTaken-timeTaken);
		}

	}

	/**
	 * Flags that select the tagging path in tag(Vector). useHMM is checked first, so while it is
	 * true the disambiguation and tag-generator paths are skipped.
	 */
	static boolean performDisambiguation = true;
	static boolean performNGI = false;
	static boolean useHMM = true;
	static boolean performVGI = false;	

	static{
	System.out.println("Tagger.performDisambiguation : "+performDisambiguation);
	System.out.println("Tagger.performNGI : "+performNGI);
	}

	public Tagger(String configFilename)
	{
		ConfigReader.read(configFilename);
		this.configFilename = configFilename;
		stemmer = new Stemmer();
		morphologicalAnalyzer = new MorphologicalAnalyzer();
		MAR = new MorphologicalAnalyzerRuleReader();
		verbGroupIdentifier = new VerbGroupIdentifier();
		tagGenerator = new TagGenerator();
		disambiguator = new Disambiguator();
		if(performNGI)
			nounGroupIdentifier = new NounGroupIdentifier();
		hmm =  new HMMTester(configFilename,3);
		try
		{
			String MAoutput = ConfigReader.get("MA.MAOutput");
			File outfile = new File(MAoutput);
			if(outfile.exists())
			{
				outfile.delete();
				outfile = new File(MAoutput);
			}
			// Closes a writer left open by an earlier Tagger before replacing it.
			if(ob != null)
				ob.close();
			ob = new UTFWriter(outfile);
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}

	}

	public TagGenerator getTagGenerator() {
		return tagGenerator;
	}
	
	/**
	 * Reads the file as UTF-8 and tags each line on its own, so lines act as sentence boundaries.
	 * All tags are printed to standard output before they are returned.
	 */
	public Vector<TaggedToken> tag(String filename)
	{
		Vector<TaggedToken> result = new Vector<TaggedToken>();
		try{
			BufferedReader bfr = new BufferedReader(new InputStreamReader(new FileInputStream(filename),"UTF8"));
			String token = null;
				token = bfr.readLine();
			while(token != null)
			{
			Vector<String> tokens = new Vector<String>();			
			// Pads punctuation, including the danda U+0964, with spaces so that it splits off as
			// its own token: "a,b." becomes "a , b . " and yields "a", ",", "b", ".".
			token = token.replaceAll(",", " , ");
			token = token.replaceAll(";", " ; ");
		    token = token.replaceAll("!", " ! ");
			token = token.replaceAll(":", " : ");
			token = token.replaceAll("[\\?]", " ? ");
			token = token.replaceAll("[\\.]", " . ");
			token = token.replaceAll("\u0964", " \u0964 ");
			token = token.replaceAll("'", " ' ");
			token = token.replaceAll(Character.toString('"'), " \" ");
				// Splitting on single spaces leaves empty strings where spaces repeat; the length
				// check drops them.
				String[] temp = token.split("[ ]");
						for(int z = 0; z < temp.length; z++) {
							if (temp[z].length() >= 1) {
								tokens.add(temp[z]);
							}
						}
			result.addAll(tag(tokens));
				
				token = bfr.readLine();
			}
			bfr.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for(int i = 0; i < result.size(); i++)
		System.out.print(result.get(i).toString()+" ");
		return result;
	}
	
	/**
	 * Stems and analyzes each token in order and writes each analysis to the shared log. It
	 * returns the tags chosen by whichever path the static flags select.
	 */
	public Vector<TaggedToken> tag(Vector<String> tokens)
	{
		Vector<TimeTaken> tt = new Vector<TimeTaken>();
		Vector<TaggedToken> retVal = new Vector<TaggedToken>();
		Vector<MorphologicallyAnalyzedToken> matv = new Vector<MorphologicallyAnalyzedToken>();
		for(int i = 0; i < tokens.size(); i++)
		{
			TimeTaken tti = new TimeTaken();
			tti.start = System.currentTimeMillis();
			StemmedToken tempStem = stemmer.stem(tokens.get(i).trim());
			Iterator<StemmerRuleResult> iterResult = tempStem.getStemmedOutputs().iterator();
			while(iterResult.hasNext())
			{
			StemmerRuleResult temp = iterResult.next();
			// Adds the final deleted ending to the suffix list only when it is not already there,
			// so it appears once.
			if(temp.getSuffixList().indexOf(temp.getUltimateDeletion())==-1)
			temp.getSuffixList().add(temp.getUltimateDeletion());					
			}
			MorphologicallyAnalyzedToken mat = morphologicalAnalyzer.analyze(tempStem, MAR);
			matv.add(mat);
			tti.end = System.currentTimeMillis();
			tti.token = tokens.get(i).trim();
			tti.timeTaken = tti.end - tti.start;
			tt.add(tti);
		}
		
		int cnt = 0;
		try
		{
			Iterator<MorphologicallyAnalyzedToken> iterMorph = matv.iterator();
			int lastword = 0;
			while(iterMorph.hasNext())
			{
				MorphologicallyAnalyzedToken mat = iterMorph.next();
				String st = mat.getToken();
				lastword=mat.getLWFlag();
				ob.writeUTF(st);
				// The label stays "Single" unless a stemmer output has category "unknown" or two
				// neighbouring outputs differ in category. For example, categories noun, noun,
				// verb give "Double" at the third output, while a lone noun stays "Single".
				String sachin = "Single";
				for(int z = 0; z < mat.getStemmedOutputs().size(); z++)
				{
						String tcat = mat.getStemmedOutputs().get(z).getCategory().trim();
						if (tcat.equals("unknown")) {
							sachin = "Double";
							break;
						}
						else if (z>=1 && !mat.getStemmedOutputs().get(z-1).getCategory().trim().equals(tcat)) {
							sachin = "Double";
							break;
						}
				}
				// Log layout per token: a header line with token, label and flag, then one line
				// per stemmer output, then one "Analysis:" line per result that has an analysis
				// string.
				ob.writeUTF("\t"+sachin);
				ob.writeUTF("\tFlag:"+Integer.toString(mat.getLWFlag()));
				ob.writeUTF("\n");
				
				Vector<StemmerRuleResult> strv = mat.getStemmedOutputs();
				Vector<MorphologicalAnalyzerRuleResult> mrv = mat.getMorphologicalAnalyzerOutputs();
				Iterator<StemmerRuleResult> iterSRR = strv.iterator();
				while(iterSRR.hasNext())
				{
					StemmerRuleResult str = iterSRR.next();
					String root = str.getRoot();
					ob.writeUTF("Root:");
					ob.writeUTF(root);
					ob.writeUTF(" Paradigm:");
					ob.writeUTF(str.getParadigm());
					ob.writeUTF(" Category:");
					ob.writeUTF(str.getCategory());
					if(!"".equals(str.getUltimateDeletion()))
					{
						ob.writeUTF(" Ultimate Deletion:");
						ob.writeUTF(str.getUltimateDeletion());						
					}
					LinkedList<String> suffList = str.getSuffixList();
					Iterator<String> iterSuff = suffList.iterator();
					// Writes the number of suffixes, then each suffix followed by ':'.
					ob.writeUTF("Length:");
					ob.writeUTF(Integer.toString(suffList.size()));
					while(iterSuff.hasNext())
					{
						ob.writeUTF(iterSuff.next()+":");
					}
					ob.writeUTF("\n");
				}
				Iterator<MorphologicalAnalyzerRuleResult> iterMRR = mrv.iterator();
				while(iterMRR.hasNext())
				{
					MorphologicalAnalyzerRuleResult mar = iterMRR.next();
					if(mar.getAnalysisString()!=null)
					{
						ob.writeUTF("Analysis:"+mar.getAnalysisString()+"\n");
					}
				}
				
			}
		}

		catch(Exception e)
		{
			// A log write failure is printed and the remaining log entries are skipped, but the
			// tagging below still runs on all tokens.
			System.out.println(e.toString());
			e.printStackTrace();
		}
		Vector<MorphologicallyAnalyzedToken> vgitv;
		if(performVGI)
			vgitv = verbGroupIdentifier.identifyRegexVGs(matv);
		else vgitv = matv;
		// The HMM path returns here. With performVGI, regex verb groups are found before Viterbi,
		// and its output is matched against them afterwards.
		if(useHMM) {
			if (performVGI) {
				Vector<TaggedToken> retValTemp = hmm.viterbi(vgitv);
				retVal = verbGroupIdentifier.identifyRegexVGsAfterDisam(retValTemp,vgitv);
			}
			else {
				retVal = hmm.viterbi(matv);				
			}
			return retVal;
		}
		// Reached only when useHMM is false: the disambiguated tokens go through verb-group
		// identification before tag generation.
		if (performDisambiguation)
		{
			System.out.println("Disam begins : "+(new Timestamp(System.currentTimeMillis()).toString()));
			Vector<MorphologicallyAnalyzedToken> ambtv = disambiguator.disambiguate(matv);
			System.out.println("Disam ends : "+(new Timestamp(System.currentTimeMillis()).toString()));
			Vector<MorphologicallyAnalyzedToken> finaltv = verbGroupIdentifier.identifyVerbGroupsNew(ambtv);
			if(performNGI)
			{
				System.out.println("NGI begins : "+(new Timestamp(System.currentTimeMillis()).toString()));
				System.out.println("NGI ends : "+(new Timestamp(System.currentTimeMillis()).toString()));
				System.out.println("TagGen begins : "+(new Timestamp(System.currentTimeMillis()).toString()));
				System.out.println("TagGen ends : "+(new Timestamp(System.currentTimeMillis()).toString()));
			}
			else
			{
				System.out.println("TagGen begins : "+(new Timestamp(System.currentTimeMillis()).toString()));
				retVal = tagGenerator.tag(finaltv);
				System.out.println("TagGen ends : "+(new Timestamp(System.currentTimeMillis()).toString()));
			}
		}
		else
		{
			System.out.println("TagGen begins : "+(new Timestamp(System.currentTimeMillis()).toString()));
			// Without disambiguation, the tag generator works directly on the raw analyses.
			retVal = tagGenerator.tag(matv);
			System.out.println("TagGen ends : "+(new Timestamp(System.currentTimeMillis()).toString()));
		}
		return retVal;
	}
	
	/**
	 * Closes the shared analysis log; call it after the last tag call, because tag writes to this
	 * log.
	 */
	public static void closeTaggerFile()
	{
		try
		{
			ob.close();
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Batch variant: stems all tokens together, uses the analyzer's analyzeStub and tags with the
	 * tag generator only. It neither writes the analysis log nor uses the HMM.
	 */
	public Vector<TaggedToken> tagForStemmer(Vector<String> tokens)
	{
				Vector<TaggedToken>   retVal = new Vector<TaggedToken>();
			
			System.out.println("Stemming begins : "+System.currentTimeMillis());
			Vector<StemmedToken> stv = stemmer.stem(tokens);
			System.out.println("Stemming ends : "+System.currentTimeMillis());
			System.out.println("MA begins : "+System.currentTimeMillis());
			Vector<MorphologicallyAnalyzedToken> matv = morphologicalAnalyzer.analyzeStub(stv);
			System.out.println("MA ends : "+System.currentTimeMillis());
			System.out.println("TagGen begins : "+System.currentTimeMillis());
			retVal = tagGenerator.tag(matv);
			System.out.println("TagGen ends : "+System.currentTimeMillis());
			return retVal;

	}

	public static void tagfile(String args[])
	{
		boolean isDataTagged = false;
		String filename="";
		String strOut="";

		String configFile="";
		String usage = "Usage : java iitb.cfilt.cpost.Tagger [OPTIONS] -c configFile fileToBeTagged outputFile\n" +
							 "\tOptions : \n" +
							"\t\t -t \t This option indicates that the given file is already tagged";
		if(( args.length<3 ) || ( ( args.length==1 ) && ( args[ 0 ].equals( "--help" ) ) ) ) {
			System.err.println( usage );
			System.exit( 0 );
		}

		// Positional arguments are taken in order. For "-c cfg in out", "cfg" is first stored as
		// filename, then "in" replaces it; because "in" is second to last, "out" becomes strOut
		// and the loop stops.
		for(int i=0;i<args.length;i++) {
			if(args[ i ].equals( "--help" ) ) {
				System.err.println( usage );
				System.exit( 0 );
			}
			else if(args[ i ].equals( "-t" ) ) 
				isDataTagged = true;
			else if(args[ i ].equals( "-c" ) == true ) {
					if(i+1==args.length) {
						System.err.println( "configFile name missing" );
						System.exit( 0 );
					}
					else
							configFile = args[i+1];
				}
			else{
					filename=args[i];
					if(i+1==args.length-1) 
						strOut = args[ i+1 ];
					if(i==args.length-2) break;
				}
		}
		Tagger tagger = new Tagger(configFile);
		Vector<TaggedToken> taggedTokens = new Vector<TaggedToken>();

		System.out.println("Config File:"+configFile);
		System.out.println("Input File:"+filename);
		System.out.println("Output File:"+strOut);

		if(isDataTagged) {

			// this code should handle the case where the data used was already tagged
			try {
				// Collects each line's original tags in the same order as the predicted tokens, so
				// index i in both vectors refers to the same word. This holds only if tag returns
				// one tagged token per input token.
				Vector<String> originalTags = new Vector<String>();
				BufferedReader btf = new BufferedReader(new InputStreamReader(new FileInputStream(filename),"UTF8"));
					
				String line = " ";
				while(line != null) {
						TaggedTokenizer tt = new TaggedTokenizer();
						line = btf.readLine();
						if(line != null && line.length()>0) {
									tt.tokenizeString(line);
									taggedTokens.addAll(tagger.tag(tt.getTokens()));
									originalTags.addAll(tt.getTags());
						}
					
				}
				btf.close();
				File outfile = new File(strOut);
				if(outfile.exists())
				{
					outfile.delete();
					outfile = new File(strOut);
				}
				UTFWriter ob = new UTFWriter(outfile);


				for(int i = 0; i < taggedTokens.size(); i++) {
					TaggedToken currentToken = taggedTokens.get(i);
					String result="";
					// A matching tag is written alone; on a mismatch, the tag from the input file
					// is appended.
					if(originalTags.get(i).equals(currentToken.getTag()))
						result = currentToken.getToken()+"_[ "+currentToken.getTag()+'\n';
					else
						result = currentToken.getToken()+"_[ "+currentToken.getTag()+" --> Correct Tag : "+originalTags.get(i)+" ]\n";

					ob.writeUTF(result);
				}
				ob.close();

			} catch (Exception e) {
				System.out.println(e.toString());
				e.printStackTrace();
			}

		} else { 
			// new data, i.e. raw
			try
			{
				File outfile = new File(strOut);
				if(outfile.exists())
				{
					outfile.delete();
					outfile = new File(strOut);
				}
				UTFWriter ob = new UTFWriter(outfile);
				taggedTokens = tagger.tag(filename);
				for(TaggedToken ttoken : taggedTokens)
				{
					// A newline follows each token that starts with the danda, "?" or ".", so each
					// sentence-ending mark closes an output line.
					if(ttoken.toString().startsWith("\u0964") || ttoken.toString().startsWith("?") || ttoken.toString().startsWith(".") || ttoken.toString().startsWith("."))
					{
						ob.writeUTF(ttoken.toString()+" ");
						ob.writeUTF("\n");
					}
					else
					{
						ob.writeUTF(ttoken.toString()+" ");

					}
				}
				ob.close();
			}
			catch(Exception e)
			{
				System.out.println(e.toString());
				e.printStackTrace();
			}


		}
		
	}

	public static void main(String args[])
	{
		tagfile(args);
	}
}
