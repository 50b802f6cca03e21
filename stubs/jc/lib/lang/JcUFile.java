package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Replaces part of the jc.lib library: file helpers.
 */
public class JcUFile {

	/**
	 * The name's extension after its last dot, with the dot when pWithDot is true; "" when there is
	 * none.
	 */
	public static String getFileExtension( final File pFile, final boolean pWithDot ) {
		final String lName = pFile.getName();
		final int lDot = lName.lastIndexOf( '.' );
		if ( lDot < 0 ) { return ""; }
		return lName.substring( pWithDot ? lDot : lDot + 1 );
	}

	/**
	 * Moves or renames; without pOverwrite an existing target is an IOException.
	 */
	public static void move( final File pSource, final File pTarget, final boolean pOverwrite ) throws IOException {
		if ( pOverwrite ) {
			Files.move( pSource.toPath(), pTarget.toPath(), StandardCopyOption.REPLACE_EXISTING );
		} else {
			Files.move( pSource.toPath(), pTarget.toPath() );
		}
	}

}
