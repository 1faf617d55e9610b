/*
 * A precursor fragment whose m/z is the precursor mass minus one fixed neutral loss, drawn in
 * orange.
 */
package ed.SpectrumViewerApp;

import java.awt.Color;
import java.util.List;

public class PrecursorNeutralLoss extends PrecursorFragdata 
{
	private float neutralloss;
	
	public PrecursorNeutralLoss(String name, String label, float neutralloss, boolean state)
	{
		this.name = name;
		this.neutralloss = neutralloss;
		this.label = label;
		setvisible(state);
	}
	
	public void calcmz(List<String> peptide, float mplusH, int z)
	{
        // With mplusH 1000.5, z 2 and loss 97.99 this gives (1000.5 + 1.0078 - 97.99) / 2 =
        // 451.7589.
        mz = (float)(mplusH + (z - 1)*1.0078 - neutralloss) / z;
	}
	
    public Color getColor()
    {
    	return Color.ORANGE;
    }	
}
