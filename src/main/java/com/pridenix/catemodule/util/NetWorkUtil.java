/*
 * Maps the active network reported by ConnectivityManager to a small int code, reading the state
 * fresh on each call.
 */
package com.pridenix.catemodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the module checks it before loading.
 */
public class NetWorkUtil {

	/**
	 * 0 when offline, 1 on wifi, 2 on any other connected network.
	 */
	public static int getNetWorkInfoType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so that case and a
		// network that is not yet connected both read as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Every non-wifi type, mobile included, yields 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
