/*
 * Defines the "b ion" terminus type. It marks fragments as N-terminal, adds a fixed 1.0078 to the
 * m/z and supplies red as the starting color. Unlike AIon, its state and residue-label state both
 * start on.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class BIon implements IsTerminusInterface{
	
	private final String name = "b ion";
	private boolean state = true;
	private final String shortname = "b";
	private Color color = Color.RED;
	private boolean residuelabelstate = true;	

	public BIon() {
	}
	
	// ------ ModificationInterface methods --------------------------------------------

	public String getdisplayname() {
		return name;
	}
	
	public String getshortname() {
		return shortname;
	}

	public boolean getstate() {
		return state;
	}

	public float modify(List<String> frag, float mz) {
		// For example, 500.0 becomes 501.0078; the fragment list is not consulted.
		return (mz + 1.0078f);
	}

	public void setstate(boolean stat) {
		state = stat;
	}

	public boolean isNterm() {
		return true;
	}

	public boolean isCterm() {
		return false;
	}

	/**
	 * The incoming color is ignored, because a terminus color begins the chain in
	 * Fragmentdata.getColor.
	 */
	public Color getcolor(Color c) {
		return color;
	}

	public boolean getresiduelabelstate() {
		return residuelabelstate;
	}

	public void setresiduelabelstate(boolean b) {
		residuelabelstate = b;
	}
}
