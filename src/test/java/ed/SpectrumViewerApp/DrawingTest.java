/*
 * Checks the graph panel by painting it into an image with Pages.paint and counting pixels of
 * given colours, before and after driving the Settings window, the save menu item or mouse drags.
 * Each test gets a fresh applet from open, and close disposes every frame afterwards, so no window
 * carries over into the next test. Dialogs that the event thread opens are reached by queuing the
 * click with invokeLater and polling with Pages.dialog, because a modal dialog would block a
 * direct call.
 */
package ed.SpectrumViewerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The graph as drawn: peaks, labels, residue rows, the Settings window's changes, the saved image
 * and zoom by drag.
 */
public class DrawingTest
{
	private SpectrumApplet applet;

	@Before
	public void open() throws Exception
	{
		// b2, y2, the water-loss precursor 391.68 (orange, the last peak) and an unrelated peak
		applet = Pages.start(Pages.PEPTIDE + Pages.peaks(391.68f, 30, 150, 100, 227.1f, 50, 263.1f, 80));
	}

	@After
	public void close()
	{
		Pages.closeall();
	}

	/** The width of the orange precursor bar, on its lowest row **/
	private static int orangewidth(BufferedImage image)
	{
		// Every row holding orange overwrites most, so the result is the count on the bottom-most
		// such row, not the widest one; it is 0 when no orange is drawn.
		int most = 0;
		for (int y = 0; y < image.getHeight(); y++)
		{
			int n = 0;
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) == Color.ORANGE.getRGB()) n++;
			if (n > 0) most = n;
		}
		return most;
	}

	@Test
	public void graphshowscolouredlabelledpeaksandresiduerows() throws Exception
	{
		BufferedImage image = Pages.paint(applet.graph);
		assertEquals(Color.WHITE.getRGB(), image.getRGB(image.getWidth() - 1, 0));
		assertTrue(Pages.count(image, Color.BLACK) > 0);
		assertTrue(Pages.count(image, Color.ORANGE) > 0);
		// The default line thickness of 1 at scale 1 gives a one-pixel bar: fillRect starts at x -
		// 1/2 = x and spans 1.
		assertEquals(1, orangewidth(image));
		// the b and y residue rows stand above every peak and label, at the top of the graph
		int red = 0, blue = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < 30; y++)
			{
				if (image.getRGB(x, y) == Color.RED.getRGB()) red++;
				if (image.getRGB(x, y) == Color.BLUE.getRGB()) blue++;
			}
		assertTrue(red > 0 && blue > 0);
		// getplotarea reserves space above the plot from this count, so it must match the two rows
		// drawn.
		assertEquals(2, applet.graph.numberofresiduelabels);
	}

	@Test
	public void settingsshowafterok() throws Exception
	{
		SettingsFrame frame = Pages.settings(applet);
		BufferedImage before = Pages.paint(applet.graph);
		// the peak width comes after the axis and tick widths
		Pages.choose(frame, 1, 3);
		// choose picks the last combo box showing 11, the label font size, because the axis font
		// size shows 12.
		Pages.choose(frame, 11, 14);
		Pages.choose(frame, "Fragment type", "Fragment mass");
		Pages.choose(frame, "Relative Abundance", "Intensity Values");
		Pages.choose(frame, "Most Intense", "Closest match");
		// With null text, find returns the first JTextArea, which holds the half assign range.
		Pages.find(frame, JTextArea.class, null).setText("1.0");
		Pages.find(frame, JButton.class, "OK").doClick();
		assertFalse(frame.isVisible());
		assertEquals(3, applet.graph.getlinethickness());
		assertEquals(14, applet.graph.getlabelfont().getSize());
		assertEquals("Fragment mass", applet.graph.getpeaklabelsetting());
		assertEquals("Intensity Values", applet.graph.getyaxislabel());
		assertEquals("Closest match", applet.graph.getassigner().getmethodname());
		assertEquals(1.0f, applet.graph.gethalfassignrange(), 0f);
		BufferedImage after = Pages.paint(applet.graph);
		// Thickness 3 draws from x - 3/2 = x - 1 across 3 pixels.
		assertEquals(3, orangewidth(after));
		// Mass labels, raw intensity ticks and the new y axis label change how many pixels are
		// black.
		assertFalse(Pages.count(before, Color.BLACK) == Pages.count(after, Color.BLACK));
	}

	@Test
	public void invalidrangeistoldandchangesnothing() throws Exception
	{
		final SettingsFrame frame = Pages.settings(applet);
		Pages.find(frame, JTextArea.class, null).setText("abc");
		// The click is queued on the event thread because the modal error dialog would otherwise
		// block this thread until closed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Pages.find(frame, JButton.class, "OK").doClick();
			}
		});
		JOptionPane message = Pages.dialog(JOptionPane.class);
		assertEquals("invalid setting detected", message.getMessage());
		// Closing the dialog lets the queued click return.
		SwingUtilities.getWindowAncestor(message).dispose();
		// The rejected text leaves the default 0.5 in place.
		assertEquals(0.5f, applet.graph.gethalfassignrange(), 0f);
	}

	@Test
	public void untickedprecursorlossishiddenafterok() throws Exception
	{
		SettingsFrame frame = Pages.settings(applet);
		Pages.find(frame, JCheckBox.class, "Water Neutral Loss").doClick();
		Pages.find(frame, JButton.class, "OK").doClick();
		// The water-loss precursor was the only orange item, so none remains.
		assertEquals(0, Pages.count(Pages.paint(applet.graph), Color.ORANGE));
	}

	/** Options > Save graph as image, choosing this file **/
	private void save(final File file) throws Exception
	{
		// The menu item opens a modal file chooser, so it is clicked from the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Pages.menuitem(applet, "Save graph as image").doClick();
			}
		});
		final JFileChooser save = Pages.dialog(JFileChooser.class);
		// Approving on the event thread closes the chooser as if Save were pressed.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				save.setSelectedFile(file);
				save.approveSelection();
			}
		});
	}

	@Test
	public void savedimageisthegraphthreetimeslarger() throws Exception
	{
		Dimension size = applet.graph.getSize();
		BufferedImage screen = Pages.paint(applet.graph);
		// nanoTime keeps the name apart from earlier runs.
		File file = new File(System.getProperty("java.io.tmpdir"), "name" + System.nanoTime());
		save(file);
		// the save runs on the event thread once the chooser closes: wait for it
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// The saved file gets .png added to the chosen name.
		File png = new File(file.getPath() + ".png");
		png.deleteOnExit();
		BufferedImage image = ImageIO.read(png);
		assertEquals(3 * size.width, image.getWidth());
		assertEquals(3 * size.height, image.getHeight());
		// The panel goes back to its screen size after the enlarged drawing.
		assertEquals(size, applet.graph.getSize());
		// the foot of the orange bar stands three times larger at three times the place
		int foot = 0;
		for (int y = 0; y < screen.getHeight(); y++)
			for (int x = 0; x < screen.getWidth(); x++)
				if (screen.getRGB(x, y) == Color.ORANGE.getRGB()) foot = y;
		// Each orange pixel at (x, foot) becomes a 3 by 3 block whose centre is (3x+1, 3foot+1).
		for (int x = 0; x < screen.getWidth(); x++)
			if (screen.getRGB(x, foot) == Color.ORANGE.getRGB())
				assertEquals(Color.ORANGE.getRGB(), image.getRGB(3 * x + 1, 3 * foot + 1));
		assertEquals(orangewidth(screen) * 3, orangewidth(image));
	}

	@Test
	public void failedsavetellstheuserandleavesthegraphitssize() throws Exception
	{
		Dimension size = applet.graph.getSize();
		// The parent folder does not exist, so writing the image fails.
		save(new File(System.getProperty("java.io.tmpdir"), "nosuchfolder" + System.nanoTime() + "/name"));
		JOptionPane message = Pages.dialog(JOptionPane.class);
		assertTrue(message.getMessage().toString().startsWith("Unable to save the graph image"));
		assertEquals(size, applet.graph.getSize());
	}

	private void drag(int from, int to)
	{
		// Half the height lies inside the plot, though only the x of each event matters to the
		// zoom.
		int y = applet.graph.getHeight() / 2;
		applet.graph.dispatchEvent(new MouseEvent(applet.graph, MouseEvent.MOUSE_PRESSED, 0, 0, from, y, 1, false, MouseEvent.BUTTON1));
		applet.graph.dispatchEvent(new MouseEvent(applet.graph, MouseEvent.MOUSE_RELEASED, 0, 0, to, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void dragzoomsinrighttoleftandoutlefttoright() throws Exception
	{
		int width = applet.graph.getWidth();
		BufferedImage whole = Pages.paint(applet.graph);
		// the middle of the m/z axis holds 150 to 263, not the last peak at 391.68
		drag(width / 2, width / 4);
		BufferedImage zoomed = Pages.paint(applet.graph);
		// The zoomed range ends before 391.68, so the orange bar is skipped.
		assertEquals(0, Pages.count(zoomed, Color.ORANGE));
		// Press and release at the same x neither zooms in nor out, so the view stays as it was.
		drag(width / 3, width / 3);
		assertEquals(Pages.count(zoomed, Color.BLACK), Pages.count(Pages.paint(applet.graph), Color.BLACK));
		// Releasing right of the press zooms back out to the whole spectrum, bringing the orange
		// bar back in full.
		drag(width / 4, width / 2);
		assertEquals(Pages.count(whole, Color.ORANGE), Pages.count(Pages.paint(applet.graph), Color.ORANGE));
	}
}
