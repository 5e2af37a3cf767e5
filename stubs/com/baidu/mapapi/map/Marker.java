// Stand-in for the Baidu map SDK's Marker: a point with a title, an icon and extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final LatLng position;
	private final String title;
	private final Bundle extraInfo;
	private BitmapDescriptor icon;

	Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo) {
		this.position = position;
		this.icon = icon;
		this.title = title;
		this.extraInfo = extraInfo;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}
}
