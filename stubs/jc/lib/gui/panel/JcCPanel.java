package jc.lib.gui.panel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Replaces part of the jc.lib library: a panel that is told when it is resized and when the window
 * holding it closes, and whose width can be fixed while its height comes from the layout.
 */
public class JcCPanel extends JPanel {

	private static final long	serialVersionUID	= 1L;


	private final WindowAdapter	mCloseListener		= new WindowAdapter() {
		@Override public void windowClosing( final WindowEvent pE ) {
			jcPanel_Close();
		}
	};

	private int					mMinimumWidth		= -1;
	private int					mPreferredWidth		= -1;
	private int					mMaximumWidth		= -1;


	public JcCPanel() {
		addComponentListener( new ComponentAdapter() {
			@Override public void componentResized( final ComponentEvent pE ) {
				jcPanel_Resized();
			}
		} );
	}

	protected void jcPanel_Resized() {/* for subclasses */}

	protected void jcPanel_Close() {/* for subclasses */}


	@Override public void addNotify() {
		super.addNotify();
		final Window lWindow = SwingUtilities.getWindowAncestor( this );
		if ( lWindow != null ) {
			lWindow.addWindowListener( mCloseListener );
		}
	}

	@Override public void removeNotify() {
		final Window lWindow = SwingUtilities.getWindowAncestor( this );
		if ( lWindow != null ) {
			lWindow.removeWindowListener( mCloseListener );
		}
		super.removeNotify();
	}


	public void setMinimumWidth( final int pWidth ) {
		mMinimumWidth = pWidth;
		revalidate();
	}

	public void setPreferredWidth( final int pWidth ) {
		mPreferredWidth = pWidth;
		revalidate();
	}

	public void setMaximumWidth( final int pWidth ) {
		mMaximumWidth = pWidth;
		revalidate();
	}

	@Override public Dimension getMinimumSize() {
		return withWidth( super.getMinimumSize(), mMinimumWidth );
	}

	@Override public Dimension getPreferredSize() {
		return withWidth( super.getPreferredSize(), mPreferredWidth );
	}

	@Override public Dimension getMaximumSize() {
		return withWidth( super.getMaximumSize(), mMaximumWidth );
	}

	private static Dimension withWidth( final Dimension pSize, final int pWidth ) {
		return pWidth < 0 ? pSize : new Dimension( pWidth, pSize.height );
	}

}
