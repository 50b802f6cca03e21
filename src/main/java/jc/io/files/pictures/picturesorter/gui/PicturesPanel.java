/*
 * A titled panel pairs a directory chooser with a vertically scrolling area of
 * DraggablePicturePanel tiles, one for each file that loads as an image. Choosing a directory
 * calls loadFiles, which rebuilds all tiles in sorted path order. The chosen directory is saved on
 * close and restored at construction through JcSettings, keyed by class and title. MainWindow and
 * the tiles use getFiles, getIndexOf, addDPP and removeImage to read and reorder the tile
 * sequence.
 */
package jc.io.files.pictures.picturesorter.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.IIOException;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import jc.lib.gui.layouts.lm2.JcFlowLayout;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.gui.panel.fileselection.JcCFileSelectionPanel;
import jc.lib.session.JcSettings;

public class PicturesPanel extends JcCPanel {

	private static final long						serialVersionUID	= -7951405226993373007L;


	private static final String						FILE_TAG			= "FILE";



	private final JcCFileSelectionPanel				cPanDir				= new JcCFileSelectionPanel( true );
	private final PicturesTable						cPanImages			= new PicturesTable();

	private final String							mTitle;
	private final JcSettings						mSettings;


	public PicturesPanel( final String pTitle ) {
		super();
		mTitle = pTitle;

		mSettings = new JcSettings( getClass(), pTitle );

		setLayout( new BorderLayout() );
		setBorder( new TitledBorder( pTitle ) );

		{
			cPanDir.setMode( JcCFileSelectionPanel.EMode.DIRECTORY );
			cPanDir.EVENT_FILE_SELECTED.addListener( p -> loadFiles() );
			add( cPanDir, BorderLayout.NORTH );
		}
		{
			cPanImages.setLayout( new JcFlowLayout() );
			cPanImages.setBorder( new TitledBorder( "Images" ) );
			final var sp = new JScrollPane( cPanImages );
			sp.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
			sp.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
			sp.getVerticalScrollBar().setUnitIncrement( 60 );
			add( sp, BorderLayout.CENTER );
		}
		// The listener is added before the saved directory is restored. The explicit loadFiles
		// call still makes sure tiles appear at startup.
		cPanDir.setFile( mSettings.loadFile( FILE_TAG, true ) );
		loadFiles();
	}

	@Override protected void jcPanel_Close() {
		mSettings.saveFile( FILE_TAG, cPanDir.getFile() );
	}


	@Override protected void jcPanel_Resized() {
		// Keeps the tile area no wider than the panel, matching the disabled horizontal scroll
		// bar.
		cPanImages.setPreferredWidth( getWidth() );
		cPanImages.setMaximumWidth( getWidth() );
	}


	@Override
	public String toString() {
		return "PicPan("+mTitle+")";
	}


	public void loadFiles() {
		final File dir = cPanDir.getFile();
		if ( dir == null ) { return; }
		// Paths are made absolute before sorting, so the order is by full path and matches how
		// tiles compare files elsewhere.
		final File[] files = dir.listFiles();
		if ( files == null ) { return; } // not a readable directory
		for( int i = 0; i < files.length; i++ ) {
			files[ i ] = files[ i ].getAbsoluteFile();
		}
		Arrays.sort( files );

		// Only tiles are removed; a null or unreadable directory returns early above and leaves
		// the old tiles in place.
		for( var c : cPanImages.getComponents() ) {
			if ( c instanceof DraggablePicturePanel ) {
				cPanImages.remove( c );
			}
		}
		revalidate();
		repaint();

		for( var file : files ) {
			try {
				final var p = new DraggablePicturePanel( this, file );
				cPanImages.add( p );
			} catch ( IIOException e ) {
				System.err.println( "Cannot load file as image: " + file );
			} catch ( Exception e ) {
				System.err.println( "Error for file: " + file );
				e.printStackTrace();
			}
		}
		{
			final var mw = getMainWindow();
			if ( mw != null ) {
				mw.revalidate();
			}
			if ( mw != null ) {
				mw.repaint();
			}
		}
		{
			if ( getParent() != null ) {
				System.out.println( "Papa: " + getParent() );
				getParent().revalidate();
				getParent().repaint();
			}
		}
		revalidate();
		repaint();
	}


	private MainWindow getMainWindow() {
		var c = (Container) this;
		while( true ) {
			if ( c == null ) { return null; }
			c = c.getParent();
			if ( c instanceof MainWindow ) { return (MainWindow) c; }
		}
	}


	/**
	 * Compares absolute paths and removes at most the first matching tile; a file not shown here
	 * is ignored.
	 */
	public void removeImage( File pFile ) {
		for( var c : cPanImages.getComponents() ) {
			if ( c instanceof DraggablePicturePanel ) {
				final var dpp = (DraggablePicturePanel) c;
				if ( dpp.getFile().getAbsoluteFile().equals( pFile.getAbsoluteFile() ) ) {
					cPanImages.remove( dpp );
					return;
				}
			}
		}
	}


	/**
	 * Returns the position among all children of the tile area, the same numbering addDPP inserts
	 * at, or -1 when the tile is not there.
	 */
	public int getIndexOf( DraggablePicturePanel pDraggablePicturePanel ) {
		var comps = cPanImages.getComponents();
		for( int i = 0; i < comps.length; i++ ) {
			var c = comps[ i ];
			if ( c == pDraggablePicturePanel ) { return i; }
		}
		return -1;
	}


	public void addDPP( DraggablePicturePanel pDPP, int pIndex ) {
		cPanImages.add( pDPP, pIndex );
	}


	/**
	 * Returns files in on-screen order, which compile uses as the rename order.
	 */
	public ArrayList<File> getFiles() {
		final var ret = new ArrayList<File>();
		var comps = cPanImages.getComponents();
		for( int i = 0; i < comps.length; i++ ) {
			var c = comps[ i ];
			if ( c instanceof DraggablePicturePanel ) {
				final var dpp = (DraggablePicturePanel) c;
				ret.add( dpp.getFile().getAbsoluteFile() );
			}
		}
		return ret;
	}


	public File getDir() {
		return cPanDir.getFile();
	}

	public void setDir( File pNewDir ) {
		cPanDir.setFile( pNewDir );
	}

}
