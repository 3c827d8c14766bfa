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
import com.pelmevik.tjgb.common.activity.AcademicReportUploadActivity;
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

    @Test
    public void todaysQuizStartsTheTestAndAnAnsweredOneShowsItsAnswers() {
        EveryDayTestActivity quizzes = AttendanceTest.classMenu("student", 11, EveryDayTestActivity.class);
        ListView days = quizzes.findViewById(R.id.lv_everyday_list);
        StandIn.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 2, 20);

        TextView today = (TextView) quizButton(days, 0);
        assertEquals("开始测验", today.getText().toString());
        today.performClick();
        Intent test = shadowOf(quizzes).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(901, test.getIntExtra("exam.sp.class.res.id", 0));

        ListView yesterday = days.getAdapter().getView(1, null, days).findViewById(R.id.lv_history);
        TextView answered = yesterday.getAdapter().getView(0, null, yesterday).findViewById(R.id.tv_evaluation);
        assertEquals("答案详情", answered.getText().toString());
        answered.performClick();
        assertEquals(ExamResultActivity.class.getName(), shadowOf(quizzes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRunningClassExamOpensAfterTheNoticeAndAnEndedOneSaysSo() {
        ExamActivity exams = AttendanceTest.classMenu("student", 18, ExamActivity.class);
        ListView list = exams.findViewById(R.id.lv_my_sub_class_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);

        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) exams.getSupportFragmentManager().findFragmentByTag("dialog");
        notice.getDialog().findViewById(R.id.tv_exam_notice_ok).performClick();
        StandIn.waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null, 20);
        Intent exam = shadowOf(exams).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1401, exam.getIntExtra("exam.sp.class.id", 0));
        assertEquals(12, exam.getIntExtra("exam.from", 0));

        // The ended exam was taken once: its result opens.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(ExamResultActivity.class.getName(), shadowOf(exams).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finalResultThenUploadTheAcademicReport() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        GraduationExamActivity result = Robolectric.buildActivity(GraduationExamActivity.class,
                AttendanceTest.openMenu(home, 7)).setup().get();
        TextView grade = result.findViewById(R.id.tv_grade);
        StandIn.waitFor(() -> grade.getText().toString().contains("88.5"), 20);

        result.findViewById(R.id.ly_academicUpload).performClick();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(AcademicReportUploadActivity.class.getName(), open.getComponent().getClassName());
        AcademicReportUploadActivity upload = Robolectric.buildActivity(AcademicReportUploadActivity.class, open).setup().get();
        Sub.click(upload, R.id.btn_pickFile);
        File report = File.createTempFile("report", ".pdf");
        java.nio.file.Files.write(report.toPath(), "%PDF-1.1".getBytes());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(report)));
        Sub.click(upload, R.id.tv_submit);
        StandIn.waitFor(upload::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        GraduationExamActivity again = Robolectric.buildActivity(GraduationExamActivity.class,
                AttendanceTest.openMenu(home, 7)).setup().get();
        TextView uploaded = again.findViewById(R.id.tv_academicUpload);
        StandIn.waitFor(() -> uploaded.getText().toString().contains("已上传"), 20);
    }
}
