/*
 * A fragment modification, off by default and with residue labels off, that lowers an m/z value by
 * 18.015 when the fragment contains S, T, D or E, and returns the given color unchanged.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class WaterLoss implements ModificationInterface
{
	private final String name = "o";
	private boolean state = false;
	private final String shortname = "o";
	private boolean residuelabelstate = false;
	
	public WaterLoss()
	{
		//default as not visible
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
		// Subtracts only once, however many residues match: [G, S, T] at 500.0 gives 481.985, and
		// a fragment with none of them returns mz unchanged.
		for (String s : frag)
		{
			if (s.equals("S") || s.equals("T") || s.equals("D") || s.equals("E"))
			{
				return (mz - 18.015f);
			}
		}
		return mz;
	}
	
	public void setstate(boolean stat)
	{
		this.state = stat;
	}
	
	public Color getcolor(Color c)
	{
		return c;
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
