package jc.lib.gui.layouts.lm2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JViewport;

/**
 * Replaces part of the jc.lib library: flows the components left to right and wraps them into rows
 * at the container's width (in a scroll pane, the visible width), so the preferred height is that
 * of all rows.
 */
public class JcFlowLayout implements LayoutManager {

	@Override public void addLayoutComponent( final String pName, final Component pComp ) {/* no constraints */}

	@Override public void removeLayoutComponent( final Component pComp ) {/* no constraints */}

	@Override public Dimension preferredLayoutSize( final Container pParent ) {
		return flow( pParent, false );
	}

	@Override public Dimension minimumLayoutSize( final Container pParent ) {
		return flow( pParent, false );
	}

	@Override public void layoutContainer( final Container pParent ) {
		flow( pParent, true );
	}

	/**
	 * Walks the rows, placing the components when pPlace is true; returns the size they take.
	 */
	private static Dimension flow( final Container pParent, final boolean pPlace ) {
		final Insets lInsets = pParent.getInsets();
		final Container lOuter = pParent.getParent();
		final int lWidth = (lOuter instanceof JViewport ? lOuter.getWidth() : pParent.getWidth()) - lInsets.left - lInsets.right;
		int lX = 0, lY = 0, lRowHeight = 0, lMaxX = 0;
		for ( final Component lComp : pParent.getComponents() ) {
			final Dimension lSize = lComp.getPreferredSize();
			if ( lX > 0 && lX + lSize.width > lWidth ) {
				lX = 0;
				lY += lRowHeight;
				lRowHeight = 0;
			}
			if ( pPlace ) {
				lComp.setBounds( lInsets.left + lX, lInsets.top + lY, lSize.width, lSize.height );
			}
			lX += lSize.width;
			lMaxX = Math.max( lMaxX, lX );
			lRowHeight = Math.max( lRowHeight, lSize.height );
		}
		return new Dimension( lMaxX + lInsets.left + lInsets.right, lY + lRowHeight + lInsets.top + lInsets.bottom );
	}

}
