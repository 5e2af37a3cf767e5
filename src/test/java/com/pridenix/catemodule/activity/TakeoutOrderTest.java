/*
 * Walks take-out orders from menu to cart to the fill-in form, then through the address, phone,
 * coupon and payment screens to the order detail. settle covers the shared path and returns the
 * form. Each sub-screen is either built from the intent the form started, with its result handed
 * back by receiveResult, or skipped by answer, which hands back a result built in the test. setUp
 * clears the shared cart instance and the paid flags of both payment classes, and blanks the user
 * phone, since each of these outlives a test.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.OutFoodSettlementEntity;
import com.pridenix.catemodule.view.SinoFoodDialog;
import com.pridenix.catemodule.view.outfoodmenu.OutFoodMenu;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;
import com.umpay.quickpay.UmpayQuickPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/** Take-out ordering and payment against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TakeoutOrderTest {

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        // ShopCarEntity is one shared instance, so dishes left by an earlier test would add to the
        // counts checked here.
        ShopCarEntity.getInstance().clearAllData();
        // Both payment classes start unpaid, so each test decides when a payment goes through.
        PayTask.setPaid(false);
        UmpayQuickPay.setPaid(false);
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        // An empty phone makes the form ask for one, which the validation test's third check
        // needs.
        SinoCateModule.setUserPhone(RuntimeEnvironment.getApplication(), "");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the activity has started something, takes that intent and checks its target.
     * Passing Activity.class skips the check, for targets the test does not name.
     */
    static Intent started(Activity from, Class<?> type) throws Exception {
        Looper2.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (type != Activity.class) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of dish `row` in the menu's right-hand list. */
    private static void tap(FoodMenuActivity menu, int row, int button) {
        ListView dishes = dishes(menu);
        dishes.getAdapter().getView(row, null, dishes).findViewById(button).performClick();
    }

    private static ListView dishes(FoodMenuActivity menu) {
        // Child 1 of the OutFoodMenu view is the list the tests treat as the dishes.
        return (ListView) ((OutFoodMenu) menu.findViewById(R.id.outfoodMenu)).getChildAt(1);
    }

    /** Opens merchant 1's menu as the merchant detail does, orders two dishes (28 + 48) and settles from the cart. */
    private FillOrderInfoActivity settle() throws Exception {
        FoodMenuActivity menu = open(FoodMenuActivity.class, new Intent().putExtra("ownerId", "1").putExtra("shopName", "四季川味馆"));
        // Merchant 1's menu has four dishes. Before anything is ordered, the submit label ends
        // with the minimum-price text.
        Looper2.waitFor(() -> dishes(menu).getAdapter().getCount() == 4);
        assertTrue(text(menu, R.id.tv_submit).endsWith(menu.getString(R.string.order_price_limit)));
        // Dish 0 is added once; dish 1 is added, raised to 2 and lowered back to 1. That leaves
        // two items at 28 + 48 = 76, enough to turn the label to order_ok.
        tap(menu, 0, R.id.iv_openadd);
        tap(menu, 1, R.id.iv_openadd);
        tap(menu, 1, R.id.iv_add);
        tap(menu, 1, R.id.iv_delete);
        assertEquals("2", text(menu, R.id.tv_count));
        assertEquals("76.0", text(menu, R.id.tv_totalprice));
        assertEquals(menu.getString(R.string.order_ok), text(menu, R.id.tv_submit));
        menu.findViewById(R.id.rl_shopcar).performClick();
        ShopCarActivity cart = open(ShopCarActivity.class, started(menu, ShopCarActivity.class));
        assertEquals(2, ((ListView) cart.findViewById(R.id.lv_food)).getAdapter().getCount());
        cart.findViewById(R.id.tv_submit).performClick();
        Intent fill = started(cart, FillOrderInfoActivity.class);
        // The settlement total is 81, which is 5 more than the 76 for the dishes.
        assertEquals(81f, ((OutFoodSettlementEntity) fill.getSerializableExtra("data")).getCountPrice(), 0);
        return open(FillOrderInfoActivity.class, fill);
    }

    /** Taps the view, then hands the screen it started back to the form as that screen's result. */
    private static void answer(Activity form, int view, Class<?> screen, int resultCode, Intent result) throws Exception {
        form.findViewById(view).performClick();
        // The code and data are passed exactly as given, so the screen itself is never built.
        shadowOf(form).receiveResult(started(form, screen), resultCode, result);
    }

    @Test
    public void ordersTwoDishesWithAVerifiedPhoneAndACouponCashOnDelivery() throws Exception {
        FillOrderInfoActivity form = settle();

        // The address screen saves the typed address and finishes. Reopening it then lists that
        // one saved address.
        form.findViewById(R.id.rl_change_address).performClick();
        Intent picker = started(form, AddressChangeActivity.class);
        AddressChangeActivity address = open(AddressChangeActivity.class, picker);
        ((EditText) address.findViewById(R.id.et_address)).setText("东城区东四北大街1号");
        address.findViewById(R.id.title_right_tv).performClick();
        assertTrue(address.isFinishing());
        shadowOf(form).receiveResult(picker, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals(1, ((ListView) open(AddressChangeActivity.class, picker).findViewById(R.id.lv_address)).getAdapter().getCount());

        form.findViewById(R.id.tv_phone).performClick();
        Intent phoneScreen = started(form, OrderModifyPhoneActivity.class);
        OrderModifyPhoneActivity phone = open(OrderModifyPhoneActivity.class, phoneScreen);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) phone.findViewById(R.id.et_code)).setText("000000");
        // A wrong code is refused with a toast first; then the code the server sent is typed in.
        phone.findViewById(R.id.tv_submit).performClick();
        Looper2.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        ((EditText) phone.findViewById(R.id.et_code)).setText(textedCode(phone));
        phone.findViewById(R.id.tv_submit).performClick();
        Looper2.waitFor(phone::isFinishing);
        shadowOf(form).receiveResult(phoneScreen, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        // The coupon result carries 10 off.
        answer(form, R.id.rl_use_coupons, CanUseCouponsActivity.class, 3, new Intent().putExtra("couponsId", "5")
                .putExtra("couponCodeId", "51").putExtra("actualPrice", 66f).putExtra("salePrice", 10f));

        form.findViewById(R.id.rl_pay_method).performClick();
        Intent methods = started(form, PayMethodActivity.class);
        PayMethodActivity method = open(PayMethodActivity.class, methods);
        // Choosing cash sets only a result code, so no data is passed on.
        method.findViewById(R.id.rl_cash).performClick();
        shadowOf(form).receiveResult(methods, shadowOf(method).getResultCode(), null);

        ((EditText) form.findViewById(R.id.et_name)).setText("王女士");
        form.findViewById(R.id.tv_now_buy).performClick();
        OrderSuccessActivity success = open(OrderSuccessActivity.class, started(form, OrderSuccessActivity.class));

        // Looking at the order finishes the form and opens its detail. The detail shows the
        // verified phone, the coupon's 10.0 off and 71.0 to pay, which is 81 minus 10.
        success.findViewById(R.id.tv_look_order).performClick();
        Looper2.waitFor(form::isFinishing);
        BuyFoodDetailActivity detail = open(BuyFoodDetailActivity.class, started(success, BuyFoodDetailActivity.class));
        Looper2.waitFor(() -> text(detail, R.id.buyfood_contacttext).contains("13912345678"));
        assertEquals("10.0", text(detail, R.id.buyfood_covermoney));
        assertEquals("71.0", text(detail, R.id.buyfood_realmoney));
        assertTrue(text(detail, R.id.buyfood_address).contains("东四北大街"));
    }

    @Test
    public void theCartAddsUpWhereTheDecimalPointIsAComma() throws Exception {
        // Under the German locale the decimal separator is a comma. settle must still read "76.0"
        // and 81, so the cart's sums cannot depend on the default locale. The old locale is
        // restored in finally so later tests are unaffected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            settle();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anOnlineOrderStaysUnpaidUntilTheBillingStandInPays() throws Exception {
        // The phone is stored up front, so only the address and the name are needed before paying.
        // With no coupon the amount is the full 81.
        SinoCateModule.setUserPhone(RuntimeEnvironment.getApplication(), "13000000000");
        FillOrderInfoActivity form = settle();
        answer(form, R.id.rl_change_address, AddressChangeActivity.class, 5, new Intent().putExtra("address", "东城区东四北大街1号"));
        ((EditText) form.findViewById(R.id.et_name)).setText("王女士");
        form.findViewById(R.id.tv_now_buy).performClick();
        Intent pay = started(form, OnlinePayActivity.class);
        assertEquals(81f, pay.getFloatExtra("payMoney", 0), 0);
        OnlinePayActivity cashier = open(OnlinePayActivity.class, pay);

        // While the Alipay class is unpaid, the cashier shows pay_fail.
        cashier.findViewById(R.id.rl_alipay).performClick();
        Looper2.waitFor(() -> ShadowToast.showedToast(cashier.getString(R.string.pay_fail)));
        // The UmPay path starts an activity of any class. Sending back RESULT_OK with that same
        // intent while UmPay is unpaid gives pay_cancel, and the order stays unpaid.
        cashier.findViewById(R.id.rl_umpay_debit).performClick();
        Intent umpay = started(cashier, Activity.class);
        shadowOf(cashier).receiveResult(umpay, Activity.RESULT_OK, umpay);
        assertTrue(ShadowToast.showedToast(cashier.getString(R.string.pay_cancel)));
        assertEquals(cashier.getString(R.string.online_not_pay), payState(pay.getStringExtra("orderId")));

        // Once PayTask reports paid, the same tap goes on to the success screen, and the order
        // then reads as prepaid.
        PayTask.setPaid(true);
        cashier.findViewById(R.id.rl_alipay).performClick();
        started(cashier, OrderSuccessActivity.class);
        assertEquals(cashier.getString(R.string.online_prepaid), payState(pay.getStringExtra("orderId")));
    }

    /**
     * Opens the order detail by id and returns its payment label once it has been filled.
     */
    private static String payState(String orderId) throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        Looper2.waitFor(() -> text(detail, R.id.tv_pay_method).length() > 0);
        return text(detail, R.id.tv_pay_method);
    }

    @Test
    public void theFormChecksAddressNamePhoneAndInvoiceInThatOrder() throws Exception {
        FillOrderInfoActivity form = settle();
        // Each tap of buy names the first missing field in this order, and the loop then fills
        // that field so the next tap moves on. Turning on the invoice switch together with the
        // phone makes the invoice note the fourth missing field.
        int[] missing = {R.string.perfect_address, R.string.perfect_name, R.string.perfect_phone, R.string.perfect_invoice};
        for (int i = 0; i < missing.length; i++) {
            form.findViewById(R.id.tv_now_buy).performClick();
            assertEquals(form.getString(missing[i]), ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                answer(form, R.id.rl_change_address, AddressChangeActivity.class, 5, new Intent().putExtra("address", "东城区东四北大街1号"));
            } else if (i == 1) {
                ((EditText) form.findViewById(R.id.et_name)).setText("王女士");
            } else if (i == 2) {
                answer(form, R.id.tv_phone, OrderModifyPhoneActivity.class, 4, new Intent().putExtra("phone", "13912345678"));
                form.findViewById(R.id.invoice_switch).performClick();
            }
        }
        ((EditText) form.findViewById(R.id.et_invoice_note)).setText("某某公司");
        // With every field filled and no payment method chosen, buying goes to the online cashier.
        form.findViewById(R.id.tv_now_buy).performClick();
        started(form, OnlinePayActivity.class);
    }

    @Test
    public void theCreatedOrderDetailCancelsCallsAndDeletes() throws Exception {
        // Order 1004 is already confirmed, so cancelling it is refused with a toast and no dialog
        // opens.
        OrderDetailActivity confirmed = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "1004"));
        Looper2.waitFor(() -> text(confirmed, R.id.tv_order_status).equals(confirmed.getString(R.string.takeout_confirmed)));
        confirmed.findViewById(R.id.tv_cancel_order).performClick();
        assertEquals(confirmed.getString(R.string.noncancelability_order), ShadowToast.getTextOfLatestToast());

        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "1001"));
        Looper2.waitFor(() -> text(detail, R.id.tv_order_status).equals(detail.getString(R.string.takeout_confirming)));
        assertEquals(detail.getString(R.string.cash), text(detail, R.id.tv_pay_method));
        // Order 1001 is still confirming and paid in cash. After the cancel dialog is confirmed
        // the button turns into delete_order, and the next dialog's confirm starts a dial intent.
        detail.findViewById(R.id.tv_cancel_order).performClick();
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> text(detail, R.id.tv_cancel_order).equals(detail.getString(R.string.delete_order)));
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120001", dial.getDataString());

        // Deleting the order now finishes the detail with the delete_order_ok toast.
        detail.findViewById(R.id.tv_cancel_order).performClick();
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.delete_order_ok), ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a code and reads it from the server's log, where the stand-in's text message goes. */
    private static String textedCode(OrderModifyPhoneActivity phone) throws Exception {
        // System.out is swapped for an in-memory stream only while the code is requested. It is
        // always restored in finally so later output still reaches the console.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            phone.findViewById(R.id.tv_getcode).performClick();
            Looper2.waitFor(() -> log.toString().contains("code"));
        } finally {
            System.setOut(out);
        }
        // The code is the six digits after "code " in the captured output, and the test fails if
        // there is no match.
        Matcher code = Pattern.compile("code (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        return code.group(1);
    }
}
