// Stand-in for the Baidu search SDK's GeoCoder: names a point after the nearest of a few known places, on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {

	private static class Place {
		final String name;
		final String city;
		final String address;
		final LatLng location;

		Place(String name, String city, String address, double latitude, double longitude) {
			this.name = name;
			this.city = city;
			this.address = address;
			this.location = new LatLng(latitude, longitude);
		}
	}

	private static final Place[] PLACES = {
			new Place("北京", "北京市", "北京市东城区", 39.915, 116.404),
			new Place("上海", "上海市", "上海市黄浦区", 31.230, 121.474),
			new Place("广州", "广州市", "广州市越秀区", 23.129, 113.264),
			new Place("重庆", "重庆市", "重庆市渝中区", 29.563, 106.551),
	};

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases the listener: a result still on its way is dropped. */
	public void destroy() {
		listener = null;
	}

	/** Answers with the city and address of the known place nearest to the point. */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		// The stub always picks one of four fixed places, while the real GeoCoder asks Baidu's
		// geocoding service for the actual address of the point.
		Place nearest = PLACES[0];
		for (Place place : PLACES) {
			if (DistanceUtil.getDistance(option.location, place.location)
					< DistanceUtil.getDistance(option.location, nearest.location)) {
				nearest = place;
			}
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest.city, nearest.address);
		final OnGetGeoCoderResultListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					target.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	/** Answers with the known place whose name the city or address holds, else no location. */
	public void geocode(GeoCodeOption option) {
		// The stub matches only the four fixed names and keeps NO_ERROR even when nothing matches,
		// unlike the real geocoding service.
		LatLng found = null;
		for (Place place : PLACES) {
			if ((option.city != null && option.city.contains(place.name))
					|| (option.address != null && option.address.contains(place.name))) {
				found = place.location;
				break;
			}
		}
		final GeoCodeResult result = new GeoCodeResult(found);
		final OnGetGeoCoderResultListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					target.onGetGeoCodeResult(result);
				}
			}
		});
	}
}
