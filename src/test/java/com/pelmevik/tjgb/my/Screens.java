package com.pelmevik.tjgb.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the personal-centre tests share. */
final class Screens {

    private Screens() {
    }

    /** The home screen of the personal centre's seed user wangwu14, on its "my" tab. */
    static HomeActivity openMyTab() {
        return openMyTab("wangwu14");
    }

    /** The home screen of a signed-in seed user, on its "my" tab. */
    static HomeActivity openMyTab(String userName) {
        StandIn.server();
        StandIn.signIn(userName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.activity_home_radio_my).performClick();
        idle();
        return home;
    }

    /** Taps the view and opens the screen it starts, which must be of the given class. */
    static <T extends Activity> T tapOpens(Activity from, int viewId, Class<T> screen) {
        tap(from, viewId);
        return open(next(from), screen);
    }

    /** Taps the view and runs the main looper. */
    static void tap(Activity on, int viewId) {
        on.findViewById(viewId).performClick();
        idle();
    }

    /** The showing AlertDialog whose message holds the text; fails when there is none. */
    static AlertDialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog with " + text);
    }

    static boolean showing(String text) {
        try {
            return dialog(text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(true, intent != null);
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper holds (fragment transactions, ButterKnife's click debouncing). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
