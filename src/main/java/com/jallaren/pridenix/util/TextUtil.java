/*
 * Text checks for values that arrive from the server as strings.
 */
package com.jallaren.pridenix.util;

public class TextUtil {

	/** True for null, "" and blanks. */
	public static boolean IsEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** True for an empty text and for a number equal to 0 ("0", "0.00"). */
	public static boolean isZeroOrNull(String text) {
		if (IsEmpty(text)) {
			return true;
		}
		try {
			// "abc" cannot be parsed and gives false; " 0 " parses, since parseDouble trims
			// blanks, and gives true.
			return Double.parseDouble(text) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
