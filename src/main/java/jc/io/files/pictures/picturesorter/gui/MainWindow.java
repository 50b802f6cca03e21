/*
 * The main frame holds two PicturesPanels, a wide "Main" one and a fixed-width "Right" one, plus
 * buttons. They compile the sort or copy one panel's directory into the other. compile renames
 * Main's shown files in display order to numbered names in Main's directory. It then moves the
 * remaining files of Main's directory, and then all files of Right's directory, into a "_trash"
 * subfolder. Finally it reloads both panels. removeImage clears a file's tile from both panels,
 * because a drop can come from either.
 */
package jc.io.files.pictures.picturesorter.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.lang.JcUFile;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;

public class MainWindow extends JcGSavingFrame {

	////////////////////
	//// F E L D E R

	private static final long					serialVersionUID	= 3836912889091476951L;

	/**
	 * The titles also name each panel's saved-directory setting, so Main and Right remember
	 * separate directories.
	 */
	final PicturesPanel							cMain				= new PicturesPanel( "Main" );
	final PicturesPanel							cRight				= new PicturesPanel( "Right" );

	private final JcCButton						cBtnCompile			= new JcCButton( "Compile", p -> compile() );
	private final JcCButton						cBtnCopyPathToLeft	= new JcCButton( "<-", p -> copyPathToLeft() );
	private final JcCButton						cBtnCopyPathToRight	= new JcCButton( "->", p -> copyPathToRight() );


	public MainWindow() {
		super();
		setTitle( JcUApp.getDefaultDialogTitle() );
		setLayout(new BorderLayout());

		add( cMain, BorderLayout.CENTER );
		cRight.setMinimumWidth( 400 );
		cRight.setPreferredWidth( 400 );
		cRight.setMaximumWidth( 400 );
		add( cRight , BorderLayout.EAST );

		final var bottom = new JPanel();
		bottom.setLayout( new FlowLayout() );
		bottom.setBorder( new TitledBorder( "Compile" ) );
		bottom.add( cBtnCompile );
		bottom.add( cBtnCopyPathToLeft );
		bottom.add( cBtnCopyPathToRight );
		add(bottom, BorderLayout.SOUTH);

	}


	public void removeImage( File pFile ) {
		cMain.removeImage( pFile );
		cRight.removeImage( pFile );
	}


	private void copyPathToLeft() {
		cMain.setDir( cRight.getDir() );
	}


	private void copyPathToRight() {
		cRight.setDir( cMain.getDir() );
	}


	/**
	 * The directory is listed after _trash is created, so _trash is in the set and later skipped
	 * as a directory. Files that could not load as images have no tile, so they stay in the set
	 * and go to the trash.
	 */
	private void compile() {
		final var targetDir = cMain.getDir().getAbsoluteFile();
		final var trashDir = new File( targetDir, "_trash" ).getAbsoluteFile();
		trashDir.mkdirs();
		final var mainFilesSet = new HashSet<File>();
		for( var f : targetDir.listFiles() ) {
			mainFilesSet.add( f.getAbsoluteFile() );
		}

		int index = 1;
		final var mainFiles = cMain.getFiles();
		// The infix is chosen before any move, so no numbered name overwrites a file already in
		// the directory.
		final var infixIdx = findFreeInfixIndex( targetDir, mainFiles );
		for( var sourceFile : mainFiles ) {
			final var filename = getFilename( infixIdx, index, sourceFile );
			final var targetFile = new File( targetDir, filename ).getAbsoluteFile();
			System.out.println();
			System.out.println( sourceFile );
			System.out.println( targetFile );
			// A failed move is only logged and the index still advances, so the numbering keeps a
			// gap at that position.
			tryMove( sourceFile, targetFile );
			index++;
			// Tiles dragged in from Right point into Right's directory and are not in the set, so
			// removing them does nothing. Because Right is listed only after these moves, such
			// files are already renamed into Main and escape the trash.
			mainFilesSet.remove( sourceFile );
		}
		for( var sourceFile : mainFilesSet ) {

			if ( sourceFile.isDirectory() ) {
				continue; // directories (like the trash dir) stay where they are
			}
			final var targetFile = findCollisionfreeFilename( trashDir, sourceFile );
			tryMove( sourceFile, targetFile );
		}

		// Every file in Right's directory is trashed, whether or not it is shown. Right without a
		// readable directory, or on Main's, which now holds the renamed files, trashes nothing.
		final var rightDir = cRight.getDir();
		final var rightFiles = rightDir == null || rightDir.getAbsoluteFile().equals( targetDir ) ? null : rightDir.listFiles();
		for( var sourceFile : rightFiles == null ? new File[ 0 ] : rightFiles ) {

			if ( sourceFile.isDirectory() ) {
				continue; // only files are moved to the trash
			}
			final var targetFile = findCollisionfreeFilename( trashDir, sourceFile.getAbsoluteFile() );
			tryMove( sourceFile, targetFile );
		}

		cMain.loadFiles();
		cRight.loadFiles();
	}


	/**
	 * Tries infix 0, 1, 2 and so on until none of the names the files would get already exists. If
	 * the directory already holds image_000001.jpg, then 0 is taken and renaming uses infix 1.
	 */
	private static int findFreeInfixIndex( File pTargetDir, ArrayList<File> pFiles ) {
		int infixIndex = 0;
		while( true ) {
			final var isFree = isInfixindexFree( pTargetDir, infixIndex, pFiles );
			if ( isFree ) { return infixIndex; }
			infixIndex++;
		}
	}

	private static boolean isInfixindexFree( File pTargetDir, int pInfixIndex, ArrayList<File> pFiles ) {
		int index = 1;
		for( var f : pFiles ) {
			final var fn = getFilename( pInfixIndex, index, f );
			if ( new File( pTargetDir, fn ).exists() ) { return false; }
			index++;
		}
		return true;
	}


	/**
	 * Builds prefix + infix + the index padded to its last five digits + the lowercased extension.
	 * For example, infix 0, index 7 and a file whose extension reads ".JPG" give image_000007.jpg.
	 */
	private static String getFilename( int pInfixIndex, int pIndex, File pFile ) {
		final var prefix = "image_";
		final var zeros = "00000000000000";
		final var paddedIndex = zeros + pIndex;
		final var fileExt = JcUString.toLower( JcUFile.getFileExtension( pFile, true ) );
		return prefix + pInfixIndex + paddedIndex.substring( paddedIndex.length() - 5 ) + fileExt;
	}


	private static void tryMove( File pSourceFile, File pTargetFile ) {
		try {
			JcUFile.move( pSourceFile, pTargetFile, false );
		} catch ( IOException e ) {
			System.out.println( "ERROR: could not copy/rename file [" + pSourceFile + "] to [" + pTargetFile + "]!" );
			e.printStackTrace();
		}

	}


	/**
	 * Keeps the plain name when it is free. Otherwise it appends _0, _1 and so on before the
	 * extension until a free name is found; when the extension comes back as ".jpg", photo.jpg
	 * becomes photo_0.jpg, then photo_1.jpg.
	 */
	private static File findCollisionfreeFilename( File pTargetDir, File pFile ) {
		final var test = new File( pTargetDir, pFile.getName() ).getAbsoluteFile();
		if ( !test.exists() ) { return test; }
		final var ext = JcUFile.getFileExtension( pFile, true );
		final var fn = pFile.getName();
		final var bare = fn.substring( 0, fn.length() - ext.length() );
		int i = 0;
		while( true ) {
			final var filename = bare + "_" + i + ext;
			final var test2 = new File( pTargetDir, filename ).getAbsoluteFile();
			if ( !test2.exists() ) { return test2; }
			i++;
		}

	}


}
