/*
 * Runs the login module's screens under Robolectric after Looper2.freshServer: password login,
 * quick login by SMS code, registration, password reset, and the agreement and passport pages.
 * Screens are driven by typing into views and clicking. Results are awaited through toasts,
 * dialogs and finishing activities. The stored session is then checked in SharedPreferenceUtil,
 * Constants, SinoCateModule and ACache. SMS codes are read back from LoginApi by phone and type:
 * type 1 is used for registering, 2 for a password reset and 3 for quick login.
 */
package com.pridenix.sinologin.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.beans.UserVo;
import com.jallaren.pridenix.config.CacheContants;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.jallaren.pridenix.util.ACache;
import com.pridenix.catemodule.Looper2;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinologin.api.IRemote;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.dialog.ReightDialog;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.util.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoginApi;

/** The login screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        // ALL_ACTIVITY is static, so without clearing it, activities added during an earlier test
        // would still be listed.
        IntentUtil.ALL_ACTIVITY.clear();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passes only once the latest toast carries this string. An older toast with the same text
     * would pass too, which is why the failed-profile test resets ShadowToast before each click.
     */
    private static void toast(Activity a, int message) throws Exception {
        Looper2.waitFor(() -> a.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * An earlier dialog of another class does not satisfy the wait; only the newest dialog is
     * tested and then returned.
     */
    private static Dialog dialog(Class<? extends Dialog> type) throws Exception {
        Looper2.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens a fresh LoginActivity on every call, fills phone and password, and taps login. The
     * returned screen is the one that toasts and finishing are checked on.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_password, password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    /** The code the server sent for this phone and type, once it is there. */
    private static String code(String phone, String type) throws Exception {
        // The code exists only after the screen's request has reached the server, so the lookup is
        // polled before it is returned.
        Looper2.waitFor(() -> LoginApi.code(phone, type) != null);
        return LoginApi.code(phone, type);
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        // Checked first, so the later wait shows that this login, and nothing before it, set the
        // flag.
        assertFalse(SharedPreferenceUtil.isLoggedIn(app));
        LoginActivity a = login("13800000001", "abc123");
        Dialog dialog = dialog(LoginDialog.class);
        // The success dialog cannot be cancelled, so its sure button is the only way on, and that
        // button closes the login screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tips_loading_sure).performClick();
        assertTrue(a.isFinishing());
        Looper2.waitFor(() -> SharedPreferenceUtil.isLoggedIn(app));
        // Account 13800000001 with password abc123 becomes user 1 with userCenterId 1001.
        // RemoteImplTest passes the same 1001 to alterPassword.
        assertEquals("1", Constants.userId);
        assertEquals("1001", Constants.userCenterId);
        assertEquals("1", SinoCateModule.getUserId(app));
        assertEquals("13800000001", ((UserVo) ACache.get(a).getAsObject(CacheContants.USER)).getUser_name());
    }

    /** The profile request after the dialog fails (no server at the proxy's port): both logins say so. */
    @Test
    public void aFailedProfileRequestIsShown() throws Exception {
        LoginActivity a = login("13800000001", "abc123");
        Dialog first = dialog(LoginDialog.class);
        NoPasswordQuicklyLoginActivity q = Robolectric.setupActivity(NoPasswordQuicklyLoginActivity.class);
        type(q, R.id.reight_phone, "13800000001");
        q.findViewById(R.id.reight_identifyingcode_btn).performClick();
        type(q, R.id.reight_identifyingcode_et, code("13800000001", "3"));
        q.findViewById(R.id.reight_btn).performClick();
        Dialog second = dialog(LoginDialog.class);
        // Both dialogs are opened while the server is reachable. Going offline only now means that
        // only the request sent from each dialog's button fails.
        Looper2.offline(true);
        for (Dialog d : new Dialog[] { first, second }) {
            // Resetting before each click keeps the second wait from passing on the toast shown
            // for the first dialog.
            ShadowToast.reset();
            d.findViewById(R.id.tips_loading_sure).performClick();
            toast(a, R.string.login_failed);
        }
        // Switched back before the last check, which confirms that neither failed profile request
        // marked the user as logged in.
        Looper2.offline(false);
        assertFalse(SharedPreferenceUtil.isLoggedIn(app));
    }

    @Test
    public void loginTellsTheAnswersApart() throws Exception {
        // A wrong password for a known phone empties only the password field.
        LoginActivity a = login("13800000001", "abc124");
        toast(a, R.string.password_error);
        assertEquals("", text(a, R.id.login_password));
        // A phone with no account shows no_exist_user, and this time the phone field is emptied.
        a = login("13900000000", "abc123");
        toast(a, R.string.no_exist_user);
        assertEquals("", text(a, R.id.login_phone));
        // 13800000002 has an account but is refused with no_login_permission.
        a = login("13800000002", "abc123");
        toast(a, R.string.no_login_permission);
        // A ten-digit phone is rejected on the screen. After the reset, no dialog at all has been
        // shown.
        ShadowDialog.reset();
        login("1380000000", "abc123");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void quickLoginWithTheCodeFromTheServer() throws Exception {
        NoPasswordQuicklyLoginActivity a = Robolectric.setupActivity(NoPasswordQuicklyLoginActivity.class);
        type(a, R.id.reight_phone, "13800000001");
        a.findViewById(R.id.reight_identifyingcode_btn).performClick();
        String code = code("13800000001", "3");
        // A different code is typed first, so the first attempt is always wrong. For example, a
        // real code of 000000 gets 000001, and any other real code gets 000000.
        type(a, R.id.reight_identifyingcode_et, code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.reight_btn).performClick();
        // A wrong code is reported in the forget_pwd_tv text, not as a toast.
        Looper2.waitFor(() -> a.getString(R.string.verification_code_error).equals(text(a, R.id.forget_pwd_tv)));
        type(a, R.id.reight_identifyingcode_et, code);
        a.findViewById(R.id.reight_btn).performClick();
        dialog(LoginDialog.class).findViewById(R.id.tips_loading_sure).performClick();
        assertTrue(a.isFinishing());
        Looper2.waitFor(() -> SharedPreferenceUtil.isLoggedIn(app));
        // Quick login stores the same user id 1 as password login, and also the phone.
        assertEquals("1", SinoCateModule.getUserId(app));
        assertEquals("13800000001", SinoCateModule.getUserPhone(app));
    }

    @Test
    public void quickLoginOffersAnUnknownPhoneToRegister() throws Exception {
        NoPasswordQuicklyLoginActivity a = Robolectric.setupActivity(NoPasswordQuicklyLoginActivity.class);
        type(a, R.id.reight_phone, "13900000000");
        a.findViewById(R.id.reight_identifyingcode_btn).performClick();
        // An unknown phone gets AllowPhoneNumDialog instead of a code. Its tips_loading_cancle
        // button makes the code button clickable again and starts ReightActivity.
        dialog(AllowPhoneNumDialog.class).findViewById(R.id.tips_loading_cancle).performClick();
        assertTrue(a.findViewById(R.id.reight_identifyingcode_btn).isClickable());
        assertEquals(ReightActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        ReightActivity r = Robolectric.setupActivity(ReightActivity.class);
        type(r, R.id.reight_phone, "13800000009");
        r.findViewById(R.id.reight_identifyingcode_btn).performClick();
        type(r, R.id.reight_identifyingcode_et, code("13800000009", "1"));
        type(r, R.id.regist_password, "newpw1");
        // The first tap is made with the agreement box unchecked, so registration stops at the
        // reight_aggreement toast. The second tap, after checking the box, goes through.
        r.findViewById(R.id.reight_btn).performClick();
        toast(r, R.string.reight_aggreement);
        ((CheckBox) r.findViewById(R.id.reight_agree_cb)).setChecked(true);
        r.findViewById(R.id.reight_btn).performClick();
        // SettingPwdDialog's button closes the registration screen once the account is created.
        dialog(SettingPwdDialog.class).findViewById(R.id.tips_loading_sure).performClick();
        assertTrue(r.isFinishing());
        login("13800000009", "newpw1");
        dialog(LoginDialog.class);
        IRemote remote = RemoteImpl.getInstance();
        // Fully qualified because the imported Constants is the com.jallaren.pridenix.config one.
        String product = com.pridenix.sinologin.system.Constants.proIden;
        // alterPassword succeeds with the old password newpw1 for sinologin's current userId.
        // After that, the old password gives 102 and newpw2 gives 1.
        assertEquals("1", remote.alterPassword(com.pridenix.sinologin.system.Constants.userId, "newpw1", "newpw2").getCode());
        assertEquals("102", remote.login("13800000009", "newpw1", product).getCode());
        assertEquals("1", remote.login("13800000009", "newpw2", product).getCode());
    }

    @Test
    public void registerSendsAKnownPhoneToLogin() throws Exception {
        ReightActivity r = Robolectric.setupActivity(ReightActivity.class);
        type(r, R.id.reight_phone, "13800000001");
        r.findViewById(R.id.reight_identifyingcode_btn).performClick();
        // A phone that already has an account gets ReightDialog instead of a code, and its button
        // closes the registration screen.
        dialog(ReightDialog.class).findViewById(R.id.tips_loading_sure).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void agreementAndPassportTexts() throws Exception {
        ReightActivity r = Robolectric.setupActivity(ReightActivity.class);
        r.findViewById(R.id.reight_agree_tv).performClick();
        UserAgreeActivity agree = Robolectric.buildActivity(UserAgreeActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        // The titles are waited for rather than read right after setup, since they may be filled
        // in later.
        Looper2.waitFor(() -> "用户协议".equals(text(agree, R.id.tv_title)));
        KnowPassportActivity passport = Robolectric.setupActivity(KnowPassportActivity.class);
        Looper2.waitFor(() -> "通行证".equals(text(passport, R.id.tv_title)));
        assertEquals("一个通行证账号可登录本公司的所有应用。", text(passport, R.id.tv_message));
    }

    @Test
    public void resetAPasswordThenLogIn() throws Exception {
        FindPasswordActivity f = Robolectric.setupActivity(FindPasswordActivity.class);
        type(f, R.id.reight_phone, "13800000001");
        f.findViewById(R.id.reight_identifyingcode_btn).performClick();
        type(f, R.id.reight_identifyingcode_et, code("13800000001", "2"));
        f.findViewById(R.id.reight_btn).performClick();
        // The new-password button exists only after the type 2 code has been accepted, hence this
        // wait.
        Looper2.waitFor(() -> f.findViewById(R.id.pwd_btn) != null);
        type(f, R.id.regist_password, "newpw2");
        f.findViewById(R.id.pwd_btn).performClick();
        // After changepwd_success the reset screen finishes, and the login below proves that
        // newpw2 is now the password.
        toast(f, R.string.changepwd_success);
        assertTrue(f.isFinishing());
        login("13800000001", "newpw2");
        dialog(LoginDialog.class);
    }
}
