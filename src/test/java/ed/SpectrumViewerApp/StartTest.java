/*
 * Starts the spectrum applet from the bundled example page and from a page built in code, then
 * checks the window, the applet's size, the parameters it read and the parts it shows. close runs
 * after every test so windows from one test are shut before the next looks windows up.
 */
package ed.SpectrumViewerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/**
 * The start: main reads the page, hands the applet its parameters and size, and shows it.
 */
public class StartTest
{
	@After
	public void close()
	{
		Pages.closeall();
	}

	@Test
	public void examplepageopensoneannotatedwindow() throws Exception
	{
		SpectrumApplet applet = Pages.startpage("example/spectrum.html");
		JFrame frame = Pages.window();
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		assertEquals(new Dimension(900, 560), applet.getSize());
		// the param tags reached Params through the stub
		assertEquals("PEPS*IDECK", applet.params.matchSeq);
		// The float mass is compared with a tolerance of 0.0001 rather than exactly.
		assertEquals(57.02f, applet.params.staticC, 0.0001f);
		assertEquals(18, applet.params.mz.size());
		assertTrue(applet.graph.isShowing());
		// The checkbox is found inside the applet by its label text.
		assertTrue(Pages.find(applet, JCheckBox.class, "y ion").isShowing());
		assertTrue(applet.masslist.isShowing());
		assertNotNull(Pages.menuitem(applet, "Settings"));
		assertNotNull(Pages.menuitem(applet, "About"));
		// b2 of PEPS*IDECK is at 227.11 on the page
		assertNotNull(Pages.fragment(applet.graph, "b", 2, "", "").datapt);
	}

	@Test
	public void pagewithoutpeaksshowsthestartuperror() throws Exception
	{
		// The peptide parameters plus only an MZ2/Int2 pair make startup fail: no graph is built,
		// and a text area with the startup error is shown instead.
		SpectrumApplet applet = Pages.start(Pages.PEPTIDE + Pages.param("MZ2", "227.1") + Pages.param("Int2", "50"));
		assertNull(applet.graph);
		JTextArea text = Pages.find(Pages.window(), JTextArea.class, null);
		assertTrue(text.isShowing());
		assertTrue(text.getText().startsWith("Error with startup"));
	}
}
