package iitb.cfilt.cpost.lexicon;

/**
 * What a noun rule asks of a stem: its class, its gender and its ending.
 */
public class StemFeatures {
	private char clas;
	private char gender;
	private String ending;

	public StemFeatures() {
		this.ending = "";
	}

	public StemFeatures(char clas, char gender, String ending) {
		this.clas = clas;
		this.gender = gender;
		this.ending = ending;
	}

	public StemFeatures(StemFeatures other) {
		this(other.clas, other.gender, other.ending);
	}

	public char getClas() {
		return clas;
	}

	public char getGender() {
		return gender;
	}
}
