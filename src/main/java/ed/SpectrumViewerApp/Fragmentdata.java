package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

/**
 * One calculated fragment; datapt stays null until a peak assigner links it to an observed peak.
 */
public class Fragmentdata implements Comparable<Fragmentdata> {

	protected List<String> peptide;
	protected float mz;
	protected IsTerminusInterface fragmod;
	protected ModificationInterface addmod;
	protected ModificationInterface statemod;
	protected Datapt datapt;
	
	public Fragmentdata(List<String> pep, float m,
			IsTerminusInterface mod1, ModificationInterface mod2, ModificationInterface mod3) {
		peptide = pep;
		mz = m;
		fragmod = mod1;
		addmod = mod2;
		statemod = mod3;
	}
	
	/**
	 * Leaves peptide, the three modifications and datapt null; getColor needs all three
	 * modifications set.
	 */
	public Fragmentdata() {
	}
	
	private boolean visiblestate = false;
	
	public void adddatapt(Datapt dp) {
		datapt = dp;
	}
	
	public boolean visible() {
		return visiblestate;
	}

	public void setvisible(boolean state) {
		visiblestate = state;
	}
	
	/** Determines and returns the color to be displayed **/
	public Color getColor() {
		// The terminus must return a color for null input, since the later modifications transform
		// it.
		Color c = fragmod.getcolor(null); // start by getting the color from the termini
		c = addmod.getcolor(c);	// apply color from the additional modification
		c = statemod.getcolor(c);	// apply color from state modification
		return c;
	}

	public int compareTo(Fragmentdata f) {
		// orders fragments by ascending m/z
		if ( mz < f.mz) {
			return -1;
		}
		if ( mz > f.mz) {
			return 1;
		}
		return 0;
	}
	
	public boolean isprecursormod() {
		return false;
	}
	
}
