/*
 * Attaches each calculated fragment to the nearest observed peak within the graph's half
 * assignment range. The link goes both ways: the peak's frags list gains the fragment, and the
 * fragment's datapt is set. The scan stops at the first peak beyond the upper bound, so it relies
 * on dat being sorted by ascending m/z. A fragment with no peak in range is left unassigned.
 */
package ed.SpectrumViewerApp;

import java.util.List;

public class PeakAssignerClosest implements PeakAssignment {

	public void assignpeaks(SpecGraphPanel grap, List<Fragmentdata> frag, List<Datapt> dat) {
			float range = grap.gethalfassignrange();
			boolean match = false;
			int start, end, hit; // stores positions in the dat array
			hit = 0;
			float diff = 0, diff2 = 0;
			for ( int i = 0; i < frag.size(); i++) {
				start = -1;
				end = dat.size() -1;
				for (int j = 0; j < dat.size(); j++ ) {
					// Records only the first in-range peak; peaks below the window fall through
					// both tests.
					if ( Math.abs(frag.get(i).mz - dat.get(j).mz) <= range  ) {
						if ( start == -1 ) {
							start = j;
							match = true;
						}
					} else if ( ( dat.get(j).mz - frag.get(i).mz ) > range ) {
						end = j -1;
						break;
					}					
				}  // endfor
				
				// assign to what is nearest
				hit = start;
				if ( match ) {
					// With a sorted dat, every index from start to end is in range. Because the
					// test is a strict less-than, a tie keeps the lower-m/z peak. For example,
					// fragment 500.0 with range 0.5 and peaks 499.7, 500.1 and 500.6 gives start 0
					// and end 1, and it picks 500.1.
					while ( start <= end ) {
						diff2 = Math.abs(frag.get(i).mz - dat.get(hit).mz) ;
						diff = Math.abs(frag.get(i).mz - dat.get(start).mz) ;
						if ( diff < diff2) {
							hit = start;
						}
						start++;
					}
					dat.get(hit).frags.add(frag.get(i));
					frag.get(i).adddatapt(dat.get(hit));
					// Cleared so that the next fragment starts with no match.
					match = false;
				}
			}
			
	}

	public String getmethodname() {
		return "Closest match";
	}
	
	
}
