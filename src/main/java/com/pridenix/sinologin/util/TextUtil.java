/*
 * Empty checks that accept null; a string of only spaces counts as not empty.
 */
package com.pridenix.sinologin.util;

public class TextUtil {

	/** True for a text with at least one character. */
	public static boolean stringIsNotNull(String text) {
		return text != null && text.length() > 0;
	}

	/** True for null or "". */
	public static boolean IsEmpty(String text) {
		return !stringIsNotNull(text);
	}
}
