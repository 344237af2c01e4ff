package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.dmstemmer.MAResult;
import iitb.cfilt.cpost.dmstemmer.NewStemmer;
import iitb.cfilt.cpost.dmstemmer.StemmerResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class VerbGroup9 {
	
/**
 * The static fields are shared by all instances; each construction replaces them.
 */
static private VerbGroupIdentifierRuleReader vgr;
static private UTFWriter ob; //for writing in an UTF file



//parse the rules/heuristics in the configuration file
public VerbGroup9()
	{ 				
		// Failures are only printed, so the rule reader may stay unset and later calls would then
		// fail.
		try {
			vgr=new VerbGroupIdentifierRuleReader();
		
		// An existing marking file is deleted so the writer starts with an empty file.
		File outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
		if(outfile.exists())
		{
				outfile.delete();
			outfile = new File(ConfigReader.get("VGI.VGMarkingFile"));
		}
			if(ob != null)
				ob.close();
			ob= new UTFWriter(outfile);
			
		}catch(Exception e)
		{e.printStackTrace();}
	}

public int[] identifyVerbGroups1(Vector<MAResult> mrt)
{
	
// Each entry is the word's position inside its verb group (1, 2, 3, ...), and 0 means no group. A
// new group starts wherever a 1 follows. Empty input returns an empty array.
int[] vgi = new int[mrt.size()];
int currentVGstartedAt =0;
int VGnumber = 1;	
int isEnd=0;
int isAbort = 0;
int next=0;
boolean ContinueVG = false;//flag for continuing the verb group
for(int i=0; i< mrt.size(); i=(i==mrt.size()-1 ? i+1 : next))
{
	// On the last word `next` is not advanced, so `next == i` and marNext is the same word; the
	// loop then steps past it.
	boolean isLastWordOfSentence = (i==mrt.size()-1);//detect if the current word (mrt.get(i)) is the last word in the list
	// Clearing on each visit matters after an abort rewinds `next`: words already labelled in the
	// dropped group get relabelled or left at 0.
	vgi[i]=0;
	if(!isLastWordOfSentence)
		next = i+1;

	MAResult mar = mrt.get(i);
	MAResult marNext = mrt.get(next);
	
	// skip the particles	
	while(marNext.getAmbiguityScheme().equalsIgnoreCase("particle") && next!=mrt.size()-1)
	{
		next++;
		marNext = mrt.get(next);
	}
	
	String token = mar.getToken();	
	String tokenNext = marNext.getToken();
    VGpropertiesdm vgp = new VGpropertiesdm(mar,marNext);
	boolean isQualified = vgp.isQualified;
	boolean isMustEndWord = vgp.isMustEndWord;
	boolean hasMustEndSuffix = vgp.hasMustEndAuxSuffix || vgp.hasMustEndVMSuffix;
	boolean hasNotNullStemmerOutput = vgp.hasNotNullStemmerOutput;
	if(!isQualified && isLastWordOfSentence)
	 {
		break;
	 }

	//rule 0
	if( hasNotNullStemmerOutput && mar.getMorphOutputs().get(0).getStemmerResult().getCategory().trim().equals("SYM"))
	{
		//do not consider this for VG
	}
	else
	{
	//rule 1
	if(vgr.coVerbsHash.containsKey(token) && ContinueVG == false)
	{
		boolean found=false;
		Vector<String> coVerbs =  vgr.coVerbsHash.get(token);
		Vector<String> nextVerbRoots = new Vector<String>(vgp.nextVmRoots);			
		nextVerbRoots.addAll(vgp.nextAuxRoots);
		for(int v=0;v<nextVerbRoots.size();v++)
			{
				if(coVerbs.contains(nextVerbRoots.get(v)))
				{
					found=true;
					break;
				}
		}		
		if(found==true)
		{
			vgi[i] = VGnumber;
			// The partner is at `next`, after any particles skipped above.
			vgi[next] = VGnumber+1;
			if(next<mrt.size()-1)//to make sure that the index is in range of the array
			{
			// An auxiliary right after the pair extends the group. Numbering resumes at VGnumber+2
			// because the pair already used two positions.
			if(mrt.get(next+1).getAmbiguityScheme().contains("verb_aux"))
			{
				VGnumber=VGnumber+2;
				currentVGstartedAt = next;
				ContinueVG=true;				
			}
			}
			// Skip the co-verb partner so it is not examined again as a group start, even when it
			// is the last word.
			next++;
			
			continue;
		}		
		
	}
	
	

//////*If the first verb among the group is possible but not necessary*/////////

if(vgr.possPRPs.contains(mar.getToken()))//if possPrpList contains the current token, this PRP is possible but not necessary
{
	// A possible-but-not-necessary word skips one extra word unless the next word is purely a
	// verb.
	if(!isOnlyVerb(marNext))
		next = next + 1;
	else
	{}//do nothing
	
}
//////*If the first verb among the group is possible but not necessary ends here*/////////// 

else{ //if PRP is not a possible or a necessary word
if(hasNotNullStemmerOutput && isQualified)
{
	if(isLastWordOfSentence || hasMustEndSuffix || isMustEndWord){
		// A last word, or a word with a must-end suffix, closes the group here, and numbering
		// restarts at 1.
		vgi[i]=VGnumber;
		VGnumber=1;
		ContinueVG=false;
		if(isLastWordOfSentence)
				return vgi;
	}
	else //basic case
	{
		if(ContinueVG==false && isVerb(mar))
		{
			currentVGstartedAt = i;					
			if(vgp.hasAdverbialAuxSuffixWord || vgp.hasAdverbialVMSuffixWord)
			{				
				vgi[i]=VGnumber;//end the verb group here
				// The word after an adverbial suffix is taken as the group's second and last
				// member, and it is skipped.
				vgi[next]=VGnumber+1;
				next=next+1;
				VGnumber=1;
				ContinueVG=false;
			}			
			else{
				/*as no adverbial suffix found till now, continue the same verb group even if verb is not the ending one*/
			
				if(isVerbAux(marNext))
				{
					if(vgp.noVmSufixes)
					{
						// A tense word after a suffixless main verb leaves this word unlabelled
						// (0).
						if(vgr.tenseCases.contains(tokenNext))
						{
							//end verb group								
						}					
						else
						{						
							currentVGstartedAt = i;
							vgi[i]=VGnumber;
							VGnumber = VGnumber+1;
							ContinueVG=true;
						}
					}
					else//there are VM suffixes, for which the existing stemmer output is not wrong
					{
						if(vgp.isNextAuxAllowedAfterThisVM)
						{
								currentVGstartedAt = i;
								vgi[i]=VGnumber;
								VGnumber=VGnumber+1;
								ContinueVG=true;							
						}
						else
						{
							if(vgp.hasAdverbialVMSuffix)
							{
								vgi[i]=VGnumber;
								VGnumber=1;
								ContinueVG=false;
							}
							else
							{
								// Abort: rewind to the word after the group start and clear the
								// start's label. For example, a group started at 3 that fails at 5
								// resumes at 4, with vgi[3] back to 0.
								next = currentVGstartedAt+1;
								VGnumber=1;
								vgi[currentVGstartedAt]=0;
								ContinueVG=false;
								isAbort=1;
							}
						}
					}
				}
				else
				{if(isVerb(marNext))//next token is a verb
				{
					// Reduplicated verb (same token twice) forms its own two-word group.
					if(token.equals(tokenNext))
					{
						vgi[i]=VGnumber;
						vgi[next]=VGnumber+1;
						next = next + 1;
						VGnumber=1;
						ContinueVG=false;					
					}												
				}
				//final case token(i) is verb && next token(i+1) is not an Aux and not a verb so VG end		
				else
				{
					if(isOnlyVerb(mar))
				{							
						vgi[i]=VGnumber;
						VGnumber=1;
						ContinueVG=false;
				}
				} 
					
				
			}
		}
		}
		
		else if(ContinueVG == true)//VG started
		  // token is not a main verb, can be suffix veb or aux verb
		  {	
			// look up the rules for this auxiliary root
			if(isVerbAux(mar))
			{  HashMap<String,Vector<String>> nextRootHash=vgr.auxSuffixNextRootRuleHash.get(getAuxRoot(mar));
			   HashMap<String,Vector<String>> nextTokenHash=vgr.auxSuffixNextTokenRuleHash.get(getAuxRoot(mar));
											
			   String suffix = "";
			   // An empty aux suffix is mapped to the literal "Null".
			   if(getAuxSuffix(mar).isEmpty())
				   suffix = "Null";
			   else
				   suffix = getAuxSuffix(mar);
				// is Next token is Aux verb			

				if(isVerbAux(marNext))
				{
					if(vgp.isNextAuxAllowedAfterThisAux)
					{						
						vgi[i]=VGnumber;
						VGnumber=VGnumber+1;
						ContinueVG=true;						
					}
					else
					{
						if(vgp.hasAdverbialAuxSuffix)
						{
							vgi[i]=VGnumber;
							VGnumber=1;
							ContinueVG=false;
						}
						else
							{
								// Same abort rewind as for a main verb followed by a disallowed
								// auxiliary.
								next = currentVGstartedAt+1;
								VGnumber=1;
								vgi[currentVGstartedAt]=0;
								ContinueVG=false;
								isAbort=1;
						}			
					}					
				}
				//// ends aux verb chucking//
				else//if token is not verbAux(end tokens like verbs, nouns, conjunctions, postpositons)
				{
					if(vgp.isCanEndToken)
					{
						vgi[i]=VGnumber;
						VGnumber=1;
						ContinueVG=false;						
					}
					else{// end the verb group here as well
						vgi[i]=VGnumber;
						VGnumber=1;
						ContinueVG=false;	
					}
				}//ends token not verbAux case						
			}//ends aux verb case		
		}
		
	}//ends basic case
}//ends hasNotNullStemmerOutput && isQualified


}//ends else of  		else if(vgr.possPRPs.contains(mrt.get(i).getToken()))
	}//ends else of rule 0
}//outer loop

return vgi;
}


boolean hasSuffix(StemmerResult srt){
	boolean retval=false;	 
	retval = !(srt.getSuffix().isEmpty());
	return retval;
}

boolean isVerb(StemmerResult srt){
	boolean retval=false;
	retval = (srt.getCategory().equals("verb"));
	return retval;
}

boolean isVerb(MAResult mar){
	boolean retval=false;
	// Ambiguity schemes join categories with '*'. Only a whole "verb" entry counts, so verb_aux
	// and adverb do not.
	retval = (mar.getAmbiguityScheme().contains("*verb*")||mar.getAmbiguityScheme().endsWith("*verb")||mar.getAmbiguityScheme().startsWith("verb*")||mar.getAmbiguityScheme().equals("verb")||mar.getAmbiguityScheme().startsWith("verb*"));
	return retval;
}

boolean isOnlyParticle(MAResult mar){
	boolean retval=false;
	retval = (mar.getAmbiguityScheme().equals("particle"));
	return retval;
}

boolean isVerbAux(MAResult mar){
	boolean retval=false;
	retval = (mar.getAmbiguityScheme().contains("verb_aux"));
	return retval;
}

boolean isVerbAux(StemmerResult srt){
	boolean retval=false;
	retval = (srt.getCategory().equals("verb_aux"));
	return retval;
}

boolean isOnlyVM(MAResult mar){
	boolean retval=false;
	retval = (mar.getAmbiguityScheme().equals("verb"));
	return retval;
}

boolean isOnlyVAux(MAResult mar){
	boolean retval=false;
	retval = (mar.getAmbiguityScheme().equals("verb_aux"));
	return retval;
}

boolean isOnlyVerb(MAResult mar){
	boolean retval=false;
	// Only the exact schemes listed here count; any non-verb alternative in the scheme
	// disqualifies the word.
	retval = (isOnlyVM(mar) || isOnlyVAux(mar)||mar.getAmbiguityScheme().equals("verb*verb_aux") ||mar.getAmbiguityScheme().equals("verb_aux*verb"));
	return retval;
}


boolean agree(StemmerResult srt, MAResult mar){
	boolean retval=false;
	//check for agree property between two verb forms
	for(int i=0;i<mar.getMorphOutputs().size();i++)
	{
		// True if any morph output has exactly the same suffix text; empty outputs give false.
		if(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals(srt.getSuffix()))
		{
			retval=true;
			break;
		}
	}
	return retval;
}

Vector<String> getAuxRoots(MAResult mar){
	//get the different auxiliary verb roots from different outputs of the stemmer
	Vector<String> retval= new Vector<String>();
	for(int i=0;i<mar.getMorphOutputs().size();i++)
		{
			if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux"))	
			{	retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getRoot());}			
		}
	return retval;
}
Vector<String> getVMRoots(MAResult mar){
	//return main verb root from different outputs of the stemmer
	Vector<String> retval= new Vector<String>();
	for(int i=0;i<mar.getMorphOutputs().size();i++)
	{
		if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb"))	
		{	retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getRoot());}
	}
	return retval;
}

Vector<String> getAuxSuffixes(MAResult mar){
	//get the different auxiliary suffixes from different outputs of the stemmer
	Vector<String> retval= new Vector<String>();
	for(int i=0;i<mar.getMorphOutputs().size();i++)
	{
		if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux"))	
		{			
			// "Null" suffixes are kept as "" so that entries line up one-to-one with getAuxRoots.
			if(!mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null"))
				{
					retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix());
				}			
			else{retval.add("");}
		}
	}
	return retval;
}

Vector<String> getVMSuffixes(MAResult mar){
	//get the vm suffixes from different outputs of the stemmer
	Vector<String> retval= new Vector<String>();
	for(int i=0;i<mar.getMorphOutputs().size();i++)
	{
		if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb"))
		{
			// Unlike getAuxSuffixes, "Null" suffixes are dropped here, so entries need not line up
			// with getVMRoots.
			if(!mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null"))
				retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix());			
		}
	}
	return retval;
}
	

/**
 * Returns "" when no output is a verb_aux.
 */
String getAuxRoot(MAResult mar){
	//get the first auxiliary root
	String retval="";
	for(int i=0;i<mar.getMorphOutputs().size();i++)
		{
			if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux"))
			{	retval=mar.getMorphOutputs().get(i).getStemmerResult().getRoot(); 
				break;}
		}
	return retval;
}

String getVMRoot(MAResult mar){
	//get the first main verb root
	String retval="";
	for(int i=0;i<mar.getMorphOutputs().size();i++)
		{
			if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb"))
			{	retval=mar.getMorphOutputs().get(i).getStemmerResult().getRoot(); 
				break;}
		}
	return retval;
}

/**
 * Returns "" when there is no verb_aux output or all of them have the "Null" suffix.
 */
String getAuxSuffix(MAResult mar){	
	//get the first auxiliary suffix
	String retval="";
	for(int i=0;i<mar.getMorphOutputs().size();i++)
		{
			if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux"))
			{
				if(!mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null"))
				{
					retval=mar.getMorphOutputs().get(i).getStemmerResult().getSuffix(); break;
				}
			}
		}
	return retval;
}

String getVMSuffix(MAResult mar){
	//get the first verb suffix
	String retval="";
	for(int i=0;i<mar.getMorphOutputs().size();i++)
	{
		if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb"))
			{
				if(!mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null"))
				{
				retval=mar.getMorphOutputs().get(i).getStemmerResult().getSuffix(); 
				break;
			}
		}
	}
	return retval;
}

public static void main(String[] args)
{  
	// args[0] is the configuration file path; it must be read before the stemmer and rule reader
	// are built.
	ConfigReader.read(args[0]);
	NewStemmer dmstemmer  = new NewStemmer();
	VerbGroup9 vb= new VerbGroup9();
	Vector<MAResult> maResult = new Vector<MAResult>();
	String sentence="सुलझा लेना चाहिए था"; 
	String tokens[] = sentence.split(" ");
	List l = Arrays.asList(tokens);
	Vector<String> tokenList = new Vector<String>(l);
		for(int i=0;i<tokenList.size();i++)
		{
		// Skips the empty strings that split leaves for repeated spaces.
		if(tokenList.get(i)!=null && !tokenList.get(i).toString().contentEquals(""))
		  {
			MAResult mar= dmstemmer.stem(tokenList.get(i));
			maResult.add(mar);
		  }
		}
		int vg[] = new int[maResult.size()];
		vg = vb.identifyVerbGroups1(maResult);			
		for(int i=0;i<vg.length;i++){						
			System.out.println(maResult.get(i).getToken() + "-"+vg[i]+ "\t");
			}
		
}

}
