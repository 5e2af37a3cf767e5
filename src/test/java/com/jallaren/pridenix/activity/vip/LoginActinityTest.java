/*
 * Follows the old login from the login screen's old_login button. The click finishes the login
 * screen and starts LoginActinity, which is built from that started intent. An empty phone only
 * gives the phone hint. A wrong password gives password_error after a server reply and leaves the
 * screen open. The right password plus an invite code finishes the screen and records the user in
 * Constants, the host's SharedPreferenceUtil and SinoCateModule. All three are asserted because
 * each is read elsewhere.
 */
package com.jallaren.pridenix.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinologin.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The old login, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActinityTest {

    @Test
    public void oldLoginChecksThePasswordAndTellsTheFoodModule() throws Exception {
        Looper2.freshServer();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.old_login).performClick();
        assertTrue(login.isFinishing());
        // The intent comes from the shadow of the finished login screen, so the old login gets
        // exactly the extras that the button put in.
        LoginActinity a = Robolectric.buildActivity(LoginActinity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.login).performClick();
        assertEquals(a.getString(R.string.login_phone_hint), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.login_phone)).setText("13800000001");
        ((TextView) a.findViewById(R.id.login_password)).setText("abc124");
        a.findViewById(R.id.login).performClick();
        // The password check needs a server reply, so the toast is awaited instead of read at
        // once.
        Looper2.waitFor(() -> a.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ((TextView) a.findViewById(R.id.login_password)).setText("abc123");
        ((TextView) a.findViewById(R.id.invite_code)).setText("A1");
        a.findViewById(R.id.login).performClick();
        Looper2.waitFor(() -> a.isFinishing());
        assertTrue(SharedPreferenceUtil.isLoggedIn(a));
        assertEquals("1", Constants.userId);
        assertEquals("1", SinoCateModule.getUserId(a));
        assertEquals("13800000001", SinoCateModule.getUserPhone(a));
    }
}
