package iitb.cfilt.cpost.hmm;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFConsole;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;
import iitb.cfilt.cpost.taggen.TaggedToken;
import iitb.cfilt.cpost.tokenizer.TaggedTokenizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * <p>Title: HMMTrainer.java</p>
 * <p>Description: Trains the HMM, i.e. computes the lexicoprobabilities P(w_i|t_i) and N-gram probabilities P(t_i|t_i-1,t_i-2,..,t_i-(N-1))</p>
 *
 */

public class HMMTrainer
{
    private Vector<String> tokens;								// all words in training corpus
    private Vector<String> tags;								// all tags in training corpus
    private Vector<String> distinctTags;						// the set of distinct tags; trainNGramProbabilities appends "START", and it is saved with them
    private Vector<String> categories;							//category names
    private Vector<String> tagcats;								//tags corresponding to categories
    private Vector<String> suffixes;							//list of suffixes
    private Vector<Integer> tagCounts;							//counts of each tag
    private HashMap<String, Vector<Integer>> lexCnts;			// counts required to estimate lexicoprobabilities
    private HashMap <String, Vector<Integer>> suffTags;         // counts required to estimate P(TAG|SUFFIX)
    private HashMap <String, Vector<Integer>> selfSuff;         //stores suffix and TAG count (suffix obtained from self stemming)
    private cp q;								// maximum clique size N counts
    private cp qN_1;							// maximum clique size N-1 counts
    private Stemmer stemmer;

    // public method: arg: config file name
    public HMMTrainer(String configFilename)
    {
        // All file paths below come from this config, so it must be read before any
        // ConfigReader.get call. Any exception in this block is only printed, and the constructor
        // still returns with whatever was loaded.
        ConfigReader.read(configFilename);
        this.stemmer = new Stemmer();
        try {
            this.categories = new Vector<String>();
            this.tagcats = new Vector<String>();
            this.suffixes = new Vector<String>();
            /*
            Initialise categories and tagcats vectors
            as category-tag(tagcat) mapping is needed while computing lexcntsSuff
             */
            String tagCatMapFile = ConfigReader.get("HMM.tagCat");

            // Each line is read as "tag-category". Only the first two pieces of the split are
            // used, and a line without "-" is skipped.
            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(tagCatMapFile), "UTF8"));
            String line = "";

            while ((line = bf.readLine()) !=null)
            {
                String[] temp = line.split("-");
                if (temp.length < 2)
                    continue;
                // categories and tagcats are parallel. Entry i of one belongs with entry i of the
                // other, and catToTag relies on this.
                categories.add(temp[1].trim());
                tagcats.add(temp[0].trim());
            }
            bf.close();

            /*
            Initialise suffixes vector in the order in which suffixes must be searched,
            taken from the suffixes file
             */
            String suffixesFile = ConfigReader.get("HMM.suffixes");

            bf = new BufferedReader(new InputStreamReader(new FileInputStream(suffixesFile), "UTF8"));
            line = "";

            while ((line = bf.readLine()) !=null)
            {
                // File order is kept, but getMaxSuff picks by length. Order only decides ties
                // between suffixes of equal length, where the earlier one wins.
                suffixes.add(line.trim());
            }
            bf.close();
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no listed suffix ends the word. For example, with suffixes "s" and "ness",
     * "kindness" gives "ness" (length 4 beats 1).
     */
    public String getMaxSuff(String word) //gets maximum length suffix if the word ends with that suffix
    {
        String maxSuff = "";
        int maxl = 0;

        for (int i=0; i<suffixes.size(); i++)
        {
            if (word.endsWith(suffixes.get(i)) && suffixes.get(i).length()>maxl)
            {
                maxSuff = suffixes.get(i);
                maxl = maxSuff.length();
            }
        }

        return maxSuff;
    }

    /**
     * Returns "" for a category that is not in the map. If a category is listed twice, its first
     * tag is used.
     */
    public String catToTag(String category) //converts a category to the corresponding tag(tagcat)
    {
        String ret = "";
        int pos = this.categories.indexOf(category);

        if (pos >= 0) ret = this.tagcats.get(pos);

        return ret;
    }


    /**
     * Rebuilds all lexical and suffix counts from scratch. The loops below index tokens, tags and
     * stmv together, so they assume one stemmed entry per token.
     */
    public void trainLexProbabilities()
    {
        tokens = new Vector<String>();
        tags = new Vector<String>();
        distinctTags = new Vector<String>();
        lexCnts = new HashMap();
        suffTags = new HashMap();
        this.selfSuff = new HashMap();

        try
        {
            String tagfile = ConfigReader.get("HMM.tagfile");
            String trainfile = ConfigReader.get("HMM.trainingData");

            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(tagfile),"UTF8"));
            String line = "";

            while ((line = bf.readLine())!=null)
            {
                // A tag's id is its line position in this file, and every count vector has one
                // slot per line.
                distinctTags.add(line.trim());
            }
            bf.close();

            TaggedTokenizer tt = new TaggedTokenizer();
            tt.tokenize(trainfile);

            tokens = tt.getTokens();
            tags = tt.getTags();

            // On an empty corpus, tags.get(0) below throws, the catch prints it, and no count file
            // is written.
            System.out.println("No. of words = "+ tokens.size());

            Vector<StemmedToken> stmv = stemmer.stem(tokens); //the tokens are stemmed

            /*
            The following loop adds the count for each pair of the previous token's suffix and the current tag
            (suffix obtained using the tag of the previous token)
            */
            if (tags.get(0).trim().equals("NNC"))
            {
                // Index 0 is folded here because the next loop starts at 1. NNC, NNPC and JJC are
                // counted as NN, NNP and JJ, so each pair shares one count slot.
                tags.set(0, "NN");
            } else if (tags.get(0).trim().equals("NNPC"))
            {
                tags.set(0,"NNP");
            } else if (tags.get(0).trim().equals("JJC"))
            {
                tags.set(0,"JJ");
            }

            for (int i=1; i<stmv.size(); i++) //add suffix of the previous token with the tag of the current token
            {
                if (tags.get(i).trim().equals("NNC"))
                {
                    tags.set(i,"NN");
                } else if (tags.get(i).trim().equals("NNPC"))
                {
                    tags.set(i,"NNP");
                } else if (tags.get(i).trim().equals("JJC"))
                {
                    tags.set(i,"JJ");
                }

                // Reads only the first analysis of each token, so every token needs at least one.
                // A symbol on either side sends the count to the pseudo-suffix "AA".
                if (stmv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM") || stmv.get(i-1).getStemmedOutputs().get(0).getCategory().trim().equals("SYM") ) //if the category is "SYM", add count for the "AA" suffix
                {
                    addSuffTagCount("AA", tags.get(i).trim());
                } //end if
                else //not SYM
                {
                    String suff = "";
                    // The previous token's analyses are scanned in order. The first whose category
                    // maps to the previous tag supplies the suffix.
                    Vector<StemmerRuleResult> tempsrrv = stmv.get(i-1).getStemmedOutputs();

                    for (int z = 0; z < tempsrrv.size(); z++) //search for the suffix corresponding to the tag
                    {
                        // An "unknown" analysis reached before any match ends the scan. The suffix
                        // is then the longest listed suffix of token i itself.
                        if (tempsrrv.get(z).getCategory().trim().equals("unknown")) //unknown category, match maximum length suffix
                        {
                            suff = getMaxSuff(stmv.get(i).getToken().trim());
                            break;
                        }

                        if (this.catToTag(tempsrrv.get(z).getCategory().trim()).equals(tags.get(i-1).trim()))
                        {
                            // Only the first entry of the matching analysis's suffix list is
                            // counted.
                            suff = tempsrrv.get(z).getSuffixList().get(0);
                            suff = suff.trim();
                            break;
                        }
                    } //end for

                    // When no analysis gave a suffix, the count goes to "AA".
                    if (suff != "") addSuffTagCount(suff, tags.get(i).trim());
                    else addSuffTagCount("AA", tags.get(i).trim()); //some issue found, add count for the "AA" suffix
                } //else - end of adding count for maxsuff
            } //end for - next token

            /*
            The following part adds the count for each tag-suffix pair (for suffixes obtained using the best tag for that word) for selfsuff-based tags
            */
            for (int i=0; i<stmv.size(); i++) //add max length suffix matching the tag for the token
            {
                if (tags.get(i).trim().equals("NNC"))
                {
                    tags.set(i,"NN");
                } else if (tags.get(i).trim().equals("NNPC"))
                {
                    tags.set(i,"NNP");
                } else if (tags.get(i).trim().equals("JJC"))
                {
                    tags.set(i,"JJ");
                }

                if (stmv.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM"))
                {
                    // symbols are not counted
                } //end if
                else //not SYM
                {
                    String selfSuff = "";
                    // Same search as above, but on the token's own analyses and its own tag.
                    // Symbols add no count here at all, instead of going to "AA".
                    Vector<StemmerRuleResult> tempsrrv = stmv.get(i).getStemmedOutputs();

                    for (int z = 0; z < tempsrrv.size(); z++) //search for the suffix corresponding to the tag
                    {
                        if (tempsrrv.get(z).getCategory().trim().equals("unknown")) //unknown category, match maximum length suffix
                        {
                            selfSuff = getMaxSuff(stmv.get(i).getToken().trim());
                            break;
                        }

                        if (this.catToTag(tempsrrv.get(z).getCategory().trim()).equals(tags.get(i).trim()))
                        {
                            selfSuff = tempsrrv.get(z).getSuffixList().get(0);
                            selfSuff = selfSuff.trim();
                            break;
                        }
                    } //end for

                    if (selfSuff != "") addSelfSuffCount(selfSuff, tags.get(i).trim());
                    else addSelfSuffCount("AA", tags.get(i).trim()); //some issue found, add count for the "AA" suffix
                } //else - end of adding count for selfsuff
            } //end for - next token

            int flag = 0;

            // Builds lexCnts, keyed by the trimmed token, with one count per tag slot.
            for (int i=0; i<tokens.size(); i++)
            {
                StemmedToken st = stmv.get(i);
                Vector<StemmerRuleResult> strv = st.getStemmedOutputs();

                if (tags.get(i).trim().equals("NNC"))
                {
                    tags.set(i,"NN");
                } else if (tags.get(i).trim().equals("NNPC"))
                {
                    tags.set(i,"NNP");
                } else if (tags.get(i).trim().equals("JJC"))
                {
                    tags.set(i,"JJ");
                }

                flag = 0;
                Vector<String> rootwords = new Vector<String>();

                for (int z=0; z<strv.size(); z++)
                {
                    if (strv.get(z).getCategory().equals("unknown"))
                    {
                        this.addCount(tokens.get(i).trim(), tags.get(i).trim());
                        flag = 1;
                        break;
                    }

                    if (catToTag(strv.get(z).getCategory()).equals(tags.get(i).trim()))
                    {
                        rootwords.add(strv.get(z).getRoot().trim());  // maintaining a vector of possible tag-root combinations
                    }
                }

                if (flag == 0)
                    addCount(tokens.get(i).trim(), tags.get(i).trim());
            }

            // Written only if all three passes finished without an exception.
            String countFile = ConfigReader.get("HMM.countFile");
            this.writeToFile(countFile);
        }
        catch(Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Requires trainLexProbabilities to have run first, since distinctTags is created there. N
     * must be at least 2, because winN_1[N-2] is indexed below.
     */
    public void trainNGramProbabilities(int N)   // no.of maximum-clique grams
    {
        // START gets the last id. A second call appends it again, but getTagNum still finds the
        // first one.
        this.distinctTags.add("START");  // add the start tag
        int arity = distinctTags.size();
        this.tagCounts = new Vector<Integer>();

        for (int z=0; z<this.distinctTags.size(); z++)
        {
            this.tagCounts.add(0);
        }

        Vector <String> sen_tags = new Vector<String>();
        // arity includes START, so windows padded with its id fit.
        this.q = new cp(arity, N, 0.0); // defaultValue=0
        this.qN_1 = new cp(arity, N-1, 0.0);	// defaultValue=0

        try
        {
            String trainfile = ConfigReader.get("HMM.trainingData");

            BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(trainfile),"UTF8"));
            String line = "";

            while ((line = bf.readLine())!=null)
            {
                if (line != null)
                {
                    // Each line is one sentence. Splitting on "]" drops the bracket, so it is
                    // re-appended for TaggedToken. A blank line still counts the all-START window
                    // once.
                    String[] taggedWords = line.split("\\]");
                    for (int i=0; i<taggedWords.length; i++)
                    {
                        if (taggedWords[i].trim().equals("")) continue;

                        TaggedToken tt = new TaggedToken(taggedWords[i].trim() + " ]");
                        sen_tags.add(tt.getTag());
                    }

                    this.UpdateNGramCounts(sen_tags, N);
                    sen_tags.clear();
                }
            } //end while
            bf.close();

        } catch (Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Worked example, N=3, tags [A,B], S=START. q counts SSS, SSA, SAB, and qN_1 counts SS, SA.
     * Each N-1 window counted equals the first N-1 entries of the next N-window, so the last tag
     * never enters qN_1.
     */
    void UpdateNGramCounts(Vector<String> sen_tags, int N)  //updates q and qN_1 which are the counts of POS ngrams
    {
        try
        {
            //replace NNPC, NNC and JJC with NNP, NN and JJ respectively
            for (int i=0; i<sen_tags.size(); i++)
            {
                // The list is rewritten in place. The caller clears it afterwards.
                if (sen_tags.get(i).trim().equals("NNPC"))
                {
                    sen_tags.set(i,"NNP");
                } else if (sen_tags.get(i).trim().equals("NNC"))
                {
                    sen_tags.set(i, "NN");
                } else if (sen_tags.get(i).trim().equals("JJC"))
                {
                    sen_tags.set(i, "JJ");
                }
            } //end for

            int[] window = new int[N];
            int[] winN_1 = new int[N-1];

            for (int z=0; z<N; z++)
            {
                window[z] = this.getTagNum("START");
            }

            for (int z=0; z<N-1; z++)
            {
                winN_1[z] = this.getTagNum("START");
            }

            double t1 = q.getPotential(window);
            q.setPotential(window, t1+1);
            t1 = qN_1.getPotential(winN_1);
            qN_1.setPotential(winN_1, t1+1);

            for (int i=0; i<sen_tags.size(); i++)
            {
                // update count to the N or N-1 Gram (tags shifted)
                int pos = this.getTagNum(sen_tags.get(i).trim());
                // A tag missing from the tag file gives -1 and throws here. That ends this
                // sentence, but the counts already made stay. START's slot in tagCounts is never
                // incremented.
                int cur_cnt = this.tagCounts.get(pos).intValue();
                this.tagCounts.set(pos, cur_cnt + 1);

                for (int z=0; z<N-1; z++)
                {
                    window[z] = window[z+1];
                }

                window[N-1] = this.getTagNum(sen_tags.get(i).trim());

                if (i<sen_tags.size()-1)
                {
                    for (int z=0; z<N-2; z++)
                    {
                        winN_1[z] = winN_1[z+1];
                    }

                    winN_1[N-2] = this.getTagNum(sen_tags.get(i).trim());
                }

                double t = q.getPotential(window);
                q.setPotential(window, t+1);

                if (i<sen_tags.size()-1)
                {
                    t = qN_1.getPotential(winN_1);
                    qN_1.setPotential(winN_1, t+1);
                }
            } //end for
        } catch (Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }


    void addCount(String word, String tag)	// add count of word with tag
    {
        if (!lexCnts.containsKey(word))
        {
            Vector<Integer> tmp = new Vector<Integer>();

            // Vectors are sized when first created. A vector made before START was appended has no
            // START slot.
            for (int z=0; z<this.distinctTags.size(); z++)
            {
                tmp.add(0);
            }

            // getTagNum returns -1 for a tag not in the tag file, so get(-1) throws. That aborts
            // the rest of trainLexProbabilities.
            int pos = this.getTagNum(tag);
            int newCnt = tmp.get(pos);
            tmp.set(pos,newCnt+1);

            lexCnts.put(word, tmp);
            return;
        }

        Vector<Integer> tmp = lexCnts.get(word);
        int pos = this.getTagNum(tag);
        int newCnt = tmp.get(pos).intValue();
        tmp.set(pos,newCnt+1);

        lexCnts.put(word, tmp);
    }

    void addSuffTagCount(String suffix, String tag)	// add count of suffix with tag
    {
        if (!suffTags.containsKey(suffix))
        {
            Vector <Integer> tmp = new Vector();

            for (int z=0; z<this.distinctTags.size(); z++)
            {
                tmp.add(0);
            }

            int pos = this.getTagNum(tag);
            // Every suffix-tag pair is also echoed to the console.
            UTFConsole.out.println(suffix + " " + tag);
            int newCnt =  tmp.get(pos).intValue();
            tmp.set(pos,newCnt+1);

            suffTags.put(suffix, tmp);
            return;
        } //end if

        Vector <Integer> tmp = this.suffTags.get(suffix);
        int pos = this.getTagNum(tag);
        UTFConsole.out.println(suffix + " " + tag);

        if (pos == -1) System.out.println();
        int newCnt = tmp.get(pos).intValue();
        tmp.set(pos,newCnt+1);

        this.suffTags.put(suffix, tmp);
    }

    void addSelfSuffCount(String suffix, String tag)	// add count of self suffix obtained from self stemming with tag
    {
        if (!selfSuff.containsKey(suffix))
        {
            Vector <Integer> tmp = new Vector();

            for (int z=0; z<this.distinctTags.size(); z++)
            {
                tmp.add(0);
            }

            int pos = this.getTagNum(tag);
            int newCnt = tmp.get(pos);
            tmp.set(pos,newCnt+1);

            selfSuff.put(suffix, tmp);
            return;
        } //end if

        Vector <Integer> tmp = this.selfSuff.get(suffix);
        int pos = this.getTagNum(tag);
        int newCnt = tmp.get(pos);
        tmp.set(pos,newCnt+1);

        this.selfSuff.put(suffix, tmp);
    }

    void writeToFile(String stroutfile)
    {
        try
        {
            File outfile = new File(stroutfile);

            // Any existing file is removed first, so the output holds only this run's counts.
            if (outfile.exists())
            {
                outfile.delete();
                outfile = new File(stroutfile);
            }

            UTFWriter ob = new UTFWriter(outfile);
            Set<String> allwords = this.lexCnts.keySet();
            Vector<String> allwordsVector = new Vector<String>();
            Iterator<String> allitr = allwords.iterator();

            while (allitr.hasNext())
            {
                allwordsVector.add(allitr.next());
            }

            // Sorting by natural String order keeps the file order independent of HashMap
            // iteration.
            Collections.sort(allwordsVector);
            Iterator<String> itr = allwordsVector.iterator() ;
            String word = "";

            while (itr.hasNext())
            {
                word = itr.next();
                // Line format is the word, a tab, then each count followed by a space, in tag-id
                // order.
                ob.writeUTF(word + "\t");

                for (int z=0; z<this.lexCnts.get(word).size(); z++)
                {
                    ob.writeUTF(Integer.toString(this.lexCnts.get(word).get(z)) + " ");
                }

                ob.writeUTF("\n");
            }

            ob.close();
        }
        catch(Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 for an unknown tag. Ids are tag-file line positions, with START last once added.
     */
    public int getTagNum(String tagname)  // get integer id for tag.
    {
        return this.distinctTags.indexOf(tagname);
    }

    /**
     * Each object goes to its own configured path. An exception stops the remaining writes, and
     * files already written stay.
     */
    private void write()
    {
        try
        {
            ObjectOutput oout1 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.lexCountsObject")));
            oout1.writeObject(lexCnts);
            oout1.close();

            ObjectOutput oout2 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.qObject")));
            // q, qN_1 and tagCounts are set by trainNGramProbabilities, which main runs first.
            oout2.writeObject(q);
            oout2.close();

            ObjectOutput oout3 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.qN_1Object")));
            oout3.writeObject(qN_1);
            oout3.close();

            ObjectOutput oout4 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.tagCounts")));
            oout4.writeObject(tagCounts);
            oout4.close();

            ObjectOutput oout5 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.distinctTags")));
            oout5.writeObject(distinctTags);
            oout5.close();

            ObjectOutput oout6 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.tagcats")));
            oout6.writeObject(tagcats);
            oout6.close();

            ObjectOutput oout7 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.categories")));
            oout7.writeObject(categories);
            oout7.close();

            ObjectOutput oout8 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.suffTagsObject")));
            oout8.writeObject(suffTags);
            oout8.close();

            ObjectOutput oout9 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.selfSuffObject")));
            oout9.writeObject(this.selfSuff);
            oout9.close();

            ObjectOutput oout10 = new ObjectOutputStream(new FileOutputStream(ConfigReader.get("HMM.suffixesObject")));
            oout10.writeObject(suffixes);
            oout10.close();

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch(Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    public static void main(String[] args)
    {
        // args[0] is the config file path. With no argument this throws before any training.
        HMMTrainer obj = new HMMTrainer(args[0]);
        obj.trainLexProbabilities();
        obj.trainNGramProbabilities(3);
        obj.write();

        System.out.println("Done!");
    }
}
