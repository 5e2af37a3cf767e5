/*
 * Thin wrappers over android.util.Log: d and one-argument e use the fixed tag, while i and
 * two-argument e take the caller's.
 */
package com.pridenix.sinologin.util;

import android.util.Log;

/**
 * The login module's log, under the tag "sinologin" unless one is given.
 */
public class LogUtil {

	private static final String TAG = "sinologin";

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
