/*
 * Base for precursor-derived fragments: stores a label and name, flags itself as a precursor
 * modification, and leaves m/z and colour to subclasses.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public abstract class PrecursorFragdata extends Fragmentdata
{
	public boolean isprecursormod() 
	{
		return true;
	}
	
    public String label;
    public String getlabel(){ return label; } 
    
    public String name;
    public String getprecursorfragname(){ return name; }
    
    public abstract void calcmz(List<String> peptide, float mplusH, int z);
    public abstract Color getColor();	
}
