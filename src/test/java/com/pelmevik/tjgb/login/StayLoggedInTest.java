/*
 * Checks under Robolectric that a user already signed in through StandIn goes straight past the
 * login screen. The login activity is opened with an empty cookie. The screen it starts next must
 * be HomeActivity, and the login activity must be finishing.
 */
package com.pelmevik.tjgb.login;

import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StayLoggedInTest {

    @Test
    public void aStoredSessionSkipsTheLoginScreen() {
        // The stored user is the only thing that carries the session from here on.
        StandIn.signIn("student");
        // After a restart only the stored user holds the session.
        Constant.Cookie = "";
        LoginActivity login = openLogin();

        assertOpens(HomeActivity.class, nextScreen(login, 1));
        // isFinishing confirms that the login screen removes itself instead of staying under the
        // home screen.
        assertTrue(login.isFinishing());
    }
}
