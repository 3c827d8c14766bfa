/*
 * Walks account activation from the login screen. A phone number the server doesn't know is
 * refused. A known number gets a texted code and fills in the holder's real name and study code. A
 * wrong code is then refused. Finally the right code, a user name, a password and the image code
 * on screen activate the account and open the home screen. The stored user ends up with the chosen
 * name and a non-empty session id.
 */
package com.pelmevik.tjgb.login;

import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.ui.VerificationCodeView;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.ActivateAccountActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.smsCode;
import static com.pelmevik.tjgb.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivateAccountTest {

    @Test
    public void theTextedCodeActivatesTheAccountWhichThenLogsIn() {
        // Starts with an empty cookie so the flow begins without a session.
        Constant.Cookie = "";
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_account_activate).performClick();
        // The activation link starts its screen at once, so nextScreen is given only one second.
        ActivateAccountActivity activate = Robolectric.buildActivity(ActivateAccountActivity.class,
                nextScreen(login, 1)).setup().get();

        // A number that is not on record sends no code, so get-code stays open for the right one.
        text(activate, R.id.et_phone).setText("13900000000");
        activate.findViewById(R.id.btn_get_code).performClick();
        waitForToast("该手机号未登记，请联系管理员", 10);
        // The refused number leaves get-code enabled, so a second tap with a known number can
        // still go out.
        assertTrue(activate.findViewById(R.id.btn_get_code).isEnabled());

        String phone = "13800000103";
        text(activate, R.id.et_phone).setText(phone);
        activate.findViewById(R.id.btn_get_code).performClick();
        waitForToast("验证码发送成功", 10);
        // The holder's real name and study code come back with the code request and are checked
        // before anything else is typed.
        assertEquals("孙强", text(activate, R.id.et_real_name).getText().toString());
        assertEquals("S2024103", text(activate, R.id.et_study_code).getText().toString());

        // The "x" prefix keeps the texted digits but makes the code wrong, so only the code check
        // fails.
        text(activate, R.id.et_phone_code).setText("x" + smsCode(phone));
        activate.findViewById(R.id.btn_activate).performClick();
        waitForToast("验证码错误", 10);

        text(activate, R.id.et_phone_code).setText(smsCode(phone));
        text(activate, R.id.et_user_name).setText("sunqiang");
        text(activate, R.id.et_password).setText("Activate24!x");
        // getvCode returns the code the view drew, so the form carries a matching image code.
        text(activate, R.id.et_verify_code).setText(activate.<VerificationCodeView>findViewById(R.id.vcv_code).getvCode());
        activate.findViewById(R.id.btn_activate).performClick();

        assertOpens(HomeActivity.class, nextScreen(activate, 10));
        assertEquals("sunqiang", GreenDaoHelper.getUser().getUserName());
        assertFalse(GreenDaoHelper.getUser().getSessionId().isEmpty());
    }

    /**
     * findViewById's generic return is inferred as EditText here; a view of another type fails
     * with a ClassCastException.
     */
    private static EditText text(ActivateAccountActivity activity, int id) {
        return activity.findViewById(id);
    }
}
