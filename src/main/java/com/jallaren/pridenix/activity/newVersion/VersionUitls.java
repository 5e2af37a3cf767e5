/*
 * Reads the running app's own package info through the package manager and returns only its
 * versionName, asking for no extra details (flags 0).
 */
package com.jallaren.pridenix.activity.newVersion;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUitls {

	/** The app's versionName (manifest), null when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
