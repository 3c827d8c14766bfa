/*
 * Tests the class exam screens for class 101: the daily quizzes, the class exam with its timed
 * paper, the final result with an academic report upload, and a final result that is not yet
 * published. The two tests that hand in a paper first deep-copy the server's examAttempts array
 * and restore it in a finally block, so the seeded attempts stay the same for the tests that
 * follow. The private helpers find a quiz button, open a started intent after checking its class,
 * answer and hand in a paper page by page through Papers, and read a TextView's text.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelmevik.tjgb.common.activity.AcademicReportUploadActivity;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.substantiveClass.view.EveryDayTestActivity;
import com.pelmevik.tjgb.substantiveClass.view.ExamActivity;
import com.pelmevik.tjgb.substantiveClass.view.GraduationExamActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    /** The button of the index-th quiz of the first (newest) day. */
    private static View quizButton(ListView days, int index) {
        ListView quizzes = days.getAdapter().getView(0, null, days).findViewById(R.id.lv_history);
        return quizzes.getAdapter().getView(index, null, quizzes).findViewById(R.id.tv_evaluation);
    }

    /** Opens the screen the intent names, which must be of the given class. */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers each page of the paper with the option (0 = A) and hands it in. */
    private static void answerAndHandIn(ExamDetailActivity paper, int... options) {
        // The paper must have exactly one page per option given. For example, options 1, 0 need
        // two pages, answered B and then A, before the submit and confirm. The method returns once
        // the paper finishes.
        StandIn.waitFor(() -> Papers.pages(paper) == options.length, 20);
        for (int page = 0; page < options.length; page++) {
            Papers.answer(paper, page, R.id.exam_detail_base_answer, options[page]);
        }
        Papers.tap(paper.findViewById(R.id.course_exam_submit_text));
        Papers.confirm();
        StandIn.waitFor(paper::isFinishing, 20);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysQuizIsTakenOnItsPaperAndAnAnsweredOneShowsItsAnswers() {
        // Menu code 11 opens the daily quiz list.
        EveryDayTestActivity quizzes = AttendanceTest.classMenu("student", 11, EveryDayTestActivity.class);
        // The quiz taken here goes again afterwards: the seed user's list stays as seeded.
        ArrayNode attempts = StandIn.server().data().withArray("examAttempts");
        ArrayNode before = attempts.deepCopy();
        try {
            ListView days = quizzes.findViewById(R.id.lv_everyday_list);
            // The quiz list must show two days.
            StandIn.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2, 20);

            // Day 1, the older one, has its first quiz already answered, so its button reads 答案详情
            // (answer details).
            ListView yesterday = days.getAdapter().getView(1, null, days).findViewById(R.id.lv_history);
            TextView answered = yesterday.getAdapter().getView(0, null, yesterday).findViewById(R.id.tv_evaluation);
            assertEquals("答案详情", answered.getText().toString());
            answered.performClick();
            ExamResultActivity answers = open(shadowOf(quizzes).getNextStartedActivity(), ExamResultActivity.class);
            // The earlier attempt shows 2 questions with 1 right.
            StandIn.waitFor(() -> text(answers, R.id.course_exam_result_totalCount).equals("共 2 题"), 20);
            assertEquals("答对：1", text(answers, R.id.course_exam_result_rightCount));

            TextView today = (TextView) quizButton(days, 0);
            // Today's quiz has not been taken, so its button reads 开始测验 (start quiz), and its
            // intent carries resource id 901.
            assertEquals("开始测验", today.getText().toString());
            today.performClick();
            Intent test = shadowOf(quizzes).getNextStartedActivity();
            assertEquals(901, test.getIntExtra("exam.sp.class.res.id", 0));
            // 1004 right (B), 1005 wrong (A)
            answerAndHandIn(open(test, ExamDetailActivity.class), 1, 0);

            // Rebuilding the list with the same intent reloads it from the server, and the wait
            // lasts until today's button turns into 答案详情.
            EveryDayTestActivity again = Robolectric.buildActivity(EveryDayTestActivity.class, quizzes.getIntent()).setup().get();
            ListView reloaded = again.findViewById(R.id.lv_everyday_list);
            StandIn.waitFor(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2
                    && ((TextView) quizButton(reloaded, 0)).getText().toString().equals("答案详情"), 20);
            quizButton(reloaded, 0).performClick();
            ExamResultActivity result = open(shadowOf(again).getNextStartedActivity(), ExamResultActivity.class);
            StandIn.waitFor(() -> text(result, R.id.course_exam_result_totalCount).equals("共 2 题"), 20);
            // One right answer matches the B then A answers given above.
            assertEquals("答对：1", text(result, R.id.course_exam_result_rightCount));
        } finally {
            attempts.removeAll();
            attempts.addAll(before);
        }
    }

    @Test
    public void aRunningClassExamIsTakenOnTheClockAndAnEndedOneShowsItsResult() {
        // Menu code 18 opens the class exam list, with the running exam at row 0 and the ended
        // exam at row 1.
        ExamActivity exams = AttendanceTest.classMenu("student", 18, ExamActivity.class);
        // The exam taken here goes again afterwards: the seed user's list stays as seeded.
        ArrayNode attempts = StandIn.server().data().withArray("examAttempts");
        ArrayNode before = attempts.deepCopy();
        try {
            ListView list = exams.findViewById(R.id.lv_my_sub_class_list);
            StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);

            // The ended exam was taken once: its result opens with the server's score.
            list.getAdapter().getView(1, null, list).performClick();
            // The result screen for the ended exam shows 3 questions and the server's score of
            // 80.0.
            ExamResultActivity ended = open(shadowOf(exams).getNextStartedActivity(), ExamResultActivity.class);
            StandIn.waitFor(() -> text(ended, R.id.course_exam_result_totalCount).equals("共 3 题"), 20);
            assertEquals("您的得分：80.0", text(ended, R.id.tv_course_exam_score));

            View running = list.getAdapter().getView(0, null, list);
            // The running exam starts with two attempts left.
            assertEquals("剩余次数：2次", ((TextView) running.findViewById(R.id.tv_have_test_count)).getText().toString());
            running.performClick();
            // The notice is a DialogFragment, so the main looper must idle for the fragment
            // transaction to commit. Without that, findFragmentByTag would return null.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            DialogFragment notice = (DialogFragment) exams.getSupportFragmentManager().findFragmentByTag("dialog");
            notice.getDialog().findViewById(R.id.tv_exam_notice_ok).performClick();
            StandIn.waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null, 20);
            Intent exam = shadowOf(exams).getNextStartedActivity();
            // The exam intent carries class exam id 1401, exam.from 12 and a usage count of 0.
            assertEquals(1401, exam.getIntExtra("exam.sp.class.id", 0));
            assertEquals(12, exam.getIntExtra("exam.from", 0));
            assertEquals(0, exam.getIntExtra("exam.detail.usage.count", -1));
            ExamDetailActivity paper = open(exam, ExamDetailActivity.class);
            // A 60-minute exam.
            StandIn.waitFor(() -> text(paper, R.id.course_exam_main_title).startsWith("00:59:"), 20);
            // 1006 right (B), 1008 right (A)
            answerAndHandIn(paper, 1, 0);

            ExamActivity again = Robolectric.buildActivity(ExamActivity.class, exams.getIntent()).setup().get();
            ListView reloaded = again.findViewById(R.id.lv_my_sub_class_list);
            // After the hand-in the remaining count drops from 2 to 1. With both answers right,
            // the score reads 100.0.
            StandIn.waitFor(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2
                    && ((TextView) reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.tv_have_test_count))
                    .getText().toString().equals("剩余次数：1次"), 20);
            assertEquals("得分：100.0", ((TextView) reloaded.getAdapter().getView(0, null, reloaded)
                    .findViewById(R.id.tv_getscore)).getText().toString());
        } finally {
            attempts.removeAll();
            attempts.addAll(before);
        }
    }

    @Test
    public void finalResultThenUploadTheAcademicReport() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // Menu code 7 opens the final result, whose grade must come to include 88.5.
        GraduationExamActivity result = Robolectric.buildActivity(GraduationExamActivity.class,
                AttendanceTest.openMenu(home, 7)).setup().get();
        TextView grade = result.findViewById(R.id.tv_grade);
        StandIn.waitFor(() -> grade.getText().toString().contains("88.5"), 20);

        result.findViewById(R.id.ly_academicUpload).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(AcademicReportUploadActivity.class.getName(), open.getComponent().getClassName());
        AcademicReportUploadActivity upload = Robolectric.buildActivity(AcademicReportUploadActivity.class, open).setup().get();
        // The pick button starts a picker, and receiveResult answers that started intent with the
        // temporary PDF's file URI, as a picker would.
        Sub.click(upload, R.id.btn_pickFile);
        File report = File.createTempFile("report", ".pdf");
        java.nio.file.Files.write(report.toPath(), "%PDF-1.1".getBytes());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(report)));
        // Submitting finishes the upload screen with the 提交成功 (submitted) toast.
        Sub.click(upload, R.id.tv_submit);
        StandIn.waitFor(upload::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A newly built result screen loads again, and its upload line must then read 已上传
        // (uploaded).
        GraduationExamActivity again = Robolectric.buildActivity(GraduationExamActivity.class,
                AttendanceTest.openMenu(home, 7)).setup().get();
        TextView uploaded = again.findViewById(R.id.tv_academicUpload);
        StandIn.waitFor(() -> uploaded.getText().toString().contains("已上传"), 20);
    }

    @Test
    public void aFinalResultNotYetPublishedShowsPlaceholders() {
        // lisi is in class 101 but has no result.
        GraduationExamActivity result = AttendanceTest.classMenu("lisi", 7, GraduationExamActivity.class);
        // With no result, lisi's group shows 暂无 (none) and the grade shows 0.
        StandIn.waitFor(() -> text(result, R.id.tv_group).equals("小组：暂无"), 20);
        assertEquals("0", text(result, R.id.tv_grade));
    }
}
