/*
 * Static store for values the host application hands to the module, kept in one private
 * SharedPreferences file so they outlive the process. Each string setter writes synchronously
 * through commit, and each getter reads back with an empty-string default, so callers never see
 * null for an unset key. Login state is not stored separately but derived from the stored user id,
 * so storing an empty id reads as logged out.
 */
package com.pridenix.catemodule.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the host app tells the food module (environment, user, login screen action, city, app
 * identity), kept in SharedPreferences. Unset strings read as "".
 */
public class SinoCateModule {

	/**
	 * Name of the preferences file; changing it would leave everything stored under the old name
	 * unread.
	 */
	private static final String PREFS = "sino_cate_module";
	private static final String CONFIG = "config";
	private static final String USER_ID = "user_id";
	private static final String USER_PHONE = "user_phone";
	private static final String LOGIN_ACTION = "login_action";
	private static final String CITY_ID = "city_id";
	private static final String APP_IDENTITY = "app_identity";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes to disk on the calling thread before returning, and each setter is its own
		// separate write.
		prefs(context).edit().putString(key, value).commit();
	}

	private static String getString(Context context, String key) {
		// Unset keys return the empty string rather than null, and getLoginState relies on that.
		return prefs(context).getString(key, "");
	}

	/** 1 when the host app's login set it up, 2 for the module's own demo start screen. */
	public static void setConfig(Context context, int config) {
		// Stored as an int under its own key; this class has no getter for it.
		prefs(context).edit().putInt(CONFIG, config).commit();
	}

	public static void setUserId(Context context, String userId) {
		putString(context, USER_ID, userId);
	}

	public static String getUserId(Context context) {
		return getString(context, USER_ID);
	}

	public static void setUserPhone(Context context, String phone) {
		putString(context, USER_PHONE, phone);
	}

	public static String getUserPhone(Context context) {
		return getString(context, USER_PHONE);
	}

	/** The Intent action that opens the login screen. */
	public static void setLoginAction(Context context, String action) {
		putString(context, LOGIN_ACTION, action);
	}

	public static String getLoginAction(Context context) {
		return getString(context, LOGIN_ACTION);
	}

	public static void setCityId(Context context, String cityId) {
		putString(context, CITY_ID, cityId);
	}

	public static String getCityId(Context context) {
		return getString(context, CITY_ID);
	}

	/** The product id sent as proIden. */
	public static void setAppIdentity(Context context, String appIdentity) {
		putString(context, APP_IDENTITY, appIdentity);
	}

	public static String getAppIdentity(Context context) {
		return getString(context, APP_IDENTITY);
	}

	/** Logged in when a non-empty user id is stored. */
	public static boolean getLoginState(Context context) {
		// Example: after setUserId(ctx, "42") this returns true; after setUserId(ctx, "") it
		// returns false.
		return getUserId(context).length() > 0;
	}
}
