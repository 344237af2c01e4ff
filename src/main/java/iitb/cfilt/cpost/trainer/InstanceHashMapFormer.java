/*
 * Turns aligned token, tag and ASID vectors into training instances grouped by ASID. Each instance
 * is a tab-separated line of context values followed by the current tag and ";".
 * writeInstanceHashMap writes each group to its own ".exs" file. The second getInstanceHashMap
 * variant adds suffix-type fields from stemmer output through AttributeFileFormer's static tables,
 * so those tables must already be loaded. instanceHashMap lives in the object, so repeated calls
 * add to the same groups.
 */
package iitb.cfilt.cpost.trainer;

import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class InstanceHashMapFormer 
{
	/**
	 * Maps each ASID to its instance strings, kept in input order.
	 */
	HashMap<String,Vector<String>> instanceHashMap;
	
	InstanceHashMapFormer()
	{
		instanceHashMap=new HashMap<String,Vector<String>>();
	}

	/**
	 * words, tags and ASID must have equal length and be aligned by index. Index 0 is never the
	 * current word but can serve as context. Field order is left j, then right j, for j =
	 * 1..window/2, then the current tag. With window 4 this gives "\tL1\tR1\tL2\tR2\tT;".
	 */
	HashMap getInstanceHashMap(Vector<String> words, Vector<String> tags, Vector<String> ASID, int window)	
	{	
		String TV="";   // TV = tab separated value instance			
		// Matches a period, a question mark or the Devanagari danda.
		String sentenceDelimiter="[.\\?\\u0964]";
		String punctuations="[,;':!-%$#@()+-=\"]";
		int windowSize=window/2;
		
		// Changes the caller's tags vector as well.
		removeCs(tags); //Modifies tags elements in place
		
		for(int i=1;i<words.size();i++)	
		{
			
			TV="\t";
			// These flags stop the context at a sentence boundary. The delimiter's own tag is
			// recorded, and positions beyond it get "*". Example with window 4 at word B in [x, A,
			// ., B]: left is "." and then "*", right is "NA" twice. The result is "\t<tag of
			// .>\tNA\t*\tNA\t<tag of B>;".
			boolean flagMinus=false;
			boolean flagPlus=false;
			ASID.size();
			words.size();
			tags.size();
			
			// Tokens with ASID "-1", sentence delimiters and punctuation get no instance of their
			// own.
			if(ASID.elementAt(i).equals("-1") || words.elementAt(i).matches(sentenceDelimiter) || words.elementAt(i).matches(punctuations))
				continue;
			for(int j=1;j<=windowSize;j++)	
			{	
				if(i-j>=0)
				{
						if( !words.elementAt(i-j).matches(sentenceDelimiter) && !flagMinus )
							TV+=tags.elementAt(i-j)+"\t";
						else if (words.elementAt(i-j).matches(sentenceDelimiter))
						{
							TV+=tags.elementAt(i-j)+"\t";
							flagMinus=true;
						}
						else
							TV+="*"+"\t";
					
				}	
				else	
				{
					// "NA" marks a position outside the token sequence.
					TV+="NA\t";	
				}	
				if(i+j<words.size() )	
				{
					if( !words.elementAt(i+j).matches(sentenceDelimiter) && !flagPlus)
						TV+=tags.elementAt(i+j)+"\t";
					else if (words.elementAt(i+j).matches(sentenceDelimiter))
					{
						TV+=tags.elementAt(i+j)+"\t";
						flagPlus=true;
					}
					else
						TV+="*"+"\t";
				}	
				else	
				{
					TV+="NA\t";	
				}	
				
				
					
			}	
				TV+=tags.elementAt(i)+";";	
			
			Vector<String> tmp;
			if(instanceHashMap.containsKey(ASID.elementAt(i)) )
				tmp=instanceHashMap.get(ASID.elementAt(i));
			else
				tmp=new Vector<String>();	

			tmp.add(TV);
			instanceHashMap.put(ASID.get(i),tmp);
		}	
		
		return instanceHashMap;	
	}	
	
	/**
	 * Same scheme, but sv must be aligned with words. After each left-context tag, a suffix field
	 * is added. A suffix field for the current word also comes just before its tag. Right-context
	 * positions carry tags only.
	 */
	HashMap getInstanceHashMap(Vector<String> words, Vector<String> tags, Vector<String> ASID, Vector<StemmedToken> sv,int window)	
	{	
		String TV="";   // TV= tab separated value instance			
		String sentenceDelimiter="[.\\?\\u0964]";
		String punctuations="[,;':!-%$#@()+-=\"]";
		int windowSize=window/2;
		
		removeCs(tags); //Modifies tags elements in place
		for(int i=1;i<words.size();i++)	
		{
			
			TV="\t";
			boolean flagMinus=false;
			boolean flagPlus=false;
			ASID.size();
			words.size();
			tags.size();
			
			if(ASID.elementAt(i).equals("-1") || words.elementAt(i).matches(sentenceDelimiter) || words.elementAt(i).matches(punctuations))
				continue;
			for(int j=1;j<=windowSize;j++)	
			{	
				if(i-j>=0)
				{						
					// Every branch ends in break, so the loop body runs once.
					while(true){
						if( !words.elementAt(i-j).matches(sentenceDelimiter) && !flagMinus )
						{
							TV+=tags.elementAt(i-j)+"\t";
							
							int flag=1;
							
							
							// Gives "?" when the first analysis is "unknown". Otherwise it takes
							// the first analysis whose category equals the tag and that has
							// suffixes. If that first suffix has type "ap", the second suffix is
							// used instead, or none. No match gives "a", a suffix that getSuffType
							// rejects gives "a", and otherwise the suffix's type is used.
							Vector<StemmerRuleResult> strv=sv.get(i-j).getStemmedOutputs();
							if (strv.get(0).getCategory().trim().equals("unknown")){
								flag=0;}
							int xy;
							String suff="";
							String cat="";
							for(xy=0;xy<strv.size();xy++)
							{
								if(strv.get(xy).getCategory().trim().equals(tags.elementAt(i-j).trim()))
								{	
									if(strv.get(xy).getSuffixList().size()>0){
										suff=strv.get(xy).getSuffixList().getFirst().trim();
										if (AttributeFileFormer.getSuffType(suff,strv.get(xy).getCategory().trim().startsWith("verb")).equals("ap") )
										{suff=(strv.get(xy).getSuffixList().size()>1)? strv.get(xy).getSuffixList().get(1).trim():"";}
										cat=strv.get(xy).getCategory().trim();
										break;
									}
									
								}
							}
							
							if(flag==0){TV+="?"+"\t";}
							else if (suff=="" && flag==1) {TV+="a"+"\t";}
							else if (suff=="") {TV+="*"+"\t";}
							else{
								String attrName=AttributeFileFormer.getSuffType(suff,cat.startsWith("verb"));
								if (attrName=="")
								{
									TV+="a"+"\t";}
								else{TV+=attrName+"\t";}
								}
								
							
							break;
							
						}
						else if (words.elementAt(i-j).matches(sentenceDelimiter))
						{
							TV+=tags.elementAt(i-j)+"\t";
							
							// A sentence delimiter has no suffix field, so "*" fills the slot.
							TV+="*"+"\t";
							flagMinus=true;
							break;
						}
						else{
							// Beyond the boundary, both the tag field and the suffix field are
							// "*".
							TV+="*"+"\t";
							TV+="*"+"\t";
							break;	
					}
					}	
				}	
				else	
				{
					// a tag field and a suffix field, as for a token
					TV+="NA\t"+"*\t";	
				}	
				if(i+j<words.size() )	
				{
					
					if( !words.elementAt(i+j).matches(sentenceDelimiter) && !flagPlus)
						TV+=tags.elementAt(i+j)+"\t";
					else if (words.elementAt(i+j).matches(sentenceDelimiter))
					{
						TV+=tags.elementAt(i+j)+"\t";
						flagPlus=true;
					}
					else
						TV+="*"+"\t";
				}	
				else	
				{
					TV+="NA\t";	
				}	
				
				
					
			}	
			

				//Extract suffix
				int flag=1;				
				// Uses the same suffix derivation as the left context, applied to the current word
				// and its tag.
				Vector<StemmerRuleResult> strv=sv.get(i).getStemmedOutputs();
				if (strv.get(0).getCategory().trim().equals("unknown")){
					flag=0;}
				int xy;
				String suff="";
				String cat="";
				for(xy=0;xy<strv.size();xy++)
				{
					if(strv.get(xy).getCategory().trim().equals(tags.elementAt(i).trim()))
					{	
						if(strv.get(xy).getSuffixList().size()>0){
							suff=strv.get(xy).getSuffixList().getFirst().trim();
							if (AttributeFileFormer.getSuffType(suff,strv.get(xy).getCategory().trim().startsWith("verb")).equals("ap") )
							{suff=(strv.get(xy).getSuffixList().size()>1)? strv.get(xy).getSuffixList().get(1).trim():"";}
							cat=strv.get(xy).getCategory().trim();
							break;
						}
						
					}
				}
				
				if(flag==0){TV+="?"+"\t";}
				else if (suff=="" && flag==1) {TV+="a"+"\t";}
				else if (suff=="") {TV+="*"+"\t";}
				else{
					String attrName=AttributeFileFormer.getSuffType(suff,cat.startsWith("verb"));
					if (attrName=="")
					{
						TV+="a"+"\t";}
					else{
						TV+=attrName+"\t";}
				}
				
			
				TV+=tags.elementAt(i)+";";	
			
			Vector<String> tmp;
			if(instanceHashMap.containsKey(ASID.elementAt(i)) )
				tmp=instanceHashMap.get(ASID.elementAt(i));
			else
				tmp=new Vector<String>();	

			tmp.add(TV);
			instanceHashMap.put(ASID.get(i),tmp);
		}	
		
		return instanceHashMap;	
	}	
	
	//Modifies tags elements in place
	private void removeCs(Vector<String> tags) {
		 for(int i=0;i<tags.size();++i) {
	        	String tag = tags.get(i).trim() ;
	        	if(tag.endsWith("C")) {
	        		//Don't do this for QC and CC
	        		if(!(tag.equals("QC") || tag.equals("CC")))
	        			tags.set(i, tag.replaceAll("C$", ""));
	        	}
	        }
	}

	/**
	 * Writes one file "<folderName>/<ASID>.exs" per key, with a header and one instance per line,
	 * overwriting any file already there. An exception stops writing the remaining keys.
	 */
	void writeInstanceHashMap(HashMap instanceHashMap,String folderName) 
	{	
		Set entries= instanceHashMap.entrySet();	
		Iterator iter= entries.iterator();	
		Map.Entry  entry;	
		try{
			while(iter.hasNext()){	
				entry=(Map.Entry)iter.next();	
				Object key=entry.getKey();	
						
       			BufferedWriter out = new BufferedWriter(new FileWriter(folderName+"/"+key+".exs"));	
		        Vector value=(Vector)entry.getValue();		
				out.write("**EXAMPLE FILE**\n\n");	
		        for(int i=0;i<value.size();i++)	
		        {	
		         	out.write(value.elementAt(i) + "\n");	
				}	
				out.close();
			}
        }
        catch(Exception e){	
        	e.printStackTrace();
		}
		return;
	}	

	void printInstanceHashMap(HashMap instanceHashMap) 
	{	
		Set entries= instanceHashMap.entrySet();	
		Iterator iter= entries.iterator();	
		Map.Entry  entry;	
		while(iter.hasNext())
		{	
			entry=(Map.Entry)iter.next();	
			Object key=entry.getKey();	
			Vector value=(Vector)entry.getValue();	
			System.out.println("\n\n\n\n[" + key + "]------instance vectors-->");	
			for(int i=0;i<value.size();i++)	
			{	
				System.out.println(value.elementAt(i)+"\n\n");	
			}	
		}	
	}
}
