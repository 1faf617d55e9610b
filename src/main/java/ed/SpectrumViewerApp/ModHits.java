package ed.SpectrumViewerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * MassListSubPanel reads these fields directly. fragdata starts empty and is filled by the caller.
 */
public class ModHits {
	// contains all the calculated fragment data grouped by modification type
			// one copy of each of the 3 calculators (could be dummy calculators)
			// and a List of all the fragment data
			IsTerminusInterface fragmod;
			ModificationInterface addmod;
			ModificationInterface statemod;
			List<Fragmentdata> fragdata;
			

		   public ModHits(IsTerminusInterface fra, ModificationInterface ad, ModificationInterface stat) {
			   fragdata = new ArrayList<Fragmentdata>();
			   fragmod = fra;
			   addmod = ad;
			   statemod = stat;
		   }
		   
		   /** returns true if all the res labels states are set to true **/
		   public boolean resLabelVisible() {
			   if ( fragmod.getresiduelabelstate() ) {
				   if ( addmod.getresiduelabelstate() ) {
					   if ( statemod.getresiduelabelstate() ) {
						   return true;
					   }
				   }
			   }
			   return false;
		   }
}
