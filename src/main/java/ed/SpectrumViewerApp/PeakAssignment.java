/*
 * A strategy that links fragments to peaks, with a method-name label for each strategy.
 */
package ed.SpectrumViewerApp;

import java.util.List;

public interface PeakAssignment {
	
	public String getmethodname();
	
	/**
	 * Implementations may fill Datapt.frags and set each fragment's datapt.
	 */
	public void assignpeaks(SpecGraphPanel grap, List<Fragmentdata> frag, List<Datapt> dat);

}
