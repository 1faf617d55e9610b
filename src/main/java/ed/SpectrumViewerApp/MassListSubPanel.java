/*
 * Draws one modification combination's fragment table. It shows a bold title joining the three
 * display names, a header row of #, m/z and diff, and then one plain row per fragment with its
 * residue count and calculated m/z. When a peak has been assigned, the row also gives the
 * difference from that peak's m/z and is drawn in the fragment's color; otherwise it is drawn in
 * black. calcheight reports the pixel height of this same layout, so MassListPanel can size
 * itself.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public class MassListSubPanel extends JPanel{
	// this class doesn't use graphics scaling
	
	private ModHits modhits;
	private Font plain;
	private Font bold;
	private int fontspacing;
	private DecimalFormat df;
	
	public MassListSubPanel(ModHits m, SpecGraphPanel g) {
		modhits = m;
		// formatstring is declared below, but Java runs all field initializers before the
		// constructor body, so it is already set here.
		df = new DecimalFormat(formatstring);
		plain = new Font("plain", Font.PLAIN, 12);
		bold = new Font("bold", Font.BOLD, 12);
		// With the 12-point font this is 13 pixels, which is both the row height and the basis for
		// column spacing.
		fontspacing = plain.getSize() + 1;
		setBackground(Color.white);		
	}
	
	private String formatstring = "#####.##";
	
	public ModHits getmodhits() {
		return modhits;
	}
	
	/**
	 * For example, 10 fragments give (10+3)×13 = 169 pixels; this must stay in step with the rows
	 * drawn in paintComponent.
	 */
	public int calcheight() {
		// 3 extra lines for title and header, then there is one for each fragment
		int i = modhits.fragdata.size() + 3;
		i = i * fontspacing;
		return i;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		int y = fontspacing;
		int x = 4;
		// This is 91 pixels, so the m/z column starts at x+30 = 34 and the diff column at x+91 =
		// 95.
		int xspacing = fontspacing * 7; 
		g2d.setFont(bold);
		g2d.drawString(modhits.fragmod.getdisplayname() + " "
				+ modhits.addmod.getdisplayname() + " "
				+ modhits.statemod.getdisplayname(), x, y);
		y += fontspacing;
		g2d.drawString("#", x , y);
		g2d.drawString("m/z", x + (xspacing/3), y);
		g2d.drawString("diff", x + xspacing, y);
		// Underlines the header 2 pixels below its baseline across the panel's current width.
		g2d.drawLine(0, y+2, this.getSize().width, y+2);
		g2d.setFont(plain);
		y += fontspacing;
		if ( modhits.fragmod.isNterm() ) {
			for (Fragmentdata fd: modhits.fragdata) {
				// A fragment with no assigned peak gets no diff value and keeps the black color.
				if ( fd.datapt != null ) {
					g2d.setColor(fd.getColor());
					g2d.drawString(String.valueOf(fd.peptide.size()),
							x, y);
					g2d.drawString(df.format(fd.mz), 
							x + (xspacing/3), y);
					// The sign shows which side of the peak the calculated value lies on: 500.25
					// against a peak at 500.20 gives a positive difference. The format keeps at
					// most two decimals, so 500.2549 prints as 500.25.
					g2d.drawString(df.format(fd.mz - fd.datapt.mz), 
							x + xspacing, y);					
				} else {
					g2d.drawString(String.valueOf(fd.peptide.size()),
							x, y);
					g2d.drawString(df.format(fd.mz), 
							x + (xspacing/3), y);
				}
				// Resets the color so that a following unassigned row, which sets no color, is
				// drawn in black.
				g2d.setColor(Color.black);
				y += fontspacing;
			}
		} else {
		// accomodates the normal display of c ions as peptide.size() orders from big
		// to small (ie. 26 to 1)
			for (int i = (modhits.fragdata.size() -1); i >= 0; i--) {
				// This branch uses the same row layout as the N-terminal one, but walks the list
				// from its last entry to its first.
				Fragmentdata fd = modhits.fragdata.get(i);
				if ( fd.datapt != null ) {
					g2d.setColor(fd.getColor());
					g2d.drawString(String.valueOf(fd.peptide.size()),
							x, y);
					g2d.drawString(df.format(fd.mz), 
							x + (xspacing/3), y);
					g2d.drawString(df.format(fd.mz - fd.datapt.mz), 
							x + xspacing, y);
				} else {
					g2d.drawString(String.valueOf(fd.peptide.size()),
							x, y);
					g2d.drawString(df.format(fd.mz), 
							x + (xspacing/3), y);
				}
				
				g2d.setColor(Color.black);
				y += fontspacing;
			}
		}
	}
	
}
