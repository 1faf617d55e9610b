/*
 * The singly charged modification. modify returns the m/z unchanged and getcolor returns the
 * incoming color, so a 1+ fragment keeps its terminus color. Unlike Plus2 and Plus3, its state and
 * residue labels start on regardless of precursor charge, and its short name is empty.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class Plus1 implements ModificationInterface{

	private final String name = "1+";
	private boolean state = true;
	private final String shortname = "";
	private boolean residuelabelstate = true;
	
	// ------ ModificationInterface methods --------------------------------------------

	public void setresiduelabelstate(boolean b) {
		residuelabelstate = b;
	}
	
	public boolean getresiduelabelstate() {
		return residuelabelstate;
	}
	
	public float modify(List<String> frag, float mz) {
		// The value passes through unchanged: 500.0 stays 500.0.
		return mz;
	}

	public String getdisplayname() {
		return name;
	}
	
	public String getshortname() {
		return shortname;
	}

	public boolean getstate() {
		return state;
	}

	public void setstate(boolean stat) {
		state = stat;
	}

	public Color getcolor(Color c) {
		// Returning c unchanged leaves the chain's color as it is.
		return c;
	}


	
}
