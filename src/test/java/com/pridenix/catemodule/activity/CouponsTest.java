/*
 * Exercises the coupon screens end to end: claiming a merchant's coupon and finding it in the
 * user's list, claim limits, clearing expired coupons, a coupon detail's actions, and choosing a
 * coupon for a take-out order. Screens are chained by taking the intent one screen started through
 * next, which also checks the target class, and opening the following screen with it through open.
 * setUp resets the server and logs in as user "1", so counts such as the ten unused coupons follow
 * from that user's data.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.CouponListEntity;
import com.pridenix.catemodule.entity.MerchantDetail;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.SinoFoodDialog;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


/** My coupons, a coupon's detail, claiming a merchant's coupon and using one for a take-out order. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
    }

    /**
     * Subtracts the footer views, because the adapter counts the load-more footer as an item.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // buildActivity(...).setup() runs the create, start and resume steps with the given
        // intent, whereas setupActivity takes no intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> to) {
        // Each call takes the next started intent from the shadow, so one start can be read only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void claimAMerchantsCouponAndFindItUnused() throws Exception {
        // Only the coupon id is set. The coupon goes in through the couponList extra, and tapping
        // the first row must start CouponsDetailActivity.
        MerchantDetail.MerchantCoupon coupon = new MerchantDetail.MerchantCoupon();
        coupon.setCouponId("17");
        ArrayList<MerchantDetail.MerchantCoupon> coupons = new ArrayList<MerchantDetail.MerchantCoupon>();
        coupons.add(coupon);
        MoreCouponsActivity more = open(MoreCouponsActivity.class, new Intent()
                .putExtra("shopName", "四季川味馆").putExtra("couponList", coupons).putExtra("ownerId", "1"));
        ((ListView) more.findViewById(R.id.lv_morecoupons)).performItemClick(null, 0, 0);

        CouponsDetailActivity detail = open(CouponsDetailActivity.class, next(more, CouponsDetailActivity.class));
        // Waiting for clickability ties the tap to the detail having reached a claimable state.
        Looper2.waitFor(() -> detail.findViewById(R.id.tv_get).isClickable());
        detail.findViewById(R.id.tv_get).performClick();
        // The claim shows a SinoFoodDialog, and its confirm button must start CouponListActivity.
        Looper2.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SinoFoodDialog);
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();

        CouponListActivity mine = open(CouponListActivity.class, next(detail, CouponListActivity.class));
        ListView unused = (ListView) mine.findViewById(R.id.mycoupon_listview);
        // Ten rows is one page; the footer tap then adds the remaining three, so 10 + 3 = 13.
        Looper2.waitFor(() -> rows(unused) == 10);
        CouponListEntity first = (CouponListEntity) unused.getAdapter().getItem(0);
        assertEquals("新店满100减30", first.getCouponName());
        assertEquals("0", first.getState());
        unused.getAdapter().getView(unused.getAdapter().getCount() - 1, null, unused).performClick();
        Looper2.waitFor(() -> rows(unused) == 13);
    }

    @Test
    public void claimingFollowsTheStockAndEarlierClaims() throws Exception {
        // Coupon 17 with owner 3 can be claimed once, and a second tap must grey the button.
        // Coupon 18 with owner 4 is expected to have no stock, so its button is never clickable.
        for (String couponId : new String[] {"17", "18"}) {
            CouponsDetailActivity detail = open(CouponsDetailActivity.class,
                    new Intent().putExtra("couponId", couponId).putExtra("ownerId", couponId.equals("17") ? "3" : "4"));
            // The description container gaining its one child marks the detail as loaded before
            // the button state is read.
            Looper2.waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.tv_description)).getChildCount() == 1);
            if (couponId.equals("17")) {
                detail.findViewById(R.id.tv_get).performClick();
                Looper2.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SinoFoodDialog);
                detail.findViewById(R.id.tv_get).performClick(); // a second claim is refused: greyed
                Looper2.waitFor(() -> !detail.findViewById(R.id.tv_get).isClickable());
            } else {
                assertFalse(detail.findViewById(R.id.tv_get).isClickable()); // none left
            }
        }
    }

    @Test
    public void clearTheExpired() throws Exception {
        // Opened with no intent, this is the user's own coupon list. The used-tab button switches
        // to the second list, which starts with four rows.
        CouponListActivity mine = Robolectric.setupActivity(CouponListActivity.class);
        ListView used = (ListView) mine.findViewById(R.id.mycoupon_listview2);
        mine.findViewById(R.id.mycoupon_butused).performClick();
        Looper2.waitFor(() -> rows(used) == 4);
        // Two rounds: the first clear removes expired coupons and leaves two rows. The second
        // finds nothing to clear, so the list stays at two and the last toast is the no-expired
        // message.
        for (int round = 0; round < 2; round++) {
            mine.findViewById(R.id.title_right_btn_img).performClick();
            // The clear button lives in a popup, reached through the latest popup window's content
            // view, and a DialogOfSetting must confirm it.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_qingchu).performClick();
            ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
            // Also waiting for the dialog to close keeps the next round from confirming the
            // previous dialog again.
            Looper2.waitFor(() -> rows(used) == 2 && !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("没有过期的优惠券", toast());
    }

    @Test
    public void aCouponDetailLeadsToItsMerchants() throws Exception {
        CouponListActivity mine = Robolectric.setupActivity(CouponListActivity.class);
        ListView unused = (ListView) mine.findViewById(R.id.mycoupon_listview);
        Looper2.waitFor(() -> rows(unused) == 10);
        unused.performItemClick(null, 0, 0);
        // From the detail, the merchant row opens merchant 1, see-all passes a two-merchant
        // shopList, the call button dials after confirmation, and the get button reports share_ok.
        CouponItemDetailsActivity detail = open(CouponItemDetailsActivity.class, next(mine, CouponItemDetailsActivity.class));
        Looper2.waitFor(() -> detail.findViewById(R.id.rl_activity_coupon_details_seeAll).isShown());

        detail.findViewById(R.id.ll_activity_coupon_details).performClick();
        assertEquals(1, next(detail, MerchantDetailActivity.class).getIntExtra("merchantId", -1));
        detail.findViewById(R.id.rl_activity_coupon_details_seeAll).performClick();
        assertEquals(2, ((ArrayList<?>) next(detail, ShopListActivity.class).getSerializableExtra("shopList")).size());
        detail.findViewById(R.id.activity_coupon_details_call).performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        // The dial intent carries merchant 1's phone number as a tel: URI.
        assertEquals("tel:010-65120001", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.activity_coupon_details_get).performClick();
        assertEquals(detail.getString(R.string.share_ok), toast());
    }

    @Test
    public void pickACouponForAnOrderAndGetTheDiscountedPrice() throws Exception {
        // The cart total of 58.5 is the price each coupon is checked against.
        ShopCarEntity.getInstance().setShopCarPrice(58.5f);
        CanUseCouponsActivity pick = open(CanUseCouponsActivity.class, new Intent().putExtra("ownerId", "2"));
        ListView list = (ListView) pick.findViewById(R.id.lv_morecoupons);
        Looper2.waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 0 needs a spend of 100, above 58.5, so it is refused with no_can_coupons. Row 2 is
        // expired. Row 1 takes 10 off at a threshold of 50 and is accepted.
        list.performItemClick(null, 0, 0); // threshold 100
        assertEquals(pick.getString(R.string.no_can_coupons), toast());
        list.performItemClick(null, 2, 0); // expired
        assertEquals(pick.getString(R.string.copons_overdue), toast());
        list.performItemClick(null, 1, 0); // 50 off 10
        // An accepted coupon finishes the screen with result code 3. The actual price is 58.5 - 10
        // = 48.5, and the sale price is the 10 taken off.
        Looper2.waitFor(pick::isFinishing);
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(3, shadowOf(pick).getResultCode());
        assertEquals("1002", result.getStringExtra("couponCodeId"));
        assertEquals(48.5f, result.getFloatExtra("actualPrice", 0), 0);
        assertEquals(10f, result.getFloatExtra("salePrice", 0), 0);
    }
}
