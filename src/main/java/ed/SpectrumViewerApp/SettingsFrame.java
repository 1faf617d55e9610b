/*
 * Builds a settings window for the graph panel shared through the applet, filling each control
 * from the graph's current values and the program settings. Check boxes for residue labels and
 * precursor fragment visibility write to their objects as soon as they are toggled, and only raise
 * the settingschange flag. The OK handler compares every other control with the graph and writes
 * the changed ones, marking whether a repaint or a peak reassignment is due. It then hides the
 * window and runs the heaviest pending update before notifying the applet.
 */
package ed.SpectrumViewerApp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class SettingsFrame extends JFrame
{
	/**
	 * Source of the graph, the program settings lists and the modification lists; it is also
	 * notified through settingschange() after OK applies changes.
	 */
	private SpectrumApplet applet;
	
	/**
	 * Field initializers such as xsize, ysize, thickIndexDiff and fontIndexDiff run before this
	 * body, so they already hold their values when used below.
	 */
	public SettingsFrame(SpectrumApplet app)
	{
		applet = app;
		graph = app.graph;
		// Centres the window using the fixed xsize and ysize rather than the size set at the end;
		// for example, a 1920 by 1080 screen gives (1920 - 600) / 2 = 660 and (1080 - 190) / 2 =
		// 445.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - xsize) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - ysize) / 2);
		
		// Hiding instead of disposing keeps this frame and its controls alive so it can be shown
		// again.
		this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		this.setTitle("Settings");
		
		Dimension d20085 = new Dimension(200, 85);
		Dimension d250200 = new Dimension(250,200);
		Dimension d23040 = new Dimension(230, 40);
		Dimension d2020 = new Dimension(20,20);
		
		JPanel col1 = new JPanel();
		col1.setLayout(new BorderLayout());
			JLabel label = new JLabel("Graph Drawing Options");
				JPanel col1center = new JPanel();
				col1center.setLayout(new BoxLayout(col1center, BoxLayout.Y_AXIS));
				
				JPanel col1a = new JPanel();
				// Zero rows with two columns lets the grid grow one row for each label and control
				// pair added below.
				col1a.setLayout(new GridLayout(0,2));
				col1a.setPreferredSize(d250200);
					JPanel col1b = new JPanel();
					col1b.setLayout(new GridLayout(0,2));
					col1b.setPreferredSize(d23040);
		col1.add(label, BorderLayout.NORTH);
	
		//Setting the axis thickness. Possible values are 1-5
		Vector<Integer> linesizes = new Vector<Integer>();
		// Offers thicknesses 1 to 5 (index plus thickIndexDiff). The combo boxes below are
		// selected with thickness minus thickIndexDiff; a stored thickness outside 1 to 5 gives an
		// index that setSelectedIndex rejects.
		for(int i=0;i<5;i++)
			linesizes.add(i+thickIndexDiff);
		label = new JLabel(" Axis pixel width");
		axisthick = new JComboBox(linesizes);
		axisthick.setSelectedIndex(graph.getaxisthickness() - thickIndexDiff);
		col1a.add(label);
		col1a.add(axisthick);
		
		label = new JLabel(" Axis tick pixel width");
		tickthick = new JComboBox(linesizes);
		tickthick.setSelectedIndex(graph.gettickthickness() - thickIndexDiff);
		col1a.add(label);
		col1a.add(tickthick);
		
		label = new JLabel(" Peak pixel width");
		linethick = new JComboBox(linesizes);
		linethick.setSelectedIndex(graph.getlinethickness() - thickIndexDiff);
		col1a.add(label);
		col1a.add(linethick);
		
		//Setting the axis font and font size
		label = new JLabel(" Axis font");
		Vector<String> fonts = new Vector<String>();
		// Lists every font family installed in the local graphics environment; the axis and label
		// font boxes both use it.
		String[] availfonts = 
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
			for(String s : availfonts)
				fonts.add(s);
		axisfonts = new JComboBox(fonts);
		// A non-editable combo box keeps its current selection when given an item not in its list,
		// so a family not installed here leaves the first family selected.
		axisfonts.setSelectedItem(graph.getaxisfont().getFamily());
		col1a.add(label);
		col1a.add(axisfonts);
		
		label = new JLabel( " Axis font settings");
		Vector<Integer> fontsizes = new Vector<Integer>();
		// Offers sizes 10 to 19, so a font size of 12 is selected at index 12 - 10 = 2; a size
		// outside that range makes setSelectedIndex throw.
		for(int i=0;i<10;i++) 
			fontsizes.add(i+fontIndexDiff);
		axisfontsize = new JComboBox(fontsizes);

		axisfontsize.setSelectedIndex(graph.getaxisfont().getSize() - fontIndexDiff);
		col1a.add(label);
		
		JPanel fontpanel = new JPanel();
		fontpanel.setLayout(new BoxLayout(fontpanel, BoxLayout.X_AXIS));
		fontpanel.add(axisfontsize);
		String[] fontstylelist = applet.programsettings.getfontstylelist();
		axisfontstyle = new JComboBox(fontstylelist);
		// The Font style value is used directly as the index, and OK turns the index back into a
		// style, so the style list must follow the numeric order of the Font constants (plain 0,
		// bold 1, italic 2, bold italic 3).
		axisfontstyle.setSelectedIndex(graph.getaxisfont().getStyle());
		fontpanel.add(axisfontstyle);
		col1a.add(fontpanel);
		
		//Setting the label Font and font settings
		label = new JLabel(" Label font");
		labelfonts = new JComboBox(fonts);
		labelfonts.setSelectedItem(graph.getlabelfont().getFamily());
		col1a.add(label);
		col1a.add(labelfonts);
		
		label = new JLabel(" Label font settings");
		labelfontsize = new JComboBox(fontsizes);
		labelfontsize.setSelectedIndex(graph.getlabelfont().getSize() - fontIndexDiff);
		col1a.add(label);
		JPanel labelfontpanel = new JPanel();
		labelfontpanel.setLayout(new BoxLayout(labelfontpanel,BoxLayout.X_AXIS));
		labelfontpanel.add(labelfontsize);
		labelfontstyle = new JComboBox(fontstylelist);
		labelfontstyle.setSelectedIndex(graph.getlabelfont().getStyle());
		labelfontpanel.add(labelfontstyle);
		col1a.add(labelfontpanel);
		
		//setting the label on the y axis
		label = new JLabel(" Y axis label");
		yaxislabel = new JComboBox(applet.programsettings.getyaxislabellist());
		// Selects the program's default label rather than the graph's current one; OK then
		// compares the list entry at this index with the graph's label.
		yaxislabel.setSelectedIndex(applet.programsettings.getyaxislabeldefault());
		col1b.add(label);
		col1b.add(yaxislabel);
		
		col1center.add(col1a);
		col1center.add(new JSeparator());
		col1center.add(col1b);
		
		col1.add(col1center, BorderLayout.CENTER);
		
		//Settings for column 2
			JPanel col2 = new JPanel();
			col2.setLayout(new BoxLayout(col2, BoxLayout.Y_AXIS));
			
				label = new JLabel("Residue label visibility");
				label.setAlignmentX(Component.LEFT_ALIGNMENT);
				col2.add(label);
					JPanel col2a = new JPanel();
					col2a.setLayout(new BoxLayout(col2a, BoxLayout.X_AXIS));
					col2a.setAlignmentX(Component.LEFT_ALIGNMENT);
					col2a.setPreferredSize(d20085);
			
				//setting the Residue labels to correct boxes
					JPanel col2reslabel1 = new JPanel();
					JPanel col2reslabel2 = new JPanel();
					JPanel col2reslabel3 = new JPanel();
					col2reslabel1.setLayout(new BoxLayout(col2reslabel1, BoxLayout.Y_AXIS));
					col2reslabel2.setLayout(new BoxLayout(col2reslabel2, BoxLayout.Y_AXIS));
					col2reslabel3.setLayout(new BoxLayout(col2reslabel3, BoxLayout.Y_AXIS));
			
				JCheckBox check;
				//FRAGMENTATION
				for(ModificationInterface m : applet.settings.fragmod)
				{
					check = new JCheckBox(m.getdisplayname());
					check.setSelected(m.getresiduelabelstate());
					check.addItemListener(new residuelabelListener(m));
					col2reslabel1.add(check);
				}
			
				//ADDITIONAL MOD
				for(ModificationInterface m : applet.settings.additionalmod)
					if(!m.getClass().getCanonicalName().equals("ed.SpectrumViewerApp.EmptyAdditionalMod"))
					{
						check = new JCheckBox(m.getdisplayname());
						check.setSelected(m.getresiduelabelstate());
						check.addItemListener(new residuelabelListener(m));
						col2reslabel2.add(check);
					}
			
				//ion state mod
				for(ModificationInterface m : applet.settings.ionstate)
				{
					check = new JCheckBox(m.getdisplayname());
					check.setSelected(m.getresiduelabelstate());
					check.addItemListener(new residuelabelListener(m));
					col2reslabel3.add(check);
				}
			
				col2a.add(col2reslabel1);
				col2a.add(col2reslabel2);
				col2a.add(col2reslabel3);
			
			//Determining if the precursor ion fragmentation is visible
				JPanel col2PrecurVisPanel = new JPanel();
				col2PrecurVisPanel.setLayout(new BorderLayout());
				col2PrecurVisPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
					JPanel col2PrecurVisPanelcenter = new JPanel();
					col2PrecurVisPanelcenter.setLayout(new BoxLayout(col2PrecurVisPanelcenter, BoxLayout.Y_AXIS));
			
				label = new JLabel("Precursor Fragmentation");
			
				// Each fragment is cast to PrecursorFragdata, so any other kind in the list throws
				// ClassCastException here and the frame is not built.
				for(Fragmentdata fd : applet.graph.getprecursorfrags())
				{
					PrecursorFragdata pf = (PrecursorFragdata)fd;
					precursorvis = new JCheckBox(pf.getprecursorfragname());
					precursorvis.setSelected(pf.visible());
					precursorvis.addItemListener(new precursorvisListener(pf));
					col2PrecurVisPanelcenter.add(precursorvis);
				}
			
				col2PrecurVisPanel.add(label,BorderLayout.NORTH);
				col2PrecurVisPanel.add(col2PrecurVisPanelcenter,BorderLayout.CENTER);
			
			//Peak labeling setting
				JPanel peakfragpanel = new JPanel();
				peakfragpanel.setLayout(new BoxLayout(peakfragpanel, BoxLayout.X_AXIS));
				peakfragpanel.setAlignmentX(Component.LEFT_ALIGNMENT);
				peakfragpanel.setMaximumSize(d23040);
				label = new JLabel("Peak labeling: ");
				peakfragment = new JComboBox(applet.programsettings.getpeaklabelsettings());
				// Starts from the program default rather than the graph's current setting; OK
				// writes it to the graph only when the selected string differs.
				peakfragment.setSelectedIndex(applet.programsettings.getpeaklabeldefault());
				peakfragpanel.add(label);
				peakfragpanel.add(peakfragment);
			
			//Peak assignment panel
				JPanel col2b = new JPanel();
				col2b.setLayout(new BorderLayout());
				col2b.setAlignmentX(Component.LEFT_ALIGNMENT);
				label= new JLabel("Peak Assignment");
				col2b.add(label, BorderLayout.NORTH);
			
					JPanel col2bcenter = new JPanel();
					col2bcenter.setLayout(new BoxLayout(col2bcenter, BoxLayout.Y_AXIS));
					// Names are added in the order of applet.settings.peakassigner, so a combo
					// index is also an index into that list, which OK relies on.
					Vector<String> assignernames = new Vector<String>();
					for(PeakAssignment p : applet.settings.peakassigner)
						assignernames.add(p.getmethodname());
					peakmethod = new JComboBox(assignernames);
					peakmethod.setSelectedIndex(applet.programsettings.getassignmentdefault());
					label = new JLabel(" Peak assignment method: ");
					JPanel temp = new JPanel();
					temp.setLayout(new BoxLayout(temp,BoxLayout.X_AXIS));
					temp.add(label);
					temp.add(peakmethod);
					col2bcenter.add(temp);
			
				label = new JLabel(" Peak assignment range (+/- mz)  ");
				// Shows the current half range as text; OK parses it with Float.parseFloat, and
				// text that is not a number ends in OK's catch block.
				range = new JTextArea();
				range.setColumns(3);
				range.setText(String.valueOf(graph.gethalfassignrange()));
				temp = new JPanel();
				temp.setLayout(new BoxLayout(temp,BoxLayout.X_AXIS));
				temp.add(label);
				temp.add(range);
			
				col2bcenter.add(temp);
				col2b.add(col2bcenter,BorderLayout.CENTER);
			
			col2.add(col2a);
			col2.add(col2PrecurVisPanel);
			col2.add(new JSeparator());
			
			col2.add(peakfragpanel);
			col2.add(new JSeparator());
			col2.add(col2b);
		
		
		JPanel panel = new JPanel();		
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(new Box.Filler(d2020, d2020, d2020));
		panel.add(col1);
		panel.add(new Box.Filler(d2020, d2020, d2020));
		panel.add(col2);
		panel.add(new Box.Filler(d2020, d2020, d2020));
		
		JPanel south = new JPanel();
		south.setLayout(new BoxLayout(south, BoxLayout.X_AXIS));
		JButton ok = new JButton("OK");
		ok.addActionListener(new okActionListener());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new cancelActionListener());
		// This filler can shrink to nothing or stretch to 1000 pixels, and prefers xsize / 2 =
		// 300, so it pushes the OK and Cancel buttons to the right.
		south.add(new Box.Filler(new Dimension(0,0), new Dimension(xsize / 2, 0), new Dimension(1000,1000)));
		south.add(ok);
		south.add(cancel);
		
		this.setLayout(new BorderLayout());
		this.add(panel,BorderLayout.CENTER);
		this.add(south, BorderLayout.SOUTH);
		int height = 0;
		if(col2.getPreferredSize().height > col1.getPreferredSize().height)
			height = col2.getPreferredSize().height;
		else
			height = col1.getPreferredSize().height;
		// Width adds 70 to the two columns, covering the three 20 pixel fillers plus 10; height
		// takes the taller column plus 50 for the button row and the frame.
		this.setSize(col1.getPreferredSize().width+col2.getPreferredSize().width+70,height+50);		
	}
		 
	/**
	 * Lets the inner listener classes reach the frame, both for setVisible and as the parent of
	 * the error dialog.
	 */
	private SettingsFrame ref = this;
	private SpecGraphPanel graph;
	private int xsize=600, ysize=190;
	
	/**
	 * Pending-work flags shared by the listeners: the check box listeners set settingschange, OK
	 * sets repaint and reassign, and OK clears each flag on the branch that acts on it.
	 */
	private boolean settingschange=false, repaint=false, reassign=false, rebuild=false; 
	
	private JComboBox peakmethod, axisthick, tickthick, linethick;
		private int thickIndexDiff = 1;	//offset between combo box index and line thickness value
	private JTextArea range;
	private JCheckBox precursorvis;
	private JComboBox peakfragment, yaxislabel, labelfontsize, axisfontsize;
	private JComboBox axisfonts, labelfonts, axisfontstyle, labelfontstyle;
		/**
		 * Offset between the font size combo index and the size in points, so index 0 means size
		 * 10.
		 */
		private int fontIndexDiff = 10;
			
	private class okActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Steps run in order, and an exception stops the rest: changes written before the
			// failing step stay on the graph, later ones are skipped and the frame stays open.
			try 
			{
				// Unboxing makes these numeric comparisons; each control is written to the graph
				// only when it differs from the graph's current value.
				if(graph.getaxisthickness() != (Integer)axisthick.getSelectedItem()) 
				{graph.setaxisthickness((Integer)axisthick.getSelectedItem()); repaint=true;}
				if(graph.gettickthickness() != (Integer)tickthick.getSelectedItem())
				{graph.settickthickness((Integer)tickthick.getSelectedItem()); repaint=true;}
				if(graph.getlinethickness() != (Integer)linethick.getSelectedItem())
				{graph.setlinethickness((Integer)linethick.getSelectedItem()); repaint=true;}
				// Any difference in size, family or style builds a new Font from all three
				// controls, with the style combo's index as the Font style.
				if(graph.getaxisfont().getSize() != (Integer)axisfontsize.getSelectedItem() ||
				   !graph.getaxisfont().getFamily().equals(axisfonts.getSelectedItem()) ||
				   graph.getaxisfont().getStyle() != axisfontstyle.getSelectedIndex())
				{
					graph.setaxisfont(new Font((String)axisfonts.getSelectedItem(), axisfontstyle.getSelectedIndex(), (Integer)axisfontsize.getSelectedItem()));
					repaint=true; 
				}if(graph.getlabelfont().getSize() != (Integer)labelfontsize.getSelectedItem() ||
						   !graph.getlabelfont().getFamily().equals(labelfonts.getSelectedItem()) ||
						   graph.getlabelfont().getStyle() != labelfontstyle.getSelectedIndex())
						{
							graph.setlabelfont(new Font((String)labelfonts.getSelectedItem(), labelfontstyle.getSelectedIndex(), (Integer)labelfontsize.getSelectedItem()));
							repaint=true; 
						}
					
				if(!peakfragment.getSelectedItem().equals(graph.getpeaklabelsetting()))
						{graph.setpeaklabelsetting((String)peakfragment.getSelectedItem()); repaint=true;}
				// Compares the label text at the selected index of the program's list with the
				// graph's label, so equal strings count as unchanged.
				if(!graph.getyaxislabel().equals(applet.programsettings.getyaxislabellist()[yaxislabel.getSelectedIndex()])){
					graph.setyaxislabel(applet.programsettings.getyaxislabellist()[yaxislabel.getSelectedIndex()]); repaint=true;}

					
				// Compares the parsed value as a float; a changed range calls for a reassignment
				// rather than a repaint, so changing 0.5 to 1.0 sets reassign.
				if(Float.parseFloat(range.getText())  != graph.gethalfassignrange()) {graph.sethalfassignrange(Float.parseFloat(range.getText())); reassign=true;}
				// Compares assigner objects by reference, so picking the entry the graph already
				// uses leaves reassign unset.
				if(applet.settings.peakassigner.get(peakmethod.getSelectedIndex()) != graph.getassigner())
				{
					graph.setassigner(applet.settings.peakassigner.get(peakmethod.getSelectedIndex()));
					reassign=true; 
				}
				
				// Repaint is cleared only here, so if an earlier exception skipped this point the
				// flag survives and the repaint happens on the next successful OK.
				if(repaint)
				{
					repaint = false;
					graph.repaint();
				}
				
				// Hides the window before the heavier updates, and at most one branch runs:
				// rebuild reparses, rebuilds and reassigns, reassign only reassigns, and a bare
				// settingschange only notifies; each branch clears its flags and then calls
				// applet.settingschange().
				ref.setVisible(false);
				if(rebuild)
				{
					settingschange  = false;
					reassign = false;
					rebuild = false;
					graph.reparse();
					graph.builddata();
					graph.reassign();
					applet.settingschange();
				}
				else if(reassign)
				{
					settingschange  = false;
					reassign = false;
					graph.reassign();
					applet.settingschange();
				}
				else if(settingschange)
				{
					settingschange  = false;
					applet.settingschange();
				}
			} 
			catch (Exception ex) 
			{
				// Catches a failed parse of the range text along with any other exception; the
				// message is shown over this frame, which stays visible.
				JOptionPane.showMessageDialog(ref, "invalid setting detected");
				ex.printStackTrace();
			}
		}
	}
	
	private class cancelActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Applies none of the combo box or text values; the controls are not reset, so they
			// still show the edits the next time the frame is made visible.
			ref.setVisible(false);
		}
	}
	
	/**
	 * Writes the residue label state to its modification on every toggle, before OK is pressed;
	 * only the applet notification waits for OK through settingschange.
	 */
	private class residuelabelListener implements ItemListener
	{
		ModificationInterface mod;
		public residuelabelListener(ModificationInterface m) {mod=m;}
		
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			if(e.getStateChange() == ItemEvent.SELECTED) 
		    {
				mod.setresiduelabelstate(true);
		    }
			else
			{
				mod.setresiduelabelstate(false);
			}
			settingschange=true;
		}		
	}

	/**
	 * Applies one precursor fragment's visibility as soon as its box is toggled; the applet is
	 * told on the next OK.
	 */
	private class precursorvisListener implements ItemListener
	{
		PrecursorFragdata pf;
		public precursorvisListener(PrecursorFragdata pf){this.pf=pf;}
		
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			if(e.getStateChange() == ItemEvent.SELECTED) 
			{
				pf.setvisible(true);
			}
		    else
		    {
		    	pf.setvisible(false);
		    }
			
			settingschange=true;
		}
	}

}
