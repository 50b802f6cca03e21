/*
 * A fixed-size tile shows one image file with its name, size and path, and acts as both drag
 * source and drop target. Dragging a tile carries its absolute File, and dropping onto a tile
 * reorders the images. The drop handler asks the enclosing MainWindow to remove the file's old
 * tile from either panel. It then inserts a freshly loaded tile into this tile's PicturesPanel at
 * this tile's index.
 */
package jc.io.files.pictures.picturesorter.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.border.LineBorder;

import jc.lib.gui.graphics.JcGraphics;
import jc.lib.gui.panel.JcCImagePanel;
import jc.lib.io.files.nio.JcUFileAccessManager;
import lombok.SneakyThrows;

public class DraggablePicturePanel extends JcCImagePanel implements DragGestureListener, DropTargetListener {

	private static final long	serialVersionUID	= -7733876174461709604L;


	private final PicturesPanel	mParent;

	private final File			mFile;



	/**
	 * Carries one absolute File during a drag. isDataFlavorSupported accepts any flavor whose
	 * representation class is File, and getTransferData ignores the flavor it is given.
	 */
	public static class MyFileTransferable implements Transferable {

		public static final DataFlavor			FILE_DATA_FLAVOR		= new DataFlavor(File.class, File.class.getName());
		public static final DataFlavor[]		FILE_DATA_FLAVOR_ARRAY	= { MyFileTransferable.FILE_DATA_FLAVOR };

		private final File						mFile;


		public MyFileTransferable(File pFile) {
			mFile = pFile.getAbsoluteFile();
		}

		@Override
		public String toString() {
			return "MFT:"+mFile;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return FILE_DATA_FLAVOR_ARRAY;
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor pFlavor) {
			if (pFlavor.getRepresentationClass() == File.class) {
				return true;
			}
			return false;
		}

		@Override
		public File getTransferData(DataFlavor pFlavor) throws UnsupportedFlavorException, IOException {
			return mFile;
		}
	}



	@SneakyThrows
	public DraggablePicturePanel(final PicturesPanel pParent, final File pFile) throws IOException {
		super();
		mParent = pParent;
		mFile = pFile.getAbsoluteFile();
		setFitImageMode( FitImageMode.ZOOM );
		setMinimumSize( new Dimension( 400, 300 ) );
		setPreferredSize( new Dimension( 400, 300 ) );
		setMaximumSize( new Dimension( 400, 300 ) );
		setBorder( new LineBorder( Color.CYAN ) );
		try( JcUFileAccessManager.Access a = JcUFileAccessManager.getAccess( mFile )) {
			System.out.println( "DraggablePicturePanel.DraggablePicturePanel() Loading file " + mFile );
			final BufferedImage img = ImageIO.read(mFile);
			setImage( img );
		}
		// Set up drag source
		new DragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
		// Set up drop target
		new DropTarget(this, this);
	}

	public File getFile() {
		return mFile.getAbsoluteFile();
	}

	@Override
	public String toString() {
		return "DPP:"+mFile.getName();
	}

	@Override
	public void dragGestureRecognized(DragGestureEvent pDge) {
		pDge.startDrag(DragSource.DefaultMoveDrop, new MyFileTransferable( mFile ));
	}

	@Override public void dragEnter(DropTargetDragEvent pDtde) {/*NOP*/}

	@Override public void dragOver(DropTargetDragEvent pDtde) {/*NOP*/}

	@Override public void dropActionChanged(DropTargetDragEvent pDtde) {/*NOP*/}

	@Override public void dragExit(DropTargetEvent pDte) {/*NOP*/}


	@Override
	public void drop(DropTargetDropEvent pDtde) {
		try {
			final var file = ((File) pDtde.getTransferable().getTransferData( MyFileTransferable.FILE_DATA_FLAVOR )).getAbsoluteFile();

			final int myIndex = mParent.getIndexOf( this );
			getMainWindow().removeImage( file ); // remove the dropped image from its old position

			final var p = new DraggablePicturePanel( mParent, file ); // create a new one
			mParent.addDPP( p, myIndex );
			mParent.revalidate();
			mParent.repaint();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Walks up the parent chain until it meets a MainWindow, or returns null once it runs out of
	 * parents.
	 */
	private MainWindow getMainWindow() {
		var c = (Container) this;
		while( true ) {
			if ( c == null ) { return null; }
			c = c.getParent();
			if ( c instanceof MainWindow ) { return (MainWindow) c; }
		}
	}


	@Override
	public void paintDrawing( JcGraphics pG, Graphics2D pG2 ) {
		super.paintDrawing( pG, pG2 );
		pG.drawString( getFile().getName(), 10, 20 );
		// The size is in whole KiB by integer division, so a 2500-byte file shows as 2.
		pG.drawString( getFile().length() / 1024  + "", 10, 40 );
		try {
			// If the canonical path cannot be resolved, only this bottom line is left out.
			pG.drawString( getFile().getCanonicalPath(), 10, getHeight()-40 );
		} catch ( IOException e ) {
			// NOP
		}
	}

}
