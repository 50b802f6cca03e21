package jc.lib.lang.app;

import java.io.File;

/**
 * Replaces part of the jc.lib library: reads the {@link JcAppInfo} of the program's main class.
 */
public class JcUApp {

	private static Class<?>		sMainClass;
	private static JcAppInfo	sInfo;


	/**
	 * Takes the class that calls this method as the program's main class.
	 */
	public static void init() {
		sMainClass = StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).getCallerClass();
		sInfo = sMainClass.getAnnotation( JcAppInfo.class );
	}

	public static String getVersion() {
		return sInfo.bVMjr() + "." + sInfo.cVMnr() + "." + sInfo.dVSec();
	}

	public static String getDefaultDialogTitle() {
		return String.format( "%s %s %s (%04d-%02d-%02d)", sInfo.aTitle(), getVersion(), sInfo.eVState(), sInfo.fRelYr(), sInfo.gRelMth(), sInfo.hRelDy() );
	}

	/**
	 * The java command that starts this program again.
	 */
	public static String getDefaultCommandLine() {
		final var lJava = new File( System.getProperty( "java.home" ), "bin" + File.separator + "java" );
		return lJava + " -cp " + System.getProperty( "java.class.path" ) + " " + sMainClass.getName();
	}

}
