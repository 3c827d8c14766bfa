package com.pelmevik.tjgb.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.elleza.coursewareplayer.view.PlayerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a course as the catalogue does, and finding its parts. */
public final class Screens {

    /** The detail of a course as a catalogue row opens it; returns once its wares are listed. */
    public static CourseDetailActivity openCourse(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("data", courseId);
        intent.putExtra("from", 1);
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
        CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
        StandIn.waitFor(() -> wares(detail) != null && wares(detail).getAdapter() != null
                && wares(detail).getAdapter().getCount() > 0, 20);
        return detail;
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts a screen that {@link #closeAll} ends. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Ends the screens started here, as the system does: their players stop their timers and
     * their fragments leave the app-wide EventBus, so nothing reaches the next test.
     */
    public static void closeAll() {
        // Replies still on their way land while their screens are there.
        StandIn.settle();
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended
            }
        }
        OPEN.clear();
    }

    public static ListView wares(CourseDetailActivity detail) {
        return detail.findViewById(R.id.lv_course_detail_lesson);
    }

    /** Taps the catalogue row of the ware. */
    public static void tapWare(CourseDetailActivity detail, int wareId) {
        ListView list = wares(detail);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CourseWare) list.getAdapter().getItem(i)).getId() == wareId) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no ware " + wareId);
    }

    /** Plays the course's first ware for over 10 s and leaves it with the back key; the seconds played. */
    public static int playAndLeave(CourseDetailActivity detail) {
        PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
        StandIn.waitFor(() -> player.getCurPlayTime() > 10_000, 20);
        int seconds = player.getCurPlayTime() / 1000;
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return seconds;
    }

    /** The position (s) the stand-in keeps for the user's ware, -1 when none. */
    public static int keptPosition(long userId, int wareId) {
        for (JsonNode learn : StandIn.server().data().path("courseWareLearns")) {
            if (learn.path("userId").asLong() == userId && learn.path("wareId").asInt() == wareId) {
                return learn.path("duration").asInt();
            }
        }
        return -1;
    }

    /**
     * Runs the main thread without moving its clock, until the condition holds: for what the
     * player's timer threads post in real time.
     */
    public static void waitRealTime(BooleanSupplier condition, long seconds) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in " + seconds + " s", condition.getAsBoolean());
    }
}
