// Stand-in for the Baidu LBS cloud search's LocalSearchInfo: a search within a region.
package com.baidu.mapapi.cloud;

public class LocalSearchInfo {

	public String ak;
	public int geoTableId;
	public String region;
	public String filter;
	public String sortby;
	public int pageIndex;
	public int pageSize;
}
