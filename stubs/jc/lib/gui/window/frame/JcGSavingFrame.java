package jc.lib.gui.window.frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jc.lib.session.JcSettings;

/**
 * Replaces part of the jc.lib library: a frame that comes back with the bounds of the last run and
 * saves them when it closes.
 */
public class JcGSavingFrame extends JFrame {

	private static final long	serialVersionUID	= 1L;

	private static final String	BOUNDS_TAG			= "BOUNDS";


	private final JcSettings	mSettings			= new JcSettings( getClass(), "frame" );


	public JcGSavingFrame() {
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		final String lBounds = mSettings.loadString( BOUNDS_TAG );
		if ( lBounds == null ) {
			setSize( 1200, 800 );
			setLocationRelativeTo( null );
		} else {
			final String[] lParts = lBounds.split( "," );
			setBounds( Integer.parseInt( lParts[ 0 ] ), Integer.parseInt( lParts[ 1 ] ), Integer.parseInt( lParts[ 2 ] ), Integer.parseInt( lParts[ 3 ] ) );
		}
		addWindowListener( new WindowAdapter() {
			@Override public void windowClosing( final WindowEvent pE ) {
				mSettings.saveString( BOUNDS_TAG, getX() + "," + getY() + "," + getWidth() + "," + getHeight() );
			}
		} );
	}

}
