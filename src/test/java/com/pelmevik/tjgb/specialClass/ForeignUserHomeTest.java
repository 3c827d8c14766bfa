/*
 * Checks where the external user "waibu" lands. The login screen sends it to
 * SpecialClassBFMainActivity, whose back control is invisible and whose catalogue shows three
 * tabs. One test enters with signIn already done; the other types the credentials into the form
 * and submits it.
 */
package com.pelmevik.tjgb.specialClass;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.specialClass.view.SpecialClassBFMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForeignUserHomeTest {

    @Test
    public void foreignUserLandsOnTheSpecialClassCatalogue() {
        StandIn.server();
        StandIn.signIn("waibu");
        // With the user signed in beforehand, building the login screen alone records the start of
        // the catalogue, with no button pressed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SpecialClassBFMainActivity.class.getName(), next.getComponent().getClassName());

        SpecialClassBFMainActivity home = Robolectric.buildActivity(SpecialClassBFMainActivity.class, next).setup().get();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_special_back).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tl_special_class_detail);
        StandIn.waitFor(() -> tabs.getTabCount() == 3, 20);
    }

    @Test
    public void theReadmesForeignAccountLogsInToTheCatalogue() {
        StandIn.server();
        // signIn is not called and Constant.Cookie is reset, so this login goes through the form.
        Constant.Cookie = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userName)).setText("waibu");
        ((EditText) login.findViewById(R.id.login_passWord)).setText("Waibu2024a");
        // The agreement box is ticked before the login button is pressed.
        login.findViewById(R.id.iv_userAgree_check).performClick();
        login.findViewById(R.id.login_loginButton).performClick();
        // Waits using peek, so the recorded start stays queued for the assertion to consume.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10);
        assertEquals(SpecialClassBFMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
