/*
 * Lists walking routes from the stored current location to the destination in the public latitude
 * and longitude fields, and opens the detail screen for a tapped route. As in the transit
 * fragment, a list cached under "walklist" is reused when present. Otherwise getData starts a
 * walking search directly, with no city lookup. The route-plan listener then converts the returned
 * lines into TransitRoute rows, updates the adapter and caches the list.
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
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.BaiduWalkAdapter;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.TransitRoute;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteRoadWalkFragment extends Fragment 
{

	private View view;

	private ListView baidumap_routroad_listview;
	private List<TransitRoute> walklist;

	private OnGetRoutePlanResultListener poiListener;

	public RoutePlanSearch mPoiSearch;
	private BaiduWalkAdapter adapter;
	/**
	 * Raw route lines from the latest successful result, rebuilt each time one arrives.
	 */
	private ArrayList<RouteLine> routelinelist;
	/**
	 * Destination; getData reads it during onCreateView, so it has to be set before the view is
	 * created. A zero in either coordinate stops the search with a toast.
	 */
	public double latitude;
	public double longitude;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.route_road_walk_fragment, null);
		// init must precede the cache check and getData, since it creates walklist, the search
		// object and its listener.
		init();
		adapter = new BaiduWalkAdapter(getActivity());
		baidumap_routroad_listview.setAdapter(adapter);
		
		
		// A saved list skips the walking search entirely.
		List<TransitRoute> savedWalkList = (ArrayList<TransitRoute>) SinoValueManager.getValue(getActivity(), "walklist" , null);
		if(savedWalkList!=null){
			LogUtils.v("savedWalkList"+savedWalkList.size());
			walklist = savedWalkList;
			adapter.setListData(walklist);
		}else{
			
			getData();
		}
		

		
		baidumap_routroad_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					
							// Ignores taps before routes arrive; position matches walklist because
							// the adapter was given the same list.
							if(walklist!=null&&walklist.size()>0){
								Intent intent=new Intent(getActivity(), RoadDetailsActivity.class);
								// Same extras as the transit fragment, with "walk" as the mode
								// value.
								intent.putExtra("transit","walk");
								intent.putStringArrayListExtra("steplist", walklist.get(position).getStepList());
								intent.putStringArrayListExtra("stepstartlist", walklist.get(position).getStepListstart());
								intent.putExtra("position", position);
								startActivity(intent);

							}
					
					}
				});
		return view;
	}

	

	// 初始化
	private void init() {
		baidumap_routroad_listview = (ListView) view
				.findViewById(R.id.baidumap_routewalkroad_listview);
		walklist = new ArrayList<TransitRoute>();
		mPoiSearch = RoutePlanSearch.newInstance();
		poiListener = new OnGetRoutePlanResultListener() {
			

			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				// A result delivered after detach is dropped, since toasts and the cache need an
				// activity.
				if (getActivity() == null) {
					return;
				}
				// Only a null result returns here; a non-null error falls through, is filtered by
				// the checks below and ends at the dialog dismissal.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(getActivity(), "",Toast.LENGTH_SHORT)
							.show();
					if (result == null) {
						SinoHttpDialog.dismissDialog();
						return;
					}
				}
				// 起终点或途经点地址有岐义时不处理
				if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					if (result.error ==SearchResult.ERRORNO.NO_ERROR) {
						WalkingRouteLine routeLine;
						 // Recreated for each successful result, unlike walklist, which keeps
						 // growing across results.
						 routelinelist =  new ArrayList<RouteLine>();;
						int size = result.getRouteLines().size();
						for (int i = 0; i < size; i++) {
							routeLine = result.getRouteLines().get(i);
							TransitRoute route = new TransitRoute();
							// Integer minutes, e.g. 1250 becomes 20; the distance adds 0.0 to get
							// fractional kilometres, e.g. 3450 becomes 3.45.
							route.setTime((routeLine.getDuration() / 60) + " "
									+ "");
							route.setDistance(((routeLine.getDistance()+0.0) / 1000)
									+ " " + "");
							// Walking rows are named by the start and terminal titles joined with
							// two spaces rather than by vehicles.
							route.setName(routeLine.getStarting().getTitle()+"  "+routeLine.getTerminal().getTitle());
							
							route.setRouteLine(routeLine);
							// The route is added before its step lists are set; walklist holds the
							// same object, so the lists set below show up through it.
							walklist.add(route);
							LogUtils.v("RouteRoadWalkFragmentsize"+size);
							LogUtils.v("RouteRoadWalkFragmen routeLine.getDistance()i="+i+":--"+routeLine.getDistance());
							ArrayList<String> step = new ArrayList<String>();
							ArrayList<String> stepstart = new ArrayList<String>();
							// Parallel lists, one instruction and one entrance title per step.
							for(int y = 0 ; y<routeLine.getAllStep().size();y++){
								step.add(routeLine.getAllStep().get(y).getInstructions());
								stepstart.add(routeLine.getAllStep().get(y).getEntrace().getTitle());
							}
							route.setStepList(step);
							route.setStepListstart(stepstart);
							routelinelist.add(routeLine);

						}
						// Unlike the transit fragment, the adapter and cache are updated once,
						// after all lines are converted.
						adapter.setListData(walklist);
						SinoValueManager.putValue(getActivity(), "walklist", walklist, false);
					}
				}
				SinoHttpDialog.dismissDialog();

			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}

		};
		mPoiSearch.setOnGetRoutePlanResultListener(poiListener);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Created anew in init for each view, so it is released with the view.
		mPoiSearch.destroy();
	}

	private void getData (){
		PlanNode enNode = PlanNode.withLocation(new LatLng(
				latitude, longitude));
		LatLng latLng = (LatLng) SinoValueManager.getValue(getActivity(), "app_location_latlng" , null);
		
		// The start comes from the stored "app_location_latlng"; missing or zero coordinates show
		// a toast and no search starts.
		if(latLng!=null&&latLng.latitude!=0&&latLng.longitude!=0){
			PlanNode stNode ;
			if(latitude!=0&&longitude!=0){
				SinoHttpDialog.showDialog(getActivity(), false);
			}else{
				Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
				return;
			}
			stNode = PlanNode.withLocation(new LatLng(
					latLng.latitude, latLng.longitude));
			// Walking needs no city, so the search starts at once and the result arrives in
			// onGetWalkingRouteResult.
			mPoiSearch.walkingSearch(new WalkingRoutePlanOption().from(
					stNode).to(enNode));
		}else{
			Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
		}
	
	}


	
	
	
	
}
