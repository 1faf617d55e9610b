/*
 * The doubly charged modification. modify turns a mass into its 2+ m/z, and getcolor shifts the
 * incoming color. Both state flags start on only when the precursor charge is at least 3.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class Plus2 implements ModificationInterface{

	private final String name = "2+";
	private boolean state;
	private final String shortname = "(2+)";
	private boolean residuelabelstate;
	private SpectrumApplet applet;
	
	public Plus2(SpectrumApplet app) {
		applet = app;
		// Reads app.params, so Params must already be built on the applet; a preZ of 2 leaves this
		// modification off.
		if ( app.params.preZ >= 3 ) {
			state = true;
			residuelabelstate = true;
		} else {
			state = false;
			residuelabelstate = false;
		}
	}
	
	// ------ ModificationInterface methods --------------------------------------------
	
	public String getshortname() {
		return shortname;
	}

	public String getdisplayname() {
		return name;
	}

	public boolean getstate() {
		return state;
	}

	/** Converts a singly charged mass to the doubly charged m/z **/
	public float modify(List<String> frag, float mph) {
		// For example, 1000.0 becomes 1001.0078 / 2 = 500.5039.
		return (mph + 1.0078f)/2f;
	}

	public void setstate(boolean stat) {
		state = stat;
	}

	public Color getcolor(Color c) {
		// Adds 25000 to the packed ARGB value, which may carry between channels. For example, red
		// 0xFFFF0000 becomes 0xFFFF61A8, giving green 97 and blue 168. The int constructor forces
		// alpha to opaque, and c must not be null.
		return new Color(c.getRGB() + 25000);
	}

	public boolean getresiduelabelstate() {
		return residuelabelstate;
	}
	
	public void setresiduelabelstate(boolean b) {
		residuelabelstate = b;
	}
	
}
