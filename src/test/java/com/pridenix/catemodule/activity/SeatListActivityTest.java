/*
 * Drives the reservation list screen and its detail screen under Robolectric, from the same
 * starting server data in every test. setUp reaches the list the way a user does, by tapping the
 * seat entry on MainActivity, and keeps the SeatListActivity in a field. The helpers open a row's
 * detail, confirm a dialog and wait for the reply, or pull page 1 again. Separately built
 * activities are not linked, so every result a detail or modify screen produces is handed back to
 * its caller with receiveResult. Every wait polls the shared list field instead of sleeping.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.SeatOrderListEntity;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.refresh.refresh.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** My reservations: pages, clearing, and the detail's cancel / delete / modify as the list follows them. */
@RunWith(RobolectricTestRunner.class)
public class SeatListActivityTest {

    /**
     * The list under test. Its myseatlist field is read directly, and refresh sets it to null so
     * that a reload can be detected.
     */
    private SeatListActivity list;
    /**
     * Intent of the last detail opened by open. confirm needs it to route that detail's result
     * back to the list.
     */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        // The tests count rows and expect seat "12" first. So server data, queued requests and any
        // dialog left by an earlier test are cleared before a screen loads.
        Looper2.freshServer();
        SinoHttpQueue.newHttpQueue(RuntimeEnvironment.getApplication()).clearRequest();
        SinoHttpDialog.dismissDialog();
        // Stored before any screen is created, so every screen below sees user "1".
        SinoCateModule.setUserId(RuntimeEnvironment.getApplication(), "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.seat).performClick();
        // Robolectric only records the intent MainActivity started, so the list activity is built
        // from it by hand.
        list = Robolectric.buildActivity(SeatListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // myseatlist stays null until the first page arrives, so this waits for page 1.
        Looper2.waitFor(() -> list.myseatlist != null);
    }

    /**
     * Returns the loaded row with this seat id, or null when it is absent; the tests use null to
     * check that a row was deleted.
     */
    private SeatOrderListEntity row(String seatId) {
        for (SeatOrderListEntity row : list.myseatlist) {
            if (row.getSeatId().equals(seatId)) {
                return row;
            }
        }
        return null;
    }

    /** Pulls page 1 again from the server. */
    private void refresh(int rows) throws Exception {
        // Scrolls to the top, then lets the main looper run its queued and delayed work for two
        // seconds before the pull.
        list.listview.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nulling the list first means the wait below only ends on a fresh reply, not on the rows
        // already shown. rows is the size page 1 must then have.
        list.myseatlist = null;
        ((PtrFrameLayout) list.findViewById(R.id.myseat_list_ptr_frame)).autoRefresh();
        Looper2.waitFor(() -> list.myseatlist != null && list.myseatlist.size() == rows);
    }

    /** Opens the row's detail from the list and waits for it to load. */
    private ReservationSeatDetailstActivity open(int position) throws Exception {
        // Clicks by position with no row view. The check below shows the detail is handed the
        // clicked row's operationState as an extra.
        list.listview.performItemClick(null, position, 0);
        opened = shadowOf(list).getNextStartedActivity();
        assertEquals(list.myseatlist.get(position).getOperationState(), opened.getStringExtra("operationState"));
        ReservationSeatDetailstActivity detail = Robolectric.buildActivity(ReservationSeatDetailstActivity.class, opened).setup().get();
        TextView store = (TextView) detail.findViewById(R.id.personcenter_myseatdetail_detstore);
        // A filled store name is taken as the sign that the detail request has returned.
        Looper2.waitFor(() -> store.getText().length() > 0);
        return detail;
    }

    /** Confirms the dialog the button opens, waits for the reply and hands the detail's result to the list. */
    private void confirm(ReservationSeatDetailstActivity detail, int button) throws Exception {
        detail.findViewById(button).performClick();
        // Toasts are reset first, so the wait below only ends on the toast of this reply.
        ShadowToast.reset();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Some actions finish the detail themselves; otherwise the back button is pressed. Either
        // way the detail ends up finishing with its result set.
        if (!detail.isFinishing()) {
            detail.findViewById(R.id.title_left_btn_img).performClick();
        }
        Looper2.waitFor(() -> detail.isFinishing());
        // The detail's result code and data reach the list only through this call, and that is
        // what makes the list update its rows.
        shadowOf(list).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void listsPagesAndClearsTheCancelledAndExpired() throws Exception {
        // Page 1 starts with seat "12". The last adapter position is the load-more footer.
        assertEquals("12", list.myseatlist.get(0).getSeatId());
        ListView view = list.listview;
        // Offline, tapping the footer ends in the request_fail toast. Back online, the same tap
        // loads page 2 and the list grows from 10 rows to 12. The footer then reads as having no
        // more to load.
        Looper2.offline(true);
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        Looper2.waitFor(() -> list.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        Looper2.offline(false);
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        Looper2.waitFor(() -> list.myseatlist.size() == 12);
        assertEquals(list.getString(R.string.cube_views_load_more_loaded_no_more),
                ((TextView) view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view)).getText());

        // The title button opens the mode whose clear button, once confirmed, removes the
        // cancelled and expired rows: 12 rows drop to 8.
        list.findViewById(R.id.title_right_btn_img).performClick();
        list.bt_qingchu.performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> list.myseatlist.size() == 8);
        assertEquals(list.getString(R.string.deleteorder_success), ShadowToast.getTextOfLatestToast());
        // Page 1 now returns exactly 8 rows, which shows the clear reached the server and not only
        // the list.
        refresh(8);

        // A second clear finds nothing to remove and only shows a toast.
        list.findViewById(R.id.title_right_btn_img).performClick();
        list.bt_qingchu.performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> "没有可清除的订座".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensModifiesCancelsAndDeletes() throws Exception {
        // Seat 10 (state "1", 6 people on 2030-05-20 18:00): modified without reopening the picker,
        // with page 2 loaded; the list is fetched again from page 1.
        ListView view = list.listview;
        // Page 2 is loaded first so the test can see a modify reload from page 1: the list goes
        // from 12 rows back to 10.
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        Looper2.waitFor(() -> list.myseatlist.size() == 12);
        ReservationSeatDetailstActivity detail = open(2);
        detail.findViewById(R.id.personcenter_myseatdetail_detmodify).performClick();
        Intent toModify = shadowOf(detail).getNextStartedActivity();
        // Commits with the values the modify screen opened with. Its confirm dialog must be
        // accepted before anything is sent.
        ModifyReservationSeatActivity modify = Robolectric.buildActivity(ModifyReservationSeatActivity.class, toModify).setup().get();
        modify.findViewById(R.id.commit_order).performClick();
        ((DialogOfSetting) ShadowDialog.getLatestDialog()).mSure.performClick();
        Looper2.waitFor(() -> modify.isFinishing());
        assertEquals(CompleteSeatActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        // No result has been delivered to the list, yet seat 10 turns to state "3" and read, and a
        // size of 10 shows page 1 was fetched again.
        Looper2.waitFor(() -> "3".equals(row("10").getOperationState()) && list.myseatlist.size() == 10);
        assertEquals("2030-05-20 18:00", row("10").getUpdateTime());
        assertEquals("6", row("10").getSeatPeople());
        assertEquals("1", row("10").getReadFlag());
        // RESULT_OK from the modify screen makes the detail finish.
        shadowOf(detail).receiveResult(toModify, Activity.RESULT_OK, null);
        assertEquals(true, detail.isFinishing());

        // Seat 11 (state "0"): cancelled, back to the list, then opened again and deleted.
        confirm(open(1), R.id.personcenter_myseatdetail_detcancel);
        assertEquals("5", row("11").getOperationState());
        assertEquals("1", row("11").getReadFlag());

        // A cancelled order shows the delete action. Confirming it removes the row from the list,
        // and the refresh shows it is gone on the server too. Page 1 still holds 10 rows of the 11
        // that remain, and seat 10 keeps state "3".
        detail = open(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.personcenter_myseatdetail_detcancelorder).getVisibility());
        confirm(detail, R.id.personcenter_myseatdetail_detcancelorder);
        assertNull(row("11"));
        refresh(10);
        assertNull(row("11"));
        assertEquals("3", row("10").getOperationState());
    }

    @Test
    public void theDetailShowsTheActionsOfEachState() throws Exception {
        // seatIds in states "0" to "6"; only open orders ("0", "1") can be modified or cancelled.
        String[] seats = {"11", "10", "8", "4", "3", "7", "6"};
        // Offline, the detail shows noData, and tapping the merchant name starts nothing because
        // no detail was loaded.
        Looper2.offline(true);
        ReservationSeatDetailstActivity failed = Robolectric.buildActivity(ReservationSeatDetailstActivity.class,
                new Intent(list, ReservationSeatDetailstActivity.class).putExtra("seatId", "11")).setup().get();
        Looper2.waitFor(() -> failed.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        failed.findViewById(R.id.merach_name_text).performClick(); // no detail: nothing to open
        assertNull(shadowOf(failed).getNextStartedActivity());
        Looper2.offline(false);
        // seats[state] holds a seat in that state, so state 0 is seat "11" and state 5 is seat
        // "7".
        for (int state = 0; state < seats.length; state++) {
            Intent intent = new Intent(list, ReservationSeatDetailstActivity.class).putExtra("seatId", seats[state]);
            ReservationSeatDetailstActivity detail = Robolectric.buildActivity(ReservationSeatDetailstActivity.class, intent).setup().get();
            TextView store = (TextView) detail.findViewById(R.id.personcenter_myseatdetail_detstore);
            Looper2.waitFor(() -> store.getText().length() > 0);
            // Modify and cancel show only for states 0 and 1, and delete shows for all the others.
            // The title icon is the ok icon for states 0 to 2 and the delete icon from 3 on.
            int open = state < 2 ? View.VISIBLE : View.GONE;
            assertEquals(open, detail.findViewById(R.id.personcenter_myseatdetail_detmodify).getVisibility());
            assertEquals(open, detail.findViewById(R.id.personcenter_myseatdetail_detcancel).getVisibility());
            assertEquals(state < 2 ? View.GONE : View.VISIBLE,
                    detail.findViewById(R.id.personcenter_myseatdetail_detcancelorder).getVisibility());
            ImageView icon = (ImageView) detail.findViewById(R.id.personcenter_myseatdetail_titleimage);
            assertEquals(state < 3 ? R.drawable.myorder_title_ico_ok : R.drawable.myorder_title_ico_delete,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Reading a detail marks it read on the server; an arrived order ("2") is not opened from the list.
        refresh(10);
        assertEquals("1", row("7").getReadFlag());
        list.listview.performItemClick(null, 4, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
