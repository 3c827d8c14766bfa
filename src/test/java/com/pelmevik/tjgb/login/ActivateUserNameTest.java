/*
 * Logs in by phone with an account that has no user name, which leads to the name-choosing screen.
 * There, mismatched passwords and a name already in use are refused, and a free name opens the
 * home screen. Ending the session and logging in with the new name and password shows that they
 * became the account's login. fill() types the three fields and taps activate.
 */
package com.pelmevik.tjgb.login;

import android.app.Activity;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.ActivateUserNameActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;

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

@RunWith(RobolectricTestRunner.class)
public class ActivateUserNameTest {

    @Test
    public void anAccountWithoutNameChoosesOneThenLogsInWithIt() {
        Constant.Cookie = "";
        LoginActivity login = openLogin();
        // "Choose2024x" is the phone login's password. The new one chosen below, "Choose2024!x",
        // replaces it.
        logIn(login, "13800000105", "Choose2024x");
        Activity choose = Robolectric.buildActivity(ActivateUserNameActivity.class, nextScreen(login, 10)).setup().get();

        fill(choose, "wumin", "Choose2024!x", "Choose2024!y");
        // toast() only idles the main looper, so this mismatch is caught on the screen without any
        // request.
        assertEquals("登录密码与确认密码不一致", toast());
        fill(choose, "student", "Choose2024!x", "Choose2024!x");
        // "student" belongs to another account; this refusal comes from the server, hence the
        // wait.
        waitForToast("用户名已存在", 10);

        fill(choose, "wumin", "Choose2024!x", "Choose2024!x");
        assertOpens(HomeActivity.class, nextScreen(choose, 10));
        // The stored user takes the chosen name as soon as the home screen opens.
        assertEquals("wumin", GreenDaoHelper.getUser().getUserName());

        // The chosen name and password are the account's login from now on.
        GreenDaoHelper.clearSession();
        login = openLogin();
        logIn(login, "wumin", "Choose2024!x");
        assertOpens(HomeActivity.class, nextScreen(login, 10));
    }

    private static void fill(Activity choose, String name, String password, String again) {
        ((EditText) choose.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) choose.findViewById(R.id.et_password)).setText(password);
        ((EditText) choose.findViewById(R.id.et_password_sure)).setText(again);
        choose.findViewById(R.id.btn_activate).performClick();
    }
}
