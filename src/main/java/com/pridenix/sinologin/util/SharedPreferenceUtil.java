/*
 * Writes one string to the private preferences file named by FILE.
 */
package com.pridenix.sinologin.util;

import android.content.Context;

/**
 * What a login stores; the host's config.SharedPreferenceUtil reads the same file.
 */
public class SharedPreferenceUtil {

	public static final String FILE = "sinologin";

	public static void saveString(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored when this returns.
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
