/*
 * Shows, in a read-only text window, the three variable modifications with their residues and the
 * static terminal and per-residue modifications, all read from the applet's params. The text is
 * built once in the constructor, so later changes to params do not appear. Closing only hides the
 * window, which the applet reopens from its menu.
 */
package ed.SpectrumViewerApp;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JTextArea;

public class ViewModifications extends JFrame 
{
	SpectrumApplet applet;
	
	public ViewModifications(SpectrumApplet app)
	{
		applet = app;
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		this.setTitle("Static and Variable Modifications");
		// xsize and ysize are declared below the constructor, but field initializers run before
		// the constructor body, so they already hold 250 and 600 here.
		this.setSize(xsize,ysize);
		// Centers the 250 by 600 window; on a 1920 by 1080 screen it lands at 835, 240.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-xsize)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-ysize)/2);
		JTextArea area = new JTextArea();
		area.setEditable(false);
		// Header lines begin with a literal tab character, while each entry line is a space, a
		// label, a tab and the value.
		area.append("	Variable Modifications\n");
		area.append(" " + String.valueOf(applet.params.mod1residues) + '\t' + applet.params.mod1+'\n');
		area.append(" " + String.valueOf(applet.params.mod2residues) + '\t' + applet.params.mod2+'\n');
		area.append(" " + String.valueOf(applet.params.mod3residues) + '\t' + applet.params.mod3+'\n');
		area.append("	Static Modifications\n");
		area.append(" c-terminal" + '\t' + applet.params.cterm + '\n');
		area.append(" n-terminal" + '\t' + applet.params.nterm + '\n');
		area.append(" G" + '\t' + applet.params.staticG + '\n');
		area.append(" A" + '\t' + applet.params.staticA + '\n');
		area.append(" S" + '\t' + applet.params.staticS + '\n');
		area.append(" P" + '\t' + applet.params.staticP + '\n');
		area.append(" V" + '\t' + applet.params.staticV + '\n');
		area.append(" T" + '\t' + applet.params.staticT + '\n');
		area.append(" C" + '\t' + applet.params.staticC + '\n');
		area.append(" L" + '\t' + applet.params.staticL + '\n');
		area.append(" I" + '\t' + applet.params.staticI + '\n');
		area.append(" X (L or I)" + '\t' + applet.params.staticX + '\n');
		area.append(" N" + '\t' + applet.params.staticN + '\n');
		area.append(" O (Ornithine)" + '\t' + applet.params.staticO + '\n');
		area.append(" B (N and D)" + '\t' + applet.params.staticB + '\n');
		area.append(" D" + '\t' + applet.params.staticD + '\n');
		area.append(" Q" + '\t' + applet.params.staticQ + '\n');
		area.append(" K" + '\t' + applet.params.staticK + '\n');
		area.append(" Z (Q and E)" + '\t' + applet.params.staticZ + '\n');
		area.append(" E" + '\t' + applet.params.staticE + '\n');
		area.append(" M" + '\t' + applet.params.staticM + '\n');
		area.append(" H" + '\t' + applet.params.staticH + '\n');
		area.append(" F" + '\t' + applet.params.staticF + '\n');
		area.append(" R" + '\t' + applet.params.staticR + '\n');
		area.append(" Y" + '\t' + applet.params.staticY + '\n');
		area.append(" W" + '\t' + applet.params.staticW + '\n');
		add(area);
	}
	private int xsize = 250;
	private int ysize = 600;

}
