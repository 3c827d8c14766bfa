/*
 * Robolectric test of in-video questions on course 4. Play is advanced to just past 200 s, where
 * the first question must appear and hold the play time still. Submitting with no answer, then
 * with a wrong answer, leaves the question up, each with its own toast. The right answer hides the
 * question, and play time moves on again.
 */
package com.elleza.coursewareplayer;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.coursewareplayer.view.PlayerView;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aQuestionPopsUpAtItsTimeAndHoldsTheVideoUntilAnsweredRight() {
        StandIn.server();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(4);
        PlayerView player = detail.findViewById(com.pelmevik.tjgb.R.id.pv_course_detail_play);
        View question = player.findViewById(R.id.ll_question);
        StandIn.waitFor(() -> player.getCurPlayerItem() != null && player.getIsPlaying() == 1, 20);

        // Two questions over 600 s: the first shows from 200 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200_500 - player.getCurPlayTime()));
        // Polls while real time passes, not the looper clock.
        Screens.waitRealTime(() -> question.getVisibility() == View.VISIBLE, 10);
        TextView title = player.findViewById(R.id.exam_detail_base_question);
        assertEquals("[单选] 遵义会议在哪一年召开？", title.getText().toString());
        int at = player.getCurPlayTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The play time must not move during 5 s of looper time while the question is shown.
        assertEquals(at, player.getCurPlayTime());

        ListView answers = player.findViewById(R.id.exam_detail_base_answer);
        player.findViewById(R.id.btn_submiit).performClick();
        // Submitting with nothing chosen gives a toast and no grading.
        assertEquals("还未答题", ShadowToast.getTextOfLatestToast());
        // Item 1 is the wrong answer: the question stays up.
        shadowOf(answers).performItemClick(1);
        player.findViewById(R.id.btn_submiit).performClick();
        assertEquals("答题错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, question.getVisibility());
        // Item 0 is the right answer: submitting it hides the question.
        shadowOf(answers).performItemClick(0);
        player.findViewById(R.id.btn_submiit).performClick();
        assertEquals(View.GONE, question.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Play resumes once the question is gone.
        assertTrue(player.getCurPlayTime() > at);
    }
}
