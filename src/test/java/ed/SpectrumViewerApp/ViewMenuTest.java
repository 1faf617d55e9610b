/*
 * Drives the View menu of an applet started from the example page: one item opens a
 * ViewModifications frame listing each modification and its mass, the other brings up an About
 * message dialog. A fresh applet starts before each test and every window is closed after it.
 */
package ed.SpectrumViewerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The View menu on the example page: the modifications window and the About message.
 */
public class ViewMenuTest
{
	private SpectrumApplet applet;

	@Before
	public void open() throws Exception
	{
		applet = Pages.startpage("example/spectrum.html");
	}

	@After
	public void close()
	{
		Pages.closeall();
	}

	@Test
	public void modificationsshowsthepagesmodifications() throws Exception
	{
		Pages.menuitem(applet, "modifications").doClick();
		ViewModifications shown = Pages.frame(ViewModifications.class);
		assertEquals("Static and Variable Modifications", shown.getTitle());
		String text = Pages.find(shown, JTextArea.class, null).getText();
		// Each modification line is a space, the residues, a tab, the mass to two decimals and a
		// newline.
		assertTrue(text.contains(" STY\t79.97\n"));
		assertTrue(text.contains(" C\t57.02\n"));
	}

	@Test
	public void aboutshowstheversionandthezoomnotes() throws Exception
	{
		// The click is queued on the event thread, so this thread stays free to wait for the
		// dialog while the click's handler runs.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Pages.menuitem(applet, "About").doClick();
			}
		});
		JOptionPane message = Pages.dialog(JOptionPane.class);
		String text = (String)message.getMessage();
		// The dialog is disposed before the asserts, so a failing assertion does not leave it
		// open.
		SwingUtilities.getWindowAncestor(message).dispose();
		assertTrue(text.contains("version 1.21\n"));
		assertTrue(text.contains("Right to Left: Zoom in."));
		assertTrue(text.contains("Left to Right: Zoom out."));
	}
}
