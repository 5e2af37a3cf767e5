/*
 * Static helpers that do not throw on null input; null reads as empty text or as the -1 marker.
 */
package com.pridenix.catemodule.util;

/**
 * Text and value conversions that accept null.
 */
public class TextUtil {

	/** True for null or "". */
	public static boolean stringIsNull(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * A Number's int value or a numeric text's value; -1 for null or anything else, so a missing
	 * value never reads as 0.
	 */
	public static int objectToInt(Object value) {
		if (value instanceof Number) {
			// A non-integral Number is truncated by intValue, so a Double of 3.9 gives 3.
			return ((Number) value).intValue();
		}
		try {
			// For null, String.valueOf gives "null", which fails to parse and lands on -1; trim
			// lets " 42 " parse as 42.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			// A text of "-1" also returns -1, so callers cannot tell it apart from a failure.
			return -1;
		}
	}

	/**
	 * A Number's long value or a numeric text's value; -1 for null or anything else.
	 */
	public static long objectToLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			// As with objectToInt: "12.5" does not parse as a long and gives -1.
			return Long.parseLong(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
