// Stand-in for the Baidu navigation SDK's RGCacheStatus: the kind of point being picked.
package com.baidu.navisdk.ui.routeguide.model;

public class RGCacheStatus {
    /** 1: a via point, 2: the end point. */
    public static int sPickPointType;
}
