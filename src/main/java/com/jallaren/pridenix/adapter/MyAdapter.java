/*
 * Feeds a Gallery banner that seems endless: getCount reports Integer.MAX_VALUE and every position
 * wraps onto the real list by modulo. getView builds a new full-size ImageView on each call and
 * loads the wrapped banner's picture into it.
 */
package com.jallaren.pridenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jallaren.pridenix.beans.BannerBean;
import com.jallaren.pridenix.dao.http.ConnectionUtil;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The banner's pictures, endlessly: position p shows banner p % size.
 */
public class MyAdapter extends BaseAdapter {

	private final Context context;
	private final List<BannerBean> list;

	public MyAdapter(Context context, List<BannerBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A huge count lets scrolling go on long past the real list's end.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With three banners, position 7 gives 7 % 3 = 1, the second banner; the list must not be
		// empty.
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		// The raw position is the id, not the wrapped index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FinalBitmap.create(context).display(image, ConnectionUtil.localUrl + ((BannerBean) getItem(position)).getAd_img());
		return image;
	}
}
