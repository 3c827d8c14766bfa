package com.pelmevik.tjgb.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.login.activity.LoginActivity;

import org.robolectric.Robolectric;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the login tests share: the login screen, its form and the dialogs it shows. */
final class Screens {

    private Screens() {
    }

    /** The login screen as the app's start opens it. */
    static LoginActivity openLogin() {
        StandIn.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the form, ticks the agreement and taps the login button. */
    static void logIn(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_userName)).setText(name);
        ((EditText) login.findViewById(R.id.login_passWord)).setText(password);
        if (!login.findViewById(R.id.iv_userAgree_check).isSelected()) {
            login.findViewById(R.id.iv_userAgree_check).performClick();
        }
        login.findViewById(R.id.login_loginButton).performClick();
    }

    /** The last code the stand-in "sent" to the phone by text message. */
    static String smsCode(String phone) {
        String code = null;
        for (JsonNode sms : StandIn.server().data().path("smsCodes")) {
            if (phone.equals(sms.path("phone").asText())) {
                code = sms.path("code").asText();
            }
        }
        return code;
    }

    /** The text of the latest toast, once the main thread has shown it. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text, long seconds) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), seconds);
    }

    /** The screen the activity starts next, once it has started one. */
    static Intent nextScreen(Activity activity, long seconds) {
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, seconds);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The latest dialog of the type that is showing, or null. */
    static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The showing AlertDialog with this title, or null. */
    static AlertDialog alertTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The message of the showing AlertDialog, or "" when none shows. */
    static String alertMessage() {
        AlertDialog alert = shown(AlertDialog.class);
        return alert == null ? "" : String.valueOf(shadowOf(alert).getMessage());
    }
}
