package jc.lib.gui.graphics;

import java.awt.Graphics2D;

/**
 * Replaces part of the jc.lib library: wraps the Graphics2D being painted.
 */
public class JcGraphics {

	private final Graphics2D mG;


	public JcGraphics( final Graphics2D pG ) {
		mG = pG;
	}

	public void drawString( final String pText, final int pX, final int pY ) {
		mG.drawString( pText, pX, pY );
	}

}
