/*
 * Static, mutable defaults: placeholder and failure drawable resource ids for image loads, plus a
 * logging switch and tag.
 */
package com.pridenix.catemodule.app;

import com.pridenix.catemodule.R;

/**
 * Module settings: the images shown while a picture loads and when it fails, and the log switch
 * and tag that LogUtils copies.
 */
public class SinoConfig {

	public static int DEFAULT_PIC = R.drawable.default_pictrue;

	public static int DEFAULT_FAIL_PIC = R.drawable.index_hot_item;

	public static boolean sLogSwitch = true;

	public static String sLogTag = "catemodule";
}
