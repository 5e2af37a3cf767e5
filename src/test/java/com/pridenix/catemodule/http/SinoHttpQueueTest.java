/*
 * Checks the request queue behind RemoteImpl.getFoodListData under Robolectric. The call shows a
 * dialog and sends tagged requests, and the shared callback records each answer as "tag ok" or
 * "tag failed" in arrival order. With StandInServer running, tags 1 and 2 both succeed in that
 * order. With SinoConstans.SERVER pointed at a host that does not resolve, only tag 1's failure
 * arrives and the dialog is closed. tearDown puts the static SERVER back afterwards.
 */
package com.pridenix.catemodule.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;

/** HttpUtils moves the shared queue on: queued requests in order, a failure ends the batch. */
@RunWith(RobolectricTestRunner.class)
public class SinoHttpQueueTest {

    private final List<String> answers = new ArrayList<String>();
    /**
     * Saved so that tearDown can restore the static SERVER that the failure test overwrites.
     * Without it, later tests in the same run would aim at the unreachable host.
     */
    private final String server = SinoConstans.SERVER;

    /**
     * One callback serves every request of a batch, so the order of the entries in answers is the
     * order in which the queue delivered results.
     */
    private final SinoHttpRequestResult<String> callback = new SinoHttpRequestResult<String>() {
        @Override
        public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> info) {
            answers.add(tag + " ok");
        }

        @Override
        public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
            answers.add(tag + " failed");
        }
    };

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        SinoConstans.SERVER = server;
    }

    private Dialog runBatch() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RemoteImpl.getInstance().getFoodListData(activity, new HashMap<String, Object>(), false, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog closing marks the end of the batch, but result callbacks may still be
        // pending. The sleep and a last Looper2.waitFor pass let them land before answers is read.
        Looper2.waitFor(() -> !dialog.isShowing());
        Thread.sleep(200);
        Looper2.waitFor(() -> true);
        return dialog;
    }

    @Test
    public void queuedRequestsAreAnsweredInOrder() throws Exception {
        runBatch();
        assertEquals("[1 ok, 2 ok]", answers.toString());
    }

    @Test
    public void removingATagNoRequestCarriesRemovesNothing() {
        // A fresh queue holds no request with tag 99, so removeByTag reports that nothing was
        // removed.
        assertFalse(SinoHttpQueue.newHttpQueue(Robolectric.setupActivity(Activity.class)).removeByTag(99));
    }

    @Test
    public void failureStopsTheBatchAndClosesTheDialog() throws Exception {
        // .example is a reserved name that never resolves, so the first request fails and the
        // batch ends there.
        SinoConstans.SERVER = "http://nowhere.example/api";
        assertFalse(runBatch().isShowing());
        assertEquals("[1 failed]", answers.toString());
    }
}
