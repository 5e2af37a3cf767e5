// Stand-in for the Baidu LBS cloud search's NearbySearchInfo: a search around a point.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {

	public String ak;
	public int geoTableId;
	/** "lng,lat". */
	public String location;
	/** Metres. */
	public int radius;
	public String filter;
	public String sortby;
	public int pageIndex;
	public int pageSize;
}
