/*
 * Marks verb groups, a main verb followed by its auxiliaries, in a sentence of morphologically
 * analysed tokens, and narrows each member's analyses or tags to match. A rule reader held in a
 * static field and filled by the constructor maps verb suffixes and root verbs to the words
 * allowed next. identifyRegexVGs and identifyRegexVGsAfterDisam both run commonVG, which gives
 * each token a mark (0 outside a group, 1 for the main verb, 2 or more for the words linked after
 * it) and logs each decision to a marking file. The constructor must run before commonVG, since it
 * opens the static writer that commonVG and closeVGFile use. identifyVerbGroups, identifyVGs,
 * identifyVerbGroupsNew and identifyVerbGroupsBefore are separate passes that rewrite analyses in
 * place and return the same vector.
 */
package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.lexicon.WordProperties;
import iitb.cfilt.cpost.lexicon.Wordlist;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleResult;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;
import iitb.cfilt.cpost.taggen.TaggedToken;
import iitb.cfilt.cpost.tokenizer.TaggedTokenizer;
import iitb.cfilt.cpost.utils.UTFConsole;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class VerbGroupIdentifier {

	/**
	 * Rule reader shared by every instance; each constructor call replaces it, and commonVG reads
	 * it, while identifyVGs builds its own local reader instead.
	 */
	private static VerbGroupIdentifierRuleReader vgr;
	
	/**
	 * Writer for the marking file, shared by all instances; a new constructor call closes the
	 * previous writer before opening a fresh one.
	 */
	private static UTFWriter ob;
	
	public VerbGroupIdentifier()
	{
		try {
		
			vgr = new VerbGroupIdentifierRuleReader();
			// The old marking file is deleted so each construction starts an empty log; the path
			// comes from the VGI.VGMarkingFile configuration key.
			File outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			if(outfile.exists()) {
				outfile.delete();
				outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			if(ob != null)
				ob.close();
			ob = new UTFWriter(outfile);
		} catch (Exception e) {
			// Failures are only printed, so the instance still exists with vgr or ob left from an
			// earlier construction or never set.
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Groups a main verb with the copulas and auxiliaries that follow it and
	 * rewrites the analyses of the group members accordingly.
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroups(Vector<MorphologicallyAnalyzedToken> matv){
		// Positions of the tokens in the group being built; it is flushed and replaced once the
		// group closes.
		Vector<Integer> verbGroupIndices = new Vector<Integer>();
		// True while a group is open, that is, after a main verb or a group-starting copula and
		// until some token closes it.
		boolean verbMainAdded = false;
		
		for(int i=0; i < matv.size() ; i++)
		{
			boolean verbMain = false;
			boolean verbAuxiliary = false;
			boolean verbCopula = false;
			boolean ignore = false;
			boolean verbEnd = false;
			
			// The paradigms of all analyses decide the token's role, and one token can set several
			// of the flags below.
			HashSet<String> tempHS = new HashSet<String>();
			Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
			for(int j=0; j < marrv.size(); j++)
			{
				tempHS.add(marrv.get(j).getParadigm());
			}
			// Particle and negation tokens set ignore and leave an open group open; any token with
			// none of the listed paradigms sets verbEnd and closes it.
			if(tempHS.contains("verb") || tempHS.contains("copula") || tempHS.contains("vaux"))
			{  
				if(tempHS.contains("verb")) verbMain = true ;
				if(tempHS.contains("copula")) verbCopula = true;
				if(tempHS.contains("vaux")) verbAuxiliary = true;
				
			}
			else if(tempHS.contains("particle") || tempHS.contains("neg"))
			{
				ignore = true;
			}
			else
			{
				verbEnd = true;
			}
			
			// The branches are tested in order, so a token with both a verb and a copula paradigm
			// starts a group as a main verb when none is open.
			if(verbMain && !verbMainAdded)
			{
				verbGroupIndices.add(i);
				verbMainAdded = true;
			}
			else if(verbCopula)
			{
				// A copula with no main verb before it opens a group only when the next token also
				// has a copula reading; for copulas at positions 4 and 5, position 4 opens the
				// group here and 5 joins through the else branch.
				if(!verbMainAdded)
				{
					HashSet<String> tempHSNext = new HashSet<String>();
					// the last token has no successor
					if(i+1 < matv.size())
					{
						Vector<MorphologicalAnalyzerRuleResult> marrvNext = matv.get(i+1).getMorphologicalAnalyzerOutputs();
						for(int j=0; j < marrvNext.size(); j++)
						{
							tempHSNext.add(marrvNext.get(j).getParadigm());
						}
					}
					if(tempHSNext.contains("copula"))
					{
						verbGroupIndices.add(i);
						if(!verbMainAdded) verbMainAdded = true;
					}
					else{
						verbMainAdded = false;
					}
				}
				else
				{	
					verbGroupIndices.add(i);
				}
			}
			else if(verbAuxiliary && verbMainAdded)
			{
				verbGroupIndices.add(i);
			}
			else if(verbMain && verbMainAdded)
			{
				// a second main verb closes the current group
				verbMainAdded = false;
				// The flush below runs first for the closed group; after the decrement the loop
				// revisits this token with no group open, so it takes the first branch.
				i--; 
				/* go back one token so that it starts a new verb group */
			}
			else if(!ignore && verbEnd)
			{
				// Closing here triggers the flush below on this same iteration.
				verbMainAdded = false;
			}

			// Flush step, run on the iteration that closed the group; a group still open when the
			// last token has been passed is not rewritten.
			if(!verbMainAdded && !verbGroupIndices.isEmpty())
			{
				for(int vgicnt = 0; vgicnt < verbGroupIndices.size(); vgicnt++)
				{
					String vgicntCatString = matv.get(verbGroupIndices.elementAt(vgicnt)).getCategoryString();
					if(vgicnt == 0)
					{
						Vector<MorphologicalAnalyzerRuleResult> VG1maouts = matv.get(verbGroupIndices.elementAt(0)).getMorphologicalAnalyzerOutputs();
						// The head keeps its analyses except those with a null or vaux paradigm; a
						// one-token group also drops verb_aux categories, while a longer group
						// keeps only category verb and calls fixTag after each kept one.
						matv.get(verbGroupIndices.elementAt(0)).resetMorphologicalAnalyzerOutputs();
						for(int cnt=0; cnt < VG1maouts.size(); cnt++)
						{
							String par = VG1maouts.get(cnt).getParadigm();
							if(par == null || VG1maouts.get(cnt).getParadigm().equals("vaux")) continue;
							if(verbGroupIndices.size() == 1)
							{
								if(!VG1maouts.get(cnt).getCategory().equals("verb_aux"))
									matv.get(verbGroupIndices.elementAt(0)).addMorphologicalAnalyzerOutput(VG1maouts.get(cnt));
	
							}
							else
							{
								if(VG1maouts.get(cnt).getCategory().equals("verb"))
								{
									matv.get(verbGroupIndices.elementAt(0)).addMorphologicalAnalyzerOutput(VG1maouts.get(cnt));
									matv.get(verbGroupIndices.elementAt(0)).fixTag();
								}
							}
						}
					}
					else
					{
						Vector<MorphologicalAnalyzerRuleResult> VG1maouts = matv.get(verbGroupIndices.elementAt(vgicnt)).getMorphologicalAnalyzerOutputs();
						matv.get(verbGroupIndices.elementAt(vgicnt)).resetMorphologicalAnalyzerOutputs();
					
						for(int cnt=0; cnt < VG1maouts.size(); cnt++)
						{
							String par = VG1maouts.get(cnt).getParadigm();
							if(par == null) continue;
							// For the last member, a category string containing adjective turns it
							// into one adjective analysis built from the first analysis with a
							// non-null paradigm.
							if(vgicnt == verbGroupIndices.size()-1 && (vgicntCatString.contains("adjective"))) 
							{
								MorphologicalAnalyzerRuleResult mo = new MorphologicalAnalyzerRuleResult(VG1maouts.get(cnt).getRoot(),"adjective","adjective","",VG1maouts.get(cnt).getSuffixList());
								matv.get(verbGroupIndices.elementAt(vgicnt)).addMorphologicalAnalyzerOutput(mo);
								break;
							}
							// Otherwise the first vaux or copula analysis becomes the member's
							// only analysis, recast as paradigm vaux with category verb_aux;
							// analyses before it are dropped and each only calls fixTag, and with
							// no such analysis the member ends with none.
							if(VG1maouts.get(cnt).getParadigm().equals("vaux") || VG1maouts.get(cnt).getParadigm().equals("copula"))
							{
								MorphologicalAnalyzerRuleResult mo = new MorphologicalAnalyzerRuleResult(VG1maouts.get(cnt).getRoot(),"vaux","verb_aux","",VG1maouts.get(cnt).getSuffixList());
								matv.get(verbGroupIndices.elementAt(vgicnt)).addMorphologicalAnalyzerOutput(mo);
								break;
							}
							
							matv.get(verbGroupIndices.elementAt(vgicnt)).fixTag();
						}
					}
				}	
				// A fresh list, so the next group starts empty.
				verbGroupIndices = new Vector<Integer>();
			}
		
		}
					
		 return matv;		
	}
	
	/**
	 * Suffix-driven pass: a verbal token whose suffix the rules know links to the next token when
	 * that token's root is listed for the suffix. Marks follow the same scheme as commonVG, then
	 * each marked token is reduced to a single verb or verb_aux analysis whose root is the token
	 * text.
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVGs(Vector<MorphologicallyAnalyzedToken> matv){	
		Vector<Integer> vgi = new Vector<Integer>();
		int VG=0;
		Vector<HashSet<String> > tokenParadigms = new Vector<HashSet<String> >();
		Vector<HashSet<String> > tokenRoots = new Vector<HashSet<String> >();
		Vector<HashSet<String> > tokenCategories = new Vector<HashSet<String> >();
		Vector<HashSet<String> > tokenSuffixes = new Vector<HashSet<String> >();
		for(int i=0; i < matv.size() ; i++) 
		{
			vgi.add(0);
			Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
			HashSet<String>paradigms = new HashSet<String>();
			HashSet<String>roots = new HashSet<String>();
			HashSet<String>categories = new HashSet<String>();
			HashSet<String>suffixes = new HashSet<String>();
			for(int j=0; j < marrv.size(); j++)
			{
				// Paradigm, root, category and every suffix are trimmed, so a null in any of them
				// throws here.
				paradigms.add(marrv.get(j).getParadigm().trim());
				roots.add(marrv.get(j).getRoot().trim());
				categories.add(marrv.get(j).getCategory().trim());
				for(int k=0;k<marrv.get(j).getSuffixList().size();k++){
					suffixes.add(marrv.get(j).getSuffixList().get(k).trim());
				}
			}
			tokenParadigms.add(paradigms);
			tokenRoots.add(roots);
			tokenCategories.add(categories);
			tokenSuffixes.add(suffixes);
			
		}
		// A fresh rule reader for each call, separate from the static one.
		VerbGroupIdentifierRuleReader vgr = new VerbGroupIdentifierRuleReader();
		// Stops before the last token, since each step reads token i+1.
		for(int i=0; i < matv.size()-1 ; i++) 
		{
			String token = matv.get(i).getToken();
			HashSet<String> tempHS = tokenCategories.get(i);
			
			// A token whose first stemmer result is SYM gets mark 0, clearing any mark the
			// preceding token gave it.
			if(matv.get(i).getStemmedOutputs() != null && matv.get(i).getStemmedOutputs().size()>0 && matv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM")){
					vgi.set(i, 0);
					VG = 0;
			}
			else
			{
				boolean allow = false;
				// Together these allow a token whose categories include both verb and verb_aux, or
				// are exactly verb alone or verb_aux alone; a token with verb plus some other
				// category is not linked from.
				if(tokenCategories.get(i).contains("verb") && tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()==2){
					allow = true;
				}
				if(tokenCategories.get(i).contains("verb") && tokenCategories.get(i).contains("verb_aux")){
					allow = true;
				}
				if(tokenCategories.get(i).contains("verb") && tokenCategories.get(i).size()==1){
					allow = true;
				}
				if(tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()==1){
					allow = true;
				}
				if(allow){
					// only the first suffix known to the rules is used
					Iterator<String> suffitr  = tokenSuffixes.get(i).iterator();
					// HashSet iteration order is unspecified, so when several suffixes are known
					// the one tried is not fixed by the analysis order.
					while(suffitr.hasNext()){
						String suff = suffitr.next();
						if(vgr.hasSuffix(suff)){
							Vector <String> nextVerbs = vgr.getNextVerbs(suff);
							Iterator<String> rootitr  = tokenRoots.get(i+1).iterator();
							while(rootitr.hasNext()){
								String tmproot = rootitr.next();
								if(nextVerbs.contains(tmproot)){
									// Trace for linked tokens A, B, C: at A the mark is 0, so A
									// becomes 1 and B 2; at B the mark is 2, so B stays 2 and C
									// becomes 3.
									int curr = vgi.get(i).intValue();
									if(curr==0){
										vgi.set(i, curr+1);
										vgi.set(i+1, curr+2);
									}else{
										vgi.set(i, curr);
										vgi.set(i+1, curr+1);
									}
									break;
								}
							}
							break;
						}
					}
				}
			}
		}
		// Mark 1 keeps the paradigm and suffixes of the first analysis with category verb, a mark
		// above 1 those of the first verb_aux analysis; with no such analysis the paradigm and
		// suffix list stay empty.
		for(int i=0; i<matv.size(); i++){
			if(vgi.get(i)==1){
				LinkedList<String>templl = new LinkedList<String>();
				String temp_par = new String("");
				Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
				for(int j=0; j < marrv.size(); j++){
					if(marrv.get(j).getCategory().trim().equals("verb")){
						temp_par = marrv.get(j).getParadigm().trim();
						templl = marrv.get(j).getSuffixList();
						break;
					}
				}
				// The reset comes after the search because the search reads the analyses being
				// replaced.
				matv.get(i).resetMorphologicalAnalyzerOutputs();
				MorphologicalAnalyzerRuleResult matemp = new MorphologicalAnalyzerRuleResult(matv.get(i).getToken(),temp_par,"verb","",templl);
				matv.get(i).addMorphologicalAnalyzerOutput(matemp);
				matv.get(i).fixTag();
			}
			else if(vgi.get(i)>1){
				LinkedList<String>templl = new LinkedList<String>();
				String temp_par = new String("");
				Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
				for(int j=0; j < marrv.size(); j++){
					if(marrv.get(j).getCategory().trim().equals("verb_aux")){
						temp_par = marrv.get(j).getParadigm().trim();
						templl = marrv.get(j).getSuffixList();
						break;
					}
				}
				
				matv.get(i).resetMorphologicalAnalyzerOutputs();
				MorphologicalAnalyzerRuleResult matemp = new MorphologicalAnalyzerRuleResult(matv.get(i).getToken(),temp_par,"verb_aux","",templl);
				matv.get(i).addMorphologicalAnalyzerOutput(matemp);
				matv.get(i).fixTag();
			}
		}
		return matv;
	}
	
	/**
	 * Runs commonVG in its before-disambiguation mode and applies the marks as identifyVGs does,
	 * except that the rebuilt analysis keeps the root of the chosen analysis rather than the token
	 * text. On an exception the vector is returned as far as it was rewritten.
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyRegexVGs(Vector<MorphologicallyAnalyzedToken> matv){ 
		
		try{
			// If commonVG failed while building its marks, vgi is shorter than matv, get(i) then
			// throws and the catch below returns matv.
			Vector<Integer> vgi = commonVG(matv, null, true);
			for(int i=0; i<matv.size(); i++){
				if(vgi.get(i)==1){
					LinkedList<String>templl = new LinkedList<String>();
					String temp_par = new String("");
					String temp_root = new String("");
					Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
					for(int j=0; j < marrv.size(); j++){
						if(marrv.get(j).getCategory().trim().equals("verb")){
							temp_root = marrv.get(j).getRoot().trim();
							temp_par = marrv.get(j).getParadigm().trim();
							templl = marrv.get(j).getSuffixList();
							break;
						}
					}
					matv.get(i).resetMorphologicalAnalyzerOutputs();
					MorphologicalAnalyzerRuleResult matemp = new MorphologicalAnalyzerRuleResult(temp_root,temp_par,"verb","",templl);
					matv.get(i).addMorphologicalAnalyzerOutput(matemp);
					matv.get(i).fixTag();
				}
				else if(vgi.get(i)>1){
					LinkedList<String>templl = new LinkedList<String>();
					String temp_par = new String("");
					String temp_root = new String("");
					Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
					for(int j=0; j < marrv.size(); j++){
						if(marrv.get(j).getCategory().trim().equals("verb_aux")){
							temp_root = marrv.get(j).getRoot().trim();
							temp_par = marrv.get(j).getParadigm().trim();
							templl = marrv.get(j).getSuffixList();
							break;
						}
					}
					
					matv.get(i).resetMorphologicalAnalyzerOutputs();
					MorphologicalAnalyzerRuleResult matemp = new MorphologicalAnalyzerRuleResult(temp_root,temp_par,"verb_aux","",templl);
					matv.get(i).addMorphologicalAnalyzerOutput(matemp);
					matv.get(i).fixTag();
				}
			}
			return matv;
			
		}catch(Exception exp){
			System.out.println(exp.toString());
			exp.printStackTrace();
		}
		return matv;
	}
	
	/**
	 * Decides whether a candidate root may follow the current token. pos is the token's current
	 * mark: 0 means it is not yet in a group, so any listed candidate passes, as does any
	 * candidate when the root verb has no auxiliary list; otherwise the root must be in
	 * nextAuxVerbs, so mark 2 with list [x, y] accepts y and rejects z.
	 */
	private boolean isNextVerbMatching(Vector <String> nextAuxVerbs,String tmproot, int pos){
		if(pos == 0){
			return true;
		}
		if(nextAuxVerbs.size() == 0){
			return true;
		}
		if(nextAuxVerbs.indexOf(tmproot)>=0){
			return true;
		}
		return false;
	}
	
	/**
	 * Closes the shared marking-file writer that commonVG writes through. If no instance was ever
	 * built, ob is null and the resulting exception is only printed.
	 */
	public static void closeVGFile(){
		try{
			ob.close();
		}catch(Exception e){
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Computes one mark per token: 0 outside a verb group, 1 for a group head or a lone verb, and
	 * 2, 3 and so on for the words linked after it. With before true verb-hood comes from analysis
	 * categories and ambiguous stretches are refused; with before false the VM and VAUX tags in
	 * ttv decide, so ttv must align with matv. Each non-SYM token's mark is logged to the marking
	 * file.
	 */
	public Vector<Integer> commonVG(Vector<MorphologicallyAnalyzedToken> matv, Vector<TaggedToken> ttv, boolean before){
	
		Vector<Integer> vgi = new Vector<Integer>();		

		try{
			Vector<HashSet<String> > tokenParadigms = new Vector<HashSet<String> >();
			Vector<HashSet<String> > tokenRoots = new Vector<HashSet<String> >();
			Vector<HashSet<String> > tokenCategories = new Vector<HashSet<String> >();
			Vector<HashSet<String> > tokenSuffixes = new Vector<HashSet<String> >();
			for(int i=0; i < matv.size() ; i++) 
			{
				vgi.add(0);
				Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
				HashSet<String>paradigms = new HashSet<String>();
				HashSet<String>roots = new HashSet<String>();
				HashSet<String>categories = new HashSet<String>();
				HashSet<String>suffixes = new HashSet<String>();
				for(int j=0; j < marrv.size(); j++)
				{
					paradigms.add(marrv.get(j).getParadigm().trim());
					roots.add(marrv.get(j).getRoot().trim());
					categories.add(marrv.get(j).getCategory().trim());
					// Only verb and verb_aux analyses contribute a suffix, so suffix rules fire
					// only from verbal readings.
					if(marrv.get(j).getCategory().trim().equals("verb") || marrv.get(j).getCategory().trim().equals("verb_aux")){
						if(marrv.get(j).getSuffixList().size()>0)
							suffixes.add(marrv.get(j).getSuffixList().getFirst().trim());// only the first suffix is considered
					}
				}
			
				tokenParadigms.add(paradigms);
				tokenRoots.add(roots);
				tokenCategories.add(categories);
				tokenSuffixes.add(suffixes);
				
			}
			// Turns false after an ambiguous verb and returns to true only at a token with no verb
			// or verb_aux category, so the whole verbal stretch after an ambiguity is skipped.
			boolean continueVG = true;
			for(int i=0; i < matv.size() ; i++) 
			{
				String token = matv.get(i).getToken();
				HashSet<String> tempHS = tokenCategories.get(i);
				// SYM tokens get mark 0 and, unlike all other tokens, no log line.
				if(matv.get(i).getStemmedOutputs() != null && matv.get(i).getStemmedOutputs().size()>0 && matv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM")){
					vgi.set(i, 0);
				}
				else
				{
					if(!tokenCategories.get(i).contains("verb") && !tokenCategories.get(i).contains("verb_aux")){
						continueVG = true;
					}
					boolean allow = false;
					if(before){
						// amb1 to amb3 mean the token has a verbal reading plus some other
						// category, and amb4 means another verbal token follows; amb4 checks i+1
						// first, so the last token never counts as ambiguous.
						boolean amb1 = tokenCategories.get(i).contains("verb") && tokenCategories.get(i).size()>1 && !tokenCategories.get(i).contains("verb_aux");
						boolean amb2 = tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()>1 && !tokenCategories.get(i).contains("verb");
						boolean amb3 = tokenCategories.get(i).contains("verb") && tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()>2;
						boolean amb4 = (i+1<matv.size()) && (tokenCategories.get(i+1).contains("verb") || tokenCategories.get(i+1).contains("verb_aux"));
						boolean ambVerb = (amb1 || amb2 || amb3) && amb4;
						if(ambVerb ||!continueVG){
							// an ambiguous verb sequence clears all markings of the sentence
							for(int j=0; j < matv.size(); j++){
								vgi.set(j, 0);
							}
							String position = "\tbefore";
							
							// The logged mark is 0 here, since all marks were just cleared.
							ob.writeUTF(Integer.toString(vgi.get(i))+" "+token+Integer.toString(tokenCategories.get(i).size())+position+"\n");
							continueVG = false;
							continue;
						}
						if(tokenCategories.get(i).contains("verb") && tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()==2){
							allow = true;
						}
						if(tokenCategories.get(i).contains("verb") && tokenCategories.get(i).size()==1){
							allow = true;
						}
						if(tokenCategories.get(i).contains("verb_aux") && tokenCategories.get(i).size()==1){
							allow = true;
						}
						// A token already marked by its predecessor is allowed even with extra
						// categories, so it can extend the chain, but not when it is the last
						// token.
						if(i+1<=matv.size()-1 && (tokenCategories.get(i).contains("verb") || tokenCategories.get(i).contains("verb_aux")) && vgi.get(i)>=1){
							allow = true;
						}
					}
					else{
						// After disambiguation only the tagger's tag counts; ttv needs an entry at
						// every index of matv.
						if(ttv.get(i).getTag().trim().equals("VM") || ttv.get(i).getTag().trim().equals("VAUX")){
							allow = true;
						}
					}
					if(allow ){
						String rootVerb = "";
						boolean isSuffixNull = false;
						// The first stemmer result with a verbal category supplies the root for
						// the auxiliary-list lookup and decides whether the form has no suffix: an
						// empty list, a single empty suffix or any blank suffix all count as none.
						for(int z=0;z<matv.get(i).getStemmedOutputs().size();z++){
							StemmerRuleResult srr = matv.get(i).getStemmedOutputs().get(z);
							if(srr.getCategory().equals("verb") || srr.getCategory().equals("verb_aux")){
								rootVerb = srr.getRoot().trim();
								LinkedList<String> suffixes = srr.getSuffixList();
								if(suffixes.size()==0){
									isSuffixNull = true;
								}
								else if(suffixes.size()==1){
									if(suffixes.getFirst().length()==0){
										isSuffixNull = true;
									}
								}
								if(isSuffixNull){
									UTFConsole.out.println(matv.get(i).getToken()+":Null:"+suffixes);									
								}else{
									UTFConsole.out.println(matv.get(i).getToken()+":"+suffixes);
								}
								Iterator<String> suffIter = suffixes.iterator();
								while(suffIter.hasNext()){
									String tmpsuff = suffIter.next();
									if(tmpsuff.trim().length()==0){
										isSuffixNull = true;
										UTFConsole.out.println(matv.get(i).getToken()+":"+suffixes);									
										break;
									}
								}
								break;
							}
						}
						// a lone particle or negation between two verbs is skipped
						boolean jumpVG = false;
						// Needs two tokens ahead; when jumpVG is set, every link below targets i+2
						// instead of i+1 and the particle or negation keeps mark 0, so verb, neg,
						// aux gives marks 1, 0, 2.
						if(i+2<matv.size()){
							boolean nextRP_NEG = false;
							boolean verbFollowing = false;
							
							if(tokenCategories.get(i+1).contains("particle") && tokenCategories.get(i+1).size()==1 || tokenCategories.get(i+1).contains("neg") && tokenCategories.get(i+1).size()==1) nextRP_NEG = true;
							if(tokenCategories.get(i+2).contains("verb") || tokenCategories.get(i+2).contains("verb_aux")) verbFollowing = true;
							if(nextRP_NEG && verbFollowing){
								jumpVG = true;
							}
						}
						// An empty list makes isNextVerbMatching accept any following root.
						Vector<String> nextAuxVerbs = new Vector<String>();
						if(vgr.hasRootVerb(rootVerb)){
							nextAuxVerbs = vgr.getNextAuxVerbs(rootVerb);
							
						}
						// Stays true unless a suffix rule links by root; it gates the null-suffix
						// rule below.
						boolean nullflag = true;
						
						Iterator<String> suffitr  = tokenSuffixes.get(i).iterator();
						while(suffitr.hasNext()){
							String suff = suffitr.next();
							// Only the first suffix the rules know is tried, because of the break
							// ending this branch.
							if(vgr.hasSuffix(suff) && i+1<matv.size()){
								Vector <String> nextVerbs = vgr.getNextVerbs(suff);
								if(!jumpVG){
									Iterator<String> rootitr  = tokenRoots.get(i+1).iterator();
									while(rootitr.hasNext()){
										String tmproot = rootitr.next();
										if(nextVerbs.contains(tmproot)){
											// A rejected root moves on to the next candidate root
											// instead of ending the search.
											if(!isNextVerbMatching(nextAuxVerbs,tmproot,vgi.get(i))){
												continue;
											}
											nullflag = false;
											int curr = vgi.get(i);
											if(curr==0){
												vgi.set(i, curr+1);
												vgi.set(i+1, curr+2);
											}else{
												vgi.set(i, curr);
												vgi.set(i+1, curr+1);
											}
											break;
										}
									}
									// Paradigm names of the target token are matched against the
									// same list, without the auxiliary check and without clearing
									// nullflag; after a root link the mark is already nonzero, so
									// this repeats the same marks, head 1 with target 2.
									Iterator<String> Paritr  = tokenParadigms.get(i+1).iterator();
									while(Paritr.hasNext()){
										String tmpPar = Paritr.next();
										if(nextVerbs.contains(tmpPar)){
											int curr = vgi.get(i);
											if(curr==0){
												vgi.set(i, curr+1);
												vgi.set(i+1, curr+2);
											}else{
												vgi.set(i, curr);
												vgi.set(i+1, curr+1);
											}
											break;
										}
									}
								}else{
									Iterator<String> rootitr  = tokenRoots.get(i+2).iterator();
									while(rootitr.hasNext()){
										String tmproot = rootitr.next();
										if(nextVerbs.contains(tmproot)){
											if(!isNextVerbMatching(nextAuxVerbs,tmproot,vgi.get(i))){
												continue;
											}
											nullflag = false;
											int curr = vgi.get(i);
											if(curr==0){
												vgi.set(i, curr+1);
												vgi.set(i+2, curr+2);
											}else{
												vgi.set(i, curr);
												vgi.set(i+2, curr+1);
											}
											break;
										}
									}
									Iterator<String> Paritr  = tokenParadigms.get(i+2).iterator();
									while(Paritr.hasNext()){
										String tmpPar = Paritr.next();
										if(nextVerbs.contains(tmpPar)){
											int curr = vgi.get(i);
											if(curr==0){
												vgi.set(i, curr+1);
												vgi.set(i+2, curr+2);
											}else{
												vgi.set(i, curr);
												vgi.set(i+2, curr+1);
											}
											break;
										}
									}
								}
								break;
							}
						}
						// Fallback for a suffixless verbal form: the rules' entry under the key
						// null supplies the next words, matched the same way, when no suffix rule
						// linked by root.
						if(isSuffixNull && nullflag && vgr.hasSuffix("null") && i+1<matv.size()){
							Vector <String> nextVerbs = vgr.getNextVerbs("null");
							if(!jumpVG){
								Iterator<String> rootitr  = tokenRoots.get(i+1).iterator();
								while(rootitr.hasNext()){
									String tmproot = rootitr.next();
									if(nextVerbs.contains(tmproot)){
										if(!isNextVerbMatching(nextAuxVerbs,tmproot,vgi.get(i))){
											continue;
										}
										int curr = vgi.get(i);
										if(curr==0){
											vgi.set(i, curr+1);
											vgi.set(i+1, curr+2);
										}else{
											vgi.set(i, curr);
											vgi.set(i+1, curr+1);
										}
										break;
									}
								}
								Iterator<String> Paritr  = tokenParadigms.get(i+1).iterator();
								while(Paritr.hasNext()){
									String tmpPar = Paritr.next();
									if(nextVerbs.contains(tmpPar)){
										int curr = vgi.get(i);
										if(curr==0){
											vgi.set(i, curr+1);
											vgi.set(i+1, curr+2);
										}else{
											vgi.set(i, curr);
											vgi.set(i+1, curr+1);
										}
										break;
									}
								}
							}else{
								Iterator<String> rootitr  = tokenRoots.get(i+2).iterator();
								while(rootitr.hasNext()){
									String tmproot = rootitr.next();
									if(nextVerbs.contains(tmproot)){
										if(!isNextVerbMatching(nextAuxVerbs,tmproot,vgi.get(i))){
											continue;
										}
										int curr = vgi.get(i);
										if(curr==0){
											vgi.set(i, curr+1);
											vgi.set(i+2, curr+2);
										}else{
											vgi.set(i, curr);
											vgi.set(i+2, curr+1);
										}
										break;
									}
								}
								Iterator<String> Paritr  = tokenParadigms.get(i+2).iterator();
								while(Paritr.hasNext()){
									String tmpPar = Paritr.next();
									if(nextVerbs.contains(tmpPar)){
										int curr = vgi.get(i);
										if(curr==0){
											vgi.set(i, curr+1);
											vgi.set(i+2, curr+2);
										}else{
											vgi.set(i, curr);
											vgi.set(i+2, curr+1);
										}
										break;
									}
								}
							}
						}
						// An allowed token that neither linked forward nor was linked into still
						// counts as a lone main verb.
						if(vgi.get(i)==0){
							
							vgi.set(i, 1);
						}
						// Mark 1 means no predecessor linked to this token, since such links give
						// 2 or more; a VAUX-tagged token in that position is cleared to 0, leaving
						// any mark it gave a later token.
						if(!before && (vgi.get(i)==1) && ttv.get(i).getTag().trim().equals("VAUX")){
							vgi.set(i, 0);
						}
					}
					String position = "";
					if(before){
						position = "\tbefore";
					}
					else{
						position = ttv.get(i).getTag()+"\tafter";
					}
					// The log line holds the mark, the token, its category count with no space
					// between, and the mode, preceded by the tag in after mode.
					ob.writeUTF(Integer.toString(vgi.get(i))+" "+token+Integer.toString(tokenCategories.get(i).size())+position+"\n");
				}
			}
			return vgi;
		}catch(Exception exp){
			System.out.println(exp.toString());
			exp.printStackTrace();
		}
		return vgi;
		
	}
	
	/**
	 * Runs commonVG on the tagger output and retags: mark 1 becomes VM, a mark above 1 VAUX, and 0
	 * leaves the tag. Tags are set with surrounding spaces, which commonVG trims when reading, so
	 * a later pass still matches them.
	 */
	public Vector<TaggedToken> identifyRegexVGsAfterDisam(Vector<TaggedToken> ttv, Vector<MorphologicallyAnalyzedToken> matv){
	
		try{
			Vector<Integer> vgi = commonVG(matv, ttv, false);
			for(int i=0; i<matv.size(); i++){
				if(vgi.get(i)==1){
					ttv.get(i).setTag(" VM ");
				}
				else if(vgi.get(i)>1){
					ttv.get(i).setTag(" VAUX ");
				}
			}
			return ttv;
			
		}catch(Exception exp){
			System.out.println(exp.toString());
			exp.printStackTrace();
		}
		return ttv;
	
	}
	
	/**
	 * Rule-free pass: each token with a verb or verb_aux analysis is marked, then a marked token
	 * after an unmarked one becomes a bare verb, and a marked token after a marked one becomes a
	 * bare verb_aux when a stemmer root has a verb_aux wordlist entry. The first token is never
	 * rewritten, and marks come from the original analyses, so one rewrite does not change the
	 * next decision.
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroupsNew(Vector<MorphologicallyAnalyzedToken> matv){
		System.out.println("In for 1");
		Vector<String> vgi = new Vector<String>();		

		// mark the tokens that have a verb or auxiliary reading
		for(int i=0; i<matv.size(); i++) {
			Vector<String> tokenCategories = new Vector<String>();
			Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
			for(int z=0; z<marrv.size(); z++) {
				tokenCategories.add(marrv.get(z).getCategory());
			}

			if(tokenCategories.indexOf("verb") == -1 && tokenCategories.indexOf("verb_aux") == -1) {
				vgi.add("0");
			}
			else {
				vgi.add("1");
			}
		}
		
		
		for(int i=1; i<matv.size(); i++) {

			String newCat = "";
			String newParadigm = "";
			// Replacement analyses get the token text as root, an empty paradigm and a null suffix
			// list.
			LinkedList<String> newSuffixList = null;
			
			// a verb after a non-verb becomes the main verb
			if(vgi.get(i-1).equals("0") && vgi.get(i).equals("1")) {
				matv.get(i).resetMorphologicalAnalyzerOutputs();
				newCat = "verb";
				System.out.println("verb");
				MorphologicalAnalyzerRuleResult mm = new MorphologicalAnalyzerRuleResult(matv.get(i).getToken(),newParadigm,newCat,"",newSuffixList);
				matv.get(i).addMorphologicalAnalyzerOutput(mm);
			}
			// a verb after a verb becomes an auxiliary if the wordlist has one of its roots as auxiliary
			if(vgi.get(i-1).equals("1") && vgi.get(i).equals("1")) {
				Vector<StemmerRuleResult> srrv = matv.get(i).getStemmedOutputs();
				boolean isVaux = false;
				// Any root of any stemmer result with a verb_aux entry suffices; otherwise the
				// token keeps all its analyses.
				for(int y=0; y<srrv.size(); y++) {
					Vector<WordProperties> temp = Wordlist.searchWordlistFor(srrv.get(y).getRoot().trim());
					for(int z=0; z<temp.size(); z++) {
						WordProperties wp = temp.get(z);
						if(wp.getCategory().trim().equals("verb_aux")) isVaux = true;
					}
				}
				
				if(isVaux) {
					matv.get(i).resetMorphologicalAnalyzerOutputs();
					newCat = "verb_aux";
					System.out.println("verb_aux");
					MorphologicalAnalyzerRuleResult mm = new MorphologicalAnalyzerRuleResult(matv.get(i).getToken(),newParadigm,newCat,"",newSuffixList);
					matv.get(i).addMorphologicalAnalyzerOutput(mm);
				}
				
			}

		}
		return matv;
	}
	/**
	 * Settles tokens read as both pn and demonstrative: when a stemmer result of category pn
	 * carries at least one suffix, the token keeps a single pn analysis, and all other tokens are
	 * unchanged.
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroupsBefore(Vector<MorphologicallyAnalyzedToken> matv){
		System.out.println("In for 1");
		Vector<String> vgi = new Vector<String>();
		int flag=0;
		for(int i=0; i<matv.size(); i++) {
			String newParadigm = "";
			LinkedList<String> newSuffixList = null;
			// Reset for each token so one token's decision does not carry to the next.
			flag=0;
			Vector<String> tokenCategories = new Vector<String>();
			Vector<MorphologicalAnalyzerRuleResult> marrv = matv.get(i).getMorphologicalAnalyzerOutputs();
			for(int z=0; z<marrv.size(); z++) {
				tokenCategories.add(marrv.get(z).getCategory());
			}
			
			// pronoun/demonstrative ambiguity
			if(tokenCategories.indexOf("pn") != -1 && tokenCategories.indexOf("demonstrative") != -1) {
				Vector<StemmerRuleResult> strv = matv.get(i).getStemmedOutputs();
				// keep the pronoun reading if a pronoun stemming carries at least one suffix
				for(int z = 0; z< strv.size(); z++) {
					// The loop does not stop at a match, so the paradigm comes from the last
					// qualifying stemmer result.
					if(strv.get(z).getCategory().equals("pn") && strv.get(z).getSuffixList().size()>=1) {
						flag=1;
						newParadigm = strv.get(z).getParadigm();
					}
				}
			}
			if (flag==1) {
				matv.get(i).resetMorphologicalAnalyzerOutputs();
				MorphologicalAnalyzerRuleResult mm = new MorphologicalAnalyzerRuleResult(matv.get(i).getToken(),newParadigm,"pn","",newSuffixList);
				matv.get(i).addMorphologicalAnalyzerOutput(mm);
			}
		}
		return matv;
	}

	/**
	 * Command-line driver: args[0] names the configuration and args[1] is handed to the tokenizer;
	 * tokens pass through stemming and morphological analysis, then identifyVerbGroups, and each
	 * token's final analyses are printed.
	 */
	public static void main(String[] args) {
		ConfigReader.read(args[0]);
		TaggedTokenizer tt = new TaggedTokenizer();
		
		tt.tokenize(args[1]);
		Vector<String> tokens = tt.getTokens();
		Stemmer stemmer = new Stemmer();
		MorphologicalAnalyzer morphologicalAnalyzer = new MorphologicalAnalyzer();
		// Built after the configuration is read, since the constructor takes the marking file path
		// from it.
		VerbGroupIdentifier verbGroupIdentifier = new VerbGroupIdentifier();
		Vector<StemmedToken> stv = stemmer.stem(tokens);
		Vector<MorphologicallyAnalyzedToken> matv = morphologicalAnalyzer.analyze(stv);
		Vector<MorphologicallyAnalyzedToken> vgitv = verbGroupIdentifier.identifyVerbGroups(matv);
		for(MorphologicallyAnalyzedToken mat : vgitv) {
			UTFConsole.out.println("Token : "+mat.getToken());
			for(MorphologicalAnalyzerRuleResult marr : mat.getMorphologicalAnalyzerOutputs()) {
				UTFConsole.out.println("\t"+marr.toString());
			}
		}
	}

}
