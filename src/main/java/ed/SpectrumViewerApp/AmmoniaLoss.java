/*
 * Lowers a fragment m/z by 17.03 when the fragment contains at least one N, Q, K or R residue, and
 * otherwise leaves it unchanged. It adds no color of its own, and it starts switched off with
 * residue labels off.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

public class AmmoniaLoss implements ModificationInterface{

	   private final String shortname = "*";
	   private final String name = "*";
	   private boolean state = false;
	   private boolean reslabelstate = false;
	   
	public AmmoniaLoss() {
		
	}
	
		// ------  methods --------------------------------------------

	   public Color getcolor(Color c) {
		   return c;
	   }
	   	public String getdisplayname() {
		return name;
	}

	public boolean getresiduelabelstate() {
		return reslabelstate;
	}

	public String getshortname() {
		return shortname;
	}

	public boolean getstate() {
		return state;
	}

	public float modify(List<String> frag, float mz) {
		Iterator<String> i = frag.iterator();
		String s = "";
		// Returns on the first qualifying residue, so several matches still subtract only once:
		// [P, K, R] at 600.0 gives 582.97, and [G, A] stays 600.0.
		while ( i.hasNext() ) {
			s = i.next();
			// Matching is exact on whole strings, so an entry such as "n" or "NQ" does not count.
			if ( s.equals("N") ||
				 s.equals("Q") ||
				 s.equals("K") ||
				 s.equals("R")) {
				return mz-17.03f;
			}
		}
		return mz;
	}

	public void setresiduelabelstate(boolean b) {
		reslabelstate = b;
	}

	public void setstate(boolean stat) {
		state = stat;
	}

}
