// Stand-in for the Baidu search SDK's RoutePlanSearch: a straight two-step route between the nodes, on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each search answers one route line along the straight line from start to end: its distance is
 * the great-circle distance in metres, its duration that distance at 1.2 m/s walking, 10 m/s
 * driving or 6 m/s by transit; two steps meet at the midpoint.
 */
public class RoutePlanSearch {

	private static final double WALK_SPEED = 1.2;
	private static final double DRIVE_SPEED = 10;
	private static final double TRANSIT_SPEED = 6;

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** Releases the listener: a result still on its way is dropped. */
	public void destroy() {
		listener = null;
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		// Every search here builds a single straight line split at its midpoint, while the real
		// RoutePlanSearch asks Baidu's routing service for routes along roads.
		Route r = new Route(option.from, option.to);
		List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
		steps.add(new WalkingRouteLine.WalkingStep("从起点步行" + r.firstHalf + "米到途经点", r.start));
		steps.add(new WalkingRouteLine.WalkingStep("步行" + r.secondHalf + "米到达终点", r.middle));
		List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();
		lines.add(new WalkingRouteLine(r.start, r.end, r.distance, r.duration(WALK_SPEED), steps));
		final WalkingRouteResult result = new WalkingRouteResult(lines);
		final OnGetRoutePlanResultListener target = listener;
		post(new Runnable() {
			@Override
			public void run() {
				target.onGetWalkingRouteResult(result);
			}
		});
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		Route r = new Route(option.from, option.to);
		List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
		steps.add(new DrivingRouteLine.DrivingStep("从起点驾车行驶" + r.firstHalf + "米到途经点", r.start));
		steps.add(new DrivingRouteLine.DrivingStep("继续行驶" + r.secondHalf + "米到达终点", r.middle));
		List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
		lines.add(new DrivingRouteLine(r.start, r.end, r.distance, r.duration(DRIVE_SPEED), steps));
		final DrivingRouteResult result = new DrivingRouteResult(lines);
		final OnGetRoutePlanResultListener target = listener;
		post(new Runnable() {
			@Override
			public void run() {
				target.onGetDrivingRouteResult(result);
			}
		});
	}

	public void transitSearch(TransitRoutePlanOption option) {
		// The city is ignored and the bus step always names the same fixed line, while the real
		// transit search plans with the city's actual lines.
		Route r = new Route(option.from, option.to);
		List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
		steps.add(new TransitRouteLine.TransitStep("乘坐1路公交车，经" + r.firstHalf + "米到途经点",
				r.start, r.middle, new VehicleInfo("1路")));
		steps.add(new TransitRouteLine.TransitStep("步行" + r.secondHalf + "米到达终点",
				r.middle, r.end, null));
		List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();
		lines.add(new TransitRouteLine(r.start, r.end, r.distance, r.duration(TRANSIT_SPEED), steps));
		final TransitRouteResult result = new TransitRouteResult(lines);
		final OnGetRoutePlanResultListener target = listener;
		post(new Runnable() {
			@Override
			public void run() {
				target.onGetTransitRouteResult(result);
			}
		});
	}

	private void post(final Runnable delivery) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					delivery.run();
				}
			}
		});
	}

	/** The straight line between two plan nodes, cut in two at its midpoint. */
	private static class Route {
		final RouteNode start;
		final RouteNode middle;
		final RouteNode end;
		final int distance;
		final int firstHalf;
		final int secondHalf;

		Route(PlanNode from, PlanNode to) {
			start = new RouteNode("起点", from.location);
			end = new RouteNode("终点", to.location);
			middle = new RouteNode("途经点", new LatLng((from.location.latitude + to.location.latitude) / 2,
					(from.location.longitude + to.location.longitude) / 2));
			// The distance is straight-line, not by road: points 1000 m apart give halves of 500
			// and 500 and a walking duration of round(1000 / 1.2) = 833 s.
			distance = (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
			firstHalf = distance / 2;
			secondHalf = distance - firstHalf;
		}

		int duration(double speed) {
			return (int) Math.round(distance / speed);
		}
	}
}
