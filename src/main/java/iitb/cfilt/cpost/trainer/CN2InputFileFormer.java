/*
 * Writes a command script for the CN2 learner as single-letter command lines, each followed by its
 * arguments. The script first names the attribute file, then adds one block for each ".exs"
 * example file found in the training instances directory. Each block sets the order, threshold and
 * star values and names a rules output file built from the ASID and the order. The script ends
 * with a quit line.
 */
package iitb.cfilt.cpost.trainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.PrintStream;

public class CN2InputFileFormer {
	
	int windowSize,star,threshold;
	String order,trainingInstancesDir,learnedRulesDir;
	/**
	 * The chosen value is written both as the order argument and as the rules file extension.
	 */
	public static final String ORDERED="o", UNORDERED="u";
	
	public CN2InputFileFormer
	(
			int windowSize,
			int star,
			int threshold,
			String order,
			String trainingInstancesDir,
			String learnedRulesDir
			)
	{
		this.windowSize=windowSize;	
		this.star=star;
		this.threshold=threshold;
		this.order=order;
		this.trainingInstancesDir=trainingInstancesDir;
		this.learnedRulesDir=learnedRulesDir;
	}
	
	public void formFile(String outfile)
	{
		PrintStream out = null;
		try
		{
            out =new PrintStream(new File(outfile));   
			
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		
		out.println("r ");
		out.println("a ");
		out.println(this.trainingInstancesDir+"/attribute.att");
		
		File tid = new File(trainingInstancesDir);
		// Only names ending in ".exs" are kept, so the blocks follow whatever order File.list
		// returns.
		String[] exsFilenames = tid.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if(name.endsWith(".exs"))
					return true;
				else
					return false;
			}
		});
		
		for(int i=0;i<exsFilenames.length;i++) {
			String exsFilename = exsFilenames[i];
			// Strips the extension to get the ASID. For example, "12.exs" gives ASID 12 and rules
			// file learnedRulesDir/12.o when the order is ORDERED.
			String asid = exsFilename.replaceAll(".exs$", "");
			out.println("# For ASID "+asid);
			
			out.println("r ");
			out.println("e ");
			out.println(this.trainingInstancesDir+"/"+exsFilename);
			out.println("a ");
			out.println(this.order+" ");
			out.println("t ");
			out.println(this.threshold+" ");
			out.println("s ");
			out.println(this.star+" ");
			out.println("i ");
			out.println("w ");
			out.println(this.learnedRulesDir+"/"+asid+"."+this.order);
		}
		
		out.println("q ");
		out.close();
	}
	
	/**
	 * Prints the ASID of each ".exs" file in a fixed directory, using the same filter and
	 * stripping as formFile.
	 */
	public static void main(String[] args) {
		File tid = new File("/mnt/dgf1/home/user/Temp");
		String[] exsFilenames = tid.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if(name.endsWith(".exs"))
					return true;
				else
					return false;
			}
		});
		
		for(int i=0;i<exsFilenames.length;i++)
			System.out.println(exsFilenames[i].replaceAll(".exs$", ""));
	}
}
