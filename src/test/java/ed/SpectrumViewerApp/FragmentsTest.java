package ed.SpectrumViewerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/**
 * The peptide's fragments, their masses, and the peaks they are linked to.
 */
public class FragmentsTest
{
	@After
	public void close()
	{
		Pages.closeall();
	}

	private static float mz(SpecGraphPanel graph, String type, int size, String loss, String state)
	{
		return Pages.fragment(graph, type, size, loss, state).mz;
	}

	private static Fragmentdata precursor(SpecGraphPanel graph, String name)
	{
		for (Fragmentdata fd : graph.getprecursorfrags())
			if (((PrecursorFragdata)fd).getprecursorfragname().equals(name)) return fd;
		// Returns null when no precursor has that name.
		return null;
	}

	@Test
	public void peptidefragmentsandprecursorlosseshavetheirmasses() throws Exception
	{
		SpecGraphPanel graph = Pages.start(Pages.PEPTIDE + Pages.peaks(227.1f, 50)).graph;
		assertEquals(227.0978f, mz(graph, "b", 2, "", ""), 0.001f);
		assertEquals(263.09f, mz(graph, "y", 2, "", ""), 0.001f);
		assertEquals(114.0528f, mz(graph, "b", 2, "", "(2+)"), 0.001f);
		// 391.6764 is (800.36 - 18.015 + 1.0078) / 2.
		assertEquals(391.6764f, precursor(graph, "Water Neutral Loss").mz, 0.001f);
		// in each of 1+, 2+ and 3+: 6 fragments of each of b, y and a, water losses of every y
		// but of b1 and a1, no ammonia loss; then the two precursor losses
		assertEquals(3 * (6 + 5 + 6 + 6 + 6 + 5) + 2, graph.getfrags().size());
		// 3 fragment types times 3 additional mods times 3 ion states; combinations with no
		// fragments, like the ammonia losses, still count.
		assertEquals(27, graph.getmodcombinations().size());
		assertNull(Pages.fragment(graph, "b", 1, "o", ""));
		// The water loss takes 18.015 off b2.
		assertEquals(227.0978f - 18.015f, mz(graph, "b", 2, "o", ""), 0.001f);
	}

	@Test
	public void modificationsandterminiaddtotheresidues() throws Exception
	{
		// '*' takes mod1 and '@' takes mod3, so T carries 79.97 and the last E carries 14.02.
		SpecGraphPanel graph = Pages.start(Pages.param("PreMPlusH", "900") + Pages.param("PreZ", "2")
				+ Pages.param("MatchSeq", "PEPT*IDE@") + Pages.param("mod1", "79.97") + Pages.param("mod3", "14.02")
				+ Pages.param("static_mod_P", "10") + Pages.param("add_N_terminus", "42.01")
				+ Pages.param("add_C_terminus", "0.98") + Pages.peaks(300, 10)).graph;
		// b2 is P + 10, E and the N-terminus; b4 also holds the modified T
		assertEquals(97.05f + 10 + 129.04f + 42.01f + 1.0078f, mz(graph, "b", 2, "", ""), 0.001f);
		assertEquals(97.05f * 2 + 20 + 129.04f + 101.05f + 79.97f + 42.01f + 1.0078f, mz(graph, "b", 4, "", ""), 0.001f);
		// y1 is the last E with mod 3 and the C-terminus
		assertEquals(129.04f + 14.02f + 0.98f + 19.02f, mz(graph, "y", 1, "", ""), 0.001f);
	}

	@Test
	public void peakislinkedandthemasslistshowsitsdiff() throws Exception
	{
		// out of m/z order on the page; an assigner that scanned them unsorted would miss 227.1
		SpectrumApplet applet = Pages.start(Pages.PEPTIDE + Pages.peaks(391.68f, 30, 263.1f, 80, 150, 100, 227.1f, 50));
		Fragmentdata b2 = Pages.fragment(applet.graph, "b", 2, "", "");
		assertEquals(227.1f, b2.datapt.mz, 0f);
		assertTrue(b2.datapt.frags.contains(b2));
		assertEquals(263.1f, Pages.fragment(applet.graph, "y", 2, "", "").datapt.mz, 0f);
		// b3 lies near 328.15, where there is no peak.
		assertNull(Pages.fragment(applet.graph, "b", 3, "", "").datapt);
		MassListSubPanel blist = null;
		// This picks the mass list of plain 1+ b ions.
		for (MassListSubPanel p : Pages.findall(applet.masslist, MassListSubPanel.class))
			if (p.getmodhits().fragmod == b2.fragmod && p.getmodhits().statemod.getdisplayname().equals("1+")
					&& p.getmodhits().addmod instanceof EmptyAdditionalMod) blist = p;
		assertTrue(blist.isShowing());
		// only a matched row is drawn in its fragment's colour, with its diff
		BufferedImage image = new BufferedImage(blist.getWidth(), blist.getHeight(), BufferedImage.TYPE_INT_RGB);
		blist.paintComponent(image.createGraphics());
		assertTrue(Pages.count(image, Color.RED) > 0);
	}

	@Test
	public void withoutmatchseqonlythepeaksandprecursorsremain() throws Exception
	{
		SpecGraphPanel graph = Pages.start(Pages.param("PreMPlusH", "800.36") + Pages.param("PreZ", "2")
				+ Pages.peaks(300, 40, 391.68f, 100)).graph;
		for (ModHits m : graph.getmodcombinations())
			assertTrue(m.fragdata.isEmpty());
		// Only the two precursor losses remain.
		assertEquals(2, graph.getfrags().size());
		assertTrue(Pages.count(Pages.paint(graph), Color.BLACK) > 0);
		assertTrue(Pages.count(Pages.paint(graph), Color.ORANGE) > 0);
	}

	@Test
	public void fragmenttypecheckboxhidesandshowsitsfragments() throws Exception
	{
		SpectrumApplet applet = Pages.start(Pages.PEPTIDE + Pages.peaks(263.1f, 80, 227.1f, 50));
		JCheckBox yion = Pages.find(applet.settings, JCheckBox.class, "y ion");
		int blue = Pages.count(Pages.paint(applet.graph), Color.BLUE);
		// The box acts at once, with no OK needed.
		yion.doClick();
		for (Fragmentdata fd : applet.graph.getfrags())
			if (fd.fragmod instanceof YIon) assertFalse(fd.visible());
		assertTrue(Pages.fragment(applet.graph, "b", 2, "", "").visible());
		// the y2 peak and its label turn black; the residue row keeps its marks
		assertTrue(Pages.count(Pages.paint(applet.graph), Color.BLUE) < blue);
		yion.doClick();
		// Only plain 1+ y fragments are checked here.
		for (Fragmentdata fd : applet.graph.getfrags())
			if (fd.fragmod instanceof YIon && fd.statemod instanceof Plus1 && fd.addmod instanceof EmptyAdditionalMod)
				assertTrue(fd.visible());
		assertEquals(blue, Pages.count(Pages.paint(applet.graph), Color.BLUE));
	}

	@Test
	public void closestandmostintensepickdifferentpeaks() throws Exception
	{
		// b2 is 227.0978: 227.1 is weak and near, 227.5 strong and farther
		SpectrumApplet applet = Pages.start(Pages.PEPTIDE + Pages.peaks(227.5f, 100, 227.1f, 10, 150, 20));
		Fragmentdata b2 = Pages.fragment(applet.graph, "b", 2, "", "");
		// The default, Most Intense, picks the stronger peak at 227.5.
		assertEquals(227.5f, b2.datapt.mz, 0f);
		SettingsFrame frame = Pages.settings(applet);
		Pages.choose(frame, "Most Intense", "Closest match");
		Pages.find(frame, JButton.class, "OK").doClick();
		// Index 1 of the assigners is Closest match.
		assertSame(applet.settings.peakassigner.get(1), applet.graph.getassigner());
		assertEquals(227.1f, b2.datapt.mz, 0f);
		// a narrower range leaves 227.5 out; the old link is cleared
		Pages.find(frame, JTextArea.class, null).setText("0.001");
		Pages.find(frame, JButton.class, "OK").doClick();
		assertNull(b2.datapt);
	}
}
