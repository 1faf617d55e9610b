package ed.SpectrumViewerApp;

import java.awt.Font;
import java.awt.Graphics2D;

public class GraphicsScaleUp {

		/** Determines by what factor graphics will be scaled up by **/
		private int scaleup;
		
		public GraphicsScaleUp() {
		}
		
		/**
		 * scaleup is 0 until this is called, and at 0 fillRect draws nothing.
		 */
		public void setscaleup(int s) {
			scaleup = s;
		}
		
		public int getscaleup() {
			return scaleup;
		}
		
		public void fillRect(Graphics2D g, int x, int y, int width, int height) {
			// x, y are the coordinates of upper corner 
			g.fillRect(x * scaleup , y * scaleup, width * scaleup, height * scaleup);
		}
		
		public void drawString(Graphics2D g, String s, int x, int y) {
			// A factor of 1 or less draws unscaled. With 2, a 12-point font at (10, 5) becomes
			// 24-point at (20, 10).
			if ( scaleup > 1 ) {
				Font temp = g.getFont();
				Font scaled = new Font(temp.getFontName(), temp.getStyle(), 
						temp.getSize() * scaleup);
				g.setFont(scaled);
				g.drawString(s, x * scaleup, y * scaleup);
				// Restores the caller's font so later drawing is not scaled.
				g.setFont(temp);
			} else {
				g.drawString(s, x, y);
			}
			
		}
		
}
