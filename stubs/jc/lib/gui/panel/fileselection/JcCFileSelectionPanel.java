package jc.lib.gui.panel.fileselection;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Replaces part of the jc.lib library: a path field and a button that opens a file chooser. Its
 * event fires when a file is chosen, entered with Enter, or set.
 */
public class JcCFileSelectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;


	public enum EMode {
		DIRECTORY
	}

	public static class Event {
		private final ArrayList<Consumer<JcCFileSelectionPanel>> mListeners = new ArrayList<>();

		public void addListener( final Consumer<JcCFileSelectionPanel> pListener ) {
			mListeners.add( pListener );
		}
	}


	public final Event			EVENT_FILE_SELECTED	= new Event();

	private final JTextField	cTxtPath			= new JTextField();
	private final JFileChooser	mChooser			= new JFileChooser();
	private File				mFile;


	/**
	 * @param pShowChooserButton whether the button that opens the chooser is shown
	 */
	public JcCFileSelectionPanel( final boolean pShowChooserButton ) {
		setLayout( new BorderLayout() );
		cTxtPath.addActionListener( p -> setFile( new File( cTxtPath.getText() ) ) );
		add( cTxtPath, BorderLayout.CENTER );
		if ( pShowChooserButton ) {
			final var lBtn = new JButton( "..." );
			lBtn.addActionListener( p -> choose() );
			add( lBtn, BorderLayout.EAST );
		}
	}

	public void setMode( final EMode pMode ) {
		if ( pMode == EMode.DIRECTORY ) {
			mChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		}
	}

	private void choose() {
		if ( mFile != null ) {
			mChooser.setCurrentDirectory( mFile );
		}
		if ( mChooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION ) {
			setFile( mChooser.getSelectedFile() );
		}
	}

	public File getFile() {
		return mFile;
	}

	/**
	 * Shows the file (null empties the field) and tells the listeners.
	 */
	public void setFile( final File pFile ) {
		mFile = pFile;
		cTxtPath.setText( pFile == null ? "" : pFile.getPath() );
		for ( final var lListener : EVENT_FILE_SELECTED.mListeners ) {
			lListener.accept( this );
		}
	}

}
