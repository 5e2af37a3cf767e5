/*
 * Books a seat through a merchant's reservation form, then follows the new order into the list and
 * the done screen. setUp resets server data and stores the user id, phone and app identity, builds
 * the form for merchant 3 and types a surname. reserve fills the time picker and submits; openList
 * opens the list from the form's title button. Each screen is built by hand from the intent the
 * previous one started, since Robolectric only records started activities.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.SeatOrderListEntity;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.timeutils.ScrollerNumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;


/** Reserving a seat from the merchant's form, and cancelling it from the done screen. */
@RunWith(RobolectricTestRunner.class)
public class SeatReservationTest {

    private SeatReservation form;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        SinoHttpQueue.newHttpQueue(RuntimeEnvironment.getApplication()).clearRequest();
        SinoHttpDialog.dismissDialog();
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        SinoCateModule.setUserPhone(RuntimeEnvironment.getApplication(), "13000000000");
        SinoCateModule.setAppIdentity(RuntimeEnvironment.getApplication(), "2");
        // merchantId goes in as an int. merchantName is what the new row later reports as its
        // owner name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatReservation.class)
                .putExtra("merchantId", 3).putExtra("merchantName", "胡同炸酱面");
        form = Robolectric.buildActivity(SeatReservation.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.user_firstname)).setText("王");
    }

    /** Tomorrow at 18:00 (the picker's default time) for two people, then submit. */
    private Intent reserve() throws Exception {
        form.findViewById(R.id.choose_time_layout).performClick();
        // The picker is the latest AlertDialog. Index 1 on the date wheel and on the person wheel
        // selects tomorrow and two people, while the time keeps its default 18:00.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ScrollerNumberPicker) picker.findViewById(R.id.date)).setDefault(1);
        ((ScrollerNumberPicker) picker.findViewById(R.id.person)).setDefault(1);
        picker.findViewById(R.id.dia_but).performClick();
        form.findViewById(R.id.commit_order).performClick();
        // peek waits without consuming the intent, so the get below can still return it.
        Looper2.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return shadowOf(form).getNextStartedActivity();
    }

    private SeatListActivity openList() throws Exception {
        form.findViewById(R.id.title_right_btn_img).performClick();
        SeatListActivity list = Robolectric.buildActivity(SeatListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The list field is null until page 1 arrives.
        Looper2.waitFor(() -> list.myseatlist != null);
        return list;
    }

    @Test
    public void reservesASeatAndSeesItListed() throws Exception {
        Intent done = reserve();
        assertEquals(CompleteSeatActivity.class.getName(), done.getComponent().getClassName());
        // The server gives the new order seat id "14", and that order then heads the list.
        assertEquals("14", done.getStringExtra("seatId"));

        SeatOrderListEntity row = openList().myseatlist.get(0);
        // Tomorrow is now plus 86400000 ms, that is 24 hours, in the same yyyy-MM-dd form the
        // row's time uses.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals("14", row.getSeatId());
        assertEquals(tomorrow + " 18:00", row.getUpdateTime());
        assertEquals("2", row.getSeatPeople());
        assertEquals("胡同炸酱面", row.getOwnerName());
        assertEquals("1", row.getSex());
        assertEquals("0", row.getOperationState());
    }

    @Test
    public void submittingWithoutThePickerSendsNothing() throws Exception {
        form.findViewById(R.id.commit_order).performClick();
        // With no time chosen the form must send nothing. The short sleep and idle give any
        // request time to come back before checking that no screen started and that the list still
        // begins with seat "12".
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("12", openList().myseatlist.get(0).getSeatId());
    }

    @Test
    public void cancelsFromTheDoneScreen() throws Exception {
        Intent done = reserve();
        // The list is opened before cancelling so the test can watch it update by itself. Its
        // first row turns to state "5" with no reload, and a freshly opened list confirms the
        // server kept the change.
        SeatListActivity list = openList();
        CompleteSeatActivity complete = Robolectric.buildActivity(CompleteSeatActivity.class, done).setup().get();
        complete.findViewById(R.id.cancel_order).performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> complete.isFinishing());
        Looper2.waitFor(() -> list.myseatlist.get(0).getOperationState().equals("5"));
        assertEquals("5", openList().myseatlist.get(0).getOperationState());
    }
}
