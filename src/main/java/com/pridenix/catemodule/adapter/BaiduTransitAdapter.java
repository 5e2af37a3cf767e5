/*
 * Binds public transit route results to rows showing each route's name, time and distance.
 * findViews stores the three text views of a newly inflated row under the keys title, time and
 * distance, and setValues reads them back by those keys. The keys in both methods must match, or
 * setValues gets null and fails when setting text.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.TransitRoute;

import java.util.Map;

public class BaiduTransitAdapter extends SinoBaseSimpleAdapter<TransitRoute> {

	public BaiduTransitAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {

		TextView title = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_title);
		TextView time = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_time);
		TextView distance = (TextView) convertView.findViewById(R.id.baidumap_routeroad_item_distance);

		widgets.put("title", title);
		widgets.put("time", time);
		widgets.put("distance", distance);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		TextView title = (TextView)widgets.get("title");
		TextView time = (TextView)widgets.get("time");
		TextView distance = (TextView)widgets.get("distance");

		// Unlike the driving and walking adapters, the title here comes from each route's own name
		// rather than a fixed text.
		title.setText(mDatas.get(position).getName());
		time.setText(mDatas.get(position).getTime());
		distance.setText(mDatas.get(position).getDistance());
	}
	
	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_baidumap_routeroad_transit, null);
	}



}
