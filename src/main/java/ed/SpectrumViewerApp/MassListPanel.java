/*
 * Stacks one MassListSubPanel vertically for each modification combination from the applet's
 * graph. On update, the panel sizes itself to the summed height of the subpanels whose residue
 * labels are visible, and shows only those.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MassListPanel extends JPanel{

	private SpectrumApplet applet;
	private List<MassListSubPanel> listofpanels; 
	
	public MassListPanel(SpectrumApplet app) {
		applet = app;
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );
		setBackground(Color.white);
		listofpanels = new ArrayList<MassListSubPanel>(); 
		buildpanel();
	}
	
	public void buildpanel() {
		// Subpanels are added in getmodcombinations order, and update relies on that to pair index
		// i with listofpanels.get(i); calling this again would append duplicates.
		for (ModHits m : applet.graph.getmodcombinations()) {
			MassListSubPanel f = new MassListSubPanel(m, applet.graph);
			add(f);
			f.setVisible(false); // default setting
			listofpanels.add(f);
        }
	}

	public void update() {
		int j = 0;
		for ( MassListSubPanel p : listofpanels ) {
			if ( p.getmodhits().resLabelVisible() ) {
				// With a font spacing of 13, visible panels holding 10 and 5 fragments give
				// (13+13)×13 = 338 pixels.
				j += p.calcheight();
			}
		}
		// Only the height matters here; the width is left to the BoxLayout.
		this.setPreferredSize(new Dimension(0, j));
		for (int i = 0; i < applet.graph.getmodcombinations().size(); i++) {
			if ( applet.graph.getmodcombinations().get(i).resLabelVisible() ) {
				listofpanels.get(i).setVisible(true);
			} else {
				listofpanels.get(i).setVisible(false);
			}
		}
	}
	
}
