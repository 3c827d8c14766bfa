/*
 * Checks how a lost session sends the user back to login from the name-choosing screen. While the
 * account is on that screen, a login on another device makes the next submit fail with an alert.
 * Its button opens the login screen in a cleared task and empties the stored session id. A further
 * submit, now without a session, gets the expired-login alert and leads to login again.
 */
package com.pelmevik.tjgb.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.ActivateUserNameActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.alertMessage;
import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.logIn;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.shown;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    @Test
    public void aLoginElsewhereOrAnExpiredSessionLeadsBackToTheLoginScreen() {
        Constant.Cookie = "";
        LoginActivity login = openLogin();
        // A phone login for an account without a user name leads to the name-choosing screen,
        // where the submits below are made.
        logIn(login, "13800000106", "Session2024x");
        Activity choose = Robolectric.buildActivity(ActivateUserNameActivity.class, nextScreen(login, 10)).setup().get();
        // The same account logs in on another device.
        StandIn.server().openSession("13800000106");

        // This submit goes out with the old session, which the other login has replaced.
        submitName(choose);
        StandIn.waitFor(() -> alertMessage().equals("该账号已在其它设备上登录，请重新登录"), 10);
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen(choose, 1);
        assertOpens(LoginActivity.class, next);
        // The cleared task leaves no earlier screen behind the new login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The stored session id is emptied before the login screen opens.
        assertEquals("", GreenDaoHelper.getUser().getSessionId());

        // Without a session the server answers as for an expired one.
        submitName(choose);
        // The cookie is unchanged here, but the server's answer is the expired one.
        StandIn.waitFor(() -> alertMessage().equals("登录已过期，请重新登录"), 10);
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(LoginActivity.class, nextScreen(choose, 1));
    }

    /**
     * Both submits send the same name and matching passwords, so only the session state changes
     * the answer.
     */
    private static void submitName(Activity choose) {
        ((EditText) choose.findViewById(R.id.et_user_name)).setText("zhengyi");
        ((EditText) choose.findViewById(R.id.et_password)).setText("Session2024!x");
        ((EditText) choose.findViewById(R.id.et_password_sure)).setText("Session2024!x");
        choose.findViewById(R.id.btn_activate).performClick();
    }
}
