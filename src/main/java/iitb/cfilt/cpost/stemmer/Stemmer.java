package iitb.cfilt.cpost.stemmer;

/**
 * The stemmer of the old rule reader; WordList only names it.
 */
public class Stemmer {
}
