package com.lidroid.xutils.bitmap.callback;

/**
 * Where a bitmap came from; BitmapUtils2 always fetches it from its URI.
 */
public enum BitmapLoadFrom2 {
    URI;
}
