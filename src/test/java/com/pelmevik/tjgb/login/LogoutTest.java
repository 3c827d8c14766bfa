/*
 * Logs out from the settings screen of a signed-in "student". Confirming the exit dialog opens the
 * login screen in a cleared task and empties both the cookie and the stored session id. A new
 * login screen then stays put, because no session is left to carry on with.
 */
package com.pelmevik.tjgb.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.my.view.PersonalSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void loggingOutEndsTheSessionAndShowsTheLoginScreen() {
        // StandIn.signIn("student") runs before the settings screen is built, so the screen opens
        // for that account.
        StandIn.signIn("student");
        PersonalSetActivity settings = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        settings.findViewById(R.id.personal_set_exitLinear).performClick();
        AlertDialog confirm = shown(AlertDialog.class);
        // The confirm dialog asks "是否确定退出?" before anything is cleared.
        assertEquals("是否确定退出?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = nextScreen(settings, 1);
        assertOpens(LoginActivity.class, next);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so going back can't return to
        // a screen of the ended session.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", Constant.Cookie);
        // The session is emptied both in memory and in the stored user, and the check below
        // depends on the stored one.
        assertEquals("", GreenDaoHelper.getUser().getSessionId());
        // The login screen stays: there is no session to go on with.
        LoginActivity login = openLogin();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
