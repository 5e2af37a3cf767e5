/*
 * Static logging helpers that write a message's toString() to Android's log under one shared tag,
 * with one method per log level. Each call does nothing while its switch is off. i() checks
 * SinoApplication.sLogSwitch, while every other method checks DEBUG, which copies
 * SinoConfig.sLogSwitch when the class is initialised.
 */
package com.pridenix.catemodule.util;

import android.util.Log;

import com.pridenix.catemodule.app.SinoApplication;
import com.pridenix.catemodule.app.SinoConfig;

public class LogUtils {
	/** 控制调试信息 */
	public static final boolean DEBUG = SinoConfig.sLogSwitch;
	public static final String TAG = SinoConfig.sLogTag;

	public static void i(Object msg) {
		if (SinoApplication.sLogSwitch) {
			// A null message is replaced by a fixed, non-null text that includes TAG and is passed
			// back to the same method, so the recursion ends after one extra call; the same
			// pattern repeats in every method below.
			if (msg == null) {
				i("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.i(TAG, msg.toString());
			}
		}
	}

	public static void d(Object msg) {
		if (DEBUG) {
			if (msg == null) {
				d("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.d(TAG, msg.toString());
			}
		}
	}

	public static void e(Object msg) {
		if (DEBUG) {
			if (msg == null) {
				e("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.e(TAG, msg.toString());
			}
		}
	}

	public static void v(Object msg) {
		if (DEBUG) {
			if (msg == null) {
				v("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.v(TAG, msg.toString());
			}
		}
	}

	public static void w(Object msg) {
		if (DEBUG) {
			if (msg == null) {
				w("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.w(TAG, msg.toString());
			}
		}
	}

	public static void e(Object msg, Throwable tr) {
		if (DEBUG) {
			// For a null message the one-argument e() is called instead, so tr is not logged in
			// that case.
			if (msg == null) {
				e("\u93cd\u56e9\ue137" + TAG
						+ "\u9428\u52ec\u58a6\u9357\u677f\u5534\u7039\u901b\u8d1f\u7ecc\u7334\u7d12");
			} else {
				Log.e(TAG, msg.toString(), tr);
			}
		}
	}
}
