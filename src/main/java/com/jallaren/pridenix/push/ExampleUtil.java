/*
 * Holds two checks used around push registration: whether a tag or alias has only allowed
 * characters, and whether the device has a connected network.
 */
package com.jallaren.pridenix.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks for the JPush alias.
 */
public class ExampleUtil {

	/** An alias JPush takes: letters, digits, Chinese characters and _!@#$&*+=.| only. */
	public static boolean isValidTagAndAlias(String s) {
		// The + needs at least one character, so "" is invalid; null throws NullPointerException.
		return s.matches("[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+");
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		return info != null && info.isConnected();
	}
}
