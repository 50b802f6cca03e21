/*
 * Entry point that starts the picture sorter: a static block prepares the application and look and
 * feel and checks for updates, then main prints the dialog title and command line and opens the
 * main window.
 */
package jc.io.files.pictures.picturesorter;

import jc.io.files.pictures.picturesorter.gui.MainWindow;
import jc.lib.gui.util.JcUGui;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;

@JcAppInfo( aTitle = "JC Picture Sorter", bVMjr = 0, cVMnr = 2, dVSec = 7, eVState = JcEAppReleaseState.BETA, fRelYr = 2023, gRelMth = 10, hRelDy = 2)
public class JcPictureSorter {

	static {
		// A static initializer runs once, when the class loads and before main, so the look and
		// feel is already set when the first Swing component is built.
		JcUApp.init();
		JcUGui.setSystemLookAndFeel();
		JcSmallUpdateChecker.checkForUpdate();
	}

	public static void main(String[] args) {
		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\t" + JcUApp.getDefaultCommandLine());
		new MainWindow().setVisible(true);
	}

}
