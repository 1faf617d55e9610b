/*
 * Builds a white panel with three columns of check boxes: fragment modifications, additional
 * modifications and ion states, each list fetched from the program settings and kept in fields.
 * Each box starts from its object's state. Toggling a box sets that state and calls
 * applet.settingschange() at once, unlike SettingsFrame, which waits for its OK button.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SettingsPanel extends JPanel
{
	protected SpectrumApplet applet;
	protected List<IsTerminusInterface> fragmod;
	protected List<ModificationInterface> additionalmod, ionstate;
	protected Vector<PeakAssignment> peakassigner;
	protected Vector<String> cysteinemodnames, cysteinemodresiduelabels, methioninemodnames,
		methioninemodresiduelabels;

	
	public SettingsPanel(SpectrumApplet app) throws Exception
	{
		applet = app;
		
		//get the lists used by the program;
		peakassigner = applet.programsettings.getassignmentmethods();		
		fragmod = applet.programsettings.getfragmentmods();
		additionalmod = applet.programsettings.getadditionalmods();
		ionstate = applet.programsettings.getionstates();
		
		JCheckBox box;

		//Build the Panel that contains the fragment modification checkboxes
		JPanel column1 = new JPanel();
		column1.setLayout(new BoxLayout(column1, BoxLayout.Y_AXIS));
		// Passing each IsTerminusInterface to checkboxlistener compiles only because it is a
		// ModificationInterface, so one listener class serves all three columns.
		for(IsTerminusInterface t : fragmod)
		{
			box = new JCheckBox(t.getdisplayname());
			box.setSelected(t.getstate());
			// The listener is added after setSelected, so setting the initial state calls no
			// settingschange() while the panel is built.
			box.addItemListener(new checkboxlistener(t));
			box.setBackground(Color.white);
			column1.add(box);
		}
		column1.setBackground(Color.white);
		
		//Build the Panel that contains Additional Modification  information
		JPanel column2 = new JPanel();  //Additional modification options
		column2.setLayout(new BoxLayout(column2, BoxLayout.Y_AXIS));
		for(ModificationInterface t : additionalmod)
			if(!t.getClass().getCanonicalName().equals("ed.SpectrumViewerApp.EmptyAdditionalMod"))
			{
				box = new JCheckBox(t.getdisplayname());
				box.setSelected(t.getstate());
				box.addItemListener(new checkboxlistener(t));
				box.setBackground(Color.white);
				column2.add(box);
			}
		column2.setBackground(Color.white);
		
		//Build the Panel that contains the ion states
		JPanel column3 = new JPanel();		//ion state modification options
		column3.setLayout(new BoxLayout(column3, BoxLayout.Y_AXIS));
		for(ModificationInterface t : ionstate)
		{
			box = new JCheckBox(t.getdisplayname());
			box.setSelected(t.getstate());
			box.addItemListener(new checkboxlistener(t));
			box.setBackground(Color.white);
			column3.add(box);
		}
		
		column3.setBackground(Color.white);
		
		this.setBackground(Color.white);
		this.add(column1);
		this.add(column2);
		this.add(column3);
		
	}
	
	/**
	 * Maps SELECTED to true and DESELECTED to false on the bound object, then calls
	 * applet.settingschange() on every toggle.
	 */
	private class checkboxlistener implements ItemListener
	{
		ModificationInterface mod;
		
		public checkboxlistener(ModificationInterface m)
		{
			mod = m;
		}

		@Override
		public void itemStateChanged(ItemEvent event)
		{
			   if (event.getStateChange() == ItemEvent.SELECTED) 
			   {
				   mod.setstate(true);
			   }
			   else
			   {
				   mod.setstate(false);
			   }
			   applet.settingschange();
		}
		
	}


}
