// Stand-in for the Baidu navigation SDK's PickPointPopup: a small label placed on the map at a point.
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PickPointPopup {
    private final TextView view;
    private BNMapController mapController;
    private GeoPoint geoPoint;

    public PickPointPopup(Activity activity) {
        view = new TextView(activity);
        view.setVisibility(View.GONE);
    }

    /** The stand-in has no cancel gesture. */
    public void setCancelable(boolean cancelable) {
    }

    public void setMapController(BNMapController mapController) {
        this.mapController = mapController;
    }

    public View getView() {
        return view;
    }

    /** Shows the title at the point's place on the screen; the other arguments are not used here. */
    public void show(GeoPoint point, String title, String detail, int iconId, boolean withButton, Object tag) {
        geoPoint = point;
        Point screen = mapController.getScreenPosByGeoPos(point);
        view.setText(title);
        view.setX(screen.x);
        view.setY(screen.y);
        view.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
