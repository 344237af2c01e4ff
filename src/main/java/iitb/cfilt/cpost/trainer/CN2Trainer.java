/*
 * Runs the training pipeline from a config file. It writes attribute.att, writes one ".exs"
 * example file per ASID, and then writes the CN2 script "c" into the training instances directory.
 * The order matters because formFile lists the ".exs" files, so TrainerSamples must have written
 * them first. The CN2 command line is built and printed together with the configured paths.
 */
package iitb.cfilt.cpost.trainer;

import iitb.cfilt.cpost.ConfigReader;

public class CN2Trainer {
	
	public void train(String configFile) {
		ConfigReader.read(configFile);
		String trainingInstancesDir	= ConfigReader.get("Trainer.trainingInstancesDir");
		String trainingDataDir		= ConfigReader.get("Trainer.trainingDataDir");
		String sequenceOfTagsFilename	= ConfigReader.get("Trainer.sequenceOfTagsFilename");
		String learnedRulesDir		= ConfigReader.get("Trainer.learnedRulesDir");
		String suffixesFilename = ConfigReader.get("Trainer.suffixesFilename");
		
		// A window of 4 gives two context tags on each side of a word.
		int windowSize	= 4;		//TODO: Make it configurable
		int star		= 1;			//TODO: Make it configurable
		int threshold	= 10;		//TODO: Make it configurable
		
		
		AttributeFileFormer aff = new AttributeFileFormer(sequenceOfTagsFilename, suffixesFilename);
		aff.process(windowSize, trainingInstancesDir+"/attribute.att");
		
		TrainerSamples ts = new TrainerSamples(trainingInstancesDir);
		ts.process(configFile, trainingDataDir, windowSize);
		
		CN2InputFileFormer cn2iff = new CN2InputFileFormer(windowSize, star, threshold, CN2InputFileFormer.ORDERED, trainingInstancesDir, learnedRulesDir);
		cn2iff.formFile(trainingInstancesDir+"/c");
		
		String cn2Path = ConfigReader.get("Trainer.cn2executable");
		// The shell redirection feeds the script "c" to CN2 on standard input and sends its output
		// to cn2_dump.
		String command = cn2Path + " < " + trainingInstancesDir+"/c" + " > " + trainingInstancesDir+"/cn2_dump";
		System.out.println("Command : " + command);
		
		System.out.println(trainingInstancesDir);
		System.out.println(trainingDataDir);
		System.out.println(sequenceOfTagsFilename);
		System.out.println(learnedRulesDir);
		
		System.out.println("Done!");
	}
	
	public static void main(String[] args) {
		// Exactly one argument, the config file path.
		if((args.length < 1) || (args.length > 1) ) {
			System.err.println("Usage: java CN2Trainer <configFile>");
			System.exit(0);
		}
		
		String configFile = args[0];
		
		CN2Trainer cn2t = new CN2Trainer();
		cn2t.train(configFile);
	}
}
