// Stand-in for the Baidu search SDK's TransitRouteLine: a transit route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	public static class TransitStep extends RouteStep {

		private final RouteNode exit;
		private final VehicleInfo vehicleInfo;

		TransitStep(String instructions, RouteNode entrance, RouteNode exit, VehicleInfo vehicleInfo) {
			super(instructions, entrance);
			this.exit = exit;
			this.vehicleInfo = vehicleInfo;
		}

		public RouteNode getExit() {
			return exit;
		}

		/** The bus line ridden, or null for a walk. */
		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}
	}

	TransitRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration, List<TransitStep> steps) {
		super(starting, terminal, distance, duration, steps);
	}
}
