package iitb.cfilt.cpost.hmm;

import iitb.ugm.CliquePotential;
import iitb.ugm.Potential;

import java.io.Serializable;

/**
 * <p>Title: cp.java</p>
 * <p>Description: Serializable clique potential used for the HMM n-gram counts</p>
 * 
 */
class cp extends CliquePotential implements Serializable
{
  /**
   * Changing this value makes cp objects already written by HMMTrainer.write unreadable by
   * deserialization.
   */
  private static final long serialVersionUID = 123423342545345L;

  public cp(int nodeArity, int cliqueSize, double defaultValue)
  {
	  super(nodeArity, cliqueSize, defaultValue);
  }

  public cp(int nodeArity, int cliqueSize)
  {
	  super(nodeArity, cliqueSize);
  }

  public cp(Potential p)
  {
	  super(p);
  }

  public cp()
  {
	  super(1,1,1.0);
  }

}
