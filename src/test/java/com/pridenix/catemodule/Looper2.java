/*
 * Test helpers used by every screen test. waitFor pumps the paused main looper until a condition
 * holds. offline and freshServer switch the http.proxyPort system property so requests either fail
 * or reach StandInServer. freshServer also drains requests left over from an earlier test before
 * resetting the server.
 */
package com.pridenix.catemodule;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.StandInServer;

/** Waits for background work: idles the paused main looper until the condition holds. */
public final class Looper2 {

    /**
     * The port is captured once when the class loads. http.proxyPort must already be set by then
     * for offline(false) to restore it.
     */
    private static final String PORT = System.getProperty("http.proxyPort");

    private Looper2() {
    }

    /** Points the proxy at a closed port, so requests fail as on a lost network; freshServer points it back. */
    public static void offline(boolean offline) {
        System.setProperty("http.proxyPort", offline ? "1" : PORT);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 30 seconds. Each round idles first and then checks, so tasks already posted
        // always run before the first check.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Starts the stand-in server afresh once the requests of an earlier test are answered, so that their
     * replies do not reach this test's screens through the shared request queue.
     */
    public static void freshServer() throws Exception {
        offline(false);
        StandInServer server = StandInServer.start();
        // The loop waits for each thread whose name starts with HttpUtils to leave RUNNABLE. A
        // thread that is blocked or waiting is not waited on.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (thread.getName().startsWith("HttpUtils") && thread.getState() == Thread.State.RUNNABLE) {
                Thread.sleep(20);
            }
        }
        // Replies those threads already posted are delivered to the old screens here, before
        // reset. They therefore cannot surface in the new test.
        shadowOf(Looper.getMainLooper()).idle();
        server.reset();
    }
}
