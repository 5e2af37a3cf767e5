/*
 * Looks up view ids by name at run time, for code that builds the name as text; it searches only
 * the app's own package.
 */
package com.jallaren.pridenix.util;

import android.content.Context;

public class ResUtiles {

	/** The view id of this name, 0 when there is none. */
	public static int getIdForName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
