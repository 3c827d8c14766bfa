/*
 * Drives ExamDetailActivity and its result screens with the extras each launcher puts in the
 * intent, where "exam.from" picks the kind of exam and so its call and result screen. take() opens
 * a paper and waits until its page count equals the number of answer arrays. It then answers each
 * page, submits through the confirm dialog and returns the intent the finished screen started.
 * Papers.attempts() is read before and after a run to tell whether the server kept an attempt, and
 * Papers.lastAttempt() gives the stored score and scope. Each test signs in as "student" first
 * through signIn().
 */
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
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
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

    /**
     * The view id inside each question page that Papers.answer picks options from.
     */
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
        // usage is the number of attempts already taken; with the limit of 3, a usage of 3 leaves
        // no retake.
        intent.putExtra("exam.detail.usage.count", usage);
        return intent;
    }

    /** Opens the exam, answers page by page ({} leaves a page unanswered), submits, returns the next screen. */
    private static Intent take(Intent exam, int[]... answers) {
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, exam).setup().get();
        // One array per page: a three-question paper needs three arrays, or the wait fails.
        StandIn.waitFor(() -> Papers.pages(activity) == answers.length, 20);
        for (int page = 0; page < answers.length; page++) {
            Papers.answer(activity, page, LIST, answers[page]);
        }
        activity.findViewById(R.id.course_exam_submit_text).performClick();
        Papers.confirm();
        StandIn.waitFor(activity::isFinishing, 20);
        // The finished exam screen's started activity is the result screen, which Robolectric
        // records but does not open.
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
        // 40 for the single choice plus 30 for the multiple choice gives 70.0; the wrong judgement
        // adds nothing.
        assertEquals(70.0, attempt.get("userScore").asDouble(), 0.001);
        // The course id 21 from the intent is kept as the attempt's productId, as text.
        assertEquals("21", attempt.get("productId").asText());
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        ExamResultActivity screen = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        assertEquals("您的得分：70.0", text(screen, R.id.tv_course_exam_score));
        // 70 reaches the 60 percent pass mark, so the pass line shows.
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

        // The count is unchanged, so the preview's answers were not sent.
        assertEquals(before, Papers.attempts());
        ExamResultActivity screen = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        // 50.0 is under the 60 pass mark, so the failing line shows.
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
        // Opened without a score, this screen fills its counts from the server's reply, and the
        // score line stays hidden.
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
        // leveTimes sets how many leaves are allowed; the countdown is 600 seconds.
        intent.putExtra("leveTimes", leaveTimes);
        intent.putExtra("leveTimesEnabled", 1);
        intent.putExtra("exam.countdownDuration", 600);
        return intent;
    }

    /**
     * Sends the local broadcast the exam screen listens for and idles the main looper so its
     * receiver runs before the next check; in these tests type 0 uses a leave and type 1 comes
     * back.
     */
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
        // 600 seconds starts at 00:10:00, so a title beginning 00:09: shows the countdown is
        // running.
        StandIn.waitFor(() -> text(activity, R.id.course_exam_main_title).startsWith("00:09:"), 10);
        Papers.answer(activity, 0, LIST, 0);
        activity.findViewById(R.id.ly_gridIndex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment grid = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // One of the two pages is answered, so the grid dialog counts (1/2).
        assertEquals("(1/2)", ((TextView) grid.getView().findViewById(R.id.tv_count)).getText().toString());
        grid.dismiss();
        int before = Papers.attempts();

        leaveAndReturn(0);
        leaveAndReturn(1);
        // With two leaves allowed, the first leave and return leave one.
        assertEquals("剩余离开次数：1次", ShadowToast.getTextOfLatestToast());
        // A leave does not submit while leaves remain.
        assertEquals(before, Papers.attempts());
        // The second leave uses the last one, and the screen hands in the paper itself.
        leaveAndReturn(0);

        StandIn.waitFor(activity::isFinishing, 20);
        JsonNode attempt = Papers.lastAttempt();
        assertEquals(before + 1, Papers.attempts());
        // Only the first page was answered, giving half marks.
        assertEquals(50.0, attempt.get("userScore").asDouble(), 0.001);
        assertTrue(attempt.has("euId"));
    }

    @Test
    public void resultShowsPassOrFailAndRetakeKeepsToTheAttemptLimit() {
        // All three answers are wrong, so the score is 0.0.
        Intent result = take(courseExam(ExamDetailActivity.class, 0), new int[]{1}, new int[]{3}, new int[]{1});
        assertEquals(0.0, Papers.lastAttempt().get("userScore").asDouble(), 0.001);

        // With the attempts used up CoursewareFragment opens the result, read back from the server.
        ExamResultActivity last = Robolectric.buildActivity(ExamResultActivity.class,
                courseExam(ExamResultActivity.class, 3)).setup().get();
        StandIn.waitFor(() -> text(last, R.id.course_exam_result_totalCount).equals("共 3 题"), 20);
        assertEquals("考试不通过！", text(last, R.id.tv_course_is_pass));
        assertEquals("您的得分：0.0", text(last, R.id.tv_course_exam_score));
        last.findViewById(R.id.btn_test_again).performClick();
        assertEquals("考试次数已经用完！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(last).getNextStartedActivity());

        ExamResultActivity first = Robolectric.buildActivity(ExamResultActivity.class, result).setup().get();
        // The detail button stays hidden on the result opened right after sitting.
        assertEquals(View.GONE, first.findViewById(R.id.course_exam_result_detail).getVisibility());
        first.findViewById(R.id.btn_test_again).performClick();
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(601, again.getIntExtra("exam.detail.id", 0));
        // The retake intent keeps exam 601 and raises the usage count from 0 to 1.
        assertEquals(1, again.getIntExtra("exam.detail.usage.count", 0));
    }

    @Test
    public void reviewShowsTheAnswersAndAnalysis() {
        // Only the single choice is right; the multiple choice is answered with A alone.
        take(courseExam(ExamDetailActivity.class, 0), new int[]{0}, new int[]{0}, new int[]{0});
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class,
                courseExam(ExamResultActivity.class, 3)).setup().get();
        StandIn.waitFor(() -> text(result, R.id.course_exam_result_totalCount).equals("共 3 题"), 20);
        result.findViewById(R.id.course_exam_result_detail).performClick();

        // The review is the exam screen opened from the detail button, with submitting hidden.
        ExamDetailActivity review = Robolectric.buildActivity(ExamDetailActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, review.findViewById(R.id.course_exam_submit_text).getVisibility());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives a page's
        // fragment, so position 1 is the multiple choice question.
        View page = Papers.find(review.getSupportFragmentManager(),
                "android:switcher:" + R.id.course_exam_viewPager + ":1").getView();
        // Answering A alone to a question whose answer is A, B and C scores 0.0.
        assertEquals("该题得分：0.0", ((TextView) page.findViewById(R.id.exam_detail_base_myScore)).getText().toString());
        assertEquals("你的答案：A", ((TextView) page.findViewById(R.id.exam_detail_base_myAnswer)).getText().toString());
        assertEquals("正确答案：A、B、C", ((TextView) page.findViewById(R.id.exam_detail_base_rightAnswer)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.exam_detail_base_analyse)).getText().toString().startsWith("试题解析："));
    }

    @Test
    public void aFaultyQuestionIsReported() {
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class,
                courseExam(ExamDetailActivity.class, 0)).setup().get();
        StandIn.waitFor(() -> Papers.pages(activity) == 3, 20);
        View page = Papers.find(activity.getSupportFragmentManager(),
                "android:switcher:" + R.id.course_exam_viewPager + ":0").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_submit_wrong).getVisibility());
        // Reports are counted before the tap so the new one is found at index before.
        int before = StandIn.server().data().path("examReports").size();

        page.findViewById(R.id.tv_submit_wrong).performClick();

        StandIn.waitFor(() -> StandIn.server().data().path("examReports").size() == before + 1, 20);
        JsonNode report = StandIn.server().data().path("examReports").get(before);
        // The stored report names the first question, 1001, with type "1".
        assertEquals(1001, report.get("quId").asInt());
        assertEquals("1", report.get("type").asText());
    }

    @Test
    public void submitIsRefusedWhileThereIsNoPaper() {
        Intent exam = courseExam(ExamDetailActivity.class, 0);
        // With exam id 699 no paper is expected to load.
        exam.putExtra("exam.detail.id", 699);
        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, exam).setup().get();
        // settle lets pending replies land, so the tap meets the screen after its paper request
        // has answered.
        StandIn.settle();

        Papers.tap(activity.findViewById(R.id.course_exam_submit_text));

        // No confirmation dialog appears when there is nothing to submit.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void timedExamEndsWhenTheMonitorSaysSoAndNeedsLeavesLeft() {
        ActivityController<ExamDetailActivity> none = Robolectric.buildActivity(ExamDetailActivity.class, timedExam(0)).setup();
        // With no leaves allowed, the screen shows a toast and finishes during setup.
        assertEquals("可离开次数为0", ShadowToast.getTextOfLatestToast());
        assertTrue(none.get().isFinishing());
        none.destroy();

        ExamDetailActivity activity = Robolectric.buildActivity(ExamDetailActivity.class, timedExam(3)).setup().get();
        StandIn.waitFor(() -> Papers.pages(activity) == 2, 20);
        int before = Papers.attempts();
        // The invigilator stops the sitting; the next monitor check hands the paper in.
        for (JsonNode sitting : StandIn.server().data().path("examSittings")) {
            if (!sitting.get("submitted").asBoolean()) {
                ((com.fasterxml.jackson.databind.node.ObjectNode) sitting).put("overFlag", 1);
            }
        }
        // The monitor check runs on its own schedule, so the wait allows up to 25 for the hand-in.
        StandIn.waitFor(() -> Papers.attempts() == before + 1, 25);
        StandIn.waitFor(activity::isFinishing, 5);
        // No page was answered, so the handed-in paper scores 0.0.
        assertEquals(0.0, Papers.lastAttempt().get("userScore").asDouble(), 0.001);
    }

    @Test
    public void eachClassSourceSubmitsToItsOwnCall() {
        // from -> the scope the server keeps with the attempt
        int[][] sources = {{2, 601}, {10, 601}, {14, 601}, {3, 0}};
        // scope[i] is the attempt field that must hold class id 31 for sources[i]: from 2, 10, 14
        // and 3 map to spClassId, oclassId, classId and spClassId.
        String[] scope = {"spClassId", "oclassId", "classId", "spClassId"};
        for (int i = 0; i < sources.length; i++) {
            Intent exam = courseExam(ExamDetailActivity.class, 0);
            exam.putExtra("exam.from", sources[i][0]);
            exam.putExtra("exam.detail.id", sources[i][1]);
            exam.putExtra("exam.sp.class.id", 31);
            exam.putExtra("exam.sp.class.res.id", 701);
            exam.putExtra("exam.paper.id", 503);
            // from 3 loads a two-question paper answered with option index 1 twice; the others get
            // the three right answers, each giving 100.0.
            int[][] answers = sources[i][0] == 3 ? new int[][]{{1}, {1}} : new int[][]{{0}, {0, 1, 2}, {0}};
            Intent result = take(exam, answers);

            JsonNode attempt = Papers.lastAttempt();
            assertEquals(100.0, attempt.get("userScore").asDouble(), 0.001);
            assertEquals("31", attempt.get(scope[i]).asText());
            // Only from 3 leads to ExamResult2Activity.
            assertEquals(sources[i][0] == 3 ? ExamResult2Activity.class.getName() : ExamResultActivity.class.getName(),
                    result.getComponent().getClassName());
        }
    }
}
