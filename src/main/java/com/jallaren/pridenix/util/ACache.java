/*
 * Stores objects with Java serialization, one file per key named by the key, in an ACache folder
 * under the app's cache directory. get builds a new handle each time and creates the folder if
 * needed. put overwrites the key's file, and getAsObject reads it back.
 */
package com.jallaren.pridenix.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache of Serializable objects, one file a key under the app's cache directory.
 */
public class ACache {

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	public void put(String key, Serializable value) {
		// Write failures are only printed; the caller gets no sign that the value was not stored.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The object kept under key, or null when there is none. */
	public Object getAsObject(String key) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, key)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// A missing file raises FileNotFoundException, which is an IOException. So an unknown
			// key returns null, just like a corrupt file or a class that can no longer be loaded.
			return null;
		}
	}
}
