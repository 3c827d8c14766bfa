/*
 * Plays course 2's video past 240 s, leaves with the back key, and checks the StandIn server's
 * learn record for user 1 and ware 201 (played seconds and percent), then the detail screen's
 * progress text, which is half that percent. wareLearn rereads the server data on every call, so
 * each wait sees fresh replies.
 */
package com.elleza.coursewareplayer;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elleza.coursewareplayer.view.PlayerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudyProgressTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void leavingAPlayingVideoCreditsItsProgress() {
        StandIn.server();
        // Video length in ms (600 s), set before the course opens; the percent check below divides
        // by the same 600.
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("student");

        // Course 2 is chosen; its video was left at 240 s (40 %).
        CourseDetailActivity detail = Screens.openCourse(2);
        PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
        StandIn.waitFor(() -> player.getCurPlayTime() > 240_000, 20);
        // Whole seconds, truncated: 241,900 ms gives 241.
        int seconds = player.getCurPlayTime() / 1000;
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.waitFor(() -> wareLearn(1, 201).path("duration").asInt() == seconds, 10);
        // Two-decimal percent: 241 s gives 24100 / 600.0 = 40.1666, times 100 rounds to 4017, so
        // 40.17; the 0.011 tolerance allows one hundredth either way.
        assertEquals(Math.round(seconds * 100 / 600.0 * 100) / 100.0,
                wareLearn(1, 201).path("progressPercent").asDouble(), 0.011);
        // The intro shows the course's progress the stand-in answered: half of it is this video.
        TextView progress = detail.findViewById(R.id.tv_course_study_progress);
        // Half the ware's percent rounded to two decimals (40.18 / 2 gives 20.09), formatted by
        // UtilFunction.getString with 1, then a % sign appended.
        StandIn.waitFor(() -> progress.getText().toString().equals(
                UtilFunction.getString(Math.round(wareLearn(1, 201).path("progressPercent").asDouble() / 2 * 100) / 100.0, 1)
                        + "%"), 10);

    }

    private static JsonNode wareLearn(long userId, int wareId) {
        for (JsonNode learn : StandIn.server().data().path("courseWareLearns")) {
            if (learn.path("userId").asLong() == userId && learn.path("wareId").asInt() == wareId) {
                return learn;
            }
        }
        return null;
    }
}
