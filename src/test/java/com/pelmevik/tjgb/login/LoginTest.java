/*
 * Covers the login screen. A good password opens the home screen and stores the session. Empty
 * fields, an unticked agreement and a wrong password keep the screen. Accounts are sent on to
 * different screens. A weak password leads to a forced password change without storing the login.
 * The @Before method empties the cookie so each test starts without a session.
 */
package com.pelmevik.tjgb.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.ActivateUserNameActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.my.view.PersonalPasswordActivity;
import com.pelmevik.tjgb.specialClass.view.SpecialClassBFMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.logIn;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.toast;
import static com.pelmevik.tjgb.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void noSession() {
        Constant.Cookie = "";
    }

    @Test
    public void goodPasswordOpensTheMainScreenAndIsKept() {
        LoginActivity login = openLogin();
        logIn(login, "student", "Passw0rd2024");

        assertOpens(HomeActivity.class, nextScreen(login, 10));
        assertTrue(login.isFinishing());
        assertEquals("student", GreenDaoHelper.getUser().getUserName());
        // The stored session id is the cookie the login received, and it must not be empty.
        assertEquals(Constant.Cookie, GreenDaoHelper.getUser().getSessionId());
        assertFalse(Constant.Cookie.isEmpty());
    }

    @Test
    public void theFormsChecksAndAWrongPasswordKeepTheLoginScreen() {
        LoginActivity login = openLogin();
        // Empty fields are refused on the screen: toast() just idles the looper and finds the
        // message already there.
        logIn(login, "", "Passw0rd2024");
        assertEquals("请输入用户名", toast());
        logIn(login, "student", "");
        assertEquals("请输入密码", toast());
        // Untick the agreement that logIn ticked.
        login.findViewById(R.id.iv_userAgree_check).performClick();
        ((EditText) login.findViewById(R.id.login_passWord)).setText("Passw0rd2024");
        // The button is tapped directly, because logIn would tick the agreement again.
        login.findViewById(R.id.login_loginButton).performClick();
        assertEquals("请阅读并勾选隐私政策和用户协议", toast());

        logIn(login, "student", "Wrong0rd2024");
        waitForToast("用户名或密码错误", 10);
        // A wrong password starts no screen and leaves the login activity running.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountsAreRoutedByForeignFlagAndUserName() {
        LoginActivity login = openLogin();
        // Per the test's name, this account is routed by its foreign flag to the special-class
        // screen instead of home.
        logIn(login, "overseas", "Abroad2024x");
        assertOpens(SpecialClassBFMainActivity.class, nextScreen(login, 10));

        // An account without a user name logs in with its phone and chooses a name first (after
        // the session ends, else the next login screen would go on by itself).
        GreenDaoHelper.clearSession();
        login = openLogin();
        logIn(login, "13800000102", "Welcome2024x");
        assertOpens(ActivateUserNameActivity.class, nextScreen(login, 10));
    }

    @Test
    public void weakPasswordLeadsToThePasswordChangeWithoutKeepingTheLogin() {
        LoginActivity login = openLogin();
        logIn(login, "lisi", "abc12345");
        // The weak-password warning shows in an alert, while the success toast has already gone
        // out.
        StandIn.waitFor(() -> Screens.alertMessage().equals("您的密码强度较弱，请重新设置密码"), 10);
        assertEquals("登录成功", toast());

        AlertDialog dialog = Screens.shown(AlertDialog.class);
        // The alert can't be cancelled, so the only way on is its positive button, which opens the
        // password change.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PersonalPasswordActivity change = Robolectric.buildActivity(PersonalPasswordActivity.class,
                nextScreen(login, 1)).setup().get();
        assertTrue(change.findViewById(R.id.personal_password_button).isShown());
        // The login is not stored, so the next start asks for it again.
        assertTrue(GreenDaoHelper.getUser().getSessionId() == null || GreenDaoHelper.getUser().getSessionId().isEmpty());
    }
}
