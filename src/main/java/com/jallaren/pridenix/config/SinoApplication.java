/*
 * Keeps the running Application in a static field; getInstance returns null until onCreate has
 * run.
 */
package com.jallaren.pridenix.config;

import android.app.Application;

/**
 * The app's Application (named in the manifest); getInstance gives it to code without a context.
 */
public class SinoApplication extends Application {

	private static SinoApplication instance;

	public static SinoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
