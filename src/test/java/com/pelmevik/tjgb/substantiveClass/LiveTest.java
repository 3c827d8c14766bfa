/*
 * Robolectric tests of live lessons: the portal's three-page list (coming, on now, over) and a
 * class's own live list. Each test signs up for a coming live, enters the room of a live that is
 * on, or opens a recorded one and reaches its player. Every test starts from the state set in
 * signedInWithCamera. Entering a room is detected through Robolectric's captured log rather than a
 * started activity, and playReplay shares the replay steps between the portal and the class
 * screens.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.home.view.LiveFragment;
import com.pelmevik.tjgb.home.view.LiveMainActivity;
import com.pelmevik.tjgb.home.view.LiveOldActivity;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.view.SubMainLiveActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubOldLiveActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void signedInWithCamera() {
        StandIn.server();
        StandIn.signIn("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** True once the live-room stand-in was asked to enter the room. */
    private static boolean entered(String roomId) {
        // Scans every captured log message. The trailing comma in the pattern keeps room "1800002"
        // from matching a message about "18000021".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("(room " + roomId + ",")) {
                return true;
            }
        }
        return false;
    }

    /** Opens the replay screen of a recorded live, taps its recording and returns the player's intent. */
    private static Intent playReplay(FragmentActivity replay) {
        ListView files = replay.findViewById(R.id.lv_my_sub_class_list);
        // A replay screen lists exactly one recording.
        StandIn.waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() == 1, 20);
        View row = files.getAdapter().getView(0, null, files);
        // A replay row offers no sign-in.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
        row.performClick();
        // The player is started asynchronously, so the test waits for the intent before taking it.
        StandIn.waitFor(() -> shadowOf(replay).peekNextStartedActivity() != null, 20);
        return shadowOf(replay).getNextStartedActivity();
    }

    @Test
    public void portalLivesSignUpEnterARoomAndWatchAReplay() {
        LiveMainActivity main = Robolectric.buildActivity(LiveMainActivity.class).setup().get();
        // Page 0 of the portal lists coming lives. Its one live has status 1 before sign-up and
        // status 2 after it.
        ListView coming = Sub.viewIn(main, LiveFragment.class, 0, R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> coming.getAdapter() != null && coming.getAdapter().getCount() == 1, 20);
        assertEquals(1, ((Live) coming.getAdapter().getItem(0)).getStatus());
        coming.getAdapter().getView(0, null, coming).findViewById(R.id.tv_sign).performClick();
        Sub.confirm();
        StandIn.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        StandIn.waitFor(() -> ((Live) coming.getAdapter().getItem(0)).getStatus() == 2, 20);

        // Page 1 lists lives that are on, and tapping its button enters room 1800002.
        ListView live = Sub.viewIn(main, LiveFragment.class, 1, R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> live.getAdapter() != null && live.getAdapter().getCount() == 1, 20);
        live.getAdapter().getView(0, null, live).findViewById(R.id.tv_sign).performClick();
        StandIn.waitFor(() -> entered("1800002"), 20);

        ((ViewPager) main.findViewById(R.id.vp_substantive_class)).setCurrentItem(2);
        // Idling the main looper lets the pager create page 2's fragment before its list is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView over = Sub.viewIn(main, LiveFragment.class, 2, R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> over.getAdapter() != null && over.getAdapter().getCount() == 1, 20);
        over.getAdapter().getView(0, null, over).findViewById(R.id.tv_sign).performClick();
        // A finished live starts the replay screen directly on the tap, so no wait is needed.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveOldActivity.class.getName(), open.getComponent().getClassName());
        Intent player = playReplay(Robolectric.buildActivity(LiveOldActivity.class, open).setup().get());
        assertEquals(PersonalDownloadPlayActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void aClassLiveEntersItsRoomAndItsReplayPlays() {
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        SubMainLiveActivity lives = Robolectric.buildActivity(SubMainLiveActivity.class,
                AttendanceTest.openMenu(home, 30)).setup().get();
        ListView list = lives.findViewById(R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sign).performClick();
        StandIn.waitFor(() -> entered("1800011"), 20);

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_sign).performClick();
        Intent open = shadowOf(lives).getNextStartedActivity();
        assertEquals(SubOldLiveActivity.class.getName(), open.getComponent().getClassName());
        Intent player = playReplay(Robolectric.buildActivity(SubOldLiveActivity.class, open).setup().get());
        assertEquals(PersonalDownloadPlayActivity.class.getName(), player.getComponent().getClassName());
    }
}
