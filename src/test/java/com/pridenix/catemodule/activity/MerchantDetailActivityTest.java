/*
 * Opens the detail screens for merchants 1 and 2 and checks the info and goods shown, collecting
 * and uncollecting, dialing, the links to seat, take-out, coupons and map, and sharing. setUp
 * resets the server, clears the locally stored values and logs in as user "2". The local store
 * matters because the collect state kept on the device decides what a collect tap does.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.baidumap.SellerLoactionActivity;
import com.pridenix.catemodule.view.DialogOfSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The merchant detail against the stand-in server: info, goods, collect, call, share and the ways on. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDetailActivityTest {

    private MerchantDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        SinoValueManager.clearValue(RuntimeEnvironment.getApplication(), true);
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "2");
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Replaces the activity field, so text() afterwards reads the newly opened screen.
     */
    private void open(int merchantId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class);
        activity = Robolectric.buildActivity(MerchantDetailActivity.class, intent.putExtra("merchantId", merchantId)).setup().get();
        // A non-empty phone title signals that the detail response has been applied.
        Looper2.waitFor(() -> text(R.id.merchant_detail_data_phone_title).length() > 0);
    }

    @Test
    public void showsTheMerchantsInfoAndGoods() throws Exception {
        open(1);
        assertEquals("四季川味馆", text(R.id.merchant_detail_title).getText().toString());
        assertEquals("王府井大街88号", text(R.id.merchant_detail_address).getText().toString());
        assertEquals("010-65120001", text(R.id.merchant_detail_data_phone_title).getText().toString());
        assertEquals("10:00-22:00", text(R.id.merchant_detail_data_open_title).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.merchant_detail_want_seat).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.merchant_detail_want_takeout).getVisibility());
        // Two coupons are laid out inline, and the more link shows "1".
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.merchant_detail_coupon_container)).getChildCount());
        assertEquals("1", text(R.id.merchant_detail_coupon_more).getText().toString());

        // The goods tab fills an expandable list: merchant 1 has two groups, and the first has two
        // items.
        activity.findViewById(R.id.merchant_detail_good).performClick();
        ExpandableListView goods = (ExpandableListView) activity.findViewById(R.id.merchant_goods);
        Looper2.waitFor(() -> goods.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, goods.getExpandableListAdapter().getChildrenCount(0));

        // A merchant without dishes or take-out hides them.
        open(2);
        // open waits only for the phone, so the test waits separately for the goods tab to
        // disappear.
        Looper2.waitFor(() -> activity.findViewById(R.id.merchant_detail_good).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.merchant_detail_want_takeout).getVisibility());
    }

    @Test
    public void aCollectedMerchantShowsInTheCollectionsUntilUncollected() throws Exception {
        open(1);
        // User 2 already has one collection, so collecting merchant 1 makes two.
        activity.findViewById(R.id.merchant_detail_collect).performClick();
        assertEquals(2, collections());
        // Without the state kept on this device, the server's collect state decides: it uncollects.
        SinoValueManager.clearValue(RuntimeEnvironment.getApplication(), true);
        open(1);
        activity.findViewById(R.id.merchant_detail_collect).performClick();
        assertEquals(1, collections());
    }

    /**
     * Opens a new CollectMerchantActivity and waits for at least one real row. The count excludes
     * the footer.
     */
    private int collections() throws Exception {
        ListView list = (ListView) Robolectric.setupActivity(CollectMerchantActivity.class).findViewById(R.id.food_list_ptr_listview);
        Looper2.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void callsTheMerchantAndLeadsOn() throws Exception {
        open(1);
        activity.findViewById(R.id.merchant_detail_data_phone).performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        // Confirming the dialog starts ACTION_DIAL with a tel: URI, which opens the dialer rather
        // than placing the call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120001", dial.getDataString());

        // The views and screens arrays are paired by index. Seat and map receive the merchant
        // under merchantId, while take-out and coupons use ownerId, which is why indices 0 and 3
        // pick the other key.
        int[] views = {R.id.merchant_detail_want_seat, R.id.merchant_detail_want_takeout, R.id.merchant_detail_coupon_more, R.id.merchant_detail_address};
        Class<?>[] screens = {SeatReservation.class, FoodMenuActivity.class, MoreCouponsActivity.class, SellerLoactionActivity.class};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // String.valueOf lets the check pass whether the extra was stored as an int or a
            // String.
            assertEquals("1", String.valueOf(started.getExtras().get(i == 0 || i == 3 ? "merchantId" : "ownerId")));
        }
    }

    @Test
    public void sharingReportsTheFinishedShare() throws Exception {
        open(1);
        // The share_ok toast is read right after the tap, with no wait.
        activity.findViewById(R.id.merchant_detail_share).performClick();
        assertEquals(activity.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());
    }
}
