/*
 * The contract for one step in a fragment calculation. A step adjusts an m/z, contributes to a
 * color chain, and carries an on/off state and a residue-label state.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public interface ModificationInterface {

	 public float modify(List<String> s, float mz);
	 
	public String getdisplayname();
	
	public String getshortname();

	public boolean getstate();
	
	public void setstate(boolean stat);
	
	/**
	 * Receives the color produced so far in the chain; terminus types are called with null.
	 */
	public Color getcolor(Color c);
	
	public boolean getresiduelabelstate();	
	
	public void setresiduelabelstate(boolean b);
	
}
