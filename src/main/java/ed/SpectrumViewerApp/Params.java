/*
 * Reads every viewer setting from the applet's named parameters when constructed. These are the
 * precursor M+H and charge, two averaging flags, the match sequence, three variable masses with
 * their residue letters, the terminal additions, one static mass per residue letter, and the peak
 * list. A missing optional mass becomes 0 and a missing residue list becomes an empty array, while
 * PreMPlusH and PreZ throw if absent or not numeric. The peaks come from consecutively numbered
 * MZn/Intn pairs, and construction fails unless at least one pair exists.
 */
package ed.SpectrumViewerApp;

import java.util.ArrayList;
import java.util.List;

public class Params { 
	
	protected float preMplusH;
	protected int preZ;
	/**
	 * mz and inten are parallel lists: index k of each comes from the same numbered pair.
	 */
	protected List<Float> mz = new ArrayList<Float>();
	protected List<Float> inten = new ArrayList<Float>();
	protected boolean avgForFrag;
	protected boolean avgForParent;
	protected String matchSeq;
	protected float mod1;
	protected float mod2;
	protected float mod3;
	protected char[] mod1residues;
	protected char[] mod2residues;
	protected char[] mod3residues;
	protected float cterm;
	protected float nterm;
	protected float staticG;
	protected float staticA;
	protected float staticS;
	protected float staticP;
	protected float staticV;
	protected float staticT;
	protected float staticC;
	protected float staticL;
	protected float staticI;
	protected float staticX;
	protected float staticN;
	protected float staticO;
	protected float staticB;
	protected float staticD;
	protected float staticQ;
	protected float staticK;
	protected float staticZ;
	protected float staticE;
	protected float staticM;
	protected float staticH;
	protected float staticF;
	protected float staticR;
	protected float staticY;
	protected float staticW;

	
	public Params(SpectrumApplet app) throws Exception{
		preMplusH = Float.parseFloat(app.getParameter("PreMPlusH"));
		preZ = Integer.parseInt(app.getParameter("PreZ"));
		// Any value other than "true" (case-insensitive), including an absent parameter, gives
		// false.
		avgForFrag = Boolean.parseBoolean(app.getParameter("AvgForFrag"));
		avgForParent = Boolean.parseBoolean(app.getParameter("AvgForParent"));
		matchSeq = app.getParameter("MatchSeq");
		// Unlike the terminal and static masses, a present but non-numeric modN value is not
		// caught, so its NumberFormatException leaves the constructor.
		if (app.getParameter("mod1") != null) {
			mod1 = Float.parseFloat(app.getParameter("mod1"));
		} else {
			mod1 = 0.0f;
		}
		if (app.getParameter("mod2") != null) {
			mod2 = Float.parseFloat(app.getParameter("mod2"));
		} else {
			mod2 = 0.0f;
		}
		if (app.getParameter("mod3") != null) {
			mod3 = Float.parseFloat(app.getParameter("mod3"));
		} else {
			mod3 = 0.0f;
		}
		// Each character becomes one residue letter, so "STY" gives three entries.
		if (app.getParameter("mod1residues") != null ) {
			mod1residues = app.getParameter("mod1residues").toCharArray();
		} else {
			mod1residues = new char[0];
		}
		if (app.getParameter("mod2residues") != null ) {
			mod2residues = app.getParameter("mod2residues").toCharArray();
		} else {
			mod2residues = new char[0];
		}
		if (app.getParameter("mod3residues") != null ) {
			mod3residues = app.getParameter("mod3residues").toCharArray();
		} else {
			mod3residues = new char[0];
		}
		
		cterm = parseFloatParameter(app, "add_C_terminus");
		nterm = parseFloatParameter(app, "add_N_terminus");
		staticG = parseFloatParameter(app, "static_mod_G");
		staticA = parseFloatParameter(app, "static_mod_A");
		staticS = parseFloatParameter(app, "static_mod_S");
		staticP = parseFloatParameter(app, "static_mod_P");
		staticV = parseFloatParameter(app, "static_mod_V");
		staticT = parseFloatParameter(app, "static_mod_T");
		staticC = parseFloatParameter(app, "static_mod_C");
		staticL = parseFloatParameter(app, "static_mod_L");
		staticI = parseFloatParameter(app, "static_mod_I");
		staticX = parseFloatParameter(app, "static_mod_X");
		staticN = parseFloatParameter(app, "static_mod_N");
		staticO = parseFloatParameter(app, "static_mod_O");
		staticB = parseFloatParameter(app, "static_mod_B");
		staticD = parseFloatParameter(app, "static_mod_D");
		staticQ = parseFloatParameter(app, "static_mod_Q");
		staticK = parseFloatParameter(app, "static_mod_K");
		staticZ = parseFloatParameter(app, "static_mod_Z");
		staticE = parseFloatParameter(app, "static_mod_E");
		staticM = parseFloatParameter(app, "static_mod_M");
		staticH = parseFloatParameter(app, "static_mod_H");
		staticF = parseFloatParameter(app, "static_mod_F");
		staticR = parseFloatParameter(app, "static_mod_R");
		staticY = parseFloatParameter(app, "static_mod_Y");
		staticW = parseFloatParameter(app, "static_mod_W");

		// count starts at 1 only if MZ1 exists, and otherwise stays 0, so the loop is skipped.
		int count = 0;
		if ( app.getParameter("MZ1" ) != null ) {
			count = 1;
		}
		
		// Reading stops at the first missing MZn, so numbering must have no gaps: MZ1, MZ2 and MZ4
		// yield only two peaks. An Intn must accompany each MZn, or parsing it throws.
		while ( count > 0 ) {
			String tempmz = "MZ" + count;
			String tempint = "Int" + count;
			if ( app.getParameter(tempmz) != null ) {
				mz.add(Float.parseFloat(app.getParameter(tempmz)));
				inten.add(Float.parseFloat(app.getParameter(tempint)));
				count++;
			} else {
				count = 0;
			}
		}
		// This is reached when MZ1 is absent; it prints a message and throws a plain Exception.
		if ( mz.size() < 1 ) {
			System.out.println("mz/int data not read correctly");
			throw new Exception();
		}
	}
	

	
	// note: if number parsing fails then that static mod is just disabled
	private float parseFloatParameter(SpectrumApplet app, String paramName) {
	    // An absent value and an unparsable value both give 0.0; only the unparsable one is
	    // printed.
	    String val = app.getParameter(paramName);
	    if (val == null) {
	        return 0.0f;
	    }
	    try {
	        return Float.parseFloat(val);
	    } catch (NumberFormatException e) {
	        System.out.println("Error parsing paramater: " + paramName + "; value: " + val);
	        return 0.0f;
	    }
	}
	
}
