/*
 * A C-terminal ion type, visible by default with residue labels on, that adds 19.02 to every m/z
 * value and draws in blue.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class YIon implements IsTerminusInterface
{		
	private final String name = "y ion";
	private boolean state = true;
	private Color color = Color.BLUE;
	private final String shortname = "y";
	private boolean residuelabelstate = true;

	public YIon()
	{
		//uses default values for above
	}
	
	public String getshortname()
	{
		return shortname;
	}
	
	public String getdisplayname()
	{
		return name;
	}
	
	public boolean getstate()
	{
		return state;
	}
	
	public float modify(List<String> frag, float mz)
	{
		// The fragment list is not read, so 300.0 becomes 319.02 for any residues.
		return (mz + 19.02f);
	}
	
	public void setstate(boolean stat)
	{
		this.state = stat;
	}
	
	public boolean isNterm()
	{
		return false;
	}
	
	public boolean isCterm()
	{
		return true;
	}
	
	public Color getcolor(Color c)
	{
		// The color passed in is ignored, so y ions stay blue whatever color the caller supplies.
		return this.color;
	}
	
	public boolean getresiduelabelstate()
	{
		return residuelabelstate;
	}
	
	public void setresiduelabelstate(boolean b)
	{
		residuelabelstate = b;
	}
}
