package jc.lib.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Replaces part of the jc.lib library: settings kept across runs, one file per class and title in
 * the folder .jc-settings of the user's home.
 */
public class JcSettings {

	private final File			mFile;
	private final Properties	mProperties	= new Properties();


	public JcSettings( final Class<?> pClass, final String pTitle ) {
		mFile = new File( System.getProperty( "user.home" ), ".jc-settings" + File.separator + pClass.getName() + "." + pTitle + ".properties" );
		try ( var lIn = new FileInputStream( mFile ) ) {
			mProperties.load( lIn );
		} catch ( final IOException e ) {
			// nothing saved yet
		}
	}

	public String loadString( final String pTag ) {
		return mProperties.getProperty( pTag );
	}

	public void saveString( final String pTag, final String pValue ) {
		if ( pValue == null ) {
			mProperties.remove( pTag );
		} else {
			mProperties.setProperty( pTag, pValue );
		}
		mFile.getParentFile().mkdirs();
		try ( var lOut = new FileOutputStream( mFile ) ) {
			mProperties.store( lOut, null );
		} catch ( final IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * The saved file, or null when none is saved or, with pMustExist, it is no longer there.
	 */
	public File loadFile( final String pTag, final boolean pMustExist ) {
		final String lPath = loadString( pTag );
		if ( lPath == null ) { return null; }
		final File lFile = new File( lPath );
		return pMustExist && !lFile.exists() ? null : lFile;
	}

	public void saveFile( final String pTag, final File pFile ) {
		saveString( pTag, pFile == null ? null : pFile.getAbsolutePath() );
	}

}
