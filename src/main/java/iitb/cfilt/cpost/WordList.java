/*
 * Builds a numbered list of distinct words from UTF-8 text found in one file or, recursively, in a
 * directory. Each line is split into word segments with a word BreakIterator, and segments
 * containing dots are split again into pieces. Pieces that start with an ASCII letter or digit are
 * not kept. The kept words are stored in a two-level map, and write then prints them one per line
 * with a running number. The constructor calls read before write, and any exception is printed
 * rather than thrown.
 */
package iitb.cfilt.cpost;

import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.stemmer.Stemmer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class WordList 
{
	private static Stemmer stemmer;
	private static MorphologicalAnalyzer morphologicalAnalyzer;
	MorphologicalAnalyzerRuleReader MAR;
	/**
	 * Maps a word's first character to a second map, keyed by the word's third character (or "q"
	 * for words under three characters), whose values are the distinct words in that bucket;
	 * tokenizeLine fills it and write reads it.
	 */
	HashMap< String , HashMap< String , Vector<String> > > tokens = new HashMap< String , HashMap< String , Vector<String> > >();
	File outfile;
	UTFWriter obw;
	
	WordList(String filename)
	{
		
		try
		{
			read(filename);
			write();
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
	}
	
	void corpus(String filename)
	{
		try 
		{   
			
			File file = new File(filename);

			if (file.isDirectory())
			{

				File[] files = file.listFiles(); 

				for (int i = 0; i < files.length; i++) 
				{
					corpus(files[i].getAbsolutePath());
				}
				return; 
			}

			BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF8"));
			String line = "";
			
			while((line=bf.readLine())!=null)
			{
				obw.writeUTF( line);
			}
			            
			bf.close();

			
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
	}
	
	
	void read(String filename)
	{
		try 
		{   
			
			File file = new File(filename);

			// A directory is walked recursively and each entry is handled as if passed directly,
			// so text from all nested folders goes into the same map.
			if (file.isDirectory())
			{

				File[] files = file.listFiles();

				for (int i = 0; i < files.length; i++) 
				{
					read(files[i].getAbsolutePath());
				}
				return; 
			}

			BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF8"));
			String line = "";
			
			while((line=bf.readLine())!=null)
			{
				tokenizeLine(line);
			}
			            
			bf.close();

			
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
	}
	
	
	void write()
	{
		try
		{
			// An existing output file is deleted first, so each run replaces the list rather than
			// appending to it.
			File outfile = new File("/mnt/dgf1/home/jdoe/wordslistHindi");
			
			if(outfile.exists())
			{
				outfile.delete();
				outfile=new File("/mnt/dgf1/home/jdoe/wordslistHindi");
			}
			
			UTFWriter ob = new UTFWriter(outfile);
			Iterator<String> itr = tokens.keySet().iterator();
			
			String fc="",sc="";
			// The counter runs across all buckets, so numbers are consecutive from 1 over the
			// whole file and do not restart for each first character.
			int addr=1;
			
			while(itr.hasNext())
			{
				fc = itr.next();
				Iterator<String> tempitr = tokens.get(fc).keySet().iterator();
				
				while(tempitr.hasNext())
				{
					sc = tempitr.next();
					
					for(int i=0; i < tokens.get(fc).get(sc).size(); i++)
					{
						ob.writeUTF( Integer.toString(addr) + "\t" +  tokens.get(fc).get(sc).get(i));	
						addr++;
						ob.writeUTF("\n");
					}
				}
			}
			
			ob.close();
			// This counts distinct first characters, not words.
			System.out.println("Size : " + tokens.size());
			System.out.println("Done!");
			
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
		
	}
	
	void tokenizeLine( String line ) 
	{
		
			String firstChar = "";
			String secondChar = "";
			// Word boundaries also yield runs of spaces and punctuation as their own segments,
			// which is why single spaces are skipped below.
			BreakIterator boundary = BreakIterator.getWordInstance();
			boundary.setText(line);
			int start = boundary.first();
			for (int end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) 
			{
				String bigword = line.substring(start,end);
			
				String word = bigword;
				String[] strs = bigword.split("\\.");
				// runs at least once, so a word made only of dots is still handled
				int z = 0;
				do
				{
					// Pieces are used only when the segment splits into two or more; "क.ख" gives
					// "क" then "ख", while a segment without an inner dot, or made only of dots, is
					// kept whole.
					if(strs.length>=2)				 
						word = strs[z];
					if (word.equals(" ")) continue;
					// Empty pieces come from adjacent dots, as in "a..b".
					if (word.length() < 1) continue;
					firstChar = word.substring(0,1);
					char c = word.charAt(0);
					// break leaves the piece loop, so pieces after one starting with an ASCII
					// letter or digit are dropped: in "abc.कमल", "कमल" is never stored.
					if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c<='z')) break; 
					if (tokens.containsKey(firstChar))
					{
						HashMap<String,Vector<String>> thm = tokens.get(firstChar);
	
						// The second key is the third character, so "कमल" is filed under "ल" while
						// the two-character "कम" falls under "q".
						if (word.length() >= 3)
							secondChar = word.substring(2,3);
						else secondChar = "q";
						if (thm.containsKey(secondChar))
						{
							Vector<String> abc = thm.get(secondChar);
							// indexOf keeps each bucket free of duplicates, and since a word
							// always lands in the same bucket, the whole list holds each word
							// once.
							if (abc.indexOf(word) == -1) abc.add(word);
							thm.put(secondChar, abc);
	
						}
						else
						{
							Vector<String> abc = new Vector<String>();
							abc.add(word);
							thm.put(secondChar,abc);
						}
						tokens.put(firstChar,thm);
	
					}
					else
					{
						HashMap<String,Vector<String>> thm = new HashMap<String, Vector<String>>();
						Vector<String> abc = new Vector<String>();
	
						firstChar = word.substring(0,1);
						if (word.length() >= 3)
							secondChar = word.substring(2,3);
						else secondChar = "q";
	
						abc.add(word);
						thm.put(secondChar,abc);
						tokens.put(firstChar,thm);
	
	
	
					}
				} while (++z < strs.length); /* end of loop over strs */
		}
	}

	public static void main(String[] args) 
	{
		// The only argument is the input file or directory; the output goes to the fixed path used
		// in write.
		new WordList(args[0]);

	}

}
