/*
 * Thin static wrappers over the Baidu map SDK for device location, forward and reverse geocoding,
 * cloud POI searches, distance and a coordinate check. Every request method returns before any
 * result exists; results arrive later through the listener the caller passes in. Both POI searches
 * build the same kind of filter string through getFilter and hand the request to the shared
 * CloudManager after initialising it with the caller's listener. The geocoding methods silently
 * skip invalid input, so their listener is then never called. The private inner classes adapt SDK
 * callbacks to the simpler interfaces declared at the top.
 */
package com.pridenix.catemodule.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;
import java.util.Map;

/**
 * 百度地图工具类
 * 
 */
public class MapUtils {
	/**
	 * Receives the bd09ll coordinate built by InnerLocationListener from each location the SDK
	 * reports.
	 */
	public interface OnLocationListener{
		void onLocation(LatLng latlng);
	}
	
	/**
	 * Callback fed by InnerGeoCoderListener: onLatlng for address-to-coordinate results, onAddress
	 * for coordinate-to-address results.
	 */
	public interface OnGeoCoderListener{
		void onLatlng(LatLng latlng);
		void onAddress(String shortAddress, String detailAddress);
	}
	
	public interface OnCloudListener{
		void onResult(List<CloudPoiInfo> result, int totalCount);
	}
	
    /** 
     * 设置百度地图定位sdk 初始化并开启定位功能 
     * @param context
     * @param listener
     * @return 
     */ 
	public static LocationClient getLocation(Context context, OnLocationListener listener){
		LocationClient mLocClient;
		// InnerLocationListener is a non-static inner class, so it needs an enclosing MapUtils
		// instance; this one exists only for that.
		MapUtils mapUtils=new MapUtils();
		InnerLocationListener innerLocationListener = mapUtils.new InnerLocationListener(listener);
		//声明LocationClient类 
		mLocClient = new LocationClient(context);
		// The client's current options are read, changed and written back with setLocOption before
		// start(), so the request uses a 5000 ms timeout, GPS, bd09ll coordinates and no address
		// text.
		LocationClientOption option = mLocClient.getLocOption();
		option.setOpenGps(true);//打开gps 
		option.setTimeOut(5*1000);  //设置超时时间
		option.setCoorType("bd09ll");//设置坐标类型 
		option.setIsNeedAddress(false); //不获取地址描述信息
		//设置是否需要方向结果
		option.setNeedDeviceDirect(false);
		//设置定位模式为高精度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocClient.setLocOption(option); 
		// The listener is registered before start() so no location reported after starting is
		// missed. The running client is returned because this method keeps no reference to it.
		mLocClient.registerLocationListener(innerLocationListener); 
		mLocClient.start();
		return mLocClient; 
	}	
	
    /** 
     * 经纬度->文字[依赖百度地图开放平台]
     * @param latlng 
     * @param listener 
     */ 
	public static void geoCoderAddress(LatLng latlng, OnGetGeoCoderResultListener listener) {
		// Null input or a zero latitude or longitude makes this a no-op, and the listener is never
		// called.
		if (isValidLatlng(latlng)) {
			// 创建地理编码检索实例
			GeoCoder geoCoder = GeoCoder.newInstance();
			// 发起反地理编码请求(经纬度->地址信息)
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
			reverseGeoCodeOption.location(new LatLng(latlng.latitude, latlng.longitude));
			// 设置地址或经纬度反编码的监听
			geoCoder.setOnGetGeoCodeResultListener(listener);
			// 发起反地址编码请求
			geoCoder.reverseGeoCode(reverseGeoCodeOption);
		}
	}

    /** 
     * 文字->经纬度[依赖百度地图开放平台]
     * @param city
     * @param addressValue 
     * @param listener
     */ 
	public static void geoCoderLocation(String city, String addressValue, OnGetGeoCoderResultListener listener) {
		// A null or empty address sends no request; city is passed through unchecked.
		if (addressValue != null && !addressValue.equals("")) {
			// 第一步，创建地理编码选项
			GeoCodeOption geoCodeOption = new GeoCodeOption();
			geoCodeOption.city(city);
			geoCodeOption.address(addressValue);
			// 第二步，创建地理编码检索实例
			GeoCoder geoCoder = GeoCoder.newInstance();
			// 第三步，设置地址或经纬度反编码的监听
			geoCoder.setOnGetGeoCodeResultListener(listener);
			// 第四步，发起地址编码请求
			geoCoder.geocode(geoCodeOption);
		}
	}
	
    /** 
     * 百度地图云检索-本地检索
     * @param region
     * @param filterMap
     * @param pageNu
     * @param listener
     */ 
	public static void getLocalPOI(String region, Map<String, String> filterMap, int pageNu, CloudListener listener) {
		LogUtils.i("\u8930\u64b3\u58a0\u59ab\ufffd\u7ef1\u3221\u0101\u5bee\u5fce\u8d1f\u951b\u6c2d\u6e70\u9366\u7248\ue5c5\u7ef1\ufffd");
		// The shared CloudManager instance is initialised with this call's listener before each
		// search.
		CloudManager cm = CloudManager.getInstance();
		cm.init(listener);
		String filter = getFilter(filterMap);
		
		LocalSearchInfo info = new LocalSearchInfo();
		info.ak = "YOUR_BAIDU_AK";
		info.geoTableId = Integer.parseInt("113611");
		// Results come back 10 per page; pageIndex selects which page.
		info.pageSize = Integer.parseInt("10");
		info.region = region;
		info.filter = filter;
		info.pageIndex = pageNu;
		info.sortby = "distance:1"; 
		
		LogUtils.i("\u6769\u56e8\u62a4Filter\u951b\ufffd"+ info.filter);
		cm.localSearch(info);
	}
	
    /** 
     * 百度地图云检索-周边检索
     * @param latlng
     * @param filterMap
     * @param radius
     * @param pageNu
     * @param listener
     */ 
	public static void getNearPOI(LatLng latlng, Map<String, String> filterMap, String radius, int pageNu, CloudListener listener) {
		LogUtils.i("\u8930\u64b3\u58a0\u59ab\ufffd\u7ef1\u3221\u0101\u5bee\u5fce\u8d1f\u951b\u6c36\u6aae\u6769\u621e\ue5c5\u7ef1\ufffd");
		CloudManager cm = CloudManager.getInstance();
		cm.init(listener);
		String filter = getFilter(filterMap);
		
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = "YOUR_BAIDU_AK";
		info.geoTableId = Integer.parseInt("113611");
		info.pageSize = Integer.parseInt("10");
		// radius must be a decimal integer string, such as "1000" giving 1000; any other text
		// makes parseInt throw NumberFormatException before any search is sent.
		info.radius = Integer.parseInt(radius);
		// Longitude comes first here: latitude 39.9 and longitude 116.4 give "116.4,39.9".
		info.location = latlng.longitude + "," + latlng.latitude;
		info.pageIndex = pageNu;
		info.sortby = "distance:1"; 
		info.filter = filter;

		LogUtils.i("\u6769\u56e8\u62a4Filter\u951b\ufffd"+  info.filter);
		cm.nearbySearch(info);
	}
	
    /** 
     * 距离转换
     * @param currLatlng本地坐标
     * @param latlng另一个坐标 
     */ 
	public static double getDistance(LatLng currLatlng, LatLng latlng) {
		return DistanceUtil.getDistance(currLatlng, latlng);
	}

    /** 
     * 判断坐标的有效性
     * @param latlng
     */ 
	public static boolean isValidLatlng(LatLng latlng) {
		// A point whose latitude or longitude is exactly 0 counts as invalid, the same as null.
		if (latlng != null && latlng.latitude != 0 && latlng.longitude != 0) {
			return true;
		}
		return false;
	}
	/**
	 * 得到百度检索过滤条件
	 * @param filterMap
	 * @return
	 */
	private static String getFilter(Map<String, String> filterMap){
		// Each entry becomes "key:value|", then the fixed conditions are appended last. For
		// example, {type=2} gives "type:2|deleteFlag:0|state:1", and an empty map gives
		// "deleteFlag:0|state:1". The order of entries follows the map's own iteration order.
		StringBuffer filterBuffer = new StringBuffer();
		for(Map.Entry<String, String> entry : filterMap.entrySet()){
			String key = entry.getKey();
			String value = entry.getValue();
			filterBuffer.append(key + ":" + value).append("|");
		}
		filterBuffer.append("deleteFlag:0").append("|").append("state:1");
		
		return filterBuffer.toString();
	}
	
	private class InnerLocationListener implements BDLocationListener{
		private OnLocationListener listener;
		
		public InnerLocationListener(OnLocationListener listener) {
			super();
			this.listener = listener;
		}
		@Override
		public void onReceiveLocation(BDLocation location) {
			// With no listener the SDK location is dropped. Otherwise only latitude and longitude
			// are passed on.
			if (listener != null) {
				listener.onLocation(new LatLng(location.getLatitude(), location.getLongitude()));
			}
		}

	}
	
	private class InnerGeoCoderListener implements OnGetGeoCoderResultListener{
		private OnGeoCoderListener listener;
		
		public InnerGeoCoderListener(OnGeoCoderListener listener) {
			super();
			this.listener = listener;
		}
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// A result whose location is null is reported as LatLng(0, 0), which isValidLatlng
			// treats as invalid.
			if (listener != null && result != null) {
				LatLng baiduLatLng = result.getLocation();
				if(baiduLatLng == null){
					listener.onLatlng(new LatLng(0, 0));
				}else{
					double latitude = baiduLatLng.latitude;
					double longtude = baiduLatLng.longitude;
					listener.onLatlng(new LatLng(latitude, longtude));
				}
			}
		}
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (listener != null && result != null) {
				String address = result.getAddress();
				// The short address is the text before the first separator with the separator
				// added back. If the separator does not occur, the short address is the whole
				// address plus the separator. The detailed address is always the full, unsplit
				// string.
				String[] addressArray = address.split("\u752f\ufffd");
				listener.onAddress(addressArray[0] + "\u752f\ufffd", address);
			}
		}
	}
}
