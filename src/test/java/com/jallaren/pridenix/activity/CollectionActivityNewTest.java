/*
 * Covers each tab of the collection screen: paging through the footer, pull-to-refresh, deletion
 * through a selection and a confirmation dialog, and the screen each kind of row opens. setUp
 * resets the server, then sets user 1 both in Constants and in SinoCateModule. Every helper polls
 * with Looper2, because each tab click, footer click or pull sends a request whose reply lands on
 * the main looper later. Tests edit server data through HostApi.table before the request that
 * should see the change.
 */
package com.jallaren.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.video.VideoPlayingActivity;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.widget.dialog.MyPublicDialog;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HostApi;


/** My collections against the stand-in server: goods, videos and merchants of user 1. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityNewTest {

    private CollectionActivityNew activity;
    private ListView list;
    private AbPullToRefreshView refresh;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        // The id is set before setupActivity so the screen's first load already has a user. The
        // test below changes this static field to switch users between requests.
        Constants.userId = "1";
        activity = Robolectric.setupActivity(CollectionActivityNew.class);
        SinoCateModule.setUserId(activity, "1");
        list = (ListView) activity.findViewById(R.id.collection_list);
        refresh = (AbPullToRefreshView) activity.findViewById(R.id.refresh);
        // The goods tab's first page holds five rows, and every test starts from that loaded
        // state.
        rows(5);
    }

    private void rows(int count) throws Exception {
        // The row count is the only signal that a load has finished. If the list never reaches
        // count within Looper2's limit, the test fails.
        Looper2.waitFor(() -> list.getCount() == count);
    }

    /**
     * count must be the first-page size of the tab being opened, or the wait times out.
     */
    private void tab(int id, int count) throws Exception {
        activity.findViewById(id).performClick();
        rows(count);
    }

    private View footer() {
        // The last child of the pull-to-refresh view is taken as the load-more footer. The helper
        // therefore depends on the footer being added after the list.
        return refresh.getChildAt(refresh.getChildCount() - 1);
    }

    private String text(int row, int id) {
        // Passing null as convertView builds a fresh row on every call. Assertions read what the
        // adapter binds for that position, never a recycled view.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsAndPages() throws Exception {
        // The edit happens before the merchants tab is first requested, so the reply used by the
        // row-reuse check below already carries the empty areaName.
        HostApi.table("merchants").getJSONObject(1).put("areaName", "");
        assertEquals("￥98元+300积分", text(4, R.id.commodity_tv_dh));
        // Goods is shown first; clicking a tab again would race its reload.
        int[][] tabs = { { 0, 5, 6 }, { R.id.videos, 5, 6 }, { R.id.sanghu, 10, 12 } };
        for (int[] tab : tabs) {
            if (tab[0] != 0) {
                tab(tab[0], tab[1]);
            }
            footer().performClick();
            rows(tab[2]);
            assertEquals(View.GONE, footer().getVisibility());
        }
        // A row showing a 3-star merchant, reused for a 5-star one without a district, shows all five
        // stars and no industry.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.star4).getVisibility());
        // Handing the earlier row back as convertView exercises view reuse. star4 was INVISIBLE
        // after the first binding and must be set back to VISIBLE, and industry must be cleared.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.star4).getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.industry)).getText().toString());

        // A DOWN at y 10 followed by a MOVE to y 400 is a 390-pixel drag that the refresh view
        // treats as a pull. The merchants tab then reloads from its first page, so the list goes
        // back to 10 rows.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        rows(10);
        // A pull to refresh for a user who collected no merchant (count 0) empties the list.
        Constants.userId = "99";
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        rows(0);
        // The field is reset so the video tab's reload below asks for user 1 again.
        Constants.userId = "1";
        tab(R.id.videos, 5);
        assertEquals("2015-01-01", text(0, R.id.tv_collection_time));
    }

    @Test
    public void failedMerchantPageFinishesAndIsAskedAgain() throws Exception {
        tab(R.id.sanghu, 10);
        // With the merchants table emptied, the footer's next request must end in the failure
        // toast. freshServer then restores the seed rows, and a second footer click must still
        // bring in page two, which shows the footer stays usable after a failure.
        HostApi.table("merchants").clear();
        footer().performClick();
        Looper2.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        Looper2.freshServer();
        footer().performClick();
        rows(12);
    }

    @Test
    public void deletesFromEachTab() throws Exception {
        // Each pair holds the tab id (0 meaning goods, already open) and that tab's first-page
        // size.
        int[][] tabs = { { 0, 5 }, { R.id.videos, 5 }, { R.id.sanghu, 10 } };
        for (int[] tab : tabs) {
            if (tab[0] != 0) {
                tab(tab[0], tab[1]);
            }
            // With nothing selected, a delete click only toasts. Row 0 is then selected by an item
            // click before the delete is tried again.
            activity.findViewById(R.id.title_right_text).performClick();
            activity.findViewById(R.id.collectiondelete).performClick();
            assertEquals("请选择删除条目", ShadowToast.getTextOfLatestToast());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            activity.findViewById(R.id.collectiondelete).performClick();
            ((MyPublicDialog) ShadowDialog.getLatestDialog()).dialog_small_btn_cancel.performClick();
            rows(tab[1] - 1);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
        // The server applied them: each tab reloads without its first row.
        tab(R.id.goods, 5);
        assertEquals("重庆火锅底料", text(0, R.id.commodity_tv_title));
        tab(R.id.videos, 5);
        assertEquals("十分钟学做炸酱面", text(0, R.id.tv_collection_intro));
        tab(R.id.sanghu, 10);
        footer().performClick();
        rows(11);
    }

    @Test
    public void opensEachKind() throws Exception {
        // Item clicks pass a null view, so navigation depends on position alone. Goods row 1 opens
        // goodsId "2".
        list.performItemClick(null, 1, 0);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsId"));
        tab(R.id.videos, 5);
        list.performItemClick(null, 0, 0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra(VideoPlayingActivity.VIDEOID));
        // Video row 3 starts no activity and only toasts.
        list.performItemClick(null, 3, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("该视频已被删除", ShadowToast.getTextOfLatestToast());
        tab(R.id.sanghu, 10);
        // Merchant row 2 passes merchantId 3 as an int extra, while the goods and video ids travel
        // as strings.
        list.performItemClick(null, 2, 0);
        Intent merchant = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(3, merchant.getIntExtra("merchantId", 0));
    }
}
