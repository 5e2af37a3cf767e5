// Stand-in for the Baidu navigation SDK's BNMapController: a fixed linear map of the view and its event observers.
package com.baidu.navisdk.comapi.mapcontrol;

import android.graphics.Point;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** Pixel (0,0) is at LON0/LAT0; each pixel right or down moves STEP millionths of a degree. */
public class BNMapController extends BNSubject {
    static final int LON0 = 116300000;
    static final int LAT0 = 40000000;
    static final int STEP = 10;

    private static final BNMapController INSTANCE = new BNMapController();

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    /** The controller that map widgets place themselves with: this one. */
    public BNMapController getMapController() {
        return this;
    }

    public GeoPoint getGeoPosByScreenPos(int x, int y) {
        return new GeoPoint(LON0 + x * STEP, LAT0 - y * STEP);
    }

    public Point getScreenPosByGeoPos(GeoPoint point) {
        return new Point((point.getLongitudeE6() - LON0) / STEP, (LAT0 - point.getLatitudeE6()) / STEP);
    }
}
