package ed.SpectrumViewerApp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Starts the applet through SpectrumApplet.main on a page, as a user would, and finds what it shows.
 */
final class Pages
{
	static
	{
		// MouseEvent's class initialization takes the toolkit's lock, and the toolkit's thread
		// waits for that class when the pointer crosses a window: done before any window shows,
		// a test's own MouseEvent cannot deadlock with it
		MouseEvent.getMaskForButton(MouseEvent.BUTTON1);
	}

	/** PEPTIDE, PreMPlusH 800.36 and PreZ 2; the peaks are given out of m/z order **/
	static final String PEPTIDE = param("PreMPlusH", "800.36") + param("PreZ", "2") + param("MatchSeq", "PEPTIDE");

	static String param(String name, String value)
	{
		return "<param name=\"" + name + "\" value=\"" + value + "\">\n";
	}

	/** MZ1/Int1 and on, one pair for each m/z and intensity given in turn **/
	static String peaks(float... mzinten)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < mzinten.length; i += 2)
		{
			// Pairs are numbered from 1, as MZ1 and Int1, and the argument count must be even.
			s.append(param("MZ" + (i / 2 + 1), String.valueOf(mzinten[i])));
			s.append(param("Int" + (i / 2 + 1), String.valueOf(mzinten[i + 1])));
		}
		return s.toString();
	}

	/** Writes a page holding the applet tag and these param tags, and starts main on it **/
	static SpectrumApplet start(String params) throws Exception
	{
		File page = File.createTempFile("spectrum", ".html");
		page.deleteOnExit();
		// The applet tag sets the size at 800 by 500.
		Files.write(page.toPath(), ("<html><body>\n<applet code=\"ed.SpectrumViewerApp.SpectrumApplet\" width=\"800\" height=\"500\">\n"
				+ params + "</applet>\n</body></html>\n").getBytes("UTF-8"));
		return startpage(page.getPath());
	}

	static SpectrumApplet startpage(String path) throws Exception
	{
		SpectrumApplet.main(new String[] {path});
		// This relies on main putting the applet first in the content pane of a window titled
		// SpectrumViewer.
		return (SpectrumApplet)window().getContentPane().getComponent(0);
	}

	/** The window main showed **/
	static JFrame window()
	{
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && "SpectrumViewer".equals(f.getTitle())) return (JFrame)f;
		return null;
	}

	static void closeall()
	{
		// Each test closes everything, so window() and frame() find only the current test's
		// windows.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/** The first component of this type, and with this text where one is given, inside c **/
	static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			// Text only matches buttons; the search is depth-first, in component order.
			if (type.isInstance(child) && (text == null || (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText()))))
				return type.cast(child);
			if (child instanceof Container)
			{
				T found = find((Container)child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static <T extends Component> List<T> findall(Container c, Class<T> type)
	{
		List<T> all = new ArrayList<T>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child)) all.add(type.cast(child));
			// The children of a matching container are searched as well.
			if (child instanceof Container) all.addAll(findall((Container)child, type));
		}
		return all;
	}

	/** What a modal dialog that the event thread opens shows, once it shows **/
	static <T extends Component> T dialog(Class<T> type) throws InterruptedException
	{
		// Polls for up to 100 times 50 ms, 5 seconds, then gives null.
		for (int i = 0; i < 100; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof JDialog && find((JDialog)w, type, null) != null)
					return find((JDialog)w, type, null);
		}
		return null;
	}

	/** The shown window of this type **/
	static <T extends Frame> T frame(Class<T> type)
	{
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && type.isInstance(f)) return type.cast(f);
		return null;
	}

	/** Options > Settings, and the window it shows **/
	static SettingsFrame settings(SpectrumApplet applet)
	{
		menuitem(applet, "Settings").doClick();
		return frame(SettingsFrame.class);
	}

	/** Makes the last combo box of the Settings window that shows one value show another **/
	static void choose(SettingsFrame frame, Object shown, Object chosen)
	{
		// The last matching box wins; with none, setSelectedItem throws on null.
		JComboBox last = null;
		for (JComboBox box : findall(frame, JComboBox.class))
			if (shown.equals(box.getSelectedItem())) last = box;
		last.setSelectedItem(chosen);
	}

	static JMenuItem menuitem(SpectrumApplet applet, String text)
	{
		JMenuBar bar = find(applet, JMenuBar.class, null);
		for (int i = 0; i < bar.getMenuCount(); i++)
		{
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) return menu.getItem(j);
		}
		return null;
	}

	/** The graph as the screen shows it **/
	static BufferedImage paint(SpecGraphPanel graph)
	{
		// Paints at the panel's size with whatever scaleup is currently set.
		BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		graph.paintComponent(g);
		g.dispose();
		return image;
	}

	static int count(BufferedImage image, Color c)
	{
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == c.getRGB()) n++;
		return n;
	}

	/** A fragment of the graph by its label parts, such as "b", 2, "", "(2+)" **/
	static Fragmentdata fragment(SpecGraphPanel graph, String type, int size, String loss, String state)
	{
		for (Fragmentdata fd : graph.getfrags())
			if (!fd.isprecursormod() && fd.fragmod.getshortname().equals(type) && fd.peptide.size() == size
					&& fd.addmod.getshortname().equals(loss) && fd.statemod.getshortname().equals(state))
				return fd;
		return null;
	}
}
