/*
 * Two-tier key-value store shared by the whole process: a static in-memory map is checked first,
 * with a private SharedPreferences file behind it. Reads fall through from memory to preferences
 * to the caller's default. Writes go either to memory or, for the five types preferences can hold,
 * to disk, and a disk write drops any memory copy so the stored value is the one read back.
 */
package com.pridenix.catemodule.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared between screens. Kept in memory, or, when persist is true, in SharedPreferences
 * (Boolean, Integer, Long, Float and String only). Values come back boxed.
 */
public class SinoValueManager {

	private static final String PREFS = "sino_value_manager";

	/**
	 * Static, so its values last until the process ends or clearValue runs.
	 */
	private static final Map<String, Object> sMemory = new HashMap<String, Object>();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The value in memory, else the stored one, else defaultValue.
	 */
	public static Object getValue(Context context, String key, Object defaultValue) {
		Object value = sMemory.get(key);
		if (value == null) {
			// getAll reads every stored entry to fetch one, and the result keeps its stored boxed
			// type, for example Integer for a value written with putInt.
			value = prefs(context).getAll().get(key);
		}
		return value != null ? value : defaultValue;
	}

	/**
	 * A null value removes the key. persist true stores a Boolean, Integer, Long, Float or String
	 * in SharedPreferences; any other value is kept in memory.
	 */
	public static void putValue(Context context, String key, Object value, boolean persist) {
		if (value == null) {
			sMemory.remove(key);
			if (persist) {
				prefs(context).edit().remove(key).commit();
			}
			return;
		}
		if (persist) {
			SharedPreferences.Editor editor = prefs(context).edit();
			if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else {
				// SharedPreferences cannot hold other types, so persist has no effect for them and
				// the value stays in memory.
				sMemory.put(key, value);
				return;
			}
			// The memory copy must go because getValue checks memory first; otherwise an older
			// memory value would hide the newly stored one.
			sMemory.remove(key);
			editor.commit();
		} else {
			sMemory.put(key, value);
		}
	}

	/**
	 * Empties the memory; with clearPersisted true the stored values go too.
	 */
	public static void clearValue(Context context, boolean clearPersisted) {
		sMemory.clear();
		if (clearPersisted) {
			prefs(context).edit().clear().commit();
		}
	}
}
