/*
 * Builds the per-ASID example files from one tagged training file. TaggedTokenizer gives the
 * tokens and raw tags, and TagProcessor maps the tags. ASFinder in training mode assigns an ASID
 * to each token. The tag-only InstanceHashMapFormer variant then groups and writes the instances.
 * words, tags and ASID must stay aligned by index for that last step.
 */
package iitb.cfilt.cpost.trainer;

import iitb.cfilt.cpost.disambiguator.ASFinder;
import iitb.cfilt.cpost.tagprocessor.TagProcessor;
import iitb.cfilt.cpost.tokenizer.TaggedTokenizer;

import java.util.HashMap;
import java.util.Vector;

public class TrainerSamples {
	Vector<String> words;
	Vector<String>	tags;
	Vector<String>	ASID;
	Vector<String>	AS=new Vector<String>();
	HashMap instanceHashMap;
	String trainingInstancesDirname;
	
	TrainerSamples(String trainingInstancesDirname)
	{
		ASID=new Vector<String>();
        instanceHashMap=new HashMap();
        this.trainingInstancesDirname=trainingInstancesDirname;
		
	}

	void process(String configfile, String fname,int windowSize)
	{
		TaggedTokenizer tt=new TaggedTokenizer();
		tt.tokenize(fname);
		words = tt.getTokens();
		
		TagProcessor tp = new TagProcessor(configfile);
		tags = tp.tagset2Lexicon(tt.getTags());
		
		
		ASFinder asf=new ASFinder(ASFinder.TRAIN,words);
		// Replaces the empty vector created in the constructor.
		ASID=asf.getAsids(words);	
        InstanceHashMapFormer ivf = new InstanceHashMapFormer();	
        // removeCs inside this call modifies tags in place.
        instanceHashMap=ivf.getInstanceHashMap(words,tags,ASID,windowSize);
        ivf.writeInstanceHashMap(instanceHashMap, this.trainingInstancesDirname);
	}

	/**
	 * Expects configfile, windowSize, training data and output dir as args[0] to args[3]; fewer
	 * print the usage.
	 */
	public static void main(String[] args){
		
		// At least four arguments are needed; any extra ones are ignored. args[1] must parse as an
		// integer.
		if((args.length < 4))
		{
			System.out.println("Usage: java TrainerSamples windowSize <foldername> \n where windowSize is the context window to be taken for making the training instances \n <foldername> is the folder which contains the files to be used for training purpose");
			System.exit(0);
		}		
		
		TrainerSamples ts=new TrainerSamples(args[3]);
		int win=Integer.parseInt(args[1]);//Windowsize
		
		ts.process(args[0],args[2],win);
	}		
}
