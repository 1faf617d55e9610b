/*
 * The triply charged modification. modify turns a mass into its 3+ m/z, and getcolor shifts the
 * incoming color's red and green channels. Both state flags start on only when the precursor
 * charge is at least 4.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class Plus3 implements ModificationInterface{

	private final String name = "3+";
	private boolean state;
	private final String shortname = "(3+)";
	private boolean residuelabelstate;
	private SpectrumApplet applet;
	
	public Plus3(SpectrumApplet app) {
		applet = app;
		// Needs app.params to exist already; a preZ of 3 leaves this modification off.
		if ( app.params.preZ >= 4 ) {
			state = true;
			residuelabelstate = true;
		} else {
			state = false;
			residuelabelstate = false;
		}
	}
	
	// ------ ModificationInterface methods --------------------------------------------

	public Color getcolor(Color c) {
		int red, green, blue;
		red = c.getRed();
		green = c.getGreen();
		blue = c.getBlue();
		// Each shift wraps by 255 to stay within 0 to 255: red (255,0,0) becomes (195,80,0), green
		// 200 becomes 25, and red 30 becomes 225. Blue and alpha are kept.
		green += 80;
		red -= 60;
		if ( green > 255) {
			green -= 255;
		}
		if ( red < 0 ) {
			red += 255;
		}
		return new Color(red, green, blue, c.getAlpha());
	}
	
	public String getdisplayname() {
		return name;
	}


	public boolean getresiduelabelstate() {
		return residuelabelstate;
	}

	public String getshortname() {
		return shortname;
	}

	public boolean getstate() {
		return state;
	}

	public float modify(List<String> frag, float mz) {
		// For example, 1000.0 becomes 1002.0156 / 3 = 334.0052.
		return (mz + 2.0156f)/3f;
	}

	public void setresiduelabelstate(boolean b) {
		residuelabelstate = b;
	}

	public void setstate(boolean stat) {
		state = stat;
	}

}
