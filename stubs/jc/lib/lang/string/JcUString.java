package jc.lib.lang.string;

/**
 * Replaces part of the jc.lib library: string helpers.
 */
public class JcUString {

	public static String toLower( final String pString ) {
		return pString.toLowerCase();
	}

}
