/*
 * Binds walking route results to rows with a fixed title text and each route's time and distance.
 * The row layout is inflated without a parent, findViews caches the walk-specific text views under
 * shared keys, and setValues fills them from the item at the given position.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.TransitRoute;

import java.util.Map;

public class BaiduWalkAdapter extends SinoBaseSimpleAdapter<TransitRoute> {

	public BaiduWalkAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {

		TextView title = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_walktitle);
		TextView time = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_walktime);
		TextView distance = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_walkdistance);

		widgets.put("title", title);
		widgets.put("time", time);
		widgets.put("distance", distance);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		TextView title = (TextView)widgets.get("title");
		TextView time = (TextView)widgets.get("time");
		TextView distance = (TextView)widgets.get("distance");

		// Every walking row gets the same constant title; only time and distance vary per route,
		// and both are taken as strings straight from the entity.
		title.setText("\u59dd\u30e8\ue511");
		time.setText(mDatas.get(position).getTime());
		distance.setText(mDatas.get(position).getDistance());
	}
	
	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_baidumap_routeroad_walk, null);
	}



}
