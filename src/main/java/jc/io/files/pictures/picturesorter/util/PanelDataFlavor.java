/*
 * Defines a transfer data flavor whose representation class is JcCImagePanel, with one shared
 * instance for reuse.
 */
package jc.io.files.pictures.picturesorter.util;

import java.awt.datatransfer.DataFlavor;

import jc.lib.gui.panel.JcCImagePanel;

public class PanelDataFlavor extends DataFlavor  {

	public static final PanelDataFlavor SHARED_INSTANCE = new PanelDataFlavor();

	public PanelDataFlavor() {
		super(JcCImagePanel.class, null);
	}
}
