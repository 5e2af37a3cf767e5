// Stand-in for Umeng social's UMImage: the image of a share (a resource, a URL or a bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private final int resourceId;
	private final String url;
	private final Bitmap bitmap;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
		this.url = null;
		this.bitmap = null;
	}

	public UMImage(Context context, String url) {
		this.resourceId = 0;
		this.url = url;
		this.bitmap = null;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.resourceId = 0;
		this.url = null;
		this.bitmap = bitmap;
	}
}
