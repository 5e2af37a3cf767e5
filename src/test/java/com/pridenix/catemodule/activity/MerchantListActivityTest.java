/*
 * Tests the merchant search screen: the first page and paging, the food, near and sort cascade
 * menus, the two title tabs, the map of results, falling back to a stored area without a location,
 * and an unknown city with a logged-out user. setUp resets the server and local values and fixes
 * user "1" in city "110100". tearDown removes the baidu.location property that one test sets, so
 * it cannot carry into later tests. open waits for both the row count and the menus, because the
 * two load separately.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.baidumap.SellerLoactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;


/** Finding merchants: the list screen against the cloud search and menus of the stand-in server, and its map. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListActivityTest {

    private MerchantListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        SinoValueManager.clearValue(RuntimeEnvironment.getApplication(), true);
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        SinoCateModule.setCityId(RuntimeEnvironment.getApplication(), "110100");
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
    }

    /** Opens the screen and waits for the menus and the first page of the search. */
    private void open(int rows) throws Exception {
        // The menus count as ready once both the near and food buttons are enabled.
        open(rows, () -> activity.findViewById(R.id.food_list_menu_near).isEnabled()
                && activity.findViewById(R.id.food_list_menu_food).isEnabled());
    }

    private void open(int rows, Callable<Boolean> menus) throws Exception {
        activity = Robolectric.setupActivity(MerchantListActivity.class);
        list = (ListView) activity.findViewById(R.id.food_list_ptr_listview);
        // Idling the main looper for a second lets delayed startup work run before the polling
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Looper2.waitFor(() -> rows() == rows && menus.call());
    }

    private int rows() {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private String row(int i, int id) {
        // Builds a new view for position i and reads one TextView from it.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    private TextView footer() {
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Opens a menu and taps the left row, then the right row unless it is -1. */
    private void pick(int menu, int left, int right) {
        activity.findViewById(menu).performClick();
        ViewGroup cascade = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Column children start at index 1 of the popup content. The loop runs once when right is
        // -1, tapping only the left column, and twice otherwise.
        for (int i = 1; i <= (right < 0 ? 1 : 2); i++) {
            ListView column = (ListView) cascade.getChildAt(i);
            column.getAdapter().getView(i == 1 ? left : right, null, column).performClick();
        }
    }

    @Test
    public void findsMerchantsNearAndByMenusAndOnTheMap() throws Exception {
        open(10);
        assertEquals("胡同炸酱面", row(0, R.id.food_list_item_title));
        // Row 0 shows metres and row 3 shows kilometres, so the distance label changes unit with
        // size.
        assertEquals("377m", row(0, R.id.food_list_item_distance));
        assertEquals("2km", row(3, R.id.food_list_item_distance));

        // The footer tap loads the last three results (10 + 3 = 13). Picking food row 0 with no
        // right column brings back a ten-row first page.
        footer().performClick();
        Looper2.waitFor(() -> rows() == 13);
        assertEquals("国贸意式餐厅", row(12, R.id.food_list_item_title));
        pick(R.id.food_list_menu_food, 0, -1);
        Looper2.waitFor(() -> rows() == 10);

        // Left 1 then right 1 narrows the food menu to three merchants and writes the choice's
        // label into the menu text.
        pick(R.id.food_list_menu_food, 1, 1);
        Looper2.waitFor(() -> rows() == 3);
        assertEquals("四季川味馆", row(0, R.id.food_list_item_title));
        assertEquals("川菜", ((TextView) activity.findViewById(R.id.food_list_menu_food_text)).getText());

        // The near menu narrows on top of the food filter, first to one row and then to two.
        pick(R.id.food_list_menu_near, 1, 1);
        Looper2.waitFor(() -> rows() == 1);
        assertEquals("四季川味馆", row(0, R.id.food_list_item_title));
        pick(R.id.food_list_menu_near, 3, 1);
        Looper2.waitFor(() -> rows() == 2);
        assertEquals("西单麻辣香锅", row(0, R.id.food_list_item_title));
        // The distance label on that row is INVISIBLE, hidden but keeping its space.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.food_list_item_distance).getVisibility());

        // The map screen shows the two current results as markers. Tapping the second shows its
        // info window, and tapping that opens merchant 11's detail.
        activity.findViewById(R.id.food_list_title_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        SellerLoactionActivity seller = Robolectric.buildActivity(SellerLoactionActivity.class, map).setup().get();
        BaiduMap baiduMap = ((MapView) seller.findViewById(R.id.bmapView)).getMap();
        assertEquals(2, baiduMap.getMarkers().size());
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(1));
        View info = baiduMap.getInfoWindow().getView();
        assertEquals("蜀香园", ((TextView) info.findViewById(R.id.pop_baidumap_showinfo_name)).getText());
        info.performClick();
        Intent detail = shadowOf(seller).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("merchantId", -1));

        // Row 1 of the list is the same merchant 11, so the list and the map agree.
        list.performItemClick(null, 1, 1);
        assertEquals(11, shadowOf(activity).getNextStartedActivity().getIntExtra("merchantId", -1));
    }

    @Test
    public void theTabsTheSortMenuAndTheRadiusNarrowTheRows() throws Exception {
        open(10);
        // The right tab leaves six rows. The option at index 5 of the sort popup's first child
        // then narrows them to two.
        activity.findViewById(R.id.food_list_title_mid_right).performClick();
        Looper2.waitFor(() -> rows() == 6);
        activity.findViewById(R.id.food_list_menu_sort).performClick();
        ViewGroup cascade = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) cascade.getChildAt(0)).getChildAt(5).performClick();
        Looper2.waitFor(() -> rows() == 2);
        assertEquals("重庆老火锅", row(1, R.id.food_list_item_title));

        activity.findViewById(R.id.food_list_title_mid_left).performClick();
        Looper2.waitFor(() -> rows() == 6);
        // Back on the left tab, the six rows return, and near left 0, right 1 leaves one.
        pick(R.id.food_list_menu_near, 0, 1);
        Looper2.waitFor(() -> rows() == 1);
        assertEquals("胡同炸酱面", row(0, R.id.food_list_item_title));
    }

    @Test
    public void withoutALocationItSearchesTheStoredArea() throws Exception {
        // With the location set to "0,0", the screen searches the stored area and shows the GPS
        // hint. That area yields five rows.
        System.setProperty("baidu.location", "0,0");
        SinoValueManager.putValue(RuntimeEnvironment.getApplication(), "app_location_area", "北京市东城区", true);
        open(5);
        assertEquals("四季川味馆", row(0, R.id.food_list_item_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.food_list_gps).getVisibility());
    }

    @Test
    public void anUnknownCityGetsNoAreasAndALoggedOutTapAsksForLogin() throws Exception {
        // City 999999 has no areas, so the near menu stays disabled and open waits on the toast
        // instead of the menus.
        SinoCateModule.setCityId(RuntimeEnvironment.getApplication(), "999999");
        SinoCateModule.setLoginAction(RuntimeEnvironment.getApplication(), "com.login.action");
        open(10, () -> "没有该城市的区域".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.food_list_menu_near).isEnabled());

        // Clearing the user id logs the user out, so a row tap starts the configured login action
        // instead of the detail.
        SinoCateModule.setUserId(activity, "");
        list.performItemClick(null, 0, 0);
        assertEquals("com.login.action", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
