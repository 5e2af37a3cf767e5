/*
 * Shows a map in one of two modes chosen by the isMerchandetail extra. The first is a single
 * merchant, centred and zoomed, with an address bubble and buttons for transit, driving and
 * walking routes. The second is a set of markers built from a cached list of cloud POI results.
 * onCreate reads the intent extras, clears cached route lists when the merchant changes, binds
 * views in init, builds the chosen mode and then installs the marker-click listener. In list mode,
 * a tapped marker is highlighted and its info window opens MerchantDetailActivity. Lifecycle
 * callbacks are forwarded to the MapView.
 */
package com.pridenix.catemodule.baidumap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.app.SinoConfig;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.util.LogUtils;

import java.util.ArrayList;

public class SellerLoactionActivity extends SinoBaseActivity {

	private double longitude, latitude;
	private LinearLayout baidumap_sellerlocation_ll;
	private BaiduMap mBaiduMap;
	private MapView mMapView = null;
	private ArrayList<Marker> markerList;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private InfoWindow mInfoWindow;
	private int pageSize = 0;
	/**
	 * Prefix joined to each marker's shopImageUrl to build the image address loaded into the info
	 * window.
	 */
	private String ImagServer = "http://192.168.10.86:9015/";
	/**
	 * Chooses the mode: true shows one merchant with route buttons, false shows the POI marker
	 * list.
	 */
	private boolean isMerchandetail = false;
	private String address;
	/**
	 * selectedMarkerIcon marks the tapped marker in list mode, and markerIcon restores all the
	 * others.
	 */
	BitmapDescriptor selectedMarkerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_0000_dk);
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_0003_dwd);
	private String merchatId;
	private ImageView baidumap_sellerlocation_transitimage,baidumap_sellerlocation_driveimage,baidumap_sellerlocation_walkimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_loaction);
		Intent intent = getIntent();
		String value = (String) SinoValueManager.getValue(this, "address", null);
		if(intent.getExtras() !=null){
			isMerchandetail= intent.getExtras().getBoolean("isMerchandetail");
			latitude = intent.getExtras().getDouble("latitude");
			longitude = intent.getExtras().getDouble("longitude");
			address = intent.getExtras().getString("address");
			// Bundle.getInt returns 0 for a missing key, so merchatId then becomes "0" rather than
			// null.
			merchatId = intent.getExtras().getInt("merchantId") + "";
			LogUtils.v("latitude:"+latitude+"longitude:"+longitude);
		}
		/**
		 * 清空缓存
		 */
		clearCache();
		init();
		
		if(isMerchandetail){
			// A zero in either coordinate is treated as no location, and only a toast is shown.
			if(latitude!=0 && longitude !=0){
			
				LatLng point = new LatLng(latitude,longitude);
				
				MyLocationData locData = new MyLocationData.Builder()
						.latitude(latitude).longitude(longitude).build();
				mBaiduMap.setMyLocationData(locData);
				
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.map_0000_dk);
				Matrix matrix = new Matrix();
				// Scales the marker image to 80% on each side, so a 100×100 px bitmap becomes
				// 80×80.
				matrix.postScale(0.8f, 0.8f);
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromBitmap(resizedBitmap);
				
				// The location layer draws the merchant as "my location" using the scaled icon.
				// mCurrentMode must already be set to FOLLOWING by init.
				mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
				MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(point);
				View view = View.inflate(this,
						R.layout.pop_baidumap_singlestore_showinfo, null);
				
				TextView tv = (TextView) view.findViewById(R.id.baidumap_single_showinfo_address);
				tv.setText(address);
				// The bubble sits 30 px above the point, carrying the address from the intent.
				mInfoWindow = new InfoWindow(view, point,-30);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// The zoom is applied at once, and the move to the centre is then animated at that
				// zoom level.
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(19.0f);
				mBaiduMap.setMapStatus(msu);
				mBaiduMap.animateMapStatus(centerUpdate);
				
			}else {
				showToast("");
			}
		}else{
			addCloudPoiMarket();
		}
		addListener();
	}

	/**
	 * 清空缓存
	 */
	private void clearCache() {
		// Must run after the extras are read, since it compares the stored id with merchatId.
		// Cached route lists are dropped only when an earlier id exists and differs. On a first
		// visit the stored id is null and nothing is cleared.
		String merid = (String) SinoValueManager.getValue(this, "merchatId", null);
		if(merid !=null && !merid.equals(merchatId)){
			SinoValueManager.putValue(this, "walklist", null, false);
			SinoValueManager.putValue(this, "drivelist", null, false);
			SinoValueManager.putValue(this, "transitlist", null, false);
		}
		SinoValueManager.putValue(this, "merchatId", merchatId, true);
	}

	/**
	 * Binds the title bar, the route buttons and the map. It also sets mCurrentMode and
	 * markerList, which later steps in onCreate and addCloudPoiMarket rely on.
	 */
	private void init() {
		mTemplateTitleText.setText("");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg
				.setBackgroundResource(R.drawable.foot_list_title_back);
		
		baidumap_sellerlocation_transitimage = ((ImageView) findViewById(R.id.baidumap_sellerlocation_transitimage));
		baidumap_sellerlocation_driveimage = ((ImageView) findViewById(R.id.baidumap_sellerlocation_driveimage));
		baidumap_sellerlocation_walkimage = ((ImageView) findViewById(R.id.baidumap_sellerlocation_walkimage));
		
		baidumap_sellerlocation_transitimage.setOnClickListener(this);
		baidumap_sellerlocation_driveimage.setOnClickListener(this);
		baidumap_sellerlocation_walkimage.setOnClickListener(this);
		
		baidumap_sellerlocation_ll = (LinearLayout) findViewById(R.id.baidumap_sellerlocation_ll);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;

		markerList = new ArrayList<Marker>();
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// The row of route buttons is visible only in single-merchant mode.
		if (isMerchandetail) {
			baidumap_sellerlocation_ll.setVisibility(View.VISIBLE);
		} else {
			baidumap_sellerlocation_ll.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onClick(View v) {
		// The merchant's coordinates become the destination for every route type. A view with any
		// other id starts the activity without a "transit" extra.
		Intent intent = new Intent(this, ThreeRouteRoadActivity.class);
		if (v.getId() == R.id.baidumap_sellerlocation_transitimage) { // 公交
			intent.putExtra("transit", "transit");
		} else if (v.getId() == R.id.baidumap_sellerlocation_driveimage) {// 驾车
			intent.putExtra("transit", "drave");
		} else if (v.getId() == R.id.baidumap_sellerlocation_walkimage) {// 步行
			intent.putExtra("transit", "walk");
		}
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		startActivity(intent);
		
	}

	/**
	 * Reads the POI list cached under "poi_result" and adds one marker per entry. Each entry's
	 * extras must hold "name", because toString is called on it. A missing list only shows a
	 * toast.
	 */
	private void addCloudPoiMarket() {
		ArrayList<CloudPoiInfo> cloudPoiList = (ArrayList<CloudPoiInfo>) SinoValueManager
				.getValue(this, "poi_result", null);
		if (cloudPoiList != null) {
			for (CloudPoiInfo info : cloudPoiList) {
				LatLng point = new LatLng(info.latitude, info.longitude);

				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.map_0003_dwd);
				Bundle bundle = new Bundle();// 传递商家id 以及商家图片地址
				// The merchant id is stored as text and parsed back with Integer.parseInt when the
				// info window is clicked.
				bundle.putString("merchantId", info.extras.get("autoid") + "");
				bundle.putString("shopImageUrl",
						info.extras.get("shopImageUrl") + "");
				MarkerOptions option = new MarkerOptions()
						// 坐标位置
						.position(point)
						// 设置覆盖物 显示的图标
						.icon(bitmap)
						.title(info.extras.get("name").toString());
				option.extraInfo(bundle);
				// 在地图上添加该图层
				Marker mMarker = (Marker) mBaiduMap.addOverlay(option);
				markerList.add(mMarker);
			}
		} else {
			showToast("");
		}
	}

	/**
	 * 展开弹出窗口
	 */
	private void addListener() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker clickedMarker) {
				// Single-merchant mode shows the info window without a click handler and leaves
				// the marker icons unchanged.
				if (isMerchandetail) {
					View v = View.inflate(SellerLoactionActivity.this,
							R.layout.pop_baidumap_showinfo, null);
					ImageView pop_baidumap_showinfo_image = (ImageView) v
							.findViewById(R.id.pop_baidumap_showinfo_image);
					TextView pop_baidumap_showinfo_name = (TextView) v
							.findViewById(R.id.pop_baidumap_showinfo_name);
					pop_baidumap_showinfo_name.setText(clickedMarker.getTitle());
					LogUtils.v("pop_baidumap_showinfo_image1");
					if (clickedMarker.getExtraInfo().getString("shopImageUrl") != null
							&& !clickedMarker.getExtraInfo().getString("shopImageUrl")
									.equals("")) {
						// The default loading and failure images are configured only on this path.
						// The list-mode path below uses whatever bitmapUtils already holds.
						bitmapUtils.configDefaultLoadFailedImage(SinoConfig.DEFAULT_FAIL_PIC);
						bitmapUtils.configDefaultLoadingImage(SinoConfig.DEFAULT_PIC);
						bitmapUtils.display(
								pop_baidumap_showinfo_image,
								ImagServer
										+ clickedMarker.getExtraInfo().getString(
												"shopImageUrl"));
						LogUtils.v("ImagServer + arg0.getExtraInfo().getString(\"shopImageUrl\")"
								+ ImagServer + clickedMarker.getExtraInfo().getString("shopImageUrl"));
					} else {
						pop_baidumap_showinfo_image.setImageResource(R.drawable.index_hot_item);
						LogUtils.v("pop_baidumap_showinfo_image2");
					}
					LatLng ll = clickedMarker.getPosition();
					// The window is drawn 67 px above the marker.
					mInfoWindow = new InfoWindow(v, ll, -67);
					mBaiduMap.showInfoWindow(mInfoWindow);
					return true;
				} else {
					View v = View.inflate(SellerLoactionActivity.this,
							R.layout.pop_baidumap_showinfo, null);
					ImageView pop_baidumap_showinfo_image = (ImageView) v
							.findViewById(R.id.pop_baidumap_showinfo_image);
					TextView pop_baidumap_showinfo_name = (TextView) v
							.findViewById(R.id.pop_baidumap_showinfo_name);
					// Markers are compared by identity. The tapped one gets the selected icon and
					// every other one is reset, so at most one is highlighted at a time.
					for (Marker marker : markerList) {
						if (marker == clickedMarker) {
							pop_baidumap_showinfo_name
									.setText(marker.getTitle());
							if (marker.getExtraInfo().getString("shopImageUrl") != null
									&& !marker.getExtraInfo()
											.getString("shopImageUrl")
											.equals("")) {
								bitmapUtils
										.display(pop_baidumap_showinfo_image,
												ImagServer
														+ marker.getExtraInfo()
																.getString(
																		"shopImageUrl"));
							} else {
								pop_baidumap_showinfo_image
										.setImageResource(R.drawable.index_hot_item);
							}
							marker.setIcon(selectedMarkerIcon);
						} else {
							marker.setIcon(markerIcon);

						}
					}
					// The whole window is clickable and opens the tapped merchant's detail screen.
					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(SellerLoactionActivity.this,
									MerchantDetailActivity.class);
							intent.putExtra("merchantId", Integer
									.parseInt(clickedMarker.getExtraInfo().getString(
											"merchantId")));
							startActivity(intent);
							// Hiding the window after starting the detail screen means it is not
							// still open on return.
							mBaiduMap.hideInfoWindow();
						}
					});
					LatLng ll = clickedMarker.getPosition();
					mInfoWindow = new InfoWindow(v, ll, -67);
					mBaiduMap.showInfoWindow(mInfoWindow);
					return true;
				}
			}

		});
	}

	/**
	 * The MapView is given each lifecycle call of the activity, so it can release or restore its
	 * resources in step with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

}
