/*
 * Shows a list of driving routes from the app's stored location to the destination held in the
 * public latitude and longitude fields. onCreateView calls init to bind the list and register a
 * route-search listener, then either restores a route list cached in SinoValueManager under
 * "drivelist" or starts a new search through getData. The listener turns each returned route line
 * into a TransitRoute with its time, distance, name and step lists, hands the list to the adapter
 * and caches it. Tapping a row opens RoadDetailsActivity with that route's steps. The coordinate
 * fields must be set before onCreateView runs, because getData reads them at that point.
 */
package com.pridenix.catemodule.baidumap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.BaiduDriveAdapter;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.TransitRoute;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteRoaddriveFragment extends Fragment implements
		View.OnClickListener {

	public double longitude;
	public double latitude;
	private ListView baidumap_routroad_listview;
	private View view;
	public RoutePlanSearch mPoiSearch;
	private OnGetRoutePlanResultListener poiListener;
	private List<TransitRoute> drivelist;
	private BaiduDriveAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.route_roaddriver_fragment, null);
		// init must run before setAdapter: it assigns the list view and drivelist, and without it
		// the next line would throw a NullPointerException.
		init();
		
		adapter = new BaiduDriveAdapter(getActivity());
		baidumap_routroad_listview.setAdapter(adapter);
		// A cached list is reused as is and no search runs. SellerLoactionActivity.clearCache
		// resets this key when a different merchant is opened.
		ArrayList<TransitRoute> savedDriveList = (ArrayList<TransitRoute>) SinoValueManager.getValue(getActivity(), "drivelist", null);
		if(savedDriveList !=null){
			LogUtils.v("onCreateView savedDriveList.size()"+savedDriveList.size());
			drivelist = savedDriveList;
			adapter.setListData(drivelist);
		}else{
			getData();
		}
		baidumap_routroad_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes drivelist, the same list the adapter shows, so each row maps to
				// its own route.
				if(drivelist !=null && drivelist.size()>0){
					
					Intent intent = new Intent(getActivity(), RoadDetailsActivity.class);
					intent.putExtra("transit", "drive");
					intent.putStringArrayListExtra("steplist",drivelist.get(position).getStepList());
					intent.putStringArrayListExtra("stepstartlist", drivelist.get(position).getStepListstart());
					intent.putExtra("position", position);
					startActivity(intent);
				}
			}
		});
		return view;
	}

	private void init() {
		baidumap_routroad_listview = (ListView) view
				.findViewById(R.id.baidumap_routdriveroad_listview);
		drivelist = new ArrayList<TransitRoute>();
		
		mPoiSearch = RoutePlanSearch.newInstance();
		poiListener = new OnGetRoutePlanResultListener() {

			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}

			public void onGetTransitRouteResult(TransitRouteResult result) {

			}

			// Results arrive asynchronously, so the fragment may already be detached. Without an
			// activity there is no context for the Toast or the cache, so the callback returns.
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				if (getActivity() == null) {
					return;
				}
				// A toast is shown for a null result or any error code. Only null and
				// ambiguous-address results return early; other errors fall through to the final
				// dismiss.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT)
							.show();
				}
				if (result == null) {
					SinoHttpDialog.dismissDialog();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					SinoHttpDialog.dismissDialog();
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					SinoHttpDialog.dismissDialog();
					int size = result.getRouteLines().size();
					for(int i=0;i<size;i++){
						DrivingRouteLine routeLine = result.getRouteLines().get(i);

						TransitRoute route = new TransitRoute();
						// Duration in seconds is divided by 60 as an int, so 1500 s and 1559 s
						// both give 25. Adding 0.0 makes the distance a double, so 12345 m becomes
						// 12.345.
						route.setTime(routeLine.getDuration()/60 + " " + "");
						route.setDistance(((routeLine.getDistance() + 0.0) / 1000) + " " + "");
						
						LogUtils.v("RouteRoaddriveFragment--routeLine.getDistance()----i=" + i + ":--" +routeLine.getDistance());
						route.setName(routeLine.getStarting().getTitle()+"  "+routeLine.getTerminal().getTitle());
						LogUtils.v("" + routeLine.getStarting().getLocation());
						route.setRouteLine(routeLine);
						
						// The route is added before its steps are set. The same object is filled
						// in afterwards, so the list still sees the steps.
						drivelist.add(route);
						ArrayList<String> step = new ArrayList<String>();
						ArrayList<String> stepstart = new ArrayList<String>();
						// step and stepstart stay index-aligned, with one instruction and one
						// entrance title for each step.
						for(int y=0;y<routeLine.getAllStep().size();y++){
							step.add(routeLine.getAllStep().get(y).getInstructions());
							stepstart.add(routeLine.getAllStep().get(y).getEntrace().getTitle());
						}
						route.setStepList(step);
						route.setStepListstart(stepstart);
						LogUtils.v("RouteRoaddriveFragmentsize"+size);
					}
					// drivelist is appended to, never cleared here, so each callback adds to the
					// routes already held.
					adapter.setListData(drivelist);
					SinoValueManager.putValue(getActivity(), "drivelist", drivelist, false);
				}
				// Every path that reaches here dismisses the dialog, including error codes not
				// handled above.
				SinoHttpDialog.dismissDialog();
			}

			
		};
		/**
		 * 注册异步查询监听器
		 */
		mPoiSearch.setOnGetRoutePlanResultListener(poiListener);
	}

	/**
	 * The origin comes from the stored "app_location_latlng" and the destination from the fields.
	 * A zero in either coordinate of either point counts as missing, and then no search and no
	 * dialog start.
	 */
	private void getData() {
		PlanNode enNode = PlanNode.withLocation(new LatLng(latitude, longitude));
		
		LatLng  latLng = (LatLng) SinoValueManager.getValue(getActivity(),
				"app_location_latlng", null);
		if (latLng == null || latLng.latitude == 0 || latLng.longitude == 0) {
			Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
		}else {
			
			if (latitude == 0 || longitude == 0) {
				Toast.makeText(getActivity(), "",
						Toast.LENGTH_LONG).show();
				return;
			}else {
				
				// The dialog opens only when a search will follow, because the listener is what
				// dismisses it.
				SinoHttpDialog.showDialog(getActivity(),false);
			}
			PlanNode stNode = PlanNode.withLocation(new LatLng(latLng.latitude, latLng.longitude));
			mPoiSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));
		}
	}

	/**
	 * Opens details for the first route only. It does nothing unless the list has at least one
	 * route.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.baidumap_routeroad_item_drivell){
			Intent intent = new Intent(getActivity(), RoadDetailsActivity.class);
			intent.putExtra("transit", "drave");
			LogUtils.v("onClick-----drivelist.size"+drivelist.size());
			if(drivelist !=null && drivelist.size()>0){
				intent.putStringArrayListExtra("steplist",drivelist.get(0).getStepList());
				intent.putStringArrayListExtra("stepstartlist", drivelist.get(0).getStepListstart());
				startActivity(intent);
			}
		}
	}
	
	
}
