package jc.lib.gui.util;

import javax.swing.UIManager;

/**
 * Replaces part of the jc.lib library: Swing helpers.
 */
public class JcUGui {

	public static void setSystemLookAndFeel() {
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		} catch ( final Exception e ) {
			e.printStackTrace();
		}
	}

}
