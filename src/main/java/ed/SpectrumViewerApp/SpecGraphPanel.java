package ed.SpectrumViewerApp;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

/**
 * The spectrum graph: the peaks from params, the peptide's calculated fragments grouped in one
 * ModHits per modification combination, and the links a peak assigner makes between the two.
 * All drawing goes through a GraphicsScaleUp, so a saved image can be drawn larger.
 */
public class SpecGraphPanel extends JPanel
{
	private SpectrumApplet applet;
	/** observed peaks by ascending m/z, which both peak assigners need **/
	private List<Datapt> peaks = new ArrayList<Datapt>();
	private float maxinten;
	private List<String> peptide;
	private List<Float> residuemasses;
	private List<ModHits> modcombinations;
	private List<Fragmentdata> frags;
	private List<Fragmentdata> precursorfrags;
	/** Residue label rows drawn above the plot; settingschange counts them. **/
	protected int numberofresiduelabels = 0;

	private PeakAssignment assigner;
	private float halfassignrange = 0.5f;
	private int axisthickness = 2, tickthickness = 1, linethickness = 1;
	private Font axisfont = new Font("SansSerif", Font.PLAIN, 12);
	private Font labelfont = new Font("SansSerif", Font.PLAIN, 11);
	private String peaklabelsetting, yaxislabel;
	private GraphicsScaleUp scaleup = new GraphicsScaleUp();
	private DecimalFormat ticks = new DecimalFormat("#.##");
	private DecimalFormat masses = new DecimalFormat("0.00");
	/** m/z range shown on the x axis, and where the last drag began **/
	private float lowmz, highmz;
	private int pressx;

	public SpecGraphPanel(SpectrumApplet app) throws Exception
	{
		applet = app;
		scaleup.setscaleup(1);
		setBackground(Color.white);
		// mz and inten are paired by index, so inten needs at least as many entries as mz. With no
		// peaks at all, Collections.min below throws NoSuchElementException.
		for (int i = 0; i < applet.params.mz.size(); i++)
		{
			peaks.add(new Datapt(applet.params.mz.get(i), applet.params.inten.get(i)));
		}
		// The sort has to come before zoomout, which takes the last peak as the highest m/z.
		Collections.sort(peaks, new Comparator<Datapt>() {
			public int compare(Datapt d1, Datapt d2) {
				return Float.compare(d1.mz, d2.mz);
			}
		});
		// the most intense peak is the base of relative abundance
		maxinten = Collections.min(peaks, new DataptIntComparator()).inten;
		zoomout();

		assigner = applet.settings.peakassigner.get(applet.programsettings.getassignmentdefault());
		peaklabelsetting = applet.programsettings.getpeaklabelsettings()[applet.programsettings.getpeaklabeldefault()];
		yaxislabel = applet.programsettings.getyaxislabellist()[applet.programsettings.getyaxislabeldefault()];
		// Made once, so the Settings window's checkboxes keep switching the same objects.
		precursorfrags = applet.programsettings.getprecursormodList();
		// The order matters: reparse fills peptide and residuemasses, builddata needs those and
		// precursorfrags, and reassign links the frags that builddata makes.
		reparse();
		builddata();
		reassign();
		addMouseListener(new zoomListener());
	}

	/**
	 * Reads MatchSeq into one-letter residues and their masses. A '*', '#' or '@' adds its variable
	 * modification to the residue before it; static modifications are added to every residue.
	 */
	public void reparse()
	{
		peptide = new ArrayList<String>();
		residuemasses = new ArrayList<Float>();
		if (applet.params.matchSeq == null) return;
		// For "PEPT*IDE@" with mod1 79.97 and mod3 14.02, this gives seven residues, with T
		// carrying 79.97 and the last E carrying 14.02.
		for (char c : applet.params.matchSeq.toCharArray())
		{
			Float variablemod = applet.programsettings.variablemods.get(c);
			if (variablemod != null)
			{
				// A modification sign needs a residue before it; as the first character, last
				// would be -1.
				int last = residuemasses.size() - 1;
				residuemasses.set(last, residuemasses.get(last) + variablemod);
			}
			else
			{
				peptide.add(String.valueOf(c));
				residuemasses.add(applet.programsettings.residues.get(c) + applet.programsettings.staticmods.get(c));
			}
		}
	}

	/**
	 * Builds one ModHits per fragment type, additional modification and ion state, each holding
	 * its fragments of 1 to n-1 residues, then works out the precursor fragments.
	 */
	public void builddata()
	{
		modcombinations = new ArrayList<ModHits>();
		frags = new ArrayList<Fragmentdata>();
		int n = peptide.size();
		for (IsTerminusInterface fragmod : applet.settings.fragmod)
			for (ModificationInterface addmod : applet.settings.additionalmod)
				for (ModificationInterface statemod : applet.settings.ionstate)
				{
					ModHits hits = new ModHits(fragmod, addmod, statemod);
					// Sizes run from 1 to n-1, so the whole peptide is never a fragment, and a
					// peptide of 0 or 1 residues gives none.
					for (int i = 1; i < n; i++)
					{
						// N-terminal fragments take the first i residues, C-terminal ones the last i
						int from = fragmod.isNterm() ? 0 : n - i;
						List<String> residues = peptide.subList(from, from + i);
						float mz = fragmod.isNterm() ? applet.params.nterm : applet.params.cterm;
						for (float m : residuemasses.subList(from, from + i))
						{
							mz += m;
						}
						mz = fragmod.modify(residues, mz);
						float lossmz = addmod.modify(residues, mz);
						// a neutral loss is made only where one of the residues allows it
						if (lossmz == mz && !(addmod instanceof EmptyAdditionalMod)) continue;
						// The ion state is applied last, to the mass after any loss; b2 at
						// 227.0978 becomes 114.0528 in 2+.
						hits.fragdata.add(new Fragmentdata(residues, statemod.modify(residues, lossmz), fragmod, addmod, statemod));
					}
					// A ModHits is added even with no fragments, so there is always one per
					// combination.
					modcombinations.add(hits);
					frags.addAll(hits.fragdata);
				}
		// The same precursor objects are recalculated on every call, and they always come after
		// the peptide fragments in frags.
		for (Fragmentdata fd : precursorfrags)
		{
			((PrecursorFragdata)fd).calcmz(peptide, applet.params.preMplusH, applet.params.preZ);
			frags.add(fd);
		}
	}

	/** Clears the earlier links between fragments and peaks, then lets the assigner link them anew **/
	public void reassign()
	{
		// Both sides are cleared, so a fragment that no longer matches keeps no old peak, and the
		// reused precursor objects lose their earlier links.
		for (Fragmentdata fd : frags)
		{
			fd.datapt = null;
		}
		for (Datapt d : peaks)
		{
			d.frags.clear();
		}
		assigner.assignpeaks(this, frags, peaks);
	}

	public List<Fragmentdata> getfrags() {
		return frags;
	}

	public List<Fragmentdata> getprecursorfrags() {
		return precursorfrags;
	}

	public List<ModHits> getmodcombinations() {
		return modcombinations;
	}

	public float gethalfassignrange() {
		return halfassignrange;
	}

	/**
	 * This takes effect at the next reassign; nothing is relinked here.
	 */
	public void sethalfassignrange(float f) {
		halfassignrange = f;
	}

	public PeakAssignment getassigner() {
		return assigner;
	}

	/**
	 * This takes effect at the next reassign; the current links stay until then.
	 */
	public void setassigner(PeakAssignment p) {
		assigner = p;
	}

	public int getaxisthickness() {
		return axisthickness;
	}

	public void setaxisthickness(int i) {
		axisthickness = i;
	}

	public int gettickthickness() {
		return tickthickness;
	}

	public void settickthickness(int i) {
		tickthickness = i;
	}

	public int getlinethickness() {
		return linethickness;
	}

	public void setlinethickness(int i) {
		linethickness = i;
	}

	public Font getaxisfont() {
		return axisfont;
	}

	public void setaxisfont(Font f) {
		axisfont = f;
	}

	public Font getlabelfont() {
		return labelfont;
	}

	public void setlabelfont(Font f) {
		labelfont = f;
	}

	public String getpeaklabelsetting() {
		return peaklabelsetting;
	}

	public void setpeaklabelsetting(String s) {
		peaklabelsetting = s;
	}

	public String getyaxislabel() {
		return yaxislabel;
	}

	public void setyaxislabel(String s) {
		yaxislabel = s;
	}

	/**
	 * getplotarea and the background divide the panel size by this factor, so the layout keeps its
	 * unscaled units while drawing fills that many times the pixels.
	 */
	public void setscaleup(int s) {
		scaleup.setscaleup(s);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g;
		// the layout is reckoned in unscaled units; scaleup multiplies them when drawing
		Rectangle plot = getplotarea();
		int bottom = plot.y + plot.height;
		g2d.setColor(Color.white);
		scaleup.fillRect(g2d, 0, 0, getWidth() / scaleup.getscaleup(), getHeight() / scaleup.getscaleup());

		//axes, ticks and their labels
		g2d.setColor(Color.black);
		g2d.setFont(axisfont);
		FontMetrics fm = getFontMetrics(axisfont);
		scaleup.fillRect(g2d, plot.x - axisthickness, plot.y, axisthickness, plot.height + axisthickness);
		scaleup.fillRect(g2d, plot.x - axisthickness, bottom, plot.width + axisthickness, axisthickness);
		double step = gettickstep(highmz - lowmz);
		for (double t = Math.ceil(lowmz / step) * step; t <= highmz; t += step)
		{
			String s = ticks.format(t);
			int x = getx(t, plot);
			scaleup.fillRect(g2d, x, bottom + axisthickness, tickthickness, 5);
			scaleup.drawString(g2d, s, x - fm.stringWidth(s) / 2, bottom + axisthickness + 5 + fm.getAscent());
		}
		scaleup.drawString(g2d, "m/z", plot.x + (plot.width - fm.stringWidth("m/z")) / 2, bottom + axisthickness + 7 + fm.getHeight() + fm.getAscent());
		float top = getytop();
		step = gettickstep(top);
		for (double t = 0; t <= top; t += step)
		{
			String s = ticks.format(t);
			int y = bottom - (int)(t / top * plot.height);
			scaleup.fillRect(g2d, plot.x - axisthickness - 5, y, 5, tickthickness);
			scaleup.drawString(g2d, s, plot.x - axisthickness - 7 - fm.stringWidth(s), y + fm.getAscent() / 2);
		}
		// the y axis label reads upwards beside the axis
		AffineTransform unturned = g2d.getTransform();
		g2d.rotate(-Math.PI / 2);
		// After the quarter turn, a string at (x, y) lands at screen (y, -x). The negative x
		// centres the label on the plot's height, and the ascent puts its baseline just off the
		// left edge.
		scaleup.drawString(g2d, yaxislabel, -(plot.y + (plot.height + fm.stringWidth(yaxislabel)) / 2), fm.getAscent());
		g2d.setTransform(unturned);

		//peaks, coloured and labelled by their visible fragments
		g2d.setFont(labelfont);
		fm = getFontMetrics(labelfont);
		for (Datapt d : peaks)
		{
			if (d.mz < lowmz || d.mz > highmz) continue;
			List<Fragmentdata> shown = new ArrayList<Fragmentdata>();
			for (Fragmentdata fd : d.frags)
			{
				if (fd.visible()) shown.add(fd);
			}
			int x = getx(d.mz, plot);
			// Height is the peak's share of maxinten in both y axis modes, since the raw intensity
			// axis also tops out at maxinten.
			int height = (int)(d.inten / maxinten * plot.height);
			// The bar is black when no linked fragment is visible; otherwise it takes the first
			// visible fragment's colour.
			g2d.setColor(shown.isEmpty() ? Color.black : shown.get(0).getColor());
			// This centres the bar on x: width 3 starts at x - 1, width 1 at x.
			scaleup.fillRect(g2d, x - linethickness / 2, bottom - height, linethickness, height);
			int y = bottom - height - 2;
			// Labels stack upwards, with the first fragment's label nearest the bar.
			for (Fragmentdata fd : shown)
			{
				String s = getpeaklabel(fd);
				g2d.setColor(fd.getColor());
				scaleup.drawString(g2d, s, x - fm.stringWidth(s) / 2, y);
				y -= fm.getAscent();
			}
		}

		//residue label rows: a mark between residues where that series' fragment has a peak
		int n = peptide.size();
		int y = 2;
		for (ModHits m : modcombinations)
		{
			// The rows drawn here must match numberofresiduelabels, since getplotarea reserves
			// room for that many.
			if (!m.resLabelVisible()) continue;
			g2d.setColor(Color.black);
			scaleup.drawString(g2d, m.fragmod.getdisplayname() + " " + m.addmod.getdisplayname() + " " + m.statemod.getdisplayname(), 2, y + fm.getAscent());
			for (int i = 0; i < n; i++)
			{
				// Residue i is centred at (2i+1)/(2n) of the width; with n = 7 and width 700,
				// residue 0 sits at 50 and residue 1 at 150.
				scaleup.drawString(g2d, peptide.get(i), plot.x + (2 * i + 1) * plot.width / (2 * n) - fm.stringWidth(peptide.get(i)) / 2, y + fm.getAscent());
			}
			for (Fragmentdata fd : m.fragdata)
			{
				if (fd.datapt == null) continue;
				// This is the boundary a fragment breaks at: b2 breaks after residue 1, at
				// boundary 2, and y2 of 7 residues at boundary 5.
				int i = fd.fragmod.isNterm() ? fd.peptide.size() : n - fd.peptide.size();
				g2d.setColor(fd.getColor());
				// Boundary 2 of 7 in width 700 is at 200, midway between the residues centred at
				// 150 and 250.
				scaleup.fillRect(g2d, plot.x + i * plot.width / n - 1, y, 2, fm.getHeight());
			}
			y += fm.getHeight() + 2;
		}
	}

	/** With "Fragment mass" the calculated m/z, else the fragment's type and size, as b2, y3o or b4(2+) **/
	private String getpeaklabel(Fragmentdata fd)
	{
		if (peaklabelsetting.equals("Fragment mass")) return masses.format(fd.mz);
		if (fd.isprecursormod()) return ((PrecursorFragdata)fd).getlabel();
		return fd.fragmod.getshortname() + fd.peptide.size() + fd.addmod.getshortname() + fd.statemod.getshortname();
	}

	/** The top of the y axis: 100 percent, or the most intense peak's raw intensity **/
	private float getytop()
	{
		return yaxislabel.equals("Intensity Values") ? maxinten : 100;
	}

	/**
	 * The plot's box in unscaled units, inside margins for the tick numbers and axis labels, and
	 * above it the residue label rows and room for the peak labels.
	 */
	private Rectangle getplotarea()
	{
		FontMetrics axis = getFontMetrics(axisfont);
		int label = getFontMetrics(labelfont).getHeight();
		// The top value's label is taken as the widest y tick label.
		int left = axis.getHeight() + axis.stringWidth(ticks.format(getytop())) + 12 + axisthickness;
		int top = numberofresiduelabels * (label + 2) + 2 * label + 5;
		int bottom = 2 * axis.getHeight() + 12 + axisthickness;
		return new Rectangle(left, top, getWidth() / scaleup.getscaleup() - left - 15, getHeight() / scaleup.getscaleup() - top - bottom);
	}

	private int getx(double mz, Rectangle plot)
	{
		// This divides by highmz - lowmz; zoomout and the from < to check keep that span above
		// zero as long as the last peak's m/z is above 0.
		return plot.x + (int)((mz - lowmz) / (highmz - lowmz) * plot.width);
	}

	/** The m/z at x, the inverse of getx **/
	private float getmz(int x, Rectangle plot)
	{
		return lowmz + (x - plot.x) * (highmz - lowmz) / plot.width;
	}

	/** A round step, 1, 2 or 5 times a power of ten, that gives five to ten ticks over span **/
	private double gettickstep(double span)
	{
		// For a span of 420: 420 / 5 = 84, giving 10, and 42 steps is over 25, so the step is 50,
		// with ticks 0 to 400.
		double step = Math.pow(10, Math.floor(Math.log10(span / 5)));
		if (span / step > 25) return step * 5;
		if (span / step > 10) return step * 2;
		return step;
	}

	/** The whole spectrum, from 0 to just past the last peak **/
	private void zoomout()
	{
		lowmz = 0;
		// A last peak at 391.68 gives a top of about 411.26.
		highmz = peaks.get(peaks.size() - 1).mz * 1.05f;
	}

	/**
	 * Press and drag: releasing left of the press zooms into the dragged m/z range, releasing right
	 * of it zooms out to the whole spectrum.
	 */
	private class zoomListener extends MouseAdapter
	{
		public void mousePressed(MouseEvent e)
		{
			pressx = e.getX();
		}

		public void mouseReleased(MouseEvent e)
		{
			// A release at the same x as the press changes nothing but the repaint.
			if (e.getX() > pressx)
			{
				zoomout();
			}
			else if (e.getX() < pressx)
			{
				// the dragged range, kept within the range shown
				Rectangle plot = getplotarea();
				// A drag wholly outside the shown range clamps both ends to the same bound, so
				// from < to fails and the zoom stays.
				float from = Math.max(lowmz, getmz(e.getX(), plot));
				float to = Math.min(highmz, getmz(pressx, plot));
				if (from < to)
				{
					lowmz = from;
					highmz = to;
				}
			}
			repaint();
		}
	}
}
