package com.jallaren.pridenix.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.pridenix.catemodule.Looper2;
import com.pridenix.sinologin.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The old login, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActinityTest {

    @Test
    public void oldLoginStoresTheProfile() throws Exception {
        Looper2.freshServer();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.old_login).performClick();
        assertTrue(login.isFinishing());
        LoginActinity a = Robolectric.buildActivity(LoginActinity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((TextView) a.findViewById(R.id.login_phone)).setText("13800000005");
        ((TextView) a.findViewById(R.id.login_password)).setText("abc123");
        ((TextView) a.findViewById(R.id.invite_code)).setText("A1");
        a.findViewById(R.id.login).performClick();
        Looper2.waitFor(() -> a.isFinishing());
        assertTrue(SharedPreferenceUtil.isNoLogin(a));
        assertEquals("2", Constants.userId);
        assertEquals("13800000005", Constants.userPhone);
    }
}
