/*
 * Attaches each calculated fragment to the most intense observed peak within the graph's half
 * assignment range, linking the peak and the fragment both ways. It uses the same windowing as
 * PeakAssignerClosest, including the early stop that relies on peaks sorted by ascending m/z.
 * Fragments with no peak in range stay unassigned.
 */
package ed.SpectrumViewerApp;

import java.util.List;

public class PeakAssignerMostIntense implements PeakAssignment {

	public void assignpeaks(SpecGraphPanel grap, List<Fragmentdata> frag, List<Datapt> dat) {
			float range = grap.gethalfassignrange();
			boolean match = false;
			int start, end, hit; // stores positions in the dat array
			hit = 0;
			float intensity = 0, intensity2 = 0;
			for ( int i = 0; i < frag.size(); i++) {
				start = -1;
				end = dat.size() -1;
				for (int j = 0; j < dat.size(); j++ ) {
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
				
				// assign to the most intense peak in range
				hit = start;
				if ( match ) {
					// A strict greater-than keeps the earlier peak on equal intensity. For
					// example, fragment 500.0 with range 0.5 and peaks 499.7 (intensity 50) and
					// 500.1 (intensity 20) picks 499.7, even though 500.1 is closer.
					while ( start <= end ) {
						intensity = dat.get(start).inten;
						intensity2 = dat.get(hit).inten; 
						if ( intensity > intensity2) {
							hit = start;
						}
						start++;
					}
					dat.get(hit).frags.add(frag.get(i));
					frag.get(i).adddatapt(dat.get(hit));
					match = false;
				}
			}
			
	}

	public String getmethodname() {
		return "Most Intense";
	}
	
}
