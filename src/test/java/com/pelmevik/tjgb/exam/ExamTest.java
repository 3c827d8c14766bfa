package com.pelmevik.tjgb.exam;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam screens as their launchers open them (CoursewareFragment, PreviewFragment,
 * EveryDayTestFragment, substantiveClass ExamFragment), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private static final int LIST = R.id.exam_detail_base_answer;

    @Before
    public void signIn() {
        StandIn.server();
        StandIn.signIn("student");
    }

    /** CoursewareFragment's intent for ware 601 of course 21 (3 attempts, pass at 60%). */
    private static Intent courseExam(Class<?> screen, int usage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("exam.from", 1);
        intent.putExtra("exam.detail.course.id", 21);
        intent.putExtra("exam.detail.id", 601);
        intent.putExtra("result_extra_id", 601);
        intent.putExtra("exam.detail.limit.count", 3);
        intent.putExtra("exam.detail.limit.percent", 60);
        intent.putExtra("exam.detail.usage.count", usage);
        return intent;
    }

    /** Opens the exam, answers page by page ({} leaves a page unanswered), submits, returns the next screen. */
    private static Intent take(Intent exam, int[]... answers) {
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, exam).setup().get();
        StandIn.waitFor(() -> Papers.pages(activity) == answers.length, 20);
        for (int page = 0; page < answers.length; page++) {
            Papers.answer(activity, page, LIST, answers[page]);
        }
        activity.findViewById(R.id.course_exam_submit_text).performClick();
        Papers.confirm();
        StandIn.waitFor(activity::isFinishing, 20);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void courseExamIsScoredByTheServerAndShowsItsResult() {
        int before = Papers.attempts();
        // single right (40), multiple right [A,B,C] (30), judge wrong (30)
        Intent result = take(courseExam(ExamDetailActivity.class, 0), new int[]{0}, new int[]{0, 1, 2}, new int[]{1});

        assertEquals(before + 1, Papers.attempts());
        JsonNode attempt = Papers.lastAttempt();
        assertEquals(70.0, attempt.get("userScore").asDouble(), 0.001);
        assertEquals("21", attempt.get("productId").asText());
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        ExamResultActivity screen = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals("您的得分：70.0", text(screen, R.id.tv_course_exam_score));
        assertEquals("考试通过！", text(screen, R.id.tv_course_is_pass));
    }

    @Test
    public void previewPaperIsCheckedWithoutSending() {
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        preview.putExtra("exam.from", 4);
        preview.putExtra("exam.detail.id", 602);
        preview.putExtra("exam.detail.limit.percent", 60);
        int before = Papers.attempts();

        Intent result = take(preview, new int[]{1}, new int[]{0});

        assertEquals(before, Papers.attempts());
        ExamResultActivity screen = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals("您的得分：50.0", text(screen, R.id.tv_course_exam_score));
        assertEquals("考试不通过！", text(screen, R.id.tv_course_is_pass));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.course_exam_result_detail).getVisibility());
    }

    @Test
    public void dailyTestIsSubmittedAndItsHistoryReadBack() {
        Intent daily = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        daily.putExtra("exam.from", 5);
        daily.putExtra("exam.sp.class.res.id", 801);
        take(daily, new int[]{0}, new int[]{1});
        assertEquals(50.0, Papers.lastAttempt().get("userScore").asDouble(), 0.001);

        // EveryDayTestFragment opens a taken test on the result screen, which asks the server.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class);
        done.putExtra("exam.from", 5);
        done.putExtra("exam.sp.class.res.id", 801);
        ExamResultActivity screen = Robolectric.buildActivity(ExamResultActivity.class, done).setup().get();
        StandIn.waitFor(() -> text(screen, R.id.course_exam_result_totalCount).equals("共 2 题"), 20);
        assertEquals("答对：1", text(screen, R.id.course_exam_result_rightCount));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_course_exam_score).getVisibility());
    }

    /** substantiveClass ExamFragment's intent for entity-class exam 902. */
    private static Intent timedExam(int leaveTimes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        intent.putExtra("exam.from", 12);
        intent.putExtra("exam.sp.class.id", 902);
        intent.putExtra("exam.detail.limit.passline", 60.0);
        intent.putExtra("leveTimes", leaveTimes);
        intent.putExtra("leveTimesEnabled", 1);
        intent.putExtra("exam.countdownDuration", 600);
        return intent;
    }

    private static void leaveAndReturn(int type) {
        Intent intent = new Intent("com.local.action");
        intent.putExtra("type", type);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timedExamCountsDownAndIsHandedInWhenTheLeavesAreUsedUp() {
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, timedExam(2)).setup().get();
        StandIn.waitFor(() -> Papers.pages(activity) == 2, 20);
        StandIn.waitFor(() -> text(activity, R.id.course_exam_main_title).startsWith("00:09:"), 10);
        Papers.answer(activity, 0, LIST, 0);
        int before = Papers.attempts();

        leaveAndReturn(0);
        leaveAndReturn(1);
        assertEquals("剩余离开次数：1次", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Papers.attempts());
        leaveAndReturn(0);

        StandIn.waitFor(activity::isFinishing, 20);
        JsonNode attempt = Papers.lastAttempt();
        assertEquals(before + 1, Papers.attempts());
        assertEquals(50.0, attempt.get("userScore").asDouble(), 0.001);
        assertTrue(attempt.has("euId"));
    }
}
