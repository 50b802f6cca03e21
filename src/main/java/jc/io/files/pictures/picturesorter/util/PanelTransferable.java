/*
 * Wraps one JcCImagePanel for AWT data transfer under the shared panel flavor; getTransferData
 * hands back the same panel object it was built with.
 */
package jc.io.files.pictures.picturesorter.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import jc.lib.gui.panel.JcCImagePanel;

public class PanelTransferable implements Transferable {
	private final DataFlavor[] mFlavors = { PanelDataFlavor.SHARED_INSTANCE };

	private final JcCImagePanel mPanel;

	public PanelTransferable(JcCImagePanel pPanel) {
		mPanel = pPanel;
	}

	public JcCImagePanel getPanel() {
		return mPanel;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return mFlavors;
	}

	@Override
	public boolean isDataFlavorSupported(final DataFlavor pFlavor) {
		// Matching uses DataFlavor.equals, so any flavor with the same MIME type and JcCImagePanel
		// representation class is accepted, not only the shared instance.
		for (final DataFlavor lMine : getTransferDataFlavors())
			if (lMine.equals(pFlavor))
				return true;
		return false;
	}

	@Override
	public Object getTransferData(final DataFlavor pFlavor) throws UnsupportedFlavorException, IOException {
		if (isDataFlavorSupported(pFlavor))
			return getPanel();
		throw new UnsupportedFlavorException(pFlavor);
	}
}
