/*
 * Tags morphologically analyzed tokens with part-of-speech tags using an N-gram hidden Markov
 * model over tag numbers, where a tag's number is its position in distinctTags. The constructor
 * reads the configuration and deserializes the lexicon, tag, category and suffix tables. It then
 * counts tag N-grams from the training file through trainNGramProbabilities and UpdateNGramCounts,
 * and derives interpolation weights in smoothing. testHMM cuts the token stream into sentences and
 * passes each one to viterbi. viterbi collects candidate tags, scores paths with transition,
 * suffix and lexical terms, keeps one best path per candidate, and then corrects the result with
 * reduplication and CC-to-RP rules.
 */
package iitb.cfilt.cpost.hmm;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleResult;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;
import iitb.cfilt.cpost.taggen.TaggedToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Vector;

public class HMMTester {
	
	/**
	 * categories and tagcats are parallel lists: the category at position p maps to the tag name
	 * at position p in tagcats (see catToTag), and suffixes is the pool that getMaxSuff searches.
	 */
	private Vector<String> distinctTags, tagcats,categories,suffixes;
    private Stemmer stemmer;
    /**
     * Each vector in these maps is indexed by tag number: lexCnts gives per-tag counts for a word,
     * suffTags for the suffix of the previous token, and selfSuff for the token's own suffix.
     */
    private HashMap<String, Vector<Integer>> lexCnts,suffTags,selfSuff;
    /**
     * Indexed by tag number; the deserialized vector is replaced by the counts rebuilt during
     * training.
     */
    private Vector<Integer> tagCounts;
    private int total;
	/**
	 * Read with getPotential and written with setPotential, keyed by arrays of tag numbers: N of
	 * them for nGramCounts and N-1 of them for nMinus1GramCounts.
	 */
	private cp nGramCounts, nMinus1GramCounts;
	private int N;
	/**
	 * smoothing adds into sum and into l1..l3 and then scales l1..l3 so that they add up to 1, so
	 * it must run only once per instance.
	 */
	double l1 = 0.0, l2 = 0.0, l3 = 0.0, sum = 0.0;
	
	/**
	 * An exception here is only printed, so the object is still built, and every field not yet
	 * read stays null.
	 */
	public HMMTester(String configFilename,int ngram)
	{	
		this.N = ngram;
		ConfigReader.read(configFilename);
		try{
			
			// The casts do not check generic types, so a file holding the wrong kind of object
			// fails here only if its top-level class differs.
			ObjectInput oin1 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.lexCountsObject")));
			lexCnts = (HashMap<String, Vector<Integer>>)oin1.readObject();
			oin1.close();
			
			ObjectInput oin4 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.tagCounts")));
			tagCounts = (Vector<Integer>)oin4.readObject();
			oin4.close();
			
			ObjectInput oin5 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.distinctTags")));
			distinctTags = (Vector<String>)oin5.readObject();
			oin5.close();
			
			ObjectInput oin6 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.tagcats")));
			tagcats = (Vector<String>)oin6.readObject();
			oin6.close();
					
			ObjectInput oin7 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.categories")));
			categories = (Vector<String>)oin7.readObject();
			oin7.close();
			
			ObjectInput oin8 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.suffTagsObject")));
			suffTags = (HashMap<String, Vector<Integer>>)oin8.readObject();
			oin8.close();
			
			ObjectInput oin9 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.selfSuffObject")));
			selfSuff = (HashMap<String, Vector<Integer>>)oin9.readObject();
			oin9.close();
			
			ObjectInput oin10 = new ObjectInputStream(new FileInputStream(ConfigReader.get("HMM.suffixesObject")));
			suffixes = (Vector<String>)oin10.readObject();
			oin10.close();
			
			// Training appends START to distinctTags unless the trainer saved it with the tags, and
			// rebuilds tagCounts from the training file, replacing the loaded counts. It must run
			// after the tag lists are read, and smoothing needs its counts.
			trainNGramProbabilities(N);
			smoothing();
			
			// This is computed after training because training replaces the deserialized
			// tagCounts.
			total = 0;
			for(int sp=0;sp < tagCounts.size(); sp++)
				total += tagCounts.get(sp);
			
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}	
	}
	
	/**
	 * Returns the longest entry of suffixes that the word ends with, or "" when none matches;
	 * among equal lengths the first one listed wins. Example: with suffixes {"e","on","ion"}, the
	 * word "nation" gives "ion".
	 */
	public String getMaxSuff(String word){
		String maxSuff = "";
		int i , maxl = 0;
		
		for(i = 0;i < suffixes.size();i++)
			if(word.endsWith(suffixes.get(i)) && suffixes.get(i).length() > maxl){
				
				maxl = suffixes.get(i).length();
				maxSuff = suffixes.get(i);
			}
		
		return maxSuff; 
	}
	
	/**
	 * Maps a stemmer category to a tag name through the parallel lists, returning "" for a
	 * category that is not listed.
	 */
	public String catToTag(String category)
	{
		String ret = "";
		int pos = categories.indexOf(category);
		if(pos >= 0)
			ret = tagcats.get(pos);
		return ret;
		
	}

    /**
     * Returns -1 for a name that is not in distinctTags.
     */
    public int getTagNum(String tagname)
    {
        return distinctTags.indexOf(tagname);
    }

    
    /**
     * Sentences end at ".", the danda or "?", and the terminator is tagged as part of the sentence
     * it ends; the tokens after the last terminator form the last sentence.
     */
    public Vector<TaggedToken> testHMM(Vector<MorphologicallyAnalyzedToken> matv)
    {
    	Vector<TaggedToken> retval = new Vector<TaggedToken>();
    	Vector<MorphologicallyAnalyzedToken> sentence = new Vector<MorphologicallyAnalyzedToken>();
    	for(int i=0;i<matv.size();i++)
    	{
    		if(matv.get(i).getToken().equals(".")  || matv.get(i).getToken().equals("\u0964") || matv.get(i).getToken().equals("?"))
    		{
    			sentence.add(matv.get(i));
    			Vector<TaggedToken> temp = this.viterbi(sentence);
    			for(int z=0;z<temp.size();z++)
    				retval.add(temp.get(z));
    			// The buffer is reused for the next sentence; viterbi has already returned fresh
    			// TaggedTokens, so clearing it loses nothing.
    			sentence.clear();
    		}
    		else
    			sentence.add(matv.get(i));
    	}
    	// tokens after the last terminator are tagged as one more sentence
    	if(sentence.size() > 0)
    		retval.addAll(this.viterbi(sentence));
    	return retval;
    }

    /**
     * This builds the candidate tags for each token and a parallel list of lookup words, then
     * picks one tag per token. Output tokens read "token_[ TAG ]". On an exception, the tokens not
     * yet tagged follow untagged.
     */
    public Vector<TaggedToken> viterbi(Vector<MorphologicallyAnalyzedToken> sentence)
    {
    	Vector<TaggedToken> retval = new Vector<TaggedToken>();
    	try{
	    	// posstags[i] lists the candidate tag numbers for token i, and rootwords[i] is
	    	// parallel to it, holding the word used for the lexicon lookup of each candidate.
	    	Vector<Vector<Integer>> posstags = new Vector<Vector<Integer>>();
            Vector<Vector<String>> rootwords = new Vector<Vector<String>>(); 
            
	    	// flag 1 means the token gets the open-class fallback below, which adds every tag
	    	// except the closed-class ones.
	    	int flag=0;
	    	int i,j;
	    	for(i=0;i<sentence.size();i++)
	    	{
	    		MorphologicallyAnalyzedToken mat = sentence.get(i);
	    		Vector<StemmerRuleResult> srv = mat.getStemmedOutputs();
	    		flag=0;
	    		Vector<Integer> temp = new Vector<Integer>();
                Vector<String> temproot = new Vector<String>();
	    		//check stemmed category for unknown
	    		// if unk is present, then set flag=1, break
	    		for(int z=0;z<srv.size();z++){
	    			
	    			if(srv.get(z).getCategory().trim().equals("unknown")){
	    				flag=1;
	    				break;
	    			}
	    			else if(srv.get(z).getCategory().trim().equals("SYM")){
	    				temp.add(getTagNum("SYM"));
			    		temproot.add(srv.get(z).getRoot().trim());
	    				flag = 0;
	    				break;
	    			}
	    			else{
	    			//map stemmed category to tag and insert in temp
		    			if(srv.get(z).getCategory().trim().equals("pn"))
		    			{
		    				temp.add(getTagNum("PRP"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else if(srv.get(z).getCategory().trim().equals("demonstrative"))
		    			{
		    				temp.add(getTagNum("DEM"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else if(srv.get(z).getCategory().trim().equals("verb"))
		    			{
		    				temp.add(getTagNum("VM"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else if(srv.get(z).getCategory().trim().equals("verb_aux"))
		    			{
		    				temp.add(getTagNum("VAUX"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else if(srv.get(z).getCategory().trim().equals("conj"))
		    			{
		    				temp.add(getTagNum("CC"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else if(srv.get(z).getCategory().trim().equals("particle"))
		    			{
		    				temp.add(getTagNum("RP"));
				    		temproot.add(mat.getToken().trim());
		    			}
		    			else
		    			{
		    				temp.add(getTagNum(catToTag(srv.get(z).getCategory().trim())));
				    		temproot.add(mat.getToken().trim());
		    			}
	    			}
	    		}
	    		
	    		if(temp.size() == 0)
	    			flag = 1;
	    		
	    		//add possible tags from lexicon counts if the tag is not fixed and the word is present in lexicon 
	    		if(sentence.get(i).isTagFixed() == false && lexCnts.containsKey(mat.getToken().trim()) && sentence.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM") == false)
	    		{
	    			Vector<Integer> tv = lexCnts.get(mat.getToken().trim());
	    			for(int y=0; y < tv.size(); y++)
	    				if(temp.indexOf(y) == -1 && tv.get(y) != 0)
	    				{
	    					temp.add(y);	
	    					temproot.add(mat.getToken().trim());
	    				}
                    flag = 0;	    			
	    		}
	    		
	    		if(flag == 1)
                {
	    			// Adds each open-class tag not already a candidate. START, UNK, SYM, PRP, DEM,
	    			// PSP, RDP, NEG, INJ, RP, VAUX, VM, INTF, CC and any tag starting with Q are
	    			// excluded.
	    			for(int y=0;y<distinctTags.size();y++)
	    			{
	    				if(temp.indexOf(getTagNum(distinctTags.get(y).trim() ) )== -1 && distinctTags.get(y).trim().equals("START")==false 
	    					&& distinctTags.get(y).trim().equals("UNK")==false && distinctTags.get(y).trim().equals("SYM")==false
							&& distinctTags.get(y).trim().equals("PRP")==false && distinctTags.get(y).trim().equals("DEM")==false
							&& distinctTags.get(y).trim().equals("PSP")==false && distinctTags.get(y).trim().startsWith("Q")==false
							&& distinctTags.get(y).trim().equals("RDP")==false && distinctTags.get(y).trim().equals("NEG")==false
							&& distinctTags.get(y).trim().equals("INJ")==false
							&& distinctTags.get(y).trim().equals("RP")==false && distinctTags.get(y).trim().equals("VAUX")==false
							&& distinctTags.get(y).trim().equals("VM")==false && distinctTags.get(y).trim().equals("INTF")==false
							&& distinctTags.get(y).trim().equals("CC")==false)
	    				{
	    					temp.add(getTagNum(distinctTags.get(y).trim()));	
	    					temproot.add(mat.getToken().trim());
	    				}	
	    			}
	    		}
		    	posstags.add(temp);
                rootwords.add(temproot);
	    	}
	    	
	    	// probs[i][j] is the best score of any path that ends in candidate j of token i.
	    	double probs[][] = new double[sentence.size()][];
	    	double highestProb = 0.0;
	    	int highestPath = 0;
            double pr;
	    	for(i=0;i<posstags.size();i++)
	    	{
	    		probs[i] = new double[posstags.get(i).size()];
	    		for(j=0;j<probs[i].length;j++)
	    			probs[i][j] = 0;	
	    	}
	    	
	    	// Holds one path per candidate of the current token, in candidate order. Each path
	    	// starts with N-1 START tags, so the tag of token t sits at index t+N-1.
	    	Vector<Vector<Integer> > paths = new Vector<Vector<Integer> >();
	    	
	    	// An empty sentence makes get(0) throw, and the catch then returns an empty vector.
	    	for(int z=0;z<posstags.get(0).size();z++)
	    	{
	    		Vector<Integer> tpath = new Vector<Integer>();
	    		for(int y=0;y<N-1;y++)
	    			tpath.add(getTagNum("START"));
	    		
	    		tpath.add(posstags.get(0).get(z));
	    		
                //calculating transition probability
		    	int NGram[] = new int[N];
		    	int N_1Gram[] = new int[N-1];
		    	// NGram takes the last N tags of the path, and N_1Gram the N-1 tags before the
		    	// last one. Example with N=3 and path [S,S,t0]: NGram=[S,S,t0] and N_1Gram=[S,S].
		    	for(int y=tpath.size()-1, x=N-1; y>=tpath.size()-N; y--, x--)
		    	{
		    		NGram[x] = tpath.get(y);
		    		if(y<tpath.size()-1)
		    			N_1Gram[x] = tpath.get(y);
		    	}
		    	double t11 = nGramCounts.getPotential(NGram);
		    	t11 = nMinus1GramCounts.getPotential(N_1Gram);
		    	double trProb;
		    	// An unseen history gives a flat 0.0001; otherwise the score is add-one smoothed
		    	// over the tag count. Example: a trigram count of 4, a history count of 10 and 30
		    	// tags give 5/40 = 0.125.
		    	if(nMinus1GramCounts.getPotential(N_1Gram) == 0.0)
		    		trProb = 0.0001;
		    	else
		    		trProb = (nGramCounts.getPotential(NGram)+1)/(nMinus1GramCounts.getPotential(N_1Gram) + distinctTags.size());  
		    	
		    	// More than five candidates usually means the fallback list, where NNP is
		    	// multiplied by 10.25.
		    	if(posstags.get(0).size() > 5 && posstags.get(0).get(z) == getTagNum("NNP"))
		    		trProb *= 10.25;

	    		//calculating lexical probability
		    	double lexProb;
		    	// A known word scores (count with this tag + 0.1) / tagCount. An unknown word
		    	// scores 0.1/tagCount when it has fewer than five candidates, and a neutral 1
		    	// otherwise.
		    	if(lexCnts.containsKey(rootwords.get(0).get(z)))
		    		lexProb = ( (double)lexCnts.get(rootwords.get(0).get(z)).get(posstags.get(0).get(z)) + 0.1) 
                            / (double)tagCounts.get(posstags.get(0).get(z));
		    	else{
		    		if(posstags.get(0).size() < 5)
		    			lexProb = 0.1 / (double)tagCounts.get(posstags.get(0).get(z));
		    		else
		    			lexProb = 1;
		    	}
		    	probs[0][z] = trProb * lexProb; 
		    	paths.add(tpath);
	    	}
	    	
	    	// For each candidate j of token i, every path ending in a candidate k of token i-1 is
	    	// extended by j and scored, and the best k is kept.
	    	for(i=1; i<sentence.size(); i++)
	    	{
	    		for(j=0; j<posstags.get(i).size(); j++)
	    		{
                    // The comparison is strict, so ties keep the earlier k, and if no product is
                    // above 0.0 the path through k=0 is used with score 0.
                    highestPath = 0;
                    highestProb = 0.0;
	    			for(int k=0; k<posstags.get(i-1).size(); k++)
	    			{
                        Vector<Integer> newpath = new Vector<Integer>();

	    				for(int z=0; z<paths.get(k).size(); z++)
	    					newpath.add(paths.get(k).get(z));
	    				
	    				newpath.add(posstags.get(i).get(j));
	    				
	    				//calculating tr probability
				    	int NGram[] = new int[N];
				    	int N_1Gram[] = new int[N-1];
				    	for(int y = newpath.size()-1, x = N-1; y >= newpath.size()-N; y--, x--)
				    	{
				    		NGram[x] = newpath.get(y);
				    		if(y < newpath.size()-1)
				    			N_1Gram[x] = newpath.get(y);
				    	}
				    	double trProb;
				    	if(nMinus1GramCounts.getPotential(N_1Gram) == 0.0)
				    		trProb = 0.0001;
				    	else
				    		trProb = (nGramCounts.getPotential(NGram)+1)/((nMinus1GramCounts.getPotential(N_1Gram) + distinctTags.size()));
				    	
				    	//suffix based  
				    	int prev_tag =  posstags.get(i-1).get(k);
				    	String suff = "";
				    	Vector<StemmerRuleResult> tempsrrv = sentence.get(i-1).getStemmedOutputs();
			    		for(int yz=0;yz<tempsrrv.size();yz++){
			    			if(tempsrrv.get(yz).getCategory().trim().equals("unknown")){
			    				suff = getMaxSuff(sentence.get(i-1).getToken().trim());
			    				break;
			    			}
			    			else if(getTagNum(catToTag(tempsrrv.get(yz).getCategory().trim())) == prev_tag){
			    				
			    				if(tempsrrv.get(yz).getSuffixList().size()>0)
			    					suff = tempsrrv.get(yz).getSuffixList().get(0).trim();
			    				else
			    					suff = "";
				    				
			    				break;
			    			}
			    		}
			    		if(suff == "")
			    			suff = "AA";
				    	double suffTagProb;
				    	if(suffTags.containsKey(suff)){
				    		Vector<Integer> tmp = suffTags.get(suff);
				    		int sum = 0;
				    		int xy;
				    		for(xy=0;xy<tmp.size();xy++)
				    			sum += tmp.get(xy);
				    		// Add-one estimate over the suffix's counts. Example: the suffix's
				    		// counts sum to 20, the current tag has 3 of them and there are 50
				    		// suffix keys, giving 4/70 ≈ 0.057.
				    		suffTagProb = ((double)tmp.get(posstags.get(i).get(j))+1) / ((double)sum+suffTags.keySet().size());
				    	}
				    	else
				    		suffTagProb=0.0;
				    	if(posstags.get(i).size() > 5 && posstags.get(i).get(j) == getTagNum("NNP"))
				    		trProb *= 10.25;
				    	// Mixed after the NNP boost, so the boost is partly diluted. Example:
				    	// 0.8*0.125 + 0.2*0.057 ≈ 0.111.
				    	if(suffTagProb!=0.0)
				    			trProb = 0.8*trProb + 0.2 * suffTagProb;
				    	
				    	
				    	//same word identical suffix tagging probability
				    	String ssuff = "";
				    	int curr_tag =  posstags.get(i).get(j);
				    	tempsrrv = sentence.get(i).getStemmedOutputs();
				    	double selfSuffProb =0.0;
				    	
				    	// For an unknown word, the scan stops only when a known suffix was found;
				    	// otherwise it falls through to the category match.
				    	for(int yz=0;yz<tempsrrv.size();yz++){
			    			if(tempsrrv.get(yz).getCategory().trim().equals("unknown")){
			    				ssuff = getMaxSuff(sentence.get(i).getToken().trim());
			    				if(ssuff != "")
				    				break;
			    			}
			    			// an unknown word without a known suffix still falls through to the category match
			    			if(getTagNum(catToTag(tempsrrv.get(yz).getCategory().trim())) == curr_tag){
			    				
			    				if(tempsrrv.get(yz).getSuffixList().size()>0)
			    					ssuff = tempsrrv.get(yz).getSuffixList().get(0).trim();
			    				else 
			    					ssuff = "";
				    				
			    				break;
			    			}
			    		}
				    	if(ssuff == "")
			    			ssuff = "AA";
				    	
				    	if(selfSuff.containsKey(ssuff)){
				    		Vector<Integer> tmp = selfSuff.get(ssuff);
				    		int sum = 0;
				    		int xy;
				    		for(xy=0;xy<tmp.size();xy++)
				    			sum += tmp.get(xy);
				    		 selfSuffProb = ((double)tmp.get(posstags.get(i).get(j))+1) / ((double)tagCounts.get(posstags.get(i).get(j))+selfSuff.keySet().size());
				    	}
				    	
				    	
                        //calculating lexical probability
				    	double lexProb;
				    	if(lexCnts.containsKey(rootwords.get(i).get(j)))
				    	{
				    	     lexProb = ((double)lexCnts.get(rootwords.get(i).get(j)).get(posstags.get(i).get(j)) + 0.1)/(double)tagCounts.get(posstags.get(i).get(j));
				    	}
				    	else{
				    		if(posstags.get(i).size() < 5)
				    			lexProb = 0.1 / (double)tagCounts.get(posstags.get(i).get(j));
				    		else
				    			lexProb = 1;
				    	}
				    	
					    // Scores are plain products rather than logarithms, so they shrink with
					    // sentence length.
					    pr = probs[i-1][k] * trProb * lexProb ;
                        
				    	double tpr;
				    	if(trProb  > lexProb)
				    		 tpr = lexProb;
				    	else
				    		tpr = trProb;
					    
				    	if(pr > highestProb)
				    	{
				    		highestProb = pr;
				    		highestPath = k;
				    	}
	    			}
	    			
	    			// The winning path is copied, not shared, because the paths of the previous
	    			// token are removed after this j loop.
	    			probs[i][j] = highestProb;
	    			Vector<Integer> addpath = new Vector<Integer>();
	    			for(int z=0;z<paths.get(highestPath).size();z++)
	    				addpath.add(paths.get(highestPath).get(z));
	    			
	    			addpath.add(posstags.get(i).get(j));
	    			paths.add(addpath);
	    		}
                // The new paths were appended after the old ones, so removing the old count from
                // the front leaves one path per current candidate. Example: 3 old and 4 new paths
                // give 7, and removing 3 leaves 4.
                for(int sp = 0;sp < posstags.get(i-1).size(); sp++)
                    paths.remove(0);
	    	}
	    	
	    	// The best final score is found with a strict comparison, so ties and all-zero scores
	    	// pick candidate 0. After the first removal loop that path is at index 0, which is the
	    	// only path read below.
	    	if(paths.size()!=1)
	    	{
	    		double max=0.0;
	    		int maxpath=0;
	    		for(int z=0;z<posstags.get(sentence.size()-1).size();z++)
	    			if(probs[sentence.size()-1][z] > max)
	    			{
	    				max = probs[sentence.size()-1][z];
	    				maxpath=z;
	    			}
	    		
	    		for(int y=0;y<maxpath;y++)
	    			paths.remove(0);
	    		
	    		for(int y=1;y<paths.size();y++)
	    			paths.remove(1);
	    	}
	    	
	    	Vector<Integer> vgi = new Vector<Integer>();
	    	for(int z=0;z<sentence.size();z++)
	    	{
	    		if(paths.get(0).get(z+N-1) == getTagNum("VM") || paths.get(0).get(z+N-1) == getTagNum("VAUX"))
	    			vgi.add(1);
	    		else
	    			vgi.add(0);
	    	}
	    	// A token equal to the one before it is retagged RDP unless it is SYM; the first of
	    	// the pair keeps its tag.
	    	for(int z=1;z<sentence.size();z++)
	    		if(sentence.get(z).getToken().trim().equals(sentence.get(z-1).getToken().trim()) )
                    if(paths.get(0).get(z+N-1) != getTagNum("SYM"))
                        paths.get(0).set(z+N-1,  getTagNum("RDP"));

    		// Applies only to inner tokens tagged CC that had RP as a candidate. They become RP
    		// after a verb analysis containing "T:Krudanta", or after a token tagged NN or NNP
    		// (its tag sits at z+N-2).
    		for(int z=1;z<sentence.size();z++)
	    	{
	    		if(paths.get(0).get(z+N-1) == getTagNum("CC") && posstags.get(z).indexOf(getTagNum("RP")) != -1 && z<sentence.size()-1)
	    		{
	    			Vector<MorphologicalAnalyzerRuleResult> tmp = sentence.get(z-1).getMorphologicalAnalyzerOutputs();
	    			for(int xy=0;xy<tmp.size();xy++)
	    				if(tmp.get(xy).getCategory().trim().equals("verb") && tmp.get(xy).getAnalysisString()!=null && tmp.get(xy).getAnalysisString().trim().contains("T:Krudanta") ){
	    					paths.get(0).set(z+N-1,  getTagNum("RP"));
	    					break;	
	    				}
	    			if(paths.get(0).get(z+N-2) == getTagNum("NN") || paths.get(0).get(z+N-2) == getTagNum("NNP"))
		    			paths.get(0).set(z+N-1, getTagNum("RP"));
	    		}
	    	}

            for(i=0; i<sentence.size(); i++)
	    	{
	    		// The tag number is read at i+N-1 to skip the leading START padding.
	    		String taggedWord = sentence.get(i).getToken().trim() + "_[ " + distinctTags.get(paths.get(0).get(i+N-1)) + " ]";	
	    		TaggedToken tt = new TaggedToken( taggedWord );
	    		retval.add(tt);
	    	}
	    	return retval;
    	}
    	catch(Exception e){
    		// An exception before the output loop leaves retval empty, so the whole sentence comes
    		// back untagged.
    		System.out.println(e.toString());
			e.printStackTrace();	
			// the tokens not yet tagged are returned untagged
			for(int z=retval.size();z<sentence.size();z++)
				retval.add(new TaggedToken(sentence.get(z)));
    	}
    	return retval;
    }
    
	/**
	 * START is appended unless the trainer already saved it with the tags; this runs once, from
	 * the constructor.
	 */
	public void trainNGramProbabilities(int N)
	{	
		if(distinctTags.indexOf("START") == -1)
			distinctTags.add("START");
		int arity = distinctTags.size();
		// tagCounts is rebuilt with one zero per tag, START included, replacing the deserialized
		// counts.
		tagCounts = new Vector<Integer>();
		for(int z=0;z<distinctTags.size();z++)
			tagCounts.add(0);
		
		Vector<String> sen_tags = new Vector<String>();
		// arity is the number of tags including START; both tables start at 0.0.
		nGramCounts = new cp(arity, N, 0.0);
		nMinus1GramCounts = new cp(arity, N-1, 0.0);
		
		try{
			String trainfile = ConfigReader.get("HMM.trainingData");
			
			BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(trainfile),"UTF8"));
			String line = "";
			// Each line is one sentence of "word_[ TAG ]" items. Splitting on "]" and re-adding "
			// ]" gives each piece back its bracket so TaggedToken can read the tag. Blank pieces
			// are skipped, and a blank line still counts one all-START window.
			while( (line = bf.readLine()) != null)
			{
				if(line != null)
				{
					String[] taggedWords = line.split("\\]");
					for(int i=0; i<taggedWords.length; i++)
					{
						if( taggedWords[i].trim().equals("") == false )
						{
							TaggedToken tt = new TaggedToken( taggedWords[i].trim() + " ]" );
							sen_tags.add(tt.getTag());
						}
					}
					//updating ngram counts here with pre processing in function
					UpdateNGramCounts(sen_tags,N);
					sen_tags.clear();	
				}
			}
			bf.close();
			
			// Any existing file is deleted and rewritten. The dump uses three- and two-element
			// keys, which match the tables when N is 3, and it writes one line per tag triple.
			File outfile = new File(ConfigReader.get("HMM.transitionCnts"));
			if(outfile.exists())
			{
				outfile.delete();
				outfile = new File(ConfigReader.get("HMM.transitionCnts"));
			}
			UTFWriter ob = new UTFWriter(outfile);
			ob.writeUTF("Trigrams:\n");
			for(int i=0;i<distinctTags.size();i++)
			{
				for(int j=0;j<distinctTags.size();j++)
				{
					for(int k=0;k<distinctTags.size();k++)
					{
						int[] arr = new int[3];
						arr[0]= i;
						arr[1]=j;
						arr[2]=k;
						ob.writeUTF(distinctTags.get(i)+ " " + distinctTags.get(j) + " " + distinctTags.get(k) +" " + Double.toString(nGramCounts.getPotential(arr))+"\n");
					}	
				}
			}
			
			ob.writeUTF("Bigrams:\n");
			for(int i=0;i<distinctTags.size();i++)
			{
				for(int j=0;j<distinctTags.size();j++)
				{
					int[] arr = new int[2];
					arr[0]= i;
					arr[1]=j;
					ob.writeUTF(distinctTags.get(i)+ " " + distinctTags.get(j)  +" " + Double.toString(nMinus1GramCounts.getPotential(arr))+"\n");
				}	
			}
			ob.close();
			
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Compound tags are folded in place into their base tags (NNPC to NNP, NNC to NN, JJC to JJ).
	 * Example with N=3 and the tags [NN, VM]: N-grams [S,S,S], [S,S,NN] and [S,NN,VM] are counted,
	 * along with the histories [S,S] and [S,NN]. A history is counted only when another tag
	 * follows it.
	 */
	void UpdateNGramCounts(Vector<String> sen_tags,int N)
	{
		try{
			
			for(int i=0;i<sen_tags.size();i++)
			{
				if(sen_tags.get(i).trim().equals("NNPC") )
					sen_tags.set(i,"NNP");
				else if(sen_tags.get(i).trim().equals("NNC") )
					sen_tags.set(i,"NN");
				else if(sen_tags.get(i).trim().equals("JJC") )
					sen_tags.set(i,"JJ");
			}
			
			int[] window = new int[N];
			int[] winN_1 = new int[N-1];
			
			for(int z=0;z<N;z++)
				window[z] = getTagNum("START");
			for(int z=0;z<N-1;z++)
				winN_1[z] = getTagNum("START");
			
			double t1 = nGramCounts.getPotential(window);
	    	nGramCounts.setPotential(window, t1 + 1);
	    	t1 = nMinus1GramCounts.getPotential(winN_1);
	    	nMinus1GramCounts.setPotential(winN_1, t1+1);
	    	
			for(int i=0;i<sen_tags.size();i++)
			{
				// A tag missing from distinctTags gives -1 here, so tagCounts.get throws. The
				// catch stops this sentence but keeps the counts already made.
				int pos = getTagNum(sen_tags.get(i).trim());
				int cur_cnt = tagCounts.get(pos);
				tagCounts.set(pos,cur_cnt+1);
			
				for(int z=0;z<N-1;z++)
					window[z]=window[z+1];
				window[N-1] = getTagNum(sen_tags.get(i).trim());
				
				for(int z=0;z<N-2;z++)
					winN_1[z] = winN_1[z+1];
				winN_1[N-2] = getTagNum(sen_tags.get(i).trim());
				
				double t = nGramCounts.getPotential(window);					
		    	nGramCounts.setPotential(window, t + 1);
		    	
		    	if(i<sen_tags.size()-1)
		    	{
		    		t = nMinus1GramCounts.getPotential(winN_1);
		    		nMinus1GramCounts.setPotential(winN_1, t+1);
		    	}
			}
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Each trigram seen in training compares three estimates, each with its own count removed:
	 * trigram/history, bigram/middle-tag count and tag/total. The trigram's count is then added to
	 * the weight of the largest. Example: a trigram count of 5 with a history count of 11 gives a
	 * = 4/10. Ties go to l3 first, then l2.
	 */
	void smoothing(){
		int i,j,k; 		
		
		for(i = 0;i<tagCounts.size();i++)
			sum += tagCounts.get(i);
		for(i=0;i<distinctTags.size();i++)
		{
			for(j=0;j<distinctTags.size();j++)
			{
				for(k=0;k<distinctTags.size();k++)
				{
					int temp[] = new int[3];
					temp[0] = i;
					temp[1] = j;
					temp[2] = k;
					int tempSmall[] = new int[2];
					tempSmall[0] = j;
					tempSmall[1] = k;
					// the history of the trigram: its first two tags
					int tempHist[] = new int[2];
					tempHist[0] = i;
					tempHist[1] = j;
					
					
					double a1 = nGramCounts.getPotential(temp);
					double a;
					double b,c;
					double tagC = tagCounts.get(k);
					double histC = tagCounts.get(j);
					
					if(a1 > 0){
						
						if(nMinus1GramCounts.getPotential(tempHist)-1 == 0)
							a = 0;
						else a = (nGramCounts.getPotential(temp)-1)/(nMinus1GramCounts.getPotential(tempHist)-1);
							
						if(histC-1 == 0)
							b = 0;
						else b = (nMinus1GramCounts.getPotential(tempSmall)-1)/(histC-1);
						
						if(sum-1 == 0)
							c=0;
						else c = (tagC-1)/(sum -1);
						if(a >= b && a >= c)
						{
							l3+= nGramCounts.getPotential(temp);
						}
						else if(b >= a && b >= c)
						{
							l2+=nGramCounts.getPotential(temp);
						}
						else if(c >= a && c >= b)
						{
							l1+=nGramCounts.getPotential(temp);
						}
					}
				}
			}
		}
		// The all-START trigram is counted once per training line, so t is above zero whenever the
		// training file had a line.
		double t = l1 + l2 + l3;
		l1 = l1/t;
		l2 = l2/t;
		l3 = l3/t;					
	}

    /**
     * args[0] is the configuration path and args[1] is the N-gram length. Constructing the tester
     * trains the model and writes the count dump, but tags nothing.
     */
    public static void main(String[] args) {
		HMMTester hmmtest = new HMMTester(args[0], Integer.parseInt(args[1]));
    }
	
	
}
