package iitb.cfilt.cpost.ngi;

/**
 * Noun group identification; the Tagger builds it only when Tagger.performNGI is set.
 */
public class NounGroupIdentifier {

	public NounGroupIdentifier() {
	}
}
