/*
 * Orders peaks by descending intensity; equal intensities compare as 0.
 */
package ed.SpectrumViewerApp;

import java.util.Comparator;

public class DataptIntComparator implements Comparator<Datapt>{

	public int compare(Datapt d1, Datapt d2) {
		float i1 = d1.inten;
		float i2 = d2.inten;
		// A positive difference means d1 is more intense, so it sorts first: 80 against 20 returns
		// -1.
		if ( (i1-i2) > 0) {
			return -1;
		}
		if ( (i1 - i2) < 0) {
			return 1;
		}
		return 0;
		
		
	}
	
	
		
}
