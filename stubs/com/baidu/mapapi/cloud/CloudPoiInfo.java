// Stand-in for the Baidu LBS cloud search's CloudPoiInfo: one POI row with its extra columns.
package com.baidu.mapapi.cloud;

import java.util.Map;

public class CloudPoiInfo {

	public String title;
	public double latitude;
	public double longitude;
	/** The other columns of the row. */
	public Map<String, Object> extras;
}
