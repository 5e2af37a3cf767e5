package com.lidroid.xutils.bitmap;

/**
 * Display settings handed to BitmapLoadCallBack2.onLoadCompleted; BitmapUtils2 uses none.
 */
public class BitmapDisplayConfig2 {
}
