package com.pridenix.catemodule.app;

/**
 * Module-wide switches; the host app has its own Application class.
 */
public class SinoApplication {

	/** Turns LogUtils.i on. */
	public static boolean sLogSwitch = true;

	/** Turns the Umeng page statistics in SinoBaseActivity on. */
	public static boolean sUMSwitch = true;
}
