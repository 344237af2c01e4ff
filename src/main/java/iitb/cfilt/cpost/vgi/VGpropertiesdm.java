/*
 * Derives a fixed set of verb-group flags for one token from its morphological analysis (mar) and
 * the analysis of the token after it (marNext). The work uses the rule tables held by a new
 * VerbGroupIdentifierRuleReader. The two-argument constructor does all of the work. It pulls verb
 * (VM) and verb_aux roots and suffixes out of each token's morph outputs with the get* helpers. It
 * then tests those vectors against the reader's suffix, word, root and co-verb tables and stores
 * the results in package-visible fields. Nothing recomputes the flags afterwards. The no-argument
 * constructor leaves both results null and every flag false.
 */
package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.dmstemmer.MAResult;
import iitb.cfilt.cpost.dmstemmer.StemmerResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class VGpropertiesdm {
    /**
     * Analysis of the current token; every "this" flag below is computed from it, while the "next"
     * values and the word checks come from marNext.
     */
    MAResult mar;
    MAResult marNext;
    VerbGroupIdentifierRuleReader vgir;
    /**
     * Each no*Sufixes flag is true when its suffix vector is empty or holds only empty strings.
     */
    boolean noVmSufixes, noAuxSufixes;
    boolean noNextVmSufixes, noNextAuxSufixes;
    /**
     * Each no*Roots flag is true only when its root vector is empty.
     */
    boolean noVmRoots, noAuxRoots;
    boolean noNextVmRoots, noNextAuxRoots;
    /**
     * The VM suffix vectors hold only non-"Null" suffixes. The aux suffix vectors keep one entry
     * per verb_aux analysis, with "Null" turned into "", so auxSuffixes lines up index for index
     * with auxRoots.
     */
    Vector<String> vmSuffixes, auxSuffixes;
    Vector<String> nextVmSuffixes, nextAuxSuffixes;
    Vector<String> vmRoots, auxRoots;
    Vector<String> nextVmRoots, nextAuxRoots;
    boolean hasAdverbialVMSuffix, hasAdverbialAuxSuffix;
    boolean hasAdverbialVMSuffixWord, hasAdverbialAuxSuffixWord;
    boolean hasMustEndVMSuffix, hasMustEndAuxSuffix;
    boolean isQualified;
    boolean isMustEndWord;
    boolean hasNotNullStemmerOutput;
    boolean isNextAuxAllowedAfterThisVM;
    boolean isNextAuxAllowedAfterThisAux;
    boolean isCanEndToken;
    boolean isCoVerb;
    boolean isOnlyParticle;
    public VGpropertiesdm() {
        mar = null;
        marNext = null;
        vgir = new VerbGroupIdentifierRuleReader();
        noVmSufixes = noAuxSufixes = noNextVmSufixes = noNextAuxSufixes = noVmRoots = noAuxRoots = noNextVmRoots = noNextAuxRoots = false;
        vmSuffixes = new Vector<String>();
        auxSuffixes = new Vector<String>();
        nextVmSuffixes = new Vector<String>();
        nextAuxSuffixes = new Vector<String>();
        vmRoots = new Vector<String>();
        auxRoots = new Vector<String>();
        nextVmRoots = new Vector<String>();
        nextAuxRoots = new Vector<String>();
        hasAdverbialVMSuffix = hasAdverbialAuxSuffix = hasAdverbialVMSuffixWord = hasAdverbialAuxSuffixWord = 
            hasMustEndVMSuffix = hasMustEndAuxSuffix = isQualified = isMustEndWord = hasNotNullStemmerOutput =
                isNextAuxAllowedAfterThisVM = isNextAuxAllowedAfterThisAux = isCanEndToken = isCoVerb =
                    isOnlyParticle = false;        
    }
    /**
     * Both arguments must be non-null, because the helpers call getMorphOutputs on each and
     * several checks read marNext.getToken(). The order matters: later checks read vectors filled
     * earlier, such as nextAuxRoots in the VM next-root test and auxSuffixes in the aux rule
     * lookups.
     */
    VGpropertiesdm(MAResult mar, MAResult marNext) {
        this.mar = mar;
        this.marNext = marNext;
        this.isOnlyParticle = isOnlyParticle(this.mar);
        vgir = new VerbGroupIdentifierRuleReader();
        vmSuffixes = getVMSuffixes(this.mar);
        noVmSufixes = vmSuffixes.isEmpty();
        // A vector of nothing but empty entries counts as having no suffixes. For example,
        // auxSuffixes ["", ""] from two Null-suffix analyses gives true, while ["", "x"] gives
        // false.
        if(!noVmSufixes) {
            noVmSufixes = true;
            for(int suf=0; suf<vmSuffixes.size(); suf++) {
                if(!vmSuffixes.get(suf).isEmpty()) {
                    noVmSufixes = false; break;
                }
            }
        }
        auxSuffixes = getAuxSuffixes(this.mar);
        noAuxSufixes = auxSuffixes.isEmpty();
        if(!noAuxSufixes) {
            noAuxSufixes = true;
            for(int suf=0; suf<auxSuffixes.size(); suf++) {
                if(!auxSuffixes.get(suf).isEmpty()) {
                    noAuxSufixes = false; break;
                }
            }
        }
        nextVmSuffixes = getVMSuffixes(this.marNext);
        noNextVmSufixes = nextVmSuffixes.isEmpty();
        if(!noNextVmSufixes) {
            noNextVmSufixes = true;
            for(int suf=0; suf<nextVmSuffixes.size(); suf++) {
                if(!nextVmSuffixes.get(suf).isEmpty()) {
                    noNextVmSufixes = false; break;
                }
            }
        }
        nextAuxSuffixes = getAuxSuffixes(this.marNext);
        noNextAuxSufixes = nextAuxSuffixes.isEmpty();
        noNextAuxSufixes = nextAuxSuffixes.isEmpty();
        if(!noNextAuxSufixes) {
            noNextAuxSufixes = true;
            for(int suf=0; suf<nextAuxSuffixes.size(); suf++) {
                if(!nextAuxSuffixes.get(suf).isEmpty()) {
                    noNextAuxSufixes = false; break;
                }
            }
        }
        vmRoots = getVMRoots(this.mar);
        noVmRoots = vmRoots.isEmpty();
        auxRoots = getAuxRoots(this.mar);
        noAuxRoots = auxRoots.isEmpty();
        nextVmRoots = getVMRoots(this.marNext);
        noNextVmRoots = nextVmRoots.isEmpty();
        nextAuxRoots = getAuxRoots(this.marNext);
        noNextAuxRoots = nextAuxRoots.isEmpty();
        // True when the current token has at least one morph output of any category, not only verb
        // outputs.
        this.hasNotNullStemmerOutput = this.mar.getMorphOutputs().size() > 0;
        hasAdverbialVMSuffix = false;
        for(int suf=0; suf<vmSuffixes.size(); suf++) {
            if(vgir.adverbialSuffixes.contains(vmSuffixes.get(suf))) {
                hasAdverbialVMSuffix = true;
                break;
            }
        }
        hasAdverbialAuxSuffix = false;
        for(int suf=0; suf<auxSuffixes.size(); suf++) {
            if(vgir.adverbialSuffixes.contains(auxSuffixes.get(suf))) {
                hasAdverbialAuxSuffix = true;
                break;
            }
        }
        hasAdverbialVMSuffixWord = false; 
        for(int suf=0; suf<vmSuffixes.size(); suf++) {
            // adverbialSuffix_Words maps a suffix to the tokens allowed after it. The flag is set
            // only when the suffix is a key and the next token appears in its list.
            if(vgir.adverbialSuffix_Words.containsKey(vmSuffixes.get(suf)) && vgir.adverbialSuffix_Words.get(vmSuffixes.get(suf)).contains(marNext.getToken())) {
                hasAdverbialVMSuffixWord = true;
                break;
            }
        }
        hasAdverbialAuxSuffixWord = false; 
        for(int suf=0; suf<auxSuffixes.size(); suf++) {
            if(vgir.adverbialSuffix_Words.containsKey(auxSuffixes.get(suf)) && 
                    vgir.adverbialSuffix_Words.get(auxSuffixes.get(suf)).contains(marNext.getToken())) {
                hasAdverbialAuxSuffixWord = true;
                break;
            }
        }
        hasMustEndVMSuffix = false; 
        for(int suf=0; suf<vmSuffixes.size(); suf++) {
            if(vgir.mustEndSuffixes.contains(vmSuffixes.get(suf))) {
                hasMustEndVMSuffix = true;
                break;
            }
        }
        hasMustEndAuxSuffix = false; 
        for(int suf=0; suf<auxSuffixes.size(); suf++) {
            if(vgir.mustEndSuffixes.contains(auxSuffixes.get(suf))) {
                hasMustEndAuxSuffix = true;
                break;
            }
        }
        isQualified = isVerb(this.mar) || isVerbAux(this.mar);
        // isMustEndWord is only ever set to true here; otherwise it keeps Java's default of false.
        if(vgir.mustEndWords != null && !vgir.mustEndWords.isEmpty() && vgir.mustEndWords.contains(this.mar.getToken())){
            isMustEndWord = true;
        }
        isNextAuxAllowedAfterThisVM = false;
        // For each VM suffix, the next token is tested first against vmSuffixNextTokensHash. Then
        // each trimmed verb_aux root of the next token is tested against vmSuffixNextRootsHash.
        // The first hit ends every loop.
        for(int suf=0; suf<this.vmSuffixes.size(); suf++) {
            String suffix = this.vmSuffixes.get(suf);
            // Check vmSuffixNextTokensHash
            Set<String> suffixes = vgir.vmSuffixNextTokensHash.keySet();
            // Scanning the keys for one equal to suffix reaches the same entry a direct get would.
            // A suffix absent from the table never matches.
            Iterator It = suffixes.iterator();
            while(It.hasNext()) {
                String suffixKey = (String) It.next();
                if(suffix.equals(suffixKey)) {
                    if(vgir.vmSuffixNextTokensHash.get(suffixKey).contains(this.marNext.getToken())) {
                        isNextAuxAllowedAfterThisVM = true;
                        break;
                    }
                }
            }
            // Leaving here once the token table matched skips the root table for this and every
            // later suffix.
            if(isNextAuxAllowedAfterThisVM)
                break;        
            // Check vmSuffixNextRootsHash
            suffixes = vgir.vmSuffixNextRootsHash.keySet();
            It = suffixes.iterator();
            while(It.hasNext()) {
                String suffixKey = (String) It.next();
                if(suffix.equals(suffixKey)) {
                    for(int rt=0; rt<this.nextAuxRoots.size(); rt++) {
                        String root = this.nextAuxRoots.get(rt);
                        if(vgir.vmSuffixNextRootsHash.get(suffixKey).contains(root.trim())) {
                            isNextAuxAllowedAfterThisVM = true;
                            break;            
                        }
                    }
                    if(isNextAuxAllowedAfterThisVM)
                        break;        
                }
                if(isNextAuxAllowedAfterThisVM)
                    break;        
            }
        }
        isNextAuxAllowedAfterThisAux = false;
        // Aux rules are nested first by the aux root, then by the suffix. Each root at index rt is
        // paired with auxSuffixes at the same index, which is valid because both vectors come from
        // the same verb_aux filter.
        for(int rt=0; rt<auxRoots.size(); rt++) {
            HashMap<String, Vector<String>> nextRootHash = vgir.auxSuffixNextRootRuleHash.get(auxRoots.get(rt));
            HashMap<String, Vector<String>> nextTokenHash = vgir.auxSuffixNextTokenRuleHash.get(auxRoots.get(rt));
            String suffix = "";            
            // getAuxSuffixes blanked "Null" suffixes to "", so the key "Null" is restored here for
            // the rule lookup.
            if(auxSuffixes.get(rt).isEmpty())
                suffix = "Null";
            else
                suffix = auxSuffixes.get(rt);
            boolean allowed = false;
            if(nextRootHash != null) {
                for(int nrt=0; nrt<nextAuxRoots.size(); nrt++) {
                    // A match needs the suffix key and any one of the next token's verb_aux roots
                    // in that key's list.
                    if(nextRootHash.containsKey(suffix) && nextRootHash.get(suffix).contains(nextAuxRoots.get(nrt))) {
                        allowed = true;
                        break;
                    }
                }
            }
            // The token table is an alternative: the next token itself being listed under the
            // suffix also allows it, even when the root test failed.
            if(nextTokenHash != null && nextTokenHash.containsKey(suffix) && nextTokenHash.get(suffix).contains(marNext.getToken())) {
                allowed = true;
            }
            if(allowed) {
                isNextAuxAllowedAfterThisAux = true;
                break;
            }
        }
        isCanEndToken = false;
        // Uses the same root and suffix lookup as the loop above, but consults only the token
        // table. The flag is set when the list for the suffix holds the literal string "Null"
        // among its allowed next tokens.
        for(int rt=0; rt<auxRoots.size(); rt++) {
            HashMap<String, Vector<String>> nextRootHash = vgir.auxSuffixNextRootRuleHash.get(auxRoots.get(rt));
            HashMap<String, Vector<String>> nextTokenHash = vgir.auxSuffixNextTokenRuleHash.get(auxRoots.get(rt));
            String suffix = "";
            if(auxSuffixes.get(rt).isEmpty())
                suffix = "Null";
            else
                suffix = auxSuffixes.get(rt);
            if(nextTokenHash != null && nextTokenHash.containsKey(suffix) && nextTokenHash.get(suffix).contains("Null")) {
                isCanEndToken = true;
                break;
            }
        }        
        isCoVerb = false;
        // coVerbsHash maps the current token to a list of forms, and each next-token root gets the
        // fixed ending "ना" appended before lookup. For example, a next VM root R is looked up as
        // "Rना". VM roots are tried first, and aux roots only if none of them matched.
        if(vgir.coVerbsHash.containsKey(this.mar.getToken())){
            //check next vm root
            for(int rt=0; rt<nextVmRoots.size(); rt++) {
                if(vgir.coVerbsHash.get(this.mar.getToken()).contains(nextVmRoots.get(rt)+"ना")) {
                    isCoVerb = true;
                    break;
                }
            }
            if(!isCoVerb) {
                for(int rt=0; rt<nextAuxRoots.size(); rt++) {
                    if(vgir.coVerbsHash.get(this.mar.getToken()).contains(nextAuxRoots.get(rt)+"ना")) {
                        isCoVerb = true;
                        break;
                    }
                }
            }
        }
    }    
    /**
     * A stored "Null" suffix is a non-empty string, so it counts as a suffix here. Only an empty
     * suffix gives false.
     */
    boolean hasSuffix(StemmerResult srt) {
        boolean retval = false;
        retval = !srt.getSuffix().isEmpty();
        return retval;
    }   
    /**
     * Compares the stemmer category exactly, so "verb_aux" is not a verb here.
     */
    boolean isVerb(StemmerResult srt) {
        boolean retval = false;
        retval = srt.getCategory().equals("verb");
        return retval;
    }
    boolean isVerb(MAResult mar) {
        boolean retval = false;
        // Ambiguity schemes join categories with '*'. This test matches the exact scheme "verb",
        // or "verb" beside a separator, for example "noun*verb", but not verb_aux or adverb.
        retval = mar.getAmbiguityScheme().contains("*verb*")||mar.getAmbiguityScheme().endsWith("*verb")||mar.getAmbiguityScheme().startsWith("verb*")||mar.getAmbiguityScheme().equals("verb")||mar.getAmbiguityScheme().startsWith("verb*");
        return retval;
    }
    /**
     * Exact match, so a scheme that joins particle with another category gives false.
     */
    boolean isOnlyParticle(MAResult mar) {
        boolean retval = false;
        retval = mar.getAmbiguityScheme().equals("particle");
        return retval;
    }
    /**
     * A substring test, so any scheme that names verb_aux, such as "noun*verb_aux", qualifies.
     */
    boolean isVerbAux(MAResult mar) {
        boolean retval = false;
        retval = mar.getAmbiguityScheme().contains("verb_aux");
        return retval;
    }
    boolean isVerbAux(StemmerResult srt) {
        boolean retval = false;
        retval = srt.getCategory().equals("verb_aux");
        return retval;
    }
    /**
     * True only for the single scheme "verb", not for any combined scheme.
     */
    boolean isOnlyVM(MAResult mar) {
        boolean retval = false;
        retval = mar.getAmbiguityScheme().equals("verb");
        return retval;
    }
    boolean isOnlyVAux(MAResult mar) {
        boolean retval = false;
        retval = mar.getAmbiguityScheme().equals("verb_aux");
        return retval;
    }
    /**
     * Accepts only schemes built from verb and verb_aux alone: either one by itself, or the
     * two-part form in either order.
     */
    boolean isOnlyVerb(MAResult mar) {
        boolean retval = false;
        retval = this.isOnlyVM(mar) || this.isOnlyVAux(mar) || mar.getAmbiguityScheme().equals("verb*verb_aux") ||mar.getAmbiguityScheme().equals("verb_aux*verb");
        return retval;
    }
    /**
     * True when any morph output of mar has a suffix equal to srt's suffix. The comparison is by
     * content, so "Null" matches "Null".
     */
    boolean agree(StemmerResult srt, MAResult mar) {
        boolean retval = false;
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals(srt.getSuffix())){
                retval = true;
                break;
            }
        }
        return retval;
    }
    /**
     * Keeps the order of the morph outputs. getAuxSuffixes uses the same filter, so its entries
     * pair with these by index.
     */
    Vector<String> getAuxRoots(MAResult mar) {
        Vector<String> retval = new Vector<String>();
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux")){
                retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getRoot());
            }
        }         
        return retval;
    }
    /**
     * Includes the roots of Null-suffix analyses, so the result can be longer than getVMSuffixes
     * and does not pair with it by index.
     */
    Vector<String> getVMRoots(MAResult mar) {
        Vector<String> retval = new Vector<String>();
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb")){
                retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getRoot());
            }
        }         
        return retval;
    }    
    /**
     * Replaces "Null" with "" instead of skipping the entry, so the vector keeps exactly one entry
     * per verb_aux analysis.
     */
    Vector<String> getAuxSuffixes(MAResult mar) {
        Vector<String> retval = new Vector<String>();
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux")){
                if(!mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null"))
                    retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix());
                else
                    retval.add("");
            }
        }
        return retval;
    }    
    /**
     * Drops Null-suffix verb analyses altogether. An empty suffix string still gets added, which
     * is why the constructor checks for empty entries.
     */
    Vector<String> getVMSuffixes(MAResult mar) {
        Vector<String> retval = new Vector<String>();
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb") &&
                    !mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null")){
                retval.add(mar.getMorphOutputs().get(i).getStemmerResult().getSuffix());
            }
        }
        return retval;
    }    
    /**
     * Returns the root of the first verb_aux analysis, or "" when there is none.
     */
    String getAuxRoot(MAResult mar) {
        String retval = "";
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux")){
                retval = mar.getMorphOutputs().get(i).getStemmerResult().getRoot();
                break;
            }
        }
        return retval;        
    }    
    /**
     * Returns the root of the first verb analysis, or "" when there is none, whatever that
     * analysis's suffix is.
     */
    String getVMRoot(MAResult mar) {
        String retval = "";
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb")){
                retval = mar.getMorphOutputs().get(i).getStemmerResult().getRoot();
                break;
            }
        }
        return retval;        
    }    
    /**
     * Unlike getAuxSuffixes, this skips "Null" suffixes and returns the first real one, or "" when
     * every verb_aux analysis has a Null suffix or there is none.
     */
    String getAuxSuffix(MAResult mar) {
        String retval = "";
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb_aux") &&
                    !mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null")){
                retval = mar.getMorphOutputs().get(i).getStemmerResult().getSuffix();
                break;
            }
        }
        return retval;
    }
    /**
     * Returns the first non-"Null" verb suffix, or "" when there is none. This matches the first
     * element of getVMSuffixes when that vector is non-empty.
     */
    String getVMSuffix(MAResult mar) {
        String retval = "";
        for(int i=0; i<mar.getMorphOutputs().size(); i++) {
            if(mar.getMorphOutputs().get(i).getStemmerResult().getCategory().equals("verb") &&
                    !mar.getMorphOutputs().get(i).getStemmerResult().getSuffix().contentEquals("Null")){
                retval = mar.getMorphOutputs().get(i).getStemmerResult().getSuffix();
                break;
            }
        }
        return retval;
    }
}
