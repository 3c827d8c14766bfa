/*
 * Follows the app's start from LoadingActivity. On a first run, with the guide flag unset, the
 * launcher opens the guide, whose button opens login. Once the guide flag is saved, the launcher
 * instead shows the server's two ads and a skip label, then finishes on its own and opens login.
 */
package com.pelmevik.tjgb.login;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.login.activity.GuideActivity;
import com.pelmevik.tjgb.login.activity.LoadingActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideWhoseButtonOpensLogin() {
        LoadingActivity launcher = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Robolectric gives each test fresh preferences, so "common_key_guide" is unset and the
        // launcher goes straight to the guide.
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.guide_btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsShowTheServersAdsThenReachLogin() {
        StandIn.server();
        // commit() writes the flag synchronously, so it is in place before the launcher reads it
        // while being set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                .edit().putBoolean("common_key_guide", true).commit();
        LoadingActivity launcher = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Banner banner = launcher.findViewById(R.id.banner);
        TextView skip = launcher.findViewById(R.id.tv_se);

        // The banner is filled only when the server's answer arrives; it is expected to hold two
        // ads.
        StandIn.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2, 20);
        // The skip label starts with "跳过" once the ads are showing.
        StandIn.waitFor(() -> skip.getText().toString().startsWith("跳过"), 10);
        ShadowActivity shadow = shadowOf(launcher);
        // The launcher moves on without a tap: it finishes by itself, and the screen it started is
        // login.
        StandIn.waitFor(() -> launcher.isFinishing(), 10);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
