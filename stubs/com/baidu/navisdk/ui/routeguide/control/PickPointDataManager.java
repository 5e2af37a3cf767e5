// Stand-in for the Baidu navigation SDK's PickPointDataManager: keeps the via points and the end point it is given.
package com.baidu.navisdk.ui.routeguide.control;

import java.util.ArrayList;
import java.util.List;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PickPointDataManager {
    private static final PickPointDataManager INSTANCE = new PickPointDataManager();

    private final List<GeoPoint> viaPoints = new ArrayList<GeoPoint>();
    private GeoPoint endPoint;

    public static PickPointDataManager getInstance() {
        return INSTANCE;
    }

    public void addViaPoint(GeoPoint point) {
        viaPoints.add(point);
    }

    public List<GeoPoint> getViaPoints() {
        return viaPoints;
    }

    public void setEndPoint(GeoPoint point) {
        endPoint = point;
    }

    public GeoPoint getEndPoint() {
        return endPoint;
    }
}
