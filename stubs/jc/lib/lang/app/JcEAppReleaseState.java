package jc.lib.lang.app;

/**
 * Replaces part of the jc.lib library: the release state named in {@link JcAppInfo}.
 */
public enum JcEAppReleaseState {
	BETA
}
