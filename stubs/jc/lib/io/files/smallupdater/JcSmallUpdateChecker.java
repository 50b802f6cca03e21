package jc.lib.io.files.smallupdater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jc.lib.lang.app.JcUApp;

/**
 * Replaces part of the jc.lib library and stands in for its maker's update server: reads the newest
 * version (first line, like 0.2.8) from the address in the system property jc.update.url (a file:
 * or http://localhost address) and prints whether it is newer than the running program.
 */
public class JcSmallUpdateChecker {

	public static final String URL_PROPERTY = "jc.update.url";


	public static void checkForUpdate() {
		final String lUrl = System.getProperty( URL_PROPERTY );
		if ( lUrl == null ) {
			System.out.println( "Update check is off (no -D" + URL_PROPERTY + " given)." );
			return;
		}
		try {
			final var lConnection = new URL( lUrl ).openConnection();
			lConnection.setConnectTimeout( 3000 );
			lConnection.setReadTimeout( 3000 );
			final String lNewest;
			try ( var lReader = new BufferedReader( new InputStreamReader( lConnection.getInputStream(), StandardCharsets.UTF_8 ) ) ) {
				lNewest = lReader.readLine().trim();
			}
			final String lRunning = JcUApp.getVersion();
			if ( compare( lNewest, lRunning ) > 0 ) {
				System.out.println( "Update available: " + lNewest + " (running " + lRunning + ")." );
			} else {
				System.out.println( "No update available: " + lRunning + " is the newest version." );
			}
		} catch ( final Exception e ) {
			System.out.println( "Update check failed: " + e );
		}
	}

	private static int compare( final String pA, final String pB ) {
		final String[] lA = pA.split( "\\." );
		final String[] lB = pB.split( "\\." );
		for ( int i = 0; i < Math.max( lA.length, lB.length ); i++ ) {
			final int lDiff = (i < lA.length ? Integer.parseInt( lA[ i ] ) : 0) - (i < lB.length ? Integer.parseInt( lB[ i ] ) : 0);
			if ( lDiff != 0 ) { return lDiff; }
		}
		return 0;
	}

}
