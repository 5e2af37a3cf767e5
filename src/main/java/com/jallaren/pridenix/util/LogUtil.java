/*
 * Passes tag and message straight to android.util.Log at debug, info or error level, so logging
 * can be changed in one place.
 */
package com.jallaren.pridenix.util;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
