/*
 * Recovers a password by text message. The phone number goes in the user-name field and gets a
 * code. A wrong image code is refused on the screen. A wrong texted code is refused by the server
 * and leaves the screen open. The right code closes the screen, and the account then logs in as
 * "zhouwei" with the new password.
 */
package com.pelmevik.tjgb.login;

import android.app.Activity;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.ui.VerificationCodeView;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.login.activity.LoginForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.logIn;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.smsCode;
import static com.pelmevik.tjgb.login.Screens.toast;
import static com.pelmevik.tjgb.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginForgetTest {

    @Test
    public void aTextedCodeLetsTheUserSetANewPassword() {
        Constant.Cookie = "";
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_pass_forget).performClick();
        Activity forget = Robolectric.buildActivity(LoginForgetActivity.class, nextScreen(login, 1)).setup().get();

        String phone = "13800000104";
        // On this screen the user-name field is hinted as a phone number.
        assertEquals("手机号码", text(forget, R.id.et_user_name).getHint().toString());
        text(forget, R.id.et_user_name).setText(phone);
        forget.findViewById(R.id.btn_get_code).performClick();
        waitForToast("验证码发送成功", 10);

        text(forget, R.id.et_phone_code).setText(smsCode(phone));
        text(forget, R.id.et_password).setText("Renewed2024!x");
        text(forget, R.id.et_verify_code).setText("?");
        // The "?" image code is refused without a request, since toast() only idles the main
        // looper.
        forget.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入正确的安全码", toast());

        text(forget, R.id.et_verify_code).setText(forget.<VerificationCodeView>findViewById(R.id.vcv_code).getvCode());
        // Appending "0" spoils only the texted code; the image code is right this time, so the
        // server's refusal is the one seen.
        text(forget, R.id.et_phone_code).setText(smsCode(phone) + "0");
        forget.findViewById(R.id.btn_ok).performClick();
        waitForToast("验证码错误", 10);
        assertFalse(forget.isFinishing());

        text(forget, R.id.et_phone_code).setText(smsCode(phone));
        forget.findViewById(R.id.btn_ok).performClick();
        waitForToast("密码找回成功", 10);
        // Success finishes the screen, returning to the login activity that is still open.
        assertTrue(forget.isFinishing());

        // The same login activity is reused; "zhouwei" logs in with the password just set.
        logIn(login, "zhouwei", "Renewed2024!x");
        assertOpens(HomeActivity.class, nextScreen(login, 10));
    }

    private static EditText text(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
