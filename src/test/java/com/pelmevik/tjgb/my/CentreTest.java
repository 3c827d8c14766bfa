/*
 * Drives the personal centre screens reached from the My tab of HomeActivity: profile, password
 * change, settings, push settings and log-out. Each test reaches its screen through openCentre and
 * Screens.tapOpens. It then asserts on views, toasts, shared preferences, the GreenDao user and
 * the data held by StandIn's server. The password test changes a server user entry, so it copies
 * the entry first and restores it in a finally block.
 */
package com.pelmevik.tjgb.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.my.view.PersonalCenterActivity;
import com.pelmevik.tjgb.my.view.PersonalInfoActivity;
import com.pelmevik.tjgb.my.view.PersonalPasswordActivity;
import com.pelmevik.tjgb.my.view.PersonalPushActivity;
import com.pelmevik.tjgb.my.view.PersonalSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CentreTest {



    /**
     * Builds a fresh home screen on the My tab and taps the centre row, so every test below starts
     * from a new PersonalCenterActivity.
     */
    private static PersonalCenterActivity openCentre() {
        HomeActivity home = Screens.openMyTab();
        return Screens.tapOpens(home, R.id.rl_my_center, PersonalCenterActivity.class);
    }

    /**
     * A view of another type makes the cast fail, and an id that is not in the layout gives a
     * NullPointerException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void centreMenuShowsMyProfileAndClosesBothScreens() {
        PersonalCenterActivity centre = openCentre();
        // The expected values are the profile the server returns for the signed-in user.
        PersonalInfoActivity info = Screens.tapOpens(centre, R.id.rl_my_info, PersonalInfoActivity.class);
        assertEquals("wangwu14", text(info, R.id.tv_personal_user_name));
        assertEquals("王五", text(info, R.id.tv_personal_info_name));
        assertEquals("S2024141", text(info, R.id.tv_personal_info_no));
        assertEquals("男", text(info, R.id.tv_personal_sex_no));
        assertEquals("1991-02-01", text(info, R.id.tv_personal_birth));
        assertEquals("培训三部", text(info, R.id.tv_personal_company));
        assertEquals("13800001401", text(info, R.id.tv_personal_info_phone));
        assertEquals("群众", text(info, R.id.tv_personal_political));
        assertEquals("汉族", text(info, R.id.tv_personal_nation));
        // The one 返回 shown is the one that closes the screen.
        assertEquals(View.GONE, info.findViewById(R.id.tv_personal_info_title_back).getVisibility());
        Screens.tap(info, R.id.tv_personal_info_close);
        assertTrue(info.isFinishing());

        // The account and system rows only have to start their screens. The centre stays open, so
        // its close button can still be tapped afterwards.
        Screens.tapOpens(centre, R.id.rl_my_account, PersonalPasswordActivity.class);
        Screens.tapOpens(centre, R.id.rl_my_system, PersonalSetActivity.class);
        Screens.tap(centre, R.id.tv_personal_center_close);
        assertTrue(centre.isFinishing());
    }

    /**
     * Sets old, new and confirm in that order, then presses save. Each call overwrites whatever
     * the previous case left in the fields.
     */
    private static void fill(PersonalPasswordActivity screen, String old, String now, String again) {
        ((EditText) screen.findViewById(R.id.personal_password_pre)).setText(old);
        ((EditText) screen.findViewById(R.id.personal_password_new)).setText(now);
        ((EditText) screen.findViewById(R.id.personal_password_again)).setText(again);
        Screens.tap(screen, R.id.personal_password_button);
    }

    @Test
    public void passwordChangeSavesTheNewPasswordAndSendsMeToLogin() {
        // Picks the server's user entry with userId 1401. If several match, the last one wins; if
        // none does, user stays null and the deepCopy below throws.
        ObjectNode user = null;
        for (JsonNode seed : StandIn.server().data().path("users")) {
            user = seed.path("userId").asInt() == 1401 ? (ObjectNode) seed : user;
        }
        // The copy keeps the original hash so the finally block can restore the entry even when an
        // assertion fails.
        ObjectNode before = user.deepCopy();
        try {
            PersonalPasswordActivity screen = Screens.tapOpens(openCentre(), R.id.rl_my_account, PersonalPasswordActivity.class);
            fill(screen, "Wangwu2024a", "NewPassw0rd#1", "NewPassw0rd#1");
            // The confirmation dialog appears only after the server call returns, hence the wait
            // before the save toast is checked.
            StandIn.waitFor(() -> Screens.showing("您的密码已修改"), 20);
            assertTrue(ShadowToast.showedToast("保存成功"));
            // The hash in the server's entry must differ afterwards, which shows the request
            // reached the server.
            assertNotEquals(before.path("passwordMd5").asText(), user.path("passwordMd5").asText());

            Screens.dialog("您的密码已修改").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's click handler on the main looper before the started intent is read.
        Screens.idle();
            Intent login = Screens.next(screen);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK makes login replace the whole back stack instead of sitting
            // above the centre.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertEquals("", GreenDaoHelper.getUser().getSessionId());
        } finally {
            // removeAll then setAll refills the same ObjectNode in place, so the server's users
            // array holds the restored values.
            user.removeAll();
            user.setAll(before);
        }
    }

    @Test
    public void passwordFormChecksEachRuleBeforeAskingTheServer() {
        PersonalPasswordActivity screen = Screens.tapOpens(openCentre(), R.id.rl_my_account, PersonalPasswordActivity.class);
        String rule = "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符";
        // Each row is old, new, confirm and the expected toast, and each breaks one rule. Rows 1
        // to 3 leave a field empty and row 4 gives a four-character old password. Row 5 has no
        // uppercase letter and row 6 no special character, and both expect the rule text. Row 7's
        // confirmation differs.
        String[][] cases = {
                {"", "NewPassw0rd#1", "NewPassw0rd#1", "请输入原始密码"},
                {"Wangwu2024a", "", "NewPassw0rd#1", "请输入新密码"},
                {"Wangwu2024a", "NewPassw0rd#1", "", "请输入确认密码"},
                {"Pass", "NewPassw0rd#1", "NewPassw0rd#1", "密码长度不够"},
                {"Wangwu2024a", "newpassw0rd#1", "newpassw0rd#1", rule},
                {"Wangwu2024a", "NewPassw0rd1", "NewPassw0rd1", rule},
                {"Wangwu2024a", "NewPassw0rd#1", "NewPassw0rd#2", "两次新密码不一致"},
        };
        // Only the latest toast is read, so a case that raised no toast would see the previous
        // case's text.
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The server judges the old password.
        fill(screen, "Wrong0ldPass", "NewPassw0rd#1", "NewPassw0rd#1");
        // Only this case reaches the server, so its toast is polled for instead of read at once.
        StandIn.waitFor(() -> "原始密码错误".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void settingsMeasureAndClearTheCacheKeepTheSwitchesAndShowTheVersion() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Writes 1024*1024*5/2 = 2,621,440 bytes, which is 2.5 times 1,048,576 and is expected to
        // show as "2.50MB" when the screen measures the cache directory.
        Files.write(new File(app.getCacheDir(), "cached.bin").toPath(), new byte[1024 * 1024 * 5 / 2]);
        PersonalSetActivity set = Screens.tapOpens(openCentre(), R.id.rl_my_system, PersonalSetActivity.class);
        assertEquals("2.50MB", text(set, R.id.personal_set_clearText));
        assertEquals("1.0", text(set, R.id.personal_set_version));

        Screens.tap(set, R.id.personal_set_clearLinear);
        // Clearing deletes the file, and the label is recomputed to zero.
        assertEquals("0.00MB", text(set, R.id.personal_set_clearText));
        assertFalse(new File(app.getCacheDir(), "cached.bin").exists());

        ((Switch) set.findViewById(R.id.personal_set_videoSwitch)).setChecked(true);
        // The switch is read back from this preferences file right after setChecked, with no idle
        // in between, so the write happens on the change itself.
        SharedPreferences settings = app.getSharedPreferences("com.lgx.ztc.noClear", Context.MODE_PRIVATE);
        assertTrue(settings.getBoolean("personal_video_switch", false));
        // A second instance built from a plain intent must read back the saved video switch. The
        // download switch was never touched and stays off.
        PersonalSetActivity again = Screens.open(new Intent(app, PersonalSetActivity.class), PersonalSetActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.personal_set_videoSwitch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.personal_set_downloadSwitch)).isChecked());
    }

    @Test
    public void pushSettingsStoreTheSwitchesTheReceiverReads() {
        PersonalSetActivity set = Screens.tapOpens(openCentre(), R.id.rl_my_system, PersonalSetActivity.class);
        PersonalPushActivity push = Screens.tapOpens(set, R.id.rl_personal_system_push, PersonalPushActivity.class);
        Switch noise = push.findViewById(R.id.sw_personal_push_noise);
        assertTrue(noise.isChecked());
        noise.setChecked(false);
        // Both reads default to true. push_noise therefore has to be written as false, while
        // personal_system_message only has to not be false.
        SharedPreferences prefs = push.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("push_noise", true));
        assertTrue(prefs.getBoolean("personal_system_message", true));
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() {
        PersonalSetActivity set = Screens.tapOpens(openCentre(), R.id.rl_my_system, PersonalSetActivity.class);
        Screens.tap(set, R.id.personal_set_exitLinear);
        // The confirmation is found by its message and accepted; idle then runs the handler before
        // the next started intent is read.
        Screens.dialog("是否确定退出").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent login = Screens.next(set);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both the static cookie and the stored user's session id end up empty.
        assertEquals("", Constant.Cookie);
        assertEquals("", GreenDaoHelper.getUser().getSessionId());
    }
}
