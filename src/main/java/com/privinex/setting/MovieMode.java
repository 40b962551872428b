/*
 * Holds the string codes for a movie's mode: now playing ("2") or coming soon ("1").
 */
package com.privinex.setting;

public class MovieMode {
	public static final String playing	= "2";
	public static final String coming = "1";
}
