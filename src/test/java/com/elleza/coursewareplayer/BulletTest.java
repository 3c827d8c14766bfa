/*
 * Robolectric test of the player's bullet comments. It plays course 1 and advances the main looper
 * until a known bullet is on screen. Taps across the bullet layer until the server data shows a
 * like. Then it goes fullscreen, sends a bullet from the input row and checks the stored record's
 * text, ware, play second and user. The comment and last helpers read the courseComments array
 * straight from StandIn.server().data().
 */
package com.elleza.coursewareplayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elleza.coursewareplayer.view.PlayerView;
import com.elleza.coursewareplayer.view.SampleVideo;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BulletTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aBulletIsSentAtThePlayPositionAndAnotherOneIsLiked() {
        StandIn.server();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("zhaolei");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(com.pelmevik.tjgb.R.id.pv_course_detail_play);
        StandIn.waitFor(() -> player.getCurPlayerItem() != null && player.getIsPlaying() == 1, 20);
        SampleVideo video = Views.find(player, SampleVideo.class);

        // "这里讲得好" (2 likes) shows from 30 s and crosses the screen in 8 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34_000 - player.getCurPlayTime()));
        View layer = null;
        for (int i = 0; i < video.getChildCount(); i++) {
            // Matched by simple class name; if several children match, the last one is kept.
            if (video.getChildAt(i).getClass().getSimpleName().equals("DanmuLayer")) {
                layer = video.getChildAt(i);
            }
        }
        assertNotNull(layer);
        tapUntilLiked(layer, 2);
        // The like must raise the stored count from 2 to 3.
        StandIn.waitFor(() -> comment(2).path("goodCount").asInt() == 3, 10);

        // The bullet input shows once the player is turned to fullscreen.
        video.getFullscreenButton().performClick();
        // Switches the configuration to landscape, as turning the device would.
        RuntimeEnvironment.setQualifiers("land");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, video.input.getVisibility());
        // Taken before sending, in whole seconds; the stored duration must match it exactly.
        int seconds = player.getCurPlayTime() / 1000;
        ViewGroup input = (ViewGroup) video.input;
        ((EditText) input.getChildAt(0)).setText("好");
        input.getChildAt(1).performClick();
        StandIn.waitFor(() -> last().path("text").asText().equals("好"), 10);
        // The stored ware and user ids must be those the server expects for this course and
        // sign-in.
        assertEquals(101, last().path("wareId").asInt());
        assertEquals(seconds, last().path("duration").asInt());
        assertEquals(702, last().path("userId").asInt());
    }

    /** Taps across the bullet lanes until the stand-in counts a like of the bullet. */
    private static void tapUntilLiked(View layer, int bulletId) {
        // Scans the top half of the layer in rows 4 px apart and columns 8 px apart. For a height
        // of 400 the rows are y = 1, 5, …, 197. The row loop also stops as soon as the count moves
        // off 2, and a layer 2 px tall or less gets no taps.
        for (int y = 1; y < layer.getHeight() / 2 && comment(bulletId).path("goodCount").asInt() == 2; y += 4) {
            for (int x = 1; x < layer.getWidth(); x += 8) {
                long now = SystemClock.uptimeMillis();
                // Only ACTION_DOWN is sent; true from dispatchTouchEvent means the layer consumed
                // the tap.
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                boolean liked = layer.dispatchTouchEvent(down);
                down.recycle();
                if (liked) {
                    return;
                }
            }
        }
    }

    /**
     * Linear search over the stored comments; a missing id throws AssertionError, so the test
     * fails instead of reading a null.
     */
    private static JsonNode comment(int id) {
        for (JsonNode comment : StandIn.server().data().path("courseComments")) {
            if (comment.path("id").asInt() == id) {
                return comment;
            }
        }
        throw new AssertionError("no comment " + id);
    }

    private static JsonNode last() {
        JsonNode comments = StandIn.server().data().path("courseComments");
        // Takes the newest record to be the array's last element.
        return comments.get(comments.size() - 1);
    }
}
