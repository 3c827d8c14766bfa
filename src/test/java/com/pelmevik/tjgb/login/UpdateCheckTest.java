/*
 * Checks that a version entry added to StandIn's server data is offered as an update dialog, first
 * on the login screen and then on HomeActivity. The test appends an object to the server's
 * "versions" array and opens login. It waits for an alert with the offer title, requires exactly
 * one such alert to be showing, and matches its message to the entry's memo. The finally block
 * removes the appended entry so that later tests see the versions list unchanged.
 */
package com.pelmevik.tjgb.login;

import android.app.AlertDialog;
import android.app.Dialog;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.CustomDialog;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pelmevik.tjgb.login.Screens.alertTitled;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The exact alert title that alertTitled and offers() match on, so it must agree with the
     * "version" value put into the added entry.
     */
    private static final String OFFER = "是否升级到2.0版本？";

    @Test
    public void aNewerVersionOnTheServerIsOfferedAtLoginAndOnTheMainScreen() {
        // Cleared so that the login screen opens without a cookie left in this static field by
        // another test.
        Constant.Cookie = "";
        ArrayNode versions = (ArrayNode) StandIn.server().data().get("versions");
        // addObject appends to the array that data() returns, so the app's version check sees the
        // entry until the finally block removes it.
        ObjectNode newer = versions.addObject();
        newer.put("code", "2").put("version", "2.0").put("address", "").put("memo", "新增学时统计")
                .put("forceFlag", 0).put("osType", 0);
        try {
            openLogin();
            // The check runs asynchronously, so the test polls for the alert before it settles and
            // counts.
            StandIn.waitFor(() -> alertTitled(OFFER) != null, 10);
            // The login screen checks as it is created and as it resumes: one dialog all the same.
            StandIn.settle();
            assertEquals(1, offers());
            AlertDialog offer = alertTitled(OFFER);
            assertEquals("新增学时统计", shadowOf(offer).getMessage().toString());
            // The consent dialog waits for a check that finds no update.
            assertNull(shown(CustomDialog.class));
            offer.dismiss();

            StandIn.signIn("student");
            // setup takes HomeActivity through create, start and resume, now with a signed-in
            // user, and the same offer is awaited there.
            Robolectric.buildActivity(HomeActivity.class).setup();
            StandIn.waitFor(() -> alertTitled(OFFER) != null, 10);
        } finally {
            // Removes the last element, which is the one added above as long as nothing else was
            // appended in between.
            versions.remove(versions.size() - 1);
        }
    }

    /**
     * Counts the dialogs Robolectric recorded as shown that are AlertDialogs, are still showing
     * and are titled OFFER. String.valueOf turns a null title into "null", so an untitled alert
     * never matches.
     */
    private static int offers() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && OFFER.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                count++;
            }
        }
        return count;
    }
}
