package jc.lib.gui.controls.button;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Replaces part of the jc.lib library: a button that calls its listener on click.
 */
public class JcCButton extends JButton {

	private static final long serialVersionUID = 1L;


	public JcCButton( final String pText, final ActionListener pListener ) {
		super( pText );
		addActionListener( pListener );
	}

}
