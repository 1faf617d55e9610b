/*
 * Adds to a modification whether it applies at the N or the C terminus.
 */
package ed.SpectrumViewerApp;

public interface IsTerminusInterface extends ModificationInterface {
	
	/**
	 * MassListSubPanel uses this flag to list rows in forward order, and lists them in reverse
	 * when it is false.
	 */
	public boolean isNterm();

	public boolean isCterm();
	 
}
