/*
 * Robolectric test of the course player's audio track. It starts the StandIn server, signs in,
 * opens course 1 and waits until an item plays. It then picks the audio source from the quality
 * dialog and checks that one notification is posted. A screen-off broadcast must start
 * LockScreenActivity with the course name and playing flag. That screen is then opened to check
 * that its four buttons show four different drawables.
 */
package com.elleza.coursewareplayer;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elleza.coursewareplayer.view.PlayerView;
import com.elleza.coursewareplayer.view.SampleVideo;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.LockScreenActivity;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundAudioTest {

    @After
    public void close() {
        // Closes every screen a test opened, so the next test starts without leftover activities.
        Screens.closeAll();
    }

    @Test
    public void theAudioTrackPlaysWithANotificationAndTheLockScreen() {
        StandIn.server();
        // Sets the video length the player sees to 600000 ms.
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(com.pelmevik.tjgb.R.id.pv_course_detail_play);
        StandIn.waitFor(() -> player.getCurPlayerItem() != null && player.getIsPlaying() == 1, 20);

        SampleVideo video = Views.find(player, SampleVideo.class);
        // The quality label is searched through the whole player tree, because it sits at some
        // depth inside the player.
        TextView source = findText(player, "标准");
        assertTrue(source != null);
        source.performClick();
        AlertDialog sources = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The index is zero-based, so this picks the third entry, which the next assert expects to
        // be audio.
        shadowOf(sources).clickOnItem(2);
        assertEquals("音频", player.getTypeText());
        // Waits on both the player's and the inner video's type text, so both must have switched
        // before the notification is counted.
        StandIn.waitFor(() -> player.getIsPlaying() == 1 && video.getTypeText().equals("音频"), 10);
        NotificationManager notifications = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, not one per switch.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        detail.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // peek does not consume the queued start, so getNextStartedActivity below still returns
        // it.
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 5);
        Intent lock = shadowOf(detail).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("新时代党的建设概论", lock.getStringExtra("name"));
        assertTrue(lock.getIntExtra("playing", 0) == 1);

        // Play, pause, previous and next each show a picture of their own.
        LockScreenActivity screen = Screens.start(LockScreenActivity.class, lock);
        Set<Integer> pictures = new HashSet<>();
        for (int id : new int[] {com.pelmevik.tjgb.R.id.ib_play, com.pelmevik.tjgb.R.id.ib_pause,
                com.pelmevik.tjgb.R.id.ib_pre, com.pelmevik.tjgb.R.id.ib_next}) {
            // getCreatedFromResId is the resource id each drawable was loaded from; equal ids
            // would collapse in the set.
            pictures.add(shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(4, pictures.size());
    }

    /**
     * Depth-first search in child order. A child is tested before its own children are searched,
     * the first match is returned, and null is returned when nothing matches.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
