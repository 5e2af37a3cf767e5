package com.lidroid.xutils.bitmap;

/**
 * Display settings handed to BitmapLoadCallBack.onLoadCompleted; BitmapUtils uses none.
 */
public class BitmapDisplayConfig {
}
