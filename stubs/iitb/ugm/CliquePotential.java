/*
 * Stand-in for the outside undirected graphical model library (iitb.ugm), which no registry here
 * serves. Only the members the project calls are written.
 */
package iitb.ugm;

/**
 * The potential of one clique; a plain Potential with the constructor forms the project calls.
 */
public class CliquePotential extends Potential {

	private static final long serialVersionUID = 1L;

	public CliquePotential(int nodeArity, int cliqueSize, double defaultValue) {
		super(nodeArity, cliqueSize, defaultValue);
	}

	public CliquePotential(int nodeArity, int cliqueSize) {
		this(nodeArity, cliqueSize, 0.0);
	}

	public CliquePotential(Potential p) {
		super(p);
	}
}
