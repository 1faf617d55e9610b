/*
 * Holds the viewer's configuration: residue masses per amino acid letter, static modification
 * masses read from the applet's params, and variable modification masses keyed by marker symbols.
 * It also supplies the fragment ion types, extra losses, charge states, precursor losses and peak
 * assignment methods. Each list method builds new objects on every call, so callers never share
 * instances. The peak label and y-axis defaults return 0, the first entry of their string lists,
 * as their comments describe.
 */
package ed.SpectrumViewerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Settings 
{
    private SpectrumApplet applet;
    public Map<Character, Float> residues = new HashMap<Character, Float>();
    
	public Map<Character, Float> staticmods;
	public Map<Character, Float> variablemods;
	
	public Settings(SpectrumApplet app)
	{
        //populate amino acid residue masses
        residues.put('G', 57.02f);
        residues.put('A', 71.04f);
        residues.put('S', 87.03f);
        residues.put('P', 97.05f);
        residues.put('V', 99.07f);
        residues.put('T', 101.05f);
        residues.put('C', 103.01f);
        residues.put('L', 113.08f);
        residues.put('I', 113.08f);
        residues.put('N', 114.04f);
        residues.put('D', 115.03f);
        residues.put('Q', 128.06f);
        residues.put('K', 128.09f);
        residues.put('E', 129.04f);
        residues.put('M', 131.04f);
        residues.put('H', 137.06f);
        residues.put('F', 147.07f);
        residues.put('R', 156.1f);
        residues.put('Y', 163.06f);
        residues.put('W', 186.08f);
		
		// The applet must be assigned before the static mods are built, because each value is read
		// through applet.params. A null app throws a NullPointerException at the first params
		// read.
		applet = app;
		
		staticmods = new HashMap<Character, Float>();
		staticmods.put('G', applet.params.staticG);
		staticmods.put('A', applet.params.staticA);
		staticmods.put('S', applet.params.staticS);
		staticmods.put('P', applet.params.staticP);
		staticmods.put('V', applet.params.staticV);
		staticmods.put('T', applet.params.staticT);
		staticmods.put('C', applet.params.staticC);
		staticmods.put('L', applet.params.staticL);
		staticmods.put('I', applet.params.staticI);
		staticmods.put('X', applet.params.staticX);
		staticmods.put('N', applet.params.staticN);
		staticmods.put('O', applet.params.staticO);
		staticmods.put('B', applet.params.staticB);
		staticmods.put('D', applet.params.staticD);
		staticmods.put('Q', applet.params.staticQ);
		staticmods.put('K', applet.params.staticK);
		staticmods.put('Z', applet.params.staticZ);
		staticmods.put('E', applet.params.staticE);
		staticmods.put('M', applet.params.staticM);
		staticmods.put('H', applet.params.staticH);
		staticmods.put('F', applet.params.staticF);
		staticmods.put('R', applet.params.staticR);
		staticmods.put('Y', applet.params.staticY);
		staticmods.put('W', applet.params.staticW);

		variablemods = new HashMap<Character, Float>();
		// These are keyed by the marker characters *, # and @ rather than by residues, and take
		// masses mod1 to mod3 from params.
		variablemods.put('*', app.params.mod1);
		variablemods.put('#', app.params.mod2);
		variablemods.put('@', app.params.mod3);
		
	}
	
	public List<IsTerminusInterface> getfragmentmods()
	{
		// A new list is built on each call, in the order B, Y, A ions.
		List<IsTerminusInterface> list = new ArrayList<IsTerminusInterface>();
		
		IsTerminusInterface temp = new BIon();
		list.add(temp);
		
		temp = new YIon();
		list.add(temp);
		
		temp = new AIon();
		list.add(temp);
		
		return list;
	}
	
	public List<ModificationInterface> getadditionalmods()
	{
		List<ModificationInterface> list = new ArrayList<ModificationInterface>();
		
		// EmptyAdditionalMod is placed ahead of WaterLoss and AmmoniaLoss.
		ModificationInterface temp = new EmptyAdditionalMod();
		list.add(temp);
		
		temp = new WaterLoss();
		list.add(temp);
		
		temp = new AmmoniaLoss();
		list.add(temp);
		
		return list;
	}
	
	public List<ModificationInterface> getionstates()
	{
		List<ModificationInterface> list = new ArrayList<ModificationInterface>();
		
		ModificationInterface temp = new Plus1();
		list.add(temp);
		
		// Plus2 and Plus3 are given the applet, while Plus1 is not.
		temp = new Plus2(applet);
		list.add(temp);
		
		temp = new Plus3(applet);
		list.add(temp);
		
		return list;
	}
	
	public List<Fragmentdata> getprecursormodList()
	{
		List<Fragmentdata> list = new ArrayList<Fragmentdata>();
		
		// Both precursor losses start visible. With mplusH 1000.5 and z 1, the H3PO4 loss lands at
		// 1000.5 - 97.99 = 902.51.
		PrecursorFragdata temp = new PrecursorNeutralLoss("H3PO4 Neutral Loss", "Phos", 97.99f, true);
		list.add(temp);
		
		temp = new PrecursorNeutralLoss("Water Neutral Loss", "o", 18.015f, true);
		list.add(temp);
		
		return list;
	}
	
	public int getassignmentdefault()
	{
		return 0; //what to default to
	}
		
	public Vector<PeakAssignment> getassignmentmethods()
	{
		Vector<PeakAssignment> list = new Vector<PeakAssignment>();
		
		// Order in the Vector: PeakAssignerMostIntense at index 0, PeakAssignerClosest at index 1.
		PeakAssignment temp = new PeakAssignerMostIntense();
		list.add(temp);
		
		temp = new PeakAssignerClosest();
		list.add(temp);
		
		return list;
	}
	
	//peak labeling settings methods:
	public int getpeaklabeldefault(){ return 0; } //default to type

	public String[] getpeaklabelsettings()
	{
        // Index 0, Fragment type, matches the 0 returned by getpeaklabeldefault.
        String[] list = {"Fragment type", "Fragment mass"};
        return list;
	}

	public String[] getfontstylelist()
	{
        // A fresh array is built on each call, so a caller that edits it does not affect later
        // calls.
        String[] list = {"Plain", "Bold", "Italics"};
        return list;
	}
	
	//y axis label settings methods:
	public int getyaxislabeldefault(){ return 0; } //default to relative abundance

	public String[] getyaxislabellist()
	{
        // The 0 from getyaxislabeldefault points at Relative Abundance.
        String[] list = {"Relative Abundance", "Intensity Values"};
        return list;
	}
}
