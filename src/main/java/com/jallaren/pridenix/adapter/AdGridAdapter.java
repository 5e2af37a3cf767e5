/*
 * Binds each BannerBean into the row layout passed in, reusing a recycled row when the list offers
 * one. That layout must contain ad_name, ad_intro and ad_img views, because getView looks them up
 * by those ids.
 */
package com.jallaren.pridenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.beans.BannerBean;
import com.jallaren.pridenix.dao.http.ConnectionUtil;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The home's ads: picture, name and text of each, in the item layout given.
 */
public class AdGridAdapter extends ArrayAdapter<BannerBean> {

	private final int resource;

	public AdGridAdapter(Context context, int resource, List<BannerBean> list) {
		super(context, resource, list);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in full below, so it never keeps another ad's name or text.
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		BannerBean ad = getItem(position);
		((TextView) view.findViewById(R.id.ad_name)).setText(ad.getAd_name());
		((TextView) view.findViewById(R.id.ad_intro)).setText(ad.getAd_depict());
		// The image path is appended to ConnectionUtil.localUrl, for example localUrl followed by
		// "ad/1.png", and FinalBitmap loads it into the view.
		FinalBitmap.create(getContext()).display(view.findViewById(R.id.ad_img), ConnectionUtil.localUrl + ad.getAd_img());
		return view;
	}
}
