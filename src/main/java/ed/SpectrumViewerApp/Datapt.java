/*
 * Holds one observed peak's m/z and intensity, plus the fragments that the peak assigners attach
 * to it.
 */
package ed.SpectrumViewerApp;

import java.util.ArrayList;
import java.util.List;

public class Datapt {
	protected float mz;
	protected float inten;
	protected List<Fragmentdata> frags;
	
	public Datapt(float m, float i) {
		mz = m;
		inten = i;
		frags = new ArrayList<Fragmentdata>();
	}
	
}
