/*
 * Abstract callback for a load into a view of type T, with two outcomes: success gets the bitmap
 * with its display config and source, and failure gets the configured failure drawable.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Receives the result of BitmapUtils.display in place of the default setting of the image; both
 * calls arrive on the main thread.
 */
public abstract class BitmapLoadCallBack<T extends View> {

    /**
     * from can only be URI, since that is the sole constant of BitmapLoadFrom.
     */
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from);

    /**
     * drawable is the configured failed image, or null when none is configured.
     */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
