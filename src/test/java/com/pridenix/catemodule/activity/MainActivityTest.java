/*
 * Covers the module's start screen: saving the user id and phone, launching each feature screen
 * from its button, leaving SinoBaseActivity's activity list on destroy, and the offline panel.
 * Each test builds its own MainActivity. The offline test changes the shadow ConnectivityManager
 * before creating the activity, so the screen sees no network from the start.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The food module's start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void savesTheUserAndOpensEachPart() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText id = (EditText) activity.findViewById(R.id.edit_user_id);
        EditText phone = (EditText) activity.findViewById(R.id.edit_user_phone);
        // The fields start with the defaults "1" and "13000000000".
        assertEquals("1", id.getText().toString());
        assertEquals("13000000000", phone.getText().toString());

        // A three-digit phone is not accepted: the id is saved as "7", the stored phone keeps its
        // old value, and one toast is shown. A full eleven-digit phone is then saved.
        id.setText("7");
        phone.setText("123");
        activity.findViewById(R.id.set_user_id).performClick();
        assertEquals("7", SinoCateModule.getUserId(activity));
        assertEquals("13000000000", SinoCateModule.getUserPhone(activity));
        assertEquals(1, ShadowToast.shownToastCount());

        phone.setText("13912345678");
        activity.findViewById(R.id.set_user_id).performClick();
        assertEquals("13912345678", SinoCateModule.getUserPhone(activity));

        // The buttons and screens arrays are paired by index, so both must be kept in the same
        // order.
        int[] buttons = {R.id.main_button, R.id.seat, R.id.buyfood, R.id.coupon, R.id.collect};
        Class<?>[] screens = {MerchantListActivity.class, SeatListActivity.class, BuyFoodListActivity.class,
                CouponListActivity.class, CollectMerchantActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aClosedScreenLeavesTheExitList() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity list holds the activity after setup and no longer holds it after destroy.
        assertTrue(SinoBaseActivity.getActivities().contains(screen.get()));
        screen.destroy();
        assertFalse(SinoBaseActivity.getActivities().contains(screen.get()));
    }

    @Test
    public void offlineShowsTheNoDataPanel() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, which shows noData and hides the main body.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_mainBody).getVisibility());
    }
}
