/*
 * Opens the lock screen with the extras the course detail screen gives it, taps its four buttons
 * and checks that each tap reaches EventBus as a ScreenEvent that the Player subscriber records,
 * while the play and pause buttons swap. It then posts a ToScreenEvent and checks that it becomes
 * the subtitle. Registering Player and building the screen are undone in finally, so neither
 * outlives the test.
 */
package com.pelmevik.tjgb.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elleza.coursewareplayer.event.ScreenEvent;
import com.elleza.coursewareplayer.event.ToScreenEvent;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.LockScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /** Hears the lock screen's commands as the course player (course.view.CoursewareFragment) does. */
    public static class Player {
        final List<String> commands = new ArrayList<>();

        @Subscribe
        public void onGetMessage(ScreenEvent event) {
            // Recorded as message@position, so one string checks both fields and the order of the
            // commands.
            commands.add(event.message + "@" + event.position);
        }
    }

    /**
     * Opened as the course detail screen opens it when the screen goes off during audio: its
     * buttons command the player, and the player's chapter changes show as the subtitle.
     */
    @Test
    public void lockScreenButtonsCommandTheAudioPlayer() {
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class);
        lock.putExtra("name", "新时代党的建设");
        lock.putExtra("content", "课程简介");
        // playing 1 starts the screen in its playing state: pause shown, play gone.
        lock.putExtra("playing", 1);
        lock.putExtra("position", 42);
        lock.putExtra("subTitle", "第一章");
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, lock).setup();
        LockScreenActivity screen = controller.get();
        Player player = new Player();
        EventBus.getDefault().register(player);
        try {
            assertEquals("新时代党的建设", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ib_pause).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.ib_play).getVisibility());

            tap(screen, R.id.ib_pause);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ib_play).getVisibility());
            tap(screen, R.id.ib_play);
            tap(screen, R.id.ib_next);
            tap(screen, R.id.ib_pre);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ib_pause).getVisibility());
            // One command per tap, in tap order; pause and play carry the given position 42, while
            // next and previous carry 0.
            assertEquals("[6@42, 4@42, 5@0, 3@0]", player.commands.toString());

            EventBus.getDefault().post(ToScreenEvent.getInstance("1", "第二章"));
            // Checked with no looper turn after the post, so the subtitle must change during the
            // post itself.
            assertEquals("第二章", ((TextView) screen.findViewById(R.id.tv_sub_title)).getText().toString());
        } finally {
            // Unregistered even when an assertion fails, so later tests' events are not recorded
            // here.
            EventBus.getDefault().unregister(player);
            controller.destroy();
        }
    }

    /** A tap, then the main thread runs on (the app's click listeners take one click per turn). */
    private static void tap(LockScreenActivity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
