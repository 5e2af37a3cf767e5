/*
 * Downloads one image per display call on a pool of three daemon threads and applies the result on
 * the main thread. Each call stores a fresh token for its view in LATEST. The main-thread step
 * applies the bitmap only if that token is still the latest, so when a reused view is asked for
 * two URLs only the second shows. The loading and failed images are resource ids, read when
 * display is called.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads an image from its URL on a background thread (HttpURLConnection, so through the JVM's
 * proxy setting) into an ImageView, or into the background of any other View. The loading image
 * shows until the load ends; a failed load shows the failed image. Nothing is cached.
 */
public class BitmapUtils {

    /**
     * 15 seconds, used for both connecting and reading, so a stalled load ends with the failed
     * image.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Up to three downloads run at once and can finish in any order, which LATEST sorts out per
     * view. Daemon threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "BitmapUtils");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * The latest display call for each view (touched on the main thread only): an older load that
     * ends later is dropped, so a reused list row keeps its own image.
     */
    private static final Map<View, Object> LATEST = new WeakHashMap<View, Object>();

    private final Context context;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * 0 means no loading image; display then leaves the view as it is until the load ends.
     */
    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /**
     * With a callback, the loaded bitmap or the failure goes to it and the view is left to it.
     */
    public <T extends View> void display(final T container, final String uri,
            final BitmapLoadCallBack<T> callBack) {
        // display must be called on the main thread, since it sets the view here and writes LATEST
        // next.
        if (loadingImage != 0) {
            setImage(container, loadingImage);
        }
        // A new Object per call, used only for its identity. For example, a row asked for A and
        // then B stores token B. If A finishes last, its check sees B's token and returns without
        // touching the view.
        final Object request = new Object();
        LATEST.put(container, request);
        // Copied now, so a later configDefaultLoadFailedImage call does not change loads already
        // started.
        final int failedImage = loadFailedImage;
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; null stands for any kind of failure.
                final Bitmap bitmap = load(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (LATEST.get(container) != request) {
                            return;
                        }
                        // Removing the finished entry leaves the map holding only views whose
                        // loads are still in flight.
                        LATEST.remove(container);
                        if (bitmap != null) {
                            if (callBack != null) {
                                callBack.onLoadCompleted(container, uri, bitmap,
                                        new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                            } else if (container instanceof ImageView) {
                                ((ImageView) container).setImageBitmap(bitmap);
                            } else {
                                container.setBackgroundDrawable(
                                        new BitmapDrawable(context.getResources(), bitmap));
                            }
                        } else if (callBack != null) {
                            // The callback gets the failed image as a Drawable, or null when none
                            // is configured.
                            callBack.onLoadFailed(container, uri, failedImage != 0
                                    ? context.getResources().getDrawable(failedImage) : null);
                        } else if (failedImage != 0) {
                            setImage(container, failedImage);
                        }
                    }
                });
            }
        });
    }

    /**
     * Main thread only; sets the image source for an ImageView and the background for any other
     * view.
     */
    private static void setImage(View container, int resId) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageResource(resId);
        } else {
            container.setBackgroundResource(resId);
        }
    }

    /** The decoded image, or null when it cannot be fetched or decoded. */
    private static Bitmap load(String uri) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Any status other than 200 returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, which the caller treats
                // like a network failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                // The connection is always released, whether the load worked, failed or returned
                // early.
                conn.disconnect();
            }
        }
    }
}
