package iitb.cfilt.cpost.lexicon;

/**
 * One lexicon entry of a word: its paradigm and category.
 */
public class WordProperties {
	private String paradigm;
	private String category;

	public WordProperties(String paradigm, String category) {
		this.paradigm = paradigm;
		this.category = category;
	}

	public String getParadigm() {
		return paradigm;
	}

	public String getCategory() {
		return category;
	}
}
