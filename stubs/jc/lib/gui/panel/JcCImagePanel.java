package jc.lib.gui.panel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import jc.lib.gui.graphics.JcGraphics;

/**
 * Replaces part of the jc.lib library: a panel that paints an image, in its own size or zoomed to
 * fit.
 */
public class JcCImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;


	public enum FitImageMode {
		ZOOM
	}


	private BufferedImage	mImage;
	private FitImageMode	mFitImageMode;


	public void setImage( final BufferedImage pImage ) {
		mImage = pImage;
		repaint();
	}

	public void setFitImageMode( final FitImageMode pMode ) {
		mFitImageMode = pMode;
		repaint();
	}

	@Override protected void paintComponent( final Graphics pG ) {
		super.paintComponent( pG );
		final var lG2 = (Graphics2D) pG.create();
		try {
			paintDrawing( new JcGraphics( lG2 ), lG2 );
		} finally {
			lG2.dispose();
		}
	}

	/**
	 * Draws the image; ZOOM scales it to fit the panel, aspect kept, centred.
	 */
	public void paintDrawing( final JcGraphics pG, final Graphics2D pG2 ) {
		if ( mImage == null ) { return; }
		if ( mFitImageMode != FitImageMode.ZOOM ) {
			pG2.drawImage( mImage, 0, 0, null );
			return;
		}
		final double lScale = Math.min( (double) getWidth() / mImage.getWidth(), (double) getHeight() / mImage.getHeight() );
		final int lW = (int) (mImage.getWidth() * lScale);
		final int lH = (int) (mImage.getHeight() * lScale);
		pG2.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR );
		pG2.drawImage( mImage, (getWidth() - lW) / 2, (getHeight() - lH) / 2, lW, lH, null );
	}

}
