/*
 * Tests the take-out order list and the detail screen opened from it. setUp resets the server,
 * clears PayTask's paid flag and sets user 1, then waits for the first page of ten rows. openRow
 * and back simulate the round trip. An item click must start BuyFoodDetailActivity with the row's
 * orderId, and the detail is built from that intent. Once the detail finishes, its result code and
 * intent go back into the list through receiveResult. This is the only way the list learns of a
 * cancel or a delete. open, started and text are shared with TakeoutOrderTest.
 */
package com.pridenix.catemodule.activity;

import static com.pridenix.catemodule.activity.TakeoutOrderTest.open;
import static com.pridenix.catemodule.activity.TakeoutOrderTest.started;
import static com.pridenix.catemodule.activity.TakeoutOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.BuyFoodOrderListEntity;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.SinoFoodDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;


/** My take-out orders against the stand-in server: user 1 has 13 seed orders, in every state. */
@RunWith(RobolectricTestRunner.class)
public class BuyFoodListActivityTest {

    private BuyFoodListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        // The flag is cleared so a payment attempt fails unless a test sets it, which is what the
        // unpaid-by-default test relies on.
        PayTask.setPaid(false);
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        activity = open(BuyFoodListActivity.class, new Intent());
        list = (ListView) activity.findViewById(R.id.buyfood_listview);
        Looper2.waitFor(() -> rows() == 10);
    }

    private int rows() {
        // The adapter count includes footer views, and subtracting them leaves order rows only.
        // After the first page, for example, 11 minus 1 gives 10.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private BuyFoodOrderListEntity row(int i) {
        return (BuyFoodOrderListEntity) list.getAdapter().getItem(i);
    }

    private void loadAll() throws Exception {
        // The last adapter view is the load-more footer. Clicking it asks for page two, and 13
        // rows means both pages, 10 plus 3.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Looper2.waitFor(() -> rows() == 13);
    }

    private int background(int i) {
        // The row background must be a ColorDrawable. Any other drawable makes the cast throw
        // ClassCastException.
        return ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor();
    }

    private static void sure() {
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
    }

    /** Opens row i, runs the detail screen, and hands its result back to the list. */
    private BuyFoodDetailActivity openRow(int i) throws Exception {
        list.performItemClick(null, i, 0);
        Intent intent = started(activity, BuyFoodDetailActivity.class);
        assertEquals(row(i).getOrderId(), intent.getStringExtra("orderId"));
        BuyFoodDetailActivity detail = open(BuyFoodDetailActivity.class, intent);
        Looper2.waitFor(() -> text(detail, R.id.buyfood_titlename).length() > 0);
        return detail;
    }

    private void back(BuyFoodDetailActivity detail) throws Exception {
        Looper2.waitFor(detail::isFinishing);
        // receiveResult finds the request code of the earlier start by this intent's target. The
        // list's result handler then runs with the detail's result code and data.
        shadowOf(activity).receiveResult(new Intent(activity, BuyFoodDetailActivity.class),
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void listsTwoPagesNewestFirstWithUnreadRowsMarked() throws Exception {
        loadAll();
        // Order ids run from 1001 in row 0 to 1013 in row 12. Row 0 has the white background, and
        // row 1 has seat_not_read_bg.
        assertEquals("1001", row(0).getOrderId());
        assertEquals("1013", row(12).getOrderId());
        assertEquals(activity.getResources().getColor(R.color.white), background(0));
        assertEquals(activity.getResources().getColor(R.color.seat_not_read_bg), background(1));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // Offline, the footer's request fails with request_fail. Back online, the same footer must
        // still load both pages.
        Looper2.offline(true);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Looper2.waitFor(() -> activity.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        Looper2.offline(false);
        loadAll();
    }

    /** Taps that come before any data: clearing an unloaded list, deleting an unloaded order, a row without a state. */
    @Test
    public void missingDataCrashesNothing() throws Exception {
        Looper2.offline(true);
        // A second list opened while offline never gets data. Clearing from its popup must then
        // only toast emptydata.
        BuyFoodListActivity empty = open(BuyFoodListActivity.class, new Intent());
        Looper2.waitFor(() -> empty.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        empty.findViewById(R.id.title_right_btn_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_qingchu).performClick();
        assertEquals(activity.getString(R.string.emptydata), ShadowToast.getTextOfLatestToast());
        Looper2.offline(false);

        final BuyFoodDetailActivity detail;
        // While the server's lock is held, the detail opens and the cancel and confirm run before
        // order 1003 has loaded. The title wait after the block shows the screen still loads once
        // the server answers.
        synchronized (StandInServer.start()) { // the server answers once this block ends
            detail = open(BuyFoodDetailActivity.class, new Intent().putExtra("orderId", "1003").putExtra("orderFinishState", 6));
            detail.findViewById(R.id.buyfood_detial_cancel).performClick();
            sure();
        }
        Looper2.waitFor(() -> text(detail, R.id.buyfood_titlename).length() > 0);

        // A row whose state is null must still bind without an exception.
        row(0).setOrderFinishState(null);
        list.getAdapter().getView(0, null, list);
    }

    @Test
    public void clearsTheExpiredOrdersHereAndOnTheServer() throws Exception {
        loadAll();
        activity.findViewById(R.id.title_right_btn_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_qingchu).performClick();
        // Confirming the clear takes the list from 13 to 9 rows. A second list opened afterwards
        // also shows 9, so the server dropped those orders too.
        sure();
        Looper2.waitFor(() -> rows() == 9);
        assertEquals(activity.getString(R.string.deleteorder_success), ShadowToast.getTextOfLatestToast());

        BuyFoodListActivity again = open(BuyFoodListActivity.class, new Intent());
        ListView fresh = (ListView) again.findViewById(R.id.buyfood_listview);
        Looper2.waitFor(() -> fresh.getAdapter().getCount() - fresh.getFooterViewsCount() == 9);
    }

    @Test
    public void opensAnUnreadOrderCancelsItThenDeletesIt() throws Exception {
        BuyFoodDetailActivity detail = openRow(1);
        detail.findViewById(R.id.buyfood_detial_tocancel).performClick();
        sure();
        back(detail);
        // The cancel changes row 1's state to "6". Opening the row also turned its read flag to
        // "1".
        assertEquals("6", row(1).getOrderFinishState());
        assertEquals("1", row(1).getReadFlag());

        detail = openRow(1);
        detail.findViewById(R.id.buyfood_detial_cancel).performClick();
        sure();
        back(detail);
        // Only page one was loaded, so deleting the row leaves 9 rows, and order 1003 moves up
        // into row 1.
        assertEquals(9, rows());
        assertEquals("1003", row(1).getOrderId());
    }

    @Test
    public void payingFromTheDetailStaysUnpaidByDefault() throws Exception {
        BuyFoodDetailActivity detail = openRow(1);
        detail.findViewById(R.id.buyfood_detial_topay).performClick();
        Intent pay = started(detail, OnlinePayActivity.class);
        // Row 1's order asks for 53 as a float extra, compared with zero tolerance.
        assertEquals(53f, pay.getFloatExtra("payMoney", 0), 0);
        OnlinePayActivity cashier = open(OnlinePayActivity.class, pay);
        cashier.findViewById(R.id.rl_alipay).performClick();
        // showedToast checks every toast shown so far, not only the latest.
        Looper2.waitFor(() -> ShadowToast.showedToast(cashier.getString(R.string.pay_fail)));
        // With payment failing, the pay section stays visible both here and in a freshly opened
        // copy of row 1, so the order is still unpaid on the server.
        shadowOf(detail).receiveResult(pay, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buyfood_detial_topayll).getVisibility());
        assertEquals(View.VISIBLE, openRow(1).findViewById(R.id.buyfood_detial_topayll).getVisibility());
    }

    @Test
    public void cancellingAPaidOrderJustPlacedOffersToCallTheMerchant() throws Exception {
        // State 0 together with the justOrder extra names a just-placed paid order. Cancelling it
        // must bring up a SinoFoodDialog whose sure button starts ACTION_DIAL with the merchant's
        // number.
        BuyFoodDetailActivity detail = open(BuyFoodDetailActivity.class, new Intent().putExtra("orderId", "1003")
                .putExtra("orderFinishState", 0).putExtra("justOrder", "OrderSuccessActivity"));
        Looper2.waitFor(() -> text(detail, R.id.buyfood_titlename).length() > 0);
        detail.findViewById(R.id.buyfood_detial_cancel).performClick();
        sure();
        Looper2.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SinoFoodDialog);
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120003", dial.getDataString());
    }
}
