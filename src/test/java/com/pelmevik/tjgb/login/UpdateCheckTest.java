package com.pelmevik.tjgb.login;

import android.app.AlertDialog;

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

import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void aNewerVersionOnTheServerIsOfferedAtLoginAndOnTheMainScreen() {
        Constant.Cookie = "";
        ArrayNode versions = (ArrayNode) StandIn.server().data().get("versions");
        ObjectNode newer = versions.addObject();
        newer.put("code", "2").put("version", "2.0").put("address", "").put("memo", "新增学时统计")
                .put("forceFlag", 0).put("osType", 0);
        try {
            openLogin();
            StandIn.waitFor(() -> shown(AlertDialog.class) != null, 10);
            AlertDialog offer = shown(AlertDialog.class);
            assertEquals("是否升级到2.0版本？", shadowOf(offer).getTitle().toString());
            assertEquals("新增学时统计", shadowOf(offer).getMessage().toString());
            // The consent dialog waits for a check that finds no update.
            assertNull(shown(CustomDialog.class));
            offer.dismiss();

            StandIn.signIn("student");
            Robolectric.buildActivity(HomeActivity.class).setup();
            StandIn.waitFor(() -> shown(AlertDialog.class) != null, 10);
            assertEquals("是否升级到2.0版本？", shadowOf(shown(AlertDialog.class)).getTitle().toString());
        } finally {
            versions.remove(versions.size() - 1);
        }
    }
}
