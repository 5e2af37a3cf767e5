/*
 * Exercises the home screen. It covers the sections filled from server tables, the banner's timed
 * advance, tab switching through the children of home_content, every tap that leaves for another
 * screen, and the login gate. setUp waits until the second shop card has a name before any test
 * starts. next pops the next started intent from the shadow and checks its target class. open then
 * builds that target from the same intent, so the screen can be checked against what home passed
 * it. HostApi edits take effect on the next reload, which a switch to another tab and back
 * triggers.
 */
package com.jallaren.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dradatro.activitymodule.activity.EventDetailActivity1;
import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.video.VideoHomeActivity;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.activity.video.VideoPlayingActivity;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.activity.MerchantListActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.HostApi;

/** The home, its tabs and the screens it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * These five sections must all be GONE once their tables are emptied.
     */
    private static final int[] SECTIONS = { R.id.home_layout_goods, R.id.home_layout_ad, R.id.home_layout_activies,
            R.id.home_layout_videos, R.id.home_layout_shops };
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        home = Robolectric.setupActivity(HomeActivity.class);
        Looper2.waitFor(() -> text(home, R.id.two_shops_name).length() > 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private View tap(int id) {
        View view = home.findViewById(id);
        view.performClick();
        return view;
    }

    private Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started screens in order. If nothing was started it returns null, and getComponent then
        // throws NullPointerException.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the launch lifecycle with the given intent, so the screen reads the extras
        // that home put into it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view an AbstractActivity screen put in its body. */
    private static View body(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.view_mainBody)).getChildAt(0);
    }

    private View tab(int index) {
        // The tests use index 0 for the home content, 1 for the goods tab and 2 for the events
        // tab. A tab that has not been added yet makes getChildAt return null.
        return ((ViewGroup) home.findViewById(R.id.home_content)).getChildAt(index);
    }

    /** The list of a tab other than home (the fragment's view is wrapped in a frame). */
    private AdapterView<?> list(int index) {
        ViewGroup tab = (ViewGroup) tab(index);
        // null until the tab's fragment is added, which is why the waits check for null before
        // calling getCount.
        return tab == null ? null : (AdapterView<?>) tab.getChildAt(0);
    }

    @Test
    public void sectionsComeFromTheServerHideWhenEmptyAndReloadQuietly() throws Exception {
        assertEquals("胡同炸酱面", text(home, R.id.one_shops_name));
        assertEquals(6, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.goods_list)).getChildAt(0)).getChildCount());
        assertEquals(4, ((AdapterView<?>) home.findViewById(R.id.home_gv_tinybanner)).getCount());
        assertEquals("十分钟学做炸酱面", text(home, R.id.video_indro2));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_dotnavigation)).getChildCount());
        AdapterView<?> banner = (AdapterView<?>) home.findViewById(R.id.home_vp_banner);
        // The banner starts at position 90. Three seconds of looper time move it on by exactly
        // one, to 91.
        assertEquals(90, banner.getSelectedItemPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(91, banner.getSelectedItemPosition());

        tap(R.id.home_tab_goods);
        Looper2.waitFor(() -> list(1) != null && list(1).getCount() == 6);
        // Every home table is emptied before the return to the home tab. The reload must hide all
        // five sections and, going by the unchanged dialog count, show no dialog.
        HostApi.clear("banners", "ads", "goods", "homeActivities", "videos", "homeShops");
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertTrue(tap(R.id.home_tab_home).isSelected());
        // The wait covers only the shops section. The loop then checks all five, on the
        // expectation that the others are applied by the same time.
        Looper2.waitFor(() -> home.findViewById(R.id.home_layout_shops).getVisibility() == View.GONE);
        for (int section : SECTIONS) {
            assertEquals(View.GONE, home.findViewById(section).getVisibility());
        }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        Looper2.freshServer();
        // The first card now shows a 5-star shop without a coupon or a district: all stars and that badge
        // show, and no food.
        HostApi.table("homeShops").set(0, "2");
        HostApi.table("merchants").getJSONObject(1).put("areaName", "");
        tap(R.id.home_tab_goods);
        tap(R.id.home_tab_home);
        Looper2.waitFor(() -> home.findViewById(R.id.home_layout_shops).getVisibility() == View.VISIBLE
                && text(home, R.id.one_shops_name).equals("老街铜锅涮肉"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.one_shops_star4).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.one_shops_img1).getVisibility());
        assertEquals("", text(home, R.id.one_shops_food));
        // A single shop hides the section.
        HostApi.table("homeShops").remove(1);
        tap(R.id.home_tab_goods);
        tap(R.id.home_tab_home);
        Looper2.waitFor(() -> home.findViewById(R.id.home_layout_shops).getVisibility() == View.GONE);
    }

    @Test
    public void eachWayOnReachesItsScreen() throws Exception {
        // A saved login id and the Constants user let the gated taps through. They also supply the
        // user_id 1 and user_name li that the event link gets.
        SharedPreferenceUtil.saveString(home, LoginActivity.pId, "1");
        Constants.userId = "1";
        Constants.userName = "li";
        AdapterView<?> banner = (AdapterView<?>) home.findViewById(R.id.home_vp_banner);
        // Banner position 90 opens goods 2, while 91 opens an event page by its URL.
        banner.performItemClick(null, 90, 0);
        assertEquals("2", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        banner.performItemClick(null, 91, 0);
        assertEquals("http://activity.example/index.php/active/1", next(EventDetailActivity1.class).getStringExtra("Url"));
        AdapterView<?> ads = (AdapterView<?>) home.findViewById(R.id.home_gv_tinybanner);
        ads.performItemClick(null, 1, 0);
        assertEquals("3", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        // Ad index 3 starts no screen at all.
        ads.performItemClick(null, 3, 0);
        assertNull(shadowOf(home).getNextStartedActivity());

        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.goods_list)).getChildAt(0)).getChildAt(1).performClick();
        Intent goods = next(GoodsDetailActivity.class);
        tap(R.id.activies1);
        Intent event = next(EventDetailActivity1.class);
        assertEquals(1, event.getIntExtra("Activity_Id", 0));
        // The tapped event's link is its base URL followed by from, product_id, user_id and
        // user_name query parameters.
        assertEquals("http://activity.example/index.php/active/1?from=home&product_id=XN01_QHTV_QH&user_id=1&user_name=li",
                event.getStringExtra("Url"));
        tap(R.id.video2);
        Intent video = next(VideoPlayingActivity.class);
        tap(R.id.more_videos);
        Intent videos = next(VideoHomeActivity.class);
        tap(R.id.two_shops_ll);
        assertEquals(5, next(MerchantDetailActivity.class).getExtras().getInt("merchantId"));
        tap(R.id.more_shops);
        next(MerchantListActivity.class);
        tap(R.id.more_goods);
        // more_goods switches tab inside home instead of starting a screen. idle lets the switch
        // apply, after which the home content is GONE. changeFragment(0) returns to home so
        // more_activies can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.home_tab_goods).isSelected());
        assertEquals(View.GONE, tab(0).getVisibility());
        home.changeFragment(0);
        tap(R.id.more_activies);
        assertTrue(home.findViewById(R.id.home_tab_activies).isSelected());

        // The screens show what they were given.
        Activity detail = open(GoodsDetailActivity.class, goods);
        Looper2.waitFor(() -> text(detail, R.id.price).equals("￥25"));
        assertEquals("重庆火锅底料", text(detail, R.id.title_text));
        Activity page = open(EventDetailActivity1.class, event);
        assertEquals("春季美食节", text(page, R.id.title_text));
        assertEquals(event.getStringExtra("Url"), shadowOf((WebView) body(page)).getLastLoadedUrl());
        Activity player = open(VideoPlayingActivity.class, video);
        Looper2.waitFor(() -> text(player, R.id.title_text).equals("十分钟学做炸酱面"));
        // The player is given the URI built from the record of video 2.
        assertEquals("http://app.example/upload/video/2.mp4", shadowOf((VideoView) body(player)).getVideoURIString());
        Activity list = open(VideoHomeActivity.class, videos);
        AdapterView<?> names = (AdapterView<?>) body(list);
        Looper2.waitFor(() -> names.getCount() == 5);
        names.performItemClick(null, 2, 0);
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra(VideoPlayingActivity.VIDEOID));

        // An unknown goods id must end in the not-found toast instead of a crash.
        open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "99"));
        Looper2.waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gatedTapsGoToLoginWhenLoggedOut() {
        // With no login saved, each of these taps opens LoginActivity. next consumes that intent
        // before the following tap.
        for (int id : new int[] { R.id.activies1, R.id.video1, R.id.one_shops_ll }) {
            tap(id);
            next(LoginActivity.class);
        }
    }

    @Test
    public void tabsListGoodsAndEventsAndOpenThem() throws Exception {
        tap(R.id.home_tab_goods);
        Looper2.waitFor(() -> list(1) != null && list(1).getCount() == 6);
        // Goods list position 4 opens goodsId "5", and events position 1 carries both its title
        // and its URL.
        list(1).performItemClick(null, 4, 0);
        assertEquals("5", next(GoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(R.id.home_tab_activies);
        Looper2.waitFor(() -> list(2) != null && list(2).getCount() == 10);
        list(2).performItemClick(null, 1, 0);
        Intent event = next(EventDetailActivity1.class);
        assertEquals("火锅品鉴会", event.getStringExtra("Title"));
        assertEquals("http://activity.example/index.php/active/2", event.getStringExtra("Url"));
        tap(R.id.home_tab_home);
        // idle applies the pending tab switch, so the visibility asserts see the home tab in
        // front.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab(0).getVisibility());
        assertEquals(View.GONE, tab(2).getVisibility());
    }
}
