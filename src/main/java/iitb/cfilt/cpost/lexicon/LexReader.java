package iitb.cfilt.cpost.lexicon;

/**
 * The lexicon reader of the dm stemmer; dmstemmer.StemmerResult only names it.
 */
public class LexReader {
}
