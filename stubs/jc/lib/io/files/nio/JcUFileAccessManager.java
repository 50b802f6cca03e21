package jc.lib.io.files.nio;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Replaces part of the jc.lib library: one lock per file (by absolute path), held by an
 * {@link Access} until it is closed; others wait.
 */
public class JcUFileAccessManager {

	private static final HashMap<String, ReentrantLock> sLocks = new HashMap<>();


	public static class Access implements AutoCloseable {
		private final ReentrantLock mLock;

		Access( final ReentrantLock pLock ) {
			mLock = pLock;
			mLock.lock();
		}

		@Override public void close() {
			mLock.unlock();
		}
	}


	public static Access getAccess( final File pFile ) {
		final ReentrantLock lLock;
		synchronized ( sLocks ) {
			lLock = sLocks.computeIfAbsent( pFile.getAbsolutePath(), p -> new ReentrantLock() );
		}
		return new Access( lLock );
	}

}
