/*
 * Drives the collected-merchant screen through paging, a failed and then retried page load, batch
 * deletion, a pull-to-refresh, opening a row, and two reload cases. setUp resets the server state,
 * logs in as user "1" and waits for ten rows, so every test starts with the first page already
 * shown. Row counts always subtract the footer views, because the list's adapter also counts the
 * load-more footer. The footer itself is the adapter's last view.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.CollectMerchantAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.view.refresh.refresh.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;


/** My collected merchants against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectMerchantActivityTest {

    private CollectMerchantActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        activity = Robolectric.setupActivity(CollectMerchantActivity.class);
        list = (ListView) activity.findViewById(R.id.food_list_ptr_listview);
        Looper2.waitFor(() -> rows() == 10);
    }

    /**
     * The adapter count includes the load-more footer; for example, 11 adapter entries with one
     * footer give 10 rows.
     */
    private int rows() {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private TextView footer() {
        // The footer sits at the adapter's last position, and its view is cast to TextView because
        // the assertions read its label.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void listsPagesDeletesAndOpensMerchants() throws Exception {
        // While offline, the footer tap has to fail and raise the request_fail toast. Back online,
        // the same tap loads the last two rows (10 + 2 = 12), and the footer switches to the
        // no-more label.
        Looper2.offline(true);
        footer().performClick();
        Looper2.waitFor(() -> activity.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        Looper2.offline(false);
        footer().performClick();
        Looper2.waitFor(() -> rows() == 12);
        assertEquals(activity.getString(R.string.cube_views_load_more_loaded_no_more), footer().getText());

        // The title's right button enters delete mode. The checkboxes belong to the wrapped
        // CollectMerchantAdapter, not the HeaderViewListAdapter around it, so the cast unwraps
        // first.
        activity.findViewById(R.id.title_right_btn_img).performClick();
        CollectMerchantAdapter adapter = (CollectMerchantAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Positions 0 and 11 are the first and last of the twelve loaded rows, so deleting both
        // leaves ten.
        for (int i : new int[] {0, 11}) {
            ((CheckBox) adapter.getView(i, null, list).findViewById(R.id.delete_collect_merchant)).performClick();
        }
        activity.findViewById(R.id.delete).performClick();
        Looper2.waitFor(() -> rows() == 10);

        // The server applied it: a fresh first page has the ten left and no more.
        ((PtrFrameLayout) activity.findViewById(R.id.food_list_ptr_frame)).autoRefresh();
        Looper2.waitFor(() -> rows() == 10 && footer().getVisibility() == View.VISIBLE);
        // Idling the main looper for two seconds lets the refresh's delayed steps run before the
        // footer text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.cube_views_load_more_loaded_no_more), footer().getText());

        // With the old row 0 deleted, the first row now holds merchant 2, which is the id the
        // detail intent must carry.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("merchantId", -1));
    }

    @Test
    public void returningToTheScreenShowsEachRowOnce() throws Exception {
        // Loading the second page first gives 12 rows. onResume has to reload from page one and
        // replace the rows rather than append, which brings the count back to 10.
        footer().performClick();
        Looper2.waitFor(() -> rows() == 12);
        activity.onResume();
        Thread.sleep(300);
        Looper2.waitFor(() -> rows() == 10);
    }

    @Test
    public void anEmptyFirstPageClearsTheOldRows() throws Exception {
        // The delete request lists all twelve collection ids. After onResume the first page comes
        // back empty, and the list must drop its ten old rows rather than keep them.
        Map<String, Object> all = new HashMap<String, Object>();
        all.put("oId", "1");
        all.put("collectionId", "1,2,3,4,5,6,7,8,9,10,11,12");
        RemoteImpl.getInstance().deleteCollectMerchant(activity, all, new SinoHttpRequestResult<String>() {
            @Override
            public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> info) {
                activity.onResume();
            }

            @Override
            public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
            }
        });
        Looper2.waitFor(() -> rows() == 0);
    }
}
