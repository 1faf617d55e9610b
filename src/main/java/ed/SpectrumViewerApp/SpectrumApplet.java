/*
 * Runs the spectrum viewer as an applet, or through main as a desktop window that takes its size
 * and parameters from an HTML page. init builds the parameter and settings objects, then the
 * graph, settings frame, mass list and modifications window. It lays the graph out in the center,
 * with a column beside it holding the settings, a scrolling mass list and a menu bar.
 * settingschange is the shared refresh step: it decides which fragments and how many residue
 * labels the graph shows, then repaints the list and the graph. The menu opens the settings and
 * modifications windows, shows an about box, and saves the graph as an enlarged PNG.
 */
package ed.SpectrumViewerApp;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.AccessControlException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

public class SpectrumApplet extends JApplet
{	
	/**
	 * Starts the applet the way a browser would: args[0] is the page holding the applet tag, whose
	 * width and height size the applet and whose param tags answer getParameter.
	 */
	public static void main(String [] args) throws Exception
	{
		// The page's own file URL serves as both document base and code base, so relative lookups
		// resolve against the page's folder.
		String page = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		final URL base = new File(args[0]).toURI().toURL();
		// applet parameter names are case insensitive
		final Map<String, String> parameters = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		// Every param tag in the page is collected, and a later tag with the same name, ignoring
		// case, overwrites an earlier one. Each param tag needs a double-quoted name attribute,
		// because that attribute supplies the map key.
		Matcher tag = Pattern.compile("<param\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(page);
		while (tag.find())
			parameters.put(getattribute(tag.group(), "name"), getattribute(tag.group(), "value"));
		tag = Pattern.compile("<applet\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(page);
		// Only the first applet tag is used. If the page has none, group() throws
		// IllegalStateException, and a missing or unquoted width or height makes parseInt fail.
		tag.find();
		Dimension size = new Dimension(Integer.parseInt(getattribute(tag.group(), "width")), Integer.parseInt(getattribute(tag.group(), "height")));
		
		SpectrumApplet applet = new SpectrumApplet();
		// The stub answers getParameter from the parsed map and has no applet context; it ignores
		// resize requests, so the window keeps the size set here.
		applet.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return parameters.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// Size is set before init because init reads getSize() for the mass list height; the
		// preferred size is what frame.pack uses for the window.
		applet.setSize(size);
		applet.setPreferredSize(size);
		applet.init();
		applet.start();
		JFrame frame = new JFrame("SpectrumViewer");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
	}
	
	/** The value of a name="value" attribute in an HTML tag, or null **/
	private static String getattribute(String tag, String name)
	{
		// Only double-quoted values match, so single-quoted or unquoted values give null. For
		// example, "width" in <applet width="800" height="600"> yields "800". The name goes into
		// the pattern unescaped, so callers pass plain words.
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(tag);
		return m.find() ? m.group(1) : null;
	}
	
	private float version = 1.21f;
	protected Params params;
	protected SpecGraphPanel graph;
	protected SettingsPanel settings;
	private SettingsFrame settingsframe;
	protected MassListPanel masslist;
	private JScrollPane scroll;
	protected Settings programsettings;
	private ViewModifications modview;
	long start=System.currentTimeMillis();
	
	public void init()
	{
		// Order matters here. params must exist before ViewModifications, whose constructor reads
		// applet.params. graph and masslist must both exist before settingschange, which uses
		// masslist whenever graph is non-null.
		try {
			params = new Params(SpectrumApplet.this);	
			programsettings = new Settings(SpectrumApplet.this);
			settings = new SettingsPanel(this);
			scroll = new JScrollPane(masslist);	
			graph = new SpecGraphPanel(this);
			settingsframe = new SettingsFrame(this);
			masslist = new MassListPanel(this);
			modview = new ViewModifications(this);
			settingschange();
			Box eastpanel = new Box(BoxLayout.Y_AXIS);
			eastpanel.setBackground(Color.white);
			eastpanel.add(settings);
			scroll = new JScrollPane(masslist);
			scroll.setBackground(Color.white);
	        scroll.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
	        // Height comes from the applet's size at init time, which main sets from the page's
	        // applet tag.
	        scroll.setPreferredSize(new Dimension(140, this.getSize().height));
			scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			eastpanel.add(scroll);
			// The menu bar sits at the foot of this column rather than being installed as the
			// applet's own menu bar, so buildmenu limits its size for the box layout.
			eastpanel.add(buildmenu());
			
			this.setLayout(new BorderLayout());
			this.add(graph, BorderLayout.CENTER);
			this.add(eastpanel, BorderLayout.EAST);
		} catch (Exception e) {
			//show the startup error and its stack trace in place of the graph
			e.printStackTrace();
			
			JTextArea label = new JTextArea();
			StringBuilder trace = new StringBuilder();
			for (StackTraceElement x : e.getStackTrace())
			{
				trace.append(x.toString() + '\n');
			}
			label.setText("Error with startup\n" + e.getLocalizedMessage() + '\n' + trace.toString());
			label.setVisible(true);
			JPanel p = new JPanel();
			p.add(label);
			this.add(p, BorderLayout.CENTER);
		}
		// The start field is set when the applet object is constructed, so the printed time covers
		// construction plus init.
		long end = System.currentTimeMillis();
		System.out.println("construct+init time: "+(end-start));
	}
	
	public void start()
	{
	}
	
	public void stop()
	{
	}
	
	public void destroy()
	{
	}
	
	public void settingschange()
	{
		// This local start hides the field, so the printed time covers only this refresh.
		long start=System.currentTimeMillis();
		if(graph!=null)
		{
			// A non-precursor fragment is shown only when all three of its modifications are on;
			// for example, fragmod on, addmod off and statemod on hides it. Precursor-modification
			// fragments keep the visibility they already had.
			for (Fragmentdata fd : graph.getfrags())
			{
				if (fd.isprecursormod() == false)
				{
					if (fd.fragmod.getstate() == false || fd.addmod.getstate() == false || fd.statemod.getstate() == false)
						fd.setvisible(false);
					else
					{
						fd.setvisible(true);
					}
				}
			}
		
		// Counts the mod combinations whose residue labels are on and hands the count to the graph
		// before the repaint. With three combinations, two of them labelled, numberofresiduelabels
		// becomes 2.
		int numresiduelabelsvisible = 0;
		for (ModHits m:graph.getmodcombinations())
		{
			if(m.resLabelVisible()) numresiduelabelsvisible++;
		}
		graph.numberofresiduelabels = numresiduelabelsvisible;
		masslist.update();
		masslist.repaint();
		graph.repaint();
		}
		long end = System.currentTimeMillis();
		System.out.println("settingschange + repaint time: "+(end-start)+"ms");
	}
	
	private JMenuBar buildmenu()
	{
		JMenuBar menubar = new JMenuBar();
		JMenu options = new JMenu("Options");
		JMenu view = new JMenu("View");
		menubar.add(options);
		menubar.add(view);
				
		JMenuItem item = new JMenuItem("Settings");
		item.addActionListener(new settingsActionListener());
		options.add(item);
		item = new JMenuItem("Save graph as image");
		item.addActionListener(new savegraphActionListener());
		options.add(item);
		item = new JMenuItem("modifications");
		item.addActionListener(new modificationActionListener());
		view.add(item);
		view.addSeparator();
		item = new JMenuItem("About");
		item.addActionListener(new aboutActionListener());
		view.add(item);
						
		// The Y-axis box would otherwise stretch the menu bar into spare height; capping it at its
		// preferred height, and 500 pixels wide, keeps it one row tall.
		menubar.setMaximumSize(new Dimension(500, menubar.getPreferredSize().height));		
		menubar.setMinimumSize(new Dimension(50,22));
		
		return menubar;
	}
	
	private class settingsActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The settings frame and modifications window are built once in init, and these
			// listeners only show them again, so their state persists between openings.
			settingsframe.setVisible(true);
		}
	}
	
	private class modificationActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			modview.setVisible(true);
		}
	}
	
	private class aboutActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			JOptionPane.showMessageDialog(graph, 
					"SpectrumViewer"+'\n'+
					"   version " + version + '\n' + '\n' +
					"   Alex Example"+ '\n' +
					"   Example Lab" + '\n' +
					"   Example Department" + '\n' +
					"   Example University" + '\n' + '\n' +			
					"Notes about program:" + '\n' +
					"   Click and drag on main screen to zoom" + '\n' +
					"   Right to Left: Zoom in." + '\n' + 
					"   Left to Right: Zoom out." + '\n');
		}
	}
	
	private class savegraphActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// A chosen name keeps its extension only if that is exactly ".png", matched
			// case-sensitively; otherwise ".png" is appended. So "plot" becomes "plot.png" and
			// "plot.PNG" becomes "plot.PNG.png".
			String filetype=".png";
			String filename = null;
			String substring = null;
			try
			{
				JFileChooser chooser = new JFileChooser(); 
				FileNameExtensionFilter filter = new FileNameExtensionFilter("PNG Images", "png");
				chooser.setFileFilter(filter);
				chooser.showSaveDialog(null);
				File file=chooser.getSelectedFile();
				filename=file.toString();
				// lastIndexOf searches the whole path, so a dot in a folder name still leads to
				// ".png" being appended when the file itself has no extension.
				int ext=filename.lastIndexOf(".");
				if(ext!=-1)
				{
					substring=filename.substring(ext,filename.length());//get the file extension 
					if (!substring.equals(filetype)) 
					{
						file=new File(filename+filetype);
					}
				}
				else 
					file=new File(filename+filetype);
				
				//render the graph at three times its size
				Dimension d = graph.getSize();
				// A 600 by 400 graph gives an 1800 by 1200 image. TYPE_INT_RGB has no alpha
				// channel, so the PNG is opaque.
				int scaleincrease = 3;
				int scaledheight = scaleincrease*d.height;
				int scaledwidth = scaleincrease*d.width;
				BufferedImage image = new BufferedImage(scaledwidth, scaledheight, BufferedImage.TYPE_INT_RGB);
				
				Graphics2D g2d = image.createGraphics();
				
				// The scale factor and size are raised only while painting into the image; they
				// are restored also when painting or writing throws.
				graph.setscaleup(scaleincrease);
				graph.setSize(scaledwidth, scaledheight);
				try
				{
					// Calling paintComponent directly makes the graph paint into the off-screen
					// image at the enlarged size set above.
					graph.paintComponent(g2d);
					ImageIO.write(image, "png", file);
				}
				finally
				{
					// The scale is reset to 1 rather than to a saved value, so the graph is
					// expected to sit at scale 1 whenever no save is running.
					graph.setscaleup(1);
					graph.setSize(d);
					g2d.dispose();
				}
			}
			catch(AccessControlException ex)
			{
				// AccessControlException is a RuntimeException, so it must be caught before the
				// general Exception handler to get its own message.
				JOptionPane.showMessageDialog(graph, "Unable to access local file system\nPossible reasons:\n* You did not trust the security certificate\n* The java archive security certificate has expired.");
			}
			catch(IOException ex)
			{
				JOptionPane.showMessageDialog(graph, "Unable to save the graph image\n" + ex.getMessage());
			}
			catch (Exception e1)
			{
				//Exception if the user did not select a file/choose "Cancel"
			}
		}
	}
	
	/**
	 * Lists directories, so the user can navigate, plus files whose last extension matches the
	 * single given extension, which is stored without a leading dot.
	 */
	private static final class FileNameExtensionFilter extends FileFilter 
    {

            private final String description;
            private final String extension;

            public FileNameExtensionFilter(String description,
                    String extension) {
                this.description = description;
                this.extension = extension;
            }

            @Override
            public boolean accept(File f) 
            {
                if (f != null) 
                {
                    if (f.isDirectory()) 
                    {
                        return true;
                    }

                    final String filename = f.getName();
                    final int i = filename.lastIndexOf('.');

                    // The dot must be neither first nor last, so ".png" and "plot." are rejected.
                    // "plot.PNG" is accepted case-insensitively, even though saving it appends
                    // another ".png".
                    if (i > 0 && i < filename.length() - 1) 
                    {
                        final String myExt = filename.substring(i + 1);
                        return extension.equalsIgnoreCase(myExt);
                    }
                }
                return false;
            }

            @Override
            public String getDescription() 
            {
                return description;
            }
            @Override
            public String toString() 
            {
                return description;
            }
    }
}
