/*
 * Drives the pick-point view with map events sent through BNMapController.notifyObservers and with
 * its buttons, inside a Robolectric activity. setUp adds the view to a FrameLayout and shows it.
 * Each test sets RGCacheStatus.sPickPointType first, since that decides whether a confirmed point
 * becomes the end point or a via point. Points are compared with getGeoPosByScreenPos for the same
 * screen position, so the tests do not depend on the map projection. The singletons are shared
 * between tests, so the via and back tests compare against counts taken before they act.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.routeguide.control.PickPointDataManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideActionManager;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A map tap places the pick popup; confirming hands its point on, back quits without one. */
@RunWith(RobolectricTestRunner.class)
public class PickPointSubViewTest {
    private FrameLayout container;
    private PickPointSubView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        view = new PickPointSubView(activity, container, null);
        view.show();
    }

    @After
    public void tearDown() {
        // Pairs with show() in setUp, once per test.
        view.dispose();
    }

    /**
     * Sends an ACTION_UP at (x, y) as a map observer event, the way the view receives a tap on the
     * map.
     */
    private void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        BNMapController.getInstance().notifyObservers(2, 514,
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Compares only the E6 longitude and latitude, so two distinct GeoPoint objects at the same
     * position match.
     */
    private static void assertAt(int x, int y, GeoPoint point) {
        GeoPoint expected = BNMapController.getInstance().getGeoPosByScreenPos(x, y);
        assertEquals(expected.getLongitudeE6(), point.getLongitudeE6());
        assertEquals(expected.getLatitudeE6(), point.getLatitudeE6());
    }

    @Test
    public void tapThenConfirmSetsTheEndPoint() {
        // Over a 480x300 map only the title strip at the top is opaque.
        container.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        container.layout(0, 0, 480, 300);
        // The view's root has no background, so the map beneath shows through.
        assertNull(container.getChildAt(0).getBackground());
        // The title ends above the bottom edge, leaving the rest of the map uncovered.
        assertTrue(container.findViewById(R.id.pickpoint_title_layout).getBottom() < 300);
        RGCacheStatus.sPickPointType = 2;
        tap(120, 340);
        View popup = container.getChildAt(1);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // The popup's x follows the tap's x.
        assertEquals(120f, popup.getX(), 0f);
        // This observer event, not a button, confirms the pick here; afterwards the popup is
        // hidden and the end point is the tapped position.
        BNMapController.getInstance().notifyObservers(1, 263, null);
        assertEquals(View.GONE, popup.getVisibility());
        assertAt(120, 340, PickPointDataManager.getInstance().getEndPoint());
    }

    @Test
    public void viaTypeAddsAViaPoint() {
        RGCacheStatus.sPickPointType = 1;
        // Kept as a reference and read again after confirming, so the test relies on the same list
        // receiving the new point.
        List<GeoPoint> vias = PickPointDataManager.getInstance().getViaPoints();
        int before = vias.size();
        tap(30, 60);
        // Confirming through the button adds exactly one via point, at the end of the list.
        container.findViewById(R.id.btn_confirm_pickpoint).performClick();
        assertEquals(before + 1, vias.size());
        assertAt(30, 60, vias.get(before));
    }

    @Test
    public void backQuitsWithoutAPoint() {
        RGCacheStatus.sPickPointType = 2;
        PickPointDataManager points = PickPointDataManager.getInstance();
        GeoPoint end = points.getEndPoint();
        int vias = points.getViaPoints().size();
        List<String> actions = RouteGuideActionManager.getInstance().getActions();
        // Actions recorded so far; only the ones after this index are checked.
        int done = actions.size();
        tap(50, 50);
        container.findViewById(R.id.btn_pickpoint_back).performClick();
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
        // Back records exactly these two actions, in this order.
        assertEquals(Arrays.asList("quitPickPointMode", "resetMapStatus"), actions.subList(done, actions.size()));
        // The confirm event sent after back must not set a point: the end point stays the same
        // object and the via count is unchanged.
        BNMapController.getInstance().notifyObservers(1, 263, null);
        assertSame(end, points.getEndPoint());
        assertEquals(vias, points.getViaPoints().size());
    }
}
