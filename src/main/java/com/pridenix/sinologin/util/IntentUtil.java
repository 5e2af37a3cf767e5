/*
 * A static list that each login screen adds itself to; finishActivityAll finishes every one, then
 * empties the list.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screens open now, so a finished login can close them all.
 */
public class IntentUtil {

	public static List<Activity> ALL_ACTIVITY = new ArrayList<Activity>();

	public static void finishActivityAll() {
		for (Activity activity : ALL_ACTIVITY) {
			activity.finish();
		}
		// Cleared after finishing, so the next login flow starts with an empty list.
		ALL_ACTIVITY.clear();
	}
}
