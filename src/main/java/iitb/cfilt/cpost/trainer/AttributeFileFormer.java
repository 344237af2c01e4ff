/*
 * Reads a tag list and a file of "suffix,type" lines, then writes an attribute file in which every
 * context position and the current word take the full tag list as their values. The constructor
 * calls readFiles, which fills POSCategories for this instance and appends to the static suffixes
 * and suffTypes tables. process uses POSCategories, and the static getters serve suffix lookups to
 * other classes. Those getters see data only after some instance has been constructed, and every
 * construction appends to the same static tables again.
 */
package iitb.cfilt.cpost.trainer;

import iitb.cfilt.cpost.UTFConsole;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Vector;


public class AttributeFileFormer {
	
	/**
	 * One trimmed entry per line of the tag file, in file order; a blank line becomes an empty
	 * entry.
	 */
	Vector<String> POSCategories;
	/**
	 * Parallel tables: suffixes.get(i) has the type suffTypes.get(i), and getSuffType relies on
	 * this pairing. The same suffix may appear more than once when it has different types.
	 */
	public static Vector<String> suffixes=new Vector<String>(),suffTypes=new Vector<String>();
	
	/**
     * The constructor
     * Initialize POSCategories here itself
     */
	AttributeFileFormer( String sequenceOfTagsFilename,
						String suffixesFilename)
	{
		POSCategories = new Vector<String>();
		
		readFiles(sequenceOfTagsFilename, suffixesFilename);
		
	}
	
	/**
     * @param fileName File from which POSCategories is to be filled
     * 
     */
	
	void readFiles(String fileName, String suffixesFilename)
	{
		
		try{
			
			BufferedReader bf=new BufferedReader(new FileReader(fileName));
			String str="";
			while((str=bf.readLine())!=null)
			{
				POSCategories.add(str.trim());
			}
			bf.close();
			
			bf =new BufferedReader(new InputStreamReader( new FileInputStream(suffixesFilename),"UTF8"));  
			str="";
			
			Vector<String> tempsuffixes=new Vector<String>();
			Vector<String> suffixes1=new Vector<String>();
			
			
			while((str=bf.readLine())!=null)
			{
				tempsuffixes.add(str.trim());
			}
			bf.close();
			int i;
			for (i=0;i<tempsuffixes.size();i++)
			{
				
				// Removes exact duplicate lines and keeps the first occurrence. A suffix listed
				// with two different types still yields two entries, which lets getSuffType pick
				// one by search direction.
				if (suffixes1.indexOf(tempsuffixes.get(i))==-1)
				{
					suffixes1.add(tempsuffixes.get(i));
				
				}
			}
				
			for (i=0;i<suffixes1.size();i++)
			{
				
				// A line without a comma throws here. The outer catch prints it, so the tables
				// keep only the lines read before it.
				String[] suff_comps=(suffixes1.get(i)).split(",");
				suffixes.add(suff_comps[0].trim());
				suffTypes.add(suff_comps[1].trim());
					
			}
			
			for (i=0;i<suffixes.size();i++)
			{
				
				UTFConsole.out.println(i+":"+suffixes.get(i).toString());  
				
					
		   }
			System.out.println("No. of suffixes = "+suffixes.size());
		}
		
		catch(Exception e)
		{	
			e.printStackTrace();
		}

	}
	
	/**
     * Processes the sequence of lexical items and creates corresponding attribute file
     */
	
	void process(int windowSize, String outfile)
	{
		String tmp="";
		String instance="";
		String tmpSuff="";
		
		Vector<String> distinctSuffTypes=new Vector<String>();
		
		int i;
		for (i=0;i<suffTypes.size();i++)
		{
			if (distinctSuffTypes.indexOf(suffTypes.get(i))==-1)
			{
				distinctSuffTypes.add(suffTypes.get(i));
			}
		}
		
		PrintStream out = null;
		try
		{
            out =new PrintStream(new File(outfile));   
			out.println("**ATTRIBUTE FILE**\n");
			// The window is split evenly on both sides. For example, windowSize 4 gives 2, so the
			// file gets word_minus_1, word_plus_1, word_minus_2, word_plus_2 and curr_word_tag; an
			// odd 5 also gives 2.
			int window=windowSize/2;	
			
			for(int j=0;j<POSCategories.size();j++)
			{
				// Space-separated list of all tags, used as the value set of each attribute line.
				tmp+=(POSCategories.elementAt(j)+" ");
			}
			
			for(int j=0;j<distinctSuffTypes.size();j++)
			{
				tmpSuff+=(distinctSuffTypes.get(j).trim()+" ");
			}
				
			for(int j=1;j<=window;j++)
			{
				instance="word_minus_"+j+": "+tmp+";";	
				out.println(instance);
				instance="word_plus_"+j+": "+tmp+";";
				out.println(instance);
			}
			instance="curr_word_tag: "+tmp+";";
			

			out.println(instance);
			out.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the second character of the type: "p" is always returned, and a suffix found in
	 * neither table gives "". For verbs it uses the last matching entry and rejects "N" types;
	 * otherwise it uses the first and rejects "V" types. Example: type "ap" has "p" at index 1, so
	 * it is returned as is. A type shorter than two characters throws.
	 */
	public static String getSuffType(String suff,boolean isverb)
	{	
		if (isverb)
		{
			int pos=suffixes.lastIndexOf(suff.trim());
			if (pos==-1){return "";}
			if(suffTypes.get(pos).trim().substring(1,2).equals("p")){return suffTypes.get(pos).trim();}
			if(suffTypes.get(pos).trim().substring(1,2).equals("N")){return "";}
			return suffTypes.get(pos).trim();
		}
		else
		{
			int pos=suffixes.indexOf(suff.trim());
			if (pos==-1){return "";}
			if(suffTypes.get(pos).trim().substring(1,2).equals("p")){return suffTypes.get(pos).trim();}
			if(suffTypes.get(pos).trim().substring(1,2).equals("V")){return "";}
			return suffTypes.get(pos).trim();
			
		}
		
	}
	
	/**
	 * Returns -1 for an unknown suffix. Unlike getSuffType, it does not trim the argument.
	 */
	public static int getSuffAttrNumber(String suff)
	{	
		return suffixes.indexOf(suff);	
	}
	
	public static String getSuff(int n)
	{	
		return suffixes.get(n);	
	}
	
	/**
     * Main
     */
	
	 public static void main(String[] args)
	 {
		 // Exactly two arguments: the window size and the output file path.
		 if( (args.length < 2) || (args.length > 2) ) 
		 {
			 System.out.println("Usage: java AttributeFileFormer windowSize <foldername> \n where where windowSize is the context window to be taken for making the training instances");
			 System.exit(0);
		 }
		 
		 AttributeFileFormer l=new AttributeFileFormer("/mnt/dgf1/home/user/workspace/MarathiLinguisticResources/Rules/sequence_of_tags_in_training_instances","/mnt/dgf1/home/user/suffixes1");
		 int win=Integer.parseInt(args[0]);
		 
		 l.process(win,args[1]); // args[0] must be even
		 
	 }
	 

}
