package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.dmstemmer.NewStemmer;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;

/**
 * The verb-group features of VGpropertiesdm for analysed tokens, whose stemmer outputs are seen
 * through the dm model.
 */
public class VGproperties extends VGpropertiesdm {

	VGproperties(MorphologicallyAnalyzedToken mat, MorphologicallyAnalyzedToken matNext) {
		super(NewStemmer.toMAResult(mat.getToken(), mat.getStemmedOutputs()),
				NewStemmer.toMAResult(matNext.getToken(), matNext.getStemmedOutputs()));
	}
}
