/*
 * Answers whether a user is logged in by reading the login module's private preference file.
 */
package com.jallaren.pridenix.config;

import android.content.Context;
import android.text.TextUtils;

import com.pridenix.sinologin.activity.login.LoginActivity;

public class SharedPreferenceUtil {

	/**
	 * True when a user is logged in: the login module has stored the user's id.
	 */
	public static boolean isLoggedIn(Context context) {
		// A missing value (default null) and an empty one both count as logged out.
		return !TextUtils.isEmpty(context.getSharedPreferences(
				com.pridenix.sinologin.util.SharedPreferenceUtil.FILE, Context.MODE_PRIVATE)
				.getString(LoginActivity.pId, null));
	}
}
