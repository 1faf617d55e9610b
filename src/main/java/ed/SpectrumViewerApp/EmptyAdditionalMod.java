/*
 * A neutral placeholder modification. modify returns the m/z unchanged, getcolor passes the
 * incoming color through, and both state getters always report true. Its setters ignore their
 * input, and both names are empty strings.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class EmptyAdditionalMod implements ModificationInterface {

	public EmptyAdditionalMod() {
	}
		
	public Color getcolor(Color c) {
		return c;
	}

	public String getdisplayname() {
		return "";
	}

	public String getshortname() {
		return "";
	}

	public boolean getstate() {
		return true;
	}
	
	public boolean getresiduelabelstate() {
		return true;
	}

	public float modify(List<String> frag, float mz) {
		return mz;
	}
	
	public void setstate(boolean b) {
	}
	
	public void setresiduelabelstate(boolean bol) {
	}

	
}
