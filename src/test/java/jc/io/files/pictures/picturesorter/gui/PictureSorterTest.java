/*
 * These tests start the real program through JcPictureSorter.main and then work on its
 * MainWindow's Swing components directly, without synthetic mouse or keyboard input. The find
 * helper walks the container tree for a component. The type helper sets a panel's path field and
 * fires its action, as Enter would, and drop hands a thumbnail a drop event whose transferable
 * carries another thumbnail's file. Two JUnit temporary folders serve as the Main and Right
 * directories. After each test, closeAll closes every open window, and the next test's open()
 * relies on that to find only its own window.
 */
package jc.io.files.pictures.picturesorter.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.io.files.pictures.picturesorter.JcPictureSorter;
import jc.io.files.pictures.picturesorter.util.PanelDataFlavor;
import jc.io.files.pictures.picturesorter.util.PanelTransferable;
import jc.lib.gui.panel.JcCImagePanel;

/**
 * Drives the program as its user does: main opens the window, paths are typed with Enter, buttons
 * are clicked and thumbnails dropped. Settings go to target/test-home (see pom.xml).
 */
class PictureSorterTest {

	/** A PNG signature and no more: ImageIO fails on it. */
	private static final byte[]	BROKEN_PNG	= { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3 };

	/**
	 * JUnit sets this to a new temporary directory for each test; the tests use it as the folder
	 * shown in Main.
	 */
	@TempDir Path				mMain;
	@TempDir Path				mRight;


	/**
	 * Frames that earlier tests disposed still appear in Frame.getFrames, so only a displayable
	 * MainWindow counts; the last match wins, and null comes back when main opened none.
	 */
	private static MainWindow open() {
		JcPictureSorter.main( new String[ 0 ] );
		MainWindow lWindow = null;
		for ( final Frame lFrame : Frame.getFrames() ) {
			if ( lFrame instanceof MainWindow && lFrame.isDisplayable() ) { lWindow = (MainWindow) lFrame; }
		}
		return lWindow;
	}

	/** Opens the window and types the two folders into Main and Right. */
	private MainWindow openOnBoth() {
		final MainWindow lWindow = open();
		type( lWindow.cMain, mMain );
		type( lWindow.cRight, mRight );
		return lWindow;
	}

	private static void close( final MainWindow pWindow ) {
		// Dispatching WINDOW_CLOSING runs the window's close listeners just as the title bar's
		// close button would; directoriesAndBoundsComeBackInANewWindow checks that the window is
		// no longer displayable afterwards and that its directories and bounds come back.
		pWindow.dispatchEvent( new WindowEvent( pWindow, WindowEvent.WINDOW_CLOSING ) );
	}

	/**
	 * Closing here rather than inside each test means a failed assertion still leaves no
	 * displayable MainWindow for the next test's open() to pick up.
	 */
	@AfterEach void closeAll() {
		for ( final Frame lFrame : Frame.getFrames() ) {
			if ( lFrame instanceof MainWindow && lFrame.isDisplayable() ) { close( (MainWindow) lFrame ); }
		}
	}

	private static <T extends Component> T find( final Container pIn, final Class<T> pClass, final String pText ) {
		for ( final Component lComp : pIn.getComponents() ) {
			// The search is depth first and returns the first match; with a null pText any
			// instance of pClass matches, while a non-null pText casts to JButton, so it only
			// works when pClass is a button class.
			if ( pClass.isInstance( lComp ) && (pText == null || pText.equals( ((JButton) lComp).getText() )) ) { return pClass.cast( lComp ); }
			if ( lComp instanceof Container ) {
				final T lFound = find( (Container) lComp, pClass, pText );
				if ( lFound != null ) { return lFound; }
			}
		}
		// No match gives null, so click with an unknown button text fails with a
		// NullPointerException.
		return null;
	}

	private static void type( final PicturesPanel pPanel, final Object pPath ) {
		final JTextField lField = find( pPanel, JTextField.class, null );
		lField.setText( pPath.toString() );
		// postActionEvent calls the field's action listeners as pressing Enter does, which makes
		// the panel take the typed path.
		lField.postActionEvent();
	}

	private static void click( final MainWindow pWindow, final String pText ) {
		find( pWindow, JButton.class, pText ).doClick();
	}

	/** Writes a PNG pWidth pixels wide, so that a picture can be told by its width. */
	private static void png( final Path pDir, final String pName, final int pWidth ) throws Exception {
		// The height is fixed at 5 because only the width is used to tell pictures apart after
		// renaming.
		ImageIO.write( new BufferedImage( pWidth, 5, BufferedImage.TYPE_INT_RGB ), "png", pDir.resolve( pName ).toFile() );
	}

	private static List<String> names( final PicturesPanel pPanel ) {
		// The list keeps the panel's own order, so the tests can check both which pictures are
		// shown and their order.
		return pPanel.getFiles().stream().map( File::getName ).collect( Collectors.toList() );
	}

	private static DraggablePicturePanel thumb( final PicturesPanel pPanel, final String pName ) {
		// Each child of the PicturesTable is cast to DraggablePicturePanel, and null comes back
		// when no thumbnail has that name.
		for ( final Component lComp : find( pPanel, PicturesTable.class, null ).getComponents() ) {
			if ( ((DraggablePicturePanel) lComp).getFile().getName().equals( pName ) ) { return (DraggablePicturePanel) lComp; }
		}
		return null;
	}

	private static void drop( final PicturesPanel pFrom, final String pName, final DraggablePicturePanel pOnto ) {
		// The transferable carries only the dragged thumbnail's file, the same way a real drag
		// from that thumbnail would.
		final Transferable lDragged = new DraggablePicturePanel.MyFileTransferable( thumb( pFrom, pName ).getFile() );
		// A hand-made DropTargetDropEvent has no real drag behind it, so getTransferable is
		// overridden to return the prepared file; the point and the move action are fixed.
		pOnto.drop( new DropTargetDropEvent( pOnto.getDropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE ) {
			private static final long serialVersionUID = 1L;

			@Override public Transferable getTransferable() {
				return lDragged;
			}
		} );
	}


	@Test void startOpensTitledWindowWithBothPanelsAndButtons() {
		final MainWindow lWindow = open();
		assertEquals( "JC Picture Sorter 0.2.7 BETA (2023-10-02)", lWindow.getTitle() );
		assertSame( lWindow.getContentPane(), lWindow.cMain.getParent() );
		assertSame( lWindow.getContentPane(), lWindow.cRight.getParent() );
		// Right is laid out with a preferred width of 400 pixels.
		assertEquals( 400, lWindow.cRight.getPreferredSize().width );
		for ( final String lText : new String[] { "Compile", "<-", "->" } ) {
			assertEquals( lText, find( lWindow, JButton.class, lText ).getText() );
		}
	}

	@Test void loadShowsPicturesInPathOrderAndSkipsWhatIsNoPicture() throws Exception {
		// The files are written in the order b, a, c, so the order a, b, c can only come from the
		// panel sorting by path.
		png( mMain, "b.png", 10 );
		png( mMain, "a.png", 10 );
		png( mMain, "c.png", 10 );
		// A file with only a PNG signature, which ImageIO cannot read, and a subfolder must both
		// be left out of the list.
		Files.write( mMain.resolve( "broken.png" ), BROKEN_PNG );
		Files.createDirectory( mMain.resolve( "sub" ) );
		final MainWindow lWindow = open();
		type( lWindow.cMain, mMain );
		assertEquals( List.of( "a.png", "b.png", "c.png" ), names( lWindow.cMain ) );
		// Typing the path of a file instead of a folder leaves the panel empty.
		type( lWindow.cRight, mMain.resolve( "a.png" ) );
		assertEquals( List.of(), names( lWindow.cRight ) );
	}

	@Test void directoriesAndBoundsComeBackInANewWindow() {
		final MainWindow lWindow = openOnBoth();
		final Rectangle lBounds = new Rectangle( 30, 40, 900, 600 );
		lWindow.setBounds( lBounds );
		close( lWindow );
		assertFalse( lWindow.isDisplayable() );

		final MainWindow lAgain = open();
		assertEquals( mMain.toFile(), lAgain.cMain.getDir() );
		assertEquals( mRight.toFile(), lAgain.cRight.getDir() );
		assertEquals( lBounds, lAgain.getBounds() );
	}

	/**
	 * Dropping c.png onto a.png inserts c.png before a.png; dropping r.png from Right onto b.png
	 * places it just before b.png in Main and removes it from Right.
	 */
	@Test void dropInsertsAtTheTargetInTheSamePanelAndFromRightToMain() throws Exception {
		png( mMain, "a.png", 10 );
		png( mMain, "b.png", 10 );
		png( mMain, "c.png", 10 );
		png( mRight, "r.png", 10 );
		final MainWindow lWindow = openOnBoth();
		drop( lWindow.cMain, "c.png", thumb( lWindow.cMain, "a.png" ) );
		assertEquals( List.of( "c.png", "a.png", "b.png" ), names( lWindow.cMain ) );
		drop( lWindow.cRight, "r.png", thumb( lWindow.cMain, "b.png" ) );
		assertEquals( List.of( "c.png", "a.png", "r.png", "b.png" ), names( lWindow.cMain ) );
		assertEquals( List.of(), names( lWindow.cRight ) );
	}

	@Test void arrowsCopyTheDirectoryAcrossAndReload() throws Exception {
		png( mMain, "m.png", 10 );
		png( mRight, "r.png", 10 );
		final MainWindow lWindow = openOnBoth();
		// "<-" loads Right's folder into Main; Main is typed back to its own folder before "->" is
		// checked the other way round.
		click( lWindow, "<-" );
		assertEquals( List.of( "r.png" ), names( lWindow.cMain ) );
		type( lWindow.cMain, mMain );
		click( lWindow, "->" );
		assertEquals( List.of( "m.png" ), names( lWindow.cRight ) );
	}

	@Test void compileRenamesInShownOrderAndTrashesTheRest() throws Exception {
		png( mMain, "a.PNG", 10 );
		png( mMain, "b.png", 20 );
		png( mMain, "image_000002.png", 30 );
		Files.write( mMain.resolve( "x.png" ), BROKEN_PNG );
		png( mRight, "x.png", 40 );
		png( mRight, "r.png", 50 );
		final MainWindow lWindow = openOnBoth();
		// After this drop the shown order is b.png (20), a.PNG (10), image_000002.png (30); x.png
		// cannot be read, so it is not shown.
		drop( lWindow.cMain, "b.png", thumb( lWindow.cMain, "a.PNG" ) );
		click( lWindow, "Compile" );

		// image_000002.png is taken, so the infix is 1
		assertEquals( List.of( "image_100001.png", "image_100002.png", "image_100003.png" ), names( lWindow.cMain ) );
		// These widths prove that the renaming follows the shown order and not the order of the
		// names.
		final int[] lWidths = { 20, 10, 30 };
		for ( int i = 0; i < 3; i++ ) {
			assertEquals( lWidths[ i ], ImageIO.read( lWindow.cMain.getFiles().get( i ) ).getWidth() );
		}
		final Path lTrash = mMain.resolve( "_trash" );
		// Main's unreadable x.png goes to Main's _trash unchanged; Right's x.png meets that name
		// and becomes x_0.png; r.png is trashed too, which leaves Right empty.
		assertArrayEquals( BROKEN_PNG, Files.readAllBytes( lTrash.resolve( "x.png" ) ) );
		assertEquals( 40, ImageIO.read( lTrash.resolve( "x_0.png" ).toFile() ).getWidth() );
		assertEquals( 50, ImageIO.read( lTrash.resolve( "r.png" ).toFile() ).getWidth() );
		assertEquals( 0, mRight.toFile().list().length );
	}

	/**
	 * Right first points at a folder that does not exist, and later at Main's own folder.
	 */
	@Test void compileKeepsTheRenamedFilesWhenRightHasNoDirectoryOrIsOnMain() throws Exception {
		png( mMain, "a.png", 10 );
		final MainWindow lWindow = open();
		type( lWindow.cMain, mMain );
		type( lWindow.cRight, mRight.resolve( "missing" ) );
		click( lWindow, "Compile" );
		// The single picture becomes image_000001.png, and nothing from Right is touched.
		assertEquals( List.of( "image_000001.png" ), names( lWindow.cMain ) );
		// "->" copies Main's folder into Right, so the second Compile runs with both panels on the
		// same folder.
		click( lWindow, "->" );
		click( lWindow, "Compile" );
		// image_000001.png is already taken, so the infix becomes 1; Right still shows that file,
		// so a shared folder is not emptied into the trash.
		assertEquals( List.of( "image_100001.png" ), names( lWindow.cMain ) );
		assertEquals( List.of( "image_100001.png" ), names( lWindow.cRight ) );
	}

	@Test void panelTransferableHandsOverItsPanelForThePanelFlavorOnly() throws Exception {
		final JcCImagePanel lPanel = new JcCImagePanel();
		final PanelTransferable lTransferable = new PanelTransferable( lPanel );
		assertSame( lPanel, lTransferable.getTransferData( PanelDataFlavor.SHARED_INSTANCE ) );
		// A new PanelDataFlavor is accepted like the shared instance, while stringFlavor raises
		// UnsupportedFlavorException.
		assertSame( lPanel, lTransferable.getTransferData( new PanelDataFlavor() ) );
		assertThrows( UnsupportedFlavorException.class, () -> lTransferable.getTransferData( DataFlavor.stringFlavor ) );
	}

}
