/*
 * Single-constant enum naming the source a loaded bitmap came from.
 */
package com.lidroid.xutils.bitmap.callback;

/**
 * Where a bitmap came from; BitmapUtils always fetches it from its URI.
 */
public enum BitmapLoadFrom {
    URI;
}
