/*
 * Stand-in for the outside undirected graphical model library (iitb.ugm), which no registry here
 * serves. Only the members the project calls are written.
 */
package iitb.ugm;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A sparse table of values over clique configurations: a configuration is one value per node of the
 * clique, each in [0, nodeArity). Configurations never set give the default value.
 */
public class Potential implements Serializable {

	private static final long serialVersionUID = 1L;

	protected int nodeArity;
	protected int cliqueSize;
	protected double defaultValue;
	protected HashMap<Long, Double> values = new HashMap<Long, Double>();

	public Potential(int nodeArity, int cliqueSize, double defaultValue) {
		this.nodeArity = nodeArity;
		this.cliqueSize = cliqueSize;
		this.defaultValue = defaultValue;
	}

	public Potential(Potential p) {
		this(p.nodeArity, p.cliqueSize, p.defaultValue);
		values.putAll(p.values);
	}

	private long index(int[] config) {
		long index = 0;
		for (int i = 0; i < cliqueSize; i++) {
			if (config[i] < 0 || config[i] >= nodeArity) {
				throw new IllegalArgumentException("Node value " + config[i] + " outside arity " + nodeArity);
			}
			index = index * nodeArity + config[i];
		}
		return index;
	}

	public double getPotential(int[] config) {
		Double value = values.get(index(config));
		return value == null ? defaultValue : value;
	}

	public void setPotential(int[] config, double value) {
		values.put(index(config), value);
	}
}
