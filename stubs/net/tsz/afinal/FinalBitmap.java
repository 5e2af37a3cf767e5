// Stand-in for afinal's FinalBitmap: shows the loading image, fetches the URL (through the JVM's proxy) on a
// worker thread and shows the picture on the main thread, or the failure image when it cannot be had.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class FinalBitmap {

	private final Handler main = new Handler(Looper.getMainLooper());

	public FinalBitmap(Context context) {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(View view, String url) {
		display(view, url, null, null);
	}

	public void display(final View view, final String url, Bitmap loadingBitmap, final Bitmap failedBitmap) {
		show(view, loadingBitmap);
		// Every call starts a fresh thread and nothing is cached in this stub, unlike afinal,
		// which caches bitmaps in memory and on disk and cancels a view's earlier load.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					// the failure image is shown
				}
				final Bitmap shown = bitmap != null ? bitmap : failedBitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						show(view, shown);
					}
				});
			}
		}).start();
	}

	private static void show(View view, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}
}
