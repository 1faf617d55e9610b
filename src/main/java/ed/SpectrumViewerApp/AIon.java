/*
 * Defines the "a ion" terminus type. It marks fragments as N-terminal and subtracts a fixed 26.99
 * from the m/z it is given. It also supplies a fixed dark green, and its on/off state and
 * residue-label state both start off.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class AIon implements IsTerminusInterface{

	private final String name = "a ion";
	private boolean state = false;
	private Color color = Color.GREEN.darker();
	private final String shortname = "a";
	private boolean residuelabelstate = false;
	
	// ------ ModificationInterface methods --------------------------------------------

	public float modify(List<String> frag, float mz) {
		// For example, an input of 500.0 gives 473.01; the fragment list is not consulted.
		return (mz - 26.99f);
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

	public boolean isNterm() {
		return true;
	}

	public boolean isCterm() {
		return false;
	}

	public Color getcolor(Color c) {
		// The argument is ignored, because Fragmentdata.getColor passes null here and uses this
		// color as the start of its color chain.
		return color;
	}

	public boolean getresiduelabelstate() {
		return residuelabelstate;
	}

	public void setresiduelabelstate(boolean b) {
		residuelabelstate = b;
	}

	
}
