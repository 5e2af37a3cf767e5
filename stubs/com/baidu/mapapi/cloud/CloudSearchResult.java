// Stand-in for the Baidu LBS cloud search's CloudSearchResult: one page of POIs.
package com.baidu.mapapi.cloud;

import java.util.List;

public class CloudSearchResult {

	/** The POIs of the page, or null when the search failed. */
	public List<CloudPoiInfo> poiList;
}
