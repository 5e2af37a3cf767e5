/*
 * Drives the seller-location map screen under Robolectric. The own location is stored through
 * SinoValueManager, and the seller's point and address arrive as intent extras. The test follows
 * the walk image into ThreeRouteRoadActivity. For walk, drive and transit it checks the one
 * route's minutes and opens RoadDetailsActivity on that route's steps. A second test shows that
 * opening the screen for another merchantId drops the cached "walklist".
 */
package com.pridenix.catemodule.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The seller's point, a route for each mode from the stored location, and the steps of a route. */
@RunWith(RobolectricTestRunner.class)
public class SellerLoactionActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing first keeps values cached by an earlier test, such as route lists, out of this
        // one. The LatLng stored next is the start point that every route is measured from.
        SinoValueManager.clearValue(app, true);
        SinoValueManager.putValue(app, "app_location_latlng", new LatLng(39.89, 116.38), false);
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent and
     * returns the live instance. The helper is used both for the seller screen and for the intents
     * that a previous screen recorded as started.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Every call passes the same point and address, so two calls differ only in merchantId, which
     * is what the cache test relies on.
     */
    private SellerLoactionActivity seller(int merchantId) {
        return start(SellerLoactionActivity.class, new Intent(app, SellerLoactionActivity.class).putExtra("merchantId", merchantId)
                .putExtra("latitude", 39.914).putExtra("longitude", 116.4105).putExtra("isMerchandetail", true).putExtra("address", "王府井大街88号"));
    }

    @Test
    public void routesForEachModeAndTheirSteps() throws Exception {
        // The address is read from the map's own info window, so by the end of setup the address
        // extra must already have reached that window.
        SellerLoactionActivity seller = seller(1);
        View window = ((MapView) seller.findViewById(R.id.bmapView)).getMap().getInfoWindow().getView();
        assertEquals("王府井大街88号", ((TextView) window.findViewById(R.id.baidumap_single_showinfo_address)).getText().toString());
        seller.findViewById(R.id.baidumap_sellerlocation_walkimage).performClick();
        ThreeRouteRoadActivity routes = start(ThreeRouteRoadActivity.class, shadowOf(seller).getNextStartedActivity());

        // Each row holds the tab title to click, the route list for that mode, the time view in a
        // route row and the expected minutes. Over the roughly 3.7 km between (39.89, 116.38) and
        // (39.914, 116.4105), 51 minutes is about 4.4 km/h, 6 is about 37 km/h and 10 is about 22
        // km/h.
        int[][] modes = {
                {R.id.baidumap_routeroad_walktitle, R.id.baidumap_routewalkroad_listview, R.id.baidumap_routeroad_item_walktime, 51},
                {R.id.baidumap_routeroad_drivetitle, R.id.baidumap_routdriveroad_listview, R.id.baidumap_routeroad_item_drivetime, 6},
                {R.id.baidumap_routeroad_trasittitle, R.id.baidumap_routroad_listview, R.id.baidumap_routeroad_item_time, 10}};
        for (int[] mode : modes) {
            if (mode != modes[0]) { // the walk image opened the walk tab
                routes.findViewById(mode[0]).performClick();
            }
            // The null check covers a tab whose list is not there yet. Requiring exactly one entry
            // waits until that mode's single route has been filled in.
            Looper2.waitFor(() -> routes.findViewById(mode[1]) != null && ((ListView) routes.findViewById(mode[1])).getCount() == 1);
            ListView list = (ListView) routes.findViewById(mode[1]);
            // minutes for the straight 3.7 km at walking, driving and transit speed
            View row = list.getAdapter().getView(0, null, list);
            // The time text ends in one space after the minutes, so the expected string is the
            // number followed by a space.
            assertEquals(mode[3] + " ", ((TextView) row.findViewById(mode[2])).getText().toString());
            // Robolectric only records the activity that the row click starts, so its intent is
            // taken from the routes screen and started by hand.
            list.performItemClick(row, 0, 0);
            RoadDetailsActivity details = start(RoadDetailsActivity.class, shadowOf(routes).getNextStartedActivity());
            ListView steps = (ListView) details.findViewById(R.id.baidumap_roaddetail_slidingdrawer_listview);
            // In every mode the route has two steps, and the second one (position 1) carries the
            // direction text 途经点.
            View step = steps.getAdapter().getView(1, null, steps);
            assertEquals(2, steps.getCount());
            assertEquals("途经点", ((TextView) step.findViewById(R.id.baidumap_roaddetail_item_directiontext)).getText().toString());
        }
    }

    @Test
    public void anotherMerchantDropsTheCachedRoutes() {
        seller(1);
        // An empty list under walklist marks routes as cached while merchant 1 is open. Opening
        // merchant 5 must remove it, so getValue falls back to its null default.
        SinoValueManager.putValue(app, "walklist", new ArrayList<Object>(), false);
        seller(5);
        assertNull(SinoValueManager.getValue(app, "walklist", null));
    }
}
