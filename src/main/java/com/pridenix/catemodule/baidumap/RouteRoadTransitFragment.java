/*
 * Lists public-transit routes from the stored current location to a destination set in the public
 * latitude and longitude fields, and opens a step-by-step detail screen for a tapped route. A list
 * cached earlier is reused when present. Otherwise the start point is reverse-geocoded to get a
 * city, and a Handler message then starts the transit search. The route-plan listener turns each
 * returned line into a TransitRoute, caches the list and refreshes the adapter. The progress
 * dialog shown before the search is dismissed in the callbacks when a search fails or once the
 * routes are processed.
 */
package com.pridenix.catemodule.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.BaiduTransitAdapter;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.TransitRoute;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.util.LogUtils;

import java.util.ArrayList;

public class RouteRoadTransitFragment extends Fragment implements OnGetGeoCoderResultListener{

	private View view;

	private ListView baidumap_routroad_listview;
	private ArrayList<TransitRoute> transitlist;

	private OnGetRoutePlanResultListener poiListener;

	private RoutePlanSearch mPoiSearch;
	private BaiduTransitAdapter adapter;
	
	/**
	 * Destination coordinates; getData reads them from onCreateView, so they must be set before
	 * the view is created. A 0 in either one makes getData show a toast and skip the search.
	 */
	public double latitude;
	public double longitude;
	private GeoCoder mSearch; // 反地理编码
	/**
	 * Filled by the reverse-geocode callback and read by the handler to scope the transit search.
	 */
	private String city;
	/**
	 * Kept as fields because getData builds them but the transit search is only issued later, from
	 * the handler, after the geocode callback.
	 */
	private PlanNode stNode;
	private PlanNode enNode;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.route_road_transit_fragment, null);
		// init must run first: it finds the list view and creates the empty list and the search
		// objects that getData and the click listener use.
		init();

		adapter = new BaiduTransitAdapter(getActivity());
		baidumap_routroad_listview.setAdapter(adapter);
		LogUtils.v("RouteRoadTransitFragment   onCreateView transitlist.size()---"+transitlist.size());
		// A list saved under "transitlist" by an earlier search is shown directly, so recreating
		// the view does not repeat the geocode and route search.
		ArrayList<TransitRoute> savedTransitList = (ArrayList<TransitRoute>) SinoValueManager.getValue(getActivity(), "transitlist" , null);
		if(savedTransitList!=null){
			transitlist = savedTransitList;
			adapter.setListData(transitlist);
		}else{
			getData();
		}

		
		baidumap_routroad_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
							// Guards taps before any route has arrived; position indexes the same
							// list the adapter shows, since both were given transitlist.
							if(transitlist!=null&&transitlist.size()>0){
								Intent intent=new Intent(getActivity(), RoadDetailsActivity.class);
								// Marks the mode with the value "transit"; the walk fragment sends
								// the same keys with "walk".
								intent.putExtra("transit","transit");
								intent.putStringArrayListExtra("steplist", transitlist.get(position).getStepList());
								intent.putStringArrayListExtra("stepstartlist", transitlist.get(position).getStepListstart());
								intent.putExtra("position", position);
								startActivity(intent);
							}
					}
				});
		return view;
	}

	

	@Override
	public void onResume() {
		super.onResume();
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both search objects are created in init on each onCreateView, so they are released here
		// with the view.
		mPoiSearch.destroy();
		mSearch.destroy();
	}

	// 初始化
	private void init() {
		baidumap_routroad_listview = (ListView) view
				.findViewById(R.id.baidumap_routroad_listview);
		
		// Starts empty; onCreateView replaces it with the cached list when one exists, and the
		// route callback appends to whichever list is current.
		transitlist = new ArrayList<TransitRoute>();
		mPoiSearch = RoutePlanSearch.newInstance();
		// 实例化
		mSearch = GeoCoder.newInstance();
		// 设置反地理编码查询结果监听
		mSearch.setOnGetGeoCodeResultListener(this);
		poiListener = new OnGetRoutePlanResultListener() {

			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				// The callback can arrive after the fragment is detached; without an activity
				// there is no context for toasts or the cache, so the result is dropped.
				if (getActivity() == null) {
					return;
				}
				// A null result ends here after the dialog is dismissed; a non-null error result
				// falls through to the checks below.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT)
							.show();
					LogUtils.v("RouteRoadTransitFragment---1  result"+result);
					if (result == null) {
						SinoHttpDialog.dismissDialog();
						return;
					}
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					// 起终点或途经点地址有岐义
					LogUtils.v("RouteRoadTransitFragment  --2 result"+result);
					SinoHttpDialog.dismissDialog();
					return;
				}
				if (result.error ==SearchResult.ERRORNO.NO_ERROR) {
					TransitRouteLine routeLine;
					// Each route line becomes one TransitRoute appended to transitlist, so a later
					// result adds to the rows already there.
					int size = result.getRouteLines().size();
					for (int i = 0; i < size; i++) {
						routeLine = result.getRouteLines().get(i);
						TransitRoute route = new TransitRoute();
						// Duration divided by 60 with integer division, e.g. 1250 becomes 20; the
						// value is stored as text.
						route.setTime((routeLine.getDuration() / 60) + " "
								+ "");
						// Accumulates the title of every step that carries vehicle info, each
						// followed by a space; steps without vehicle info add nothing, so a route
						// with none keeps an empty name.
						String name = "";
						// step and stepstart are parallel lists: index y holds the instruction and
						// the entrance title of the same step.
						ArrayList<String> step = new ArrayList<String>();
						ArrayList<String> stepstart = new ArrayList<String>();
						LogUtils.v( routeLine.getStarting().getTitle()+ "--"+ routeLine.getStarting().getLocation());
						for(int y = 0 ; y<routeLine.getAllStep().size();y++){
							step.add(routeLine.getAllStep().get(y).getInstructions());
							stepstart.add(routeLine.getAllStep().get(y).getEntrace().getTitle());
							LogUtils.v("RouteRoadTransitFragment--routeLine.getAllStep().get(y).getEntrace().getTitle()\u934f\u30e5\u5f5b\u6dc7\u2103\u4f05\u951b\ufffd"+routeLine.getAllStep().get(y).getEntrace().getTitle());
							LogUtils.v("RouteRoadTransitFragment--routeLine.getAllStep().get(y).getInstructions()\u951b\ufffd"+routeLine.getAllStep().get(y).getInstructions());
							LogUtils.v(routeLine.getAllStep().get(y).getExit().getTitle());
							if(routeLine.getAllStep().get(y).getVehicleInfo()!=null){
								
								name = name+routeLine.getAllStep().get(y).getVehicleInfo().getTitle()+" ";
								LogUtils.v("RouteRoadTransitFragment--routeLine.getAllStep().get(y).getVehicleInfo().getTitle()\u951b\ufffd"+routeLine.getAllStep().get(y).getVehicleInfo().getTitle()+" ");
							}
						}
						
					
						route.setStepList(step);
						route.setStepListstart(stepstart);
						route.setName(name);
						// Adding 0.0 forces floating-point division, e.g. 3450 becomes 3.45 rather
						// than 3.
						route.setDistance(((routeLine.getDistance()+0.0) / 1000)+ " "
								+ "");
						LogUtils.v("RouteRoadTransitFragment---routeLine.getDistance():i="+i+":--"+routeLine.getDistance());
						route.setRouteLine(routeLine);
						transitlist.add(route);
						
						// The whole list is saved and the adapter refreshed after each line, so
						// the cache and the view hold every route processed so far.
						SinoValueManager.putValue(getActivity(), "transitlist", transitlist, false);
						LogUtils.v(route.getTime());
						adapter.setListData(transitlist);

					}
					
				}
				
				// Reached on success and on non-null errors other than the ambiguous case.
				SinoHttpDialog.dismissDialog();
				
			}

		

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}

		};
		mPoiSearch.setOnGetRoutePlanResultListener(poiListener);
	}

	
	private void getData(){
		enNode = PlanNode.withLocation(new LatLng(
				latitude, longitude));
		// The start point is the location stored under "app_location_latlng"; a missing value or a
		// zero coordinate means no search.
		LatLng latLng = (LatLng) SinoValueManager.getValue(getActivity(), "app_location_latlng" , null);
		LogUtils.v("RouteRoadTransitFragment---longitude:"+longitude+"+latitude"+latitude);
		if(latLng!=null&&latLng.latitude!=0&&latLng.longitude!=0){
			// The dialog is shown only when both start and destination are usable; a zero
			// destination shows a toast and returns.
			if(latitude!=0&&longitude!=0){
				SinoHttpDialog.showDialog(getActivity(), false);
			}else{
				Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
				return;
			}
			stNode = PlanNode.withLocation(new LatLng(
					latLng.latitude, latLng.longitude));
			LatLng ptCenter = new LatLng((latLng.latitude),
					(latLng.longitude));
			// The transit search needs a city name, so the start point is reverse-geocoded first;
			// the search itself continues in onGetReverseGeoCodeResult.
			mSearch.reverseGeoCode(new ReverseGeoCodeOption()
					.location(ptCenter));
		}else{
			Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}

	
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
			SinoHttpDialog.dismissDialog();
			return;
		}
		city = result.getAddressDetail().city;
		// Sending a message instead of searching here runs the transit search from the handler's
		// message queue.
		handler.sendEmptyMessage(1);

	}

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null or empty city still triggers a search, with an empty city string.
				if(!"".equals(city)&&city!=null){
					LogUtils.v(city+"");
					mPoiSearch.transitSearch(new TransitRoutePlanOption()
					.from(stNode).city(city)
					.to(enNode));
				}else{
					mPoiSearch.transitSearch(new TransitRoutePlanOption()
					.from(stNode).city("")
					.to(enNode));
				}
				break;

			default:
				break;
			}
		};
	};

	
}
