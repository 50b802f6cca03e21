/*
 * A plain panel that lays out picture tiles with JcFlowLayout; PicturesPanel sets that layout
 * again.
 */
package jc.io.files.pictures.picturesorter.gui;

import jc.lib.gui.layouts.lm2.JcFlowLayout;
import jc.lib.gui.panel.JcCPanel;

public class PicturesTable extends JcCPanel {

	private static final long	serialVersionUID	= -6512286868769572153L;


	public PicturesTable() {
		super();
		setLayout( new JcFlowLayout() );
	}

}
