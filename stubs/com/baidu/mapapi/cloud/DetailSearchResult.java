// Stand-in for the Baidu LBS cloud search's DetailSearchResult: the answer of a detail search (never sent here).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
