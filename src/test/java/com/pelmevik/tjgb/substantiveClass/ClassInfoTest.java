/*
 * Tests the secondary screens of class 101 for student: the info sheet and admission notice behind
 * header buttons, the group list, the preview courses, the satisfaction survey and the manual.
 * Each test builds the home with AttendanceTest.classHome and reaches a screen either through
 * Sub.click on a button or through AttendanceTest.openMenu with a menu code. It then builds the
 * started intent as an activity and checks what that screen loaded. The preview test goes on into
 * course detail and an exam paper through the Screens and Papers helpers, and it closes those
 * screens in a finally block.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.AdmissionNoticeActivity;
import com.pelmevik.tjgb.substantiveClass.view.GroupActivity;
import com.pelmevik.tjgb.substantiveClass.view.PreviewActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassInfoActivity;
import com.pelmevik.tjgb.substantiveClass.view.manualActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassInfoTest {

    @Test
    public void infoSheetAndAdmissionNoticeOpenFromTheClassHeader() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // btn_kaoqin opens the class info screen, whose content must include the seeded check-in
        // note.
        Sub.click(home, R.id.btn_kaoqin);
        SubstantiveClassInfoActivity info = Robolectric.buildActivity(SubstantiveClassInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) info.findViewById(R.id.tv_substantive_class_info_content)).getText().toString()
                .contains("请携带身份证报到"));

        // The previous intent was already taken off the queue, so the next started activity is the
        // admission notice.
        Sub.click(home, R.id.btn_admission_notice);
        Intent notice = shadowOf(home).getNextStartedActivity();
        assertEquals(AdmissionNoticeActivity.class.getName(), notice.getComponent().getClassName());
        AdmissionNoticeActivity read = Robolectric.buildActivity(AdmissionNoticeActivity.class, notice).setup().get();
        assertEquals("2026年第一期中青年干部培训班",
                ((TextView) read.findViewById(R.id.tv_admission_notice_class)).getText().toString());
        // Opening it marked it read on the server.
        StandIn.waitFor(() -> StandIn.server().data().get("subClasses").get(0).path("noteReaders").size() > 0, 20);
    }

    @Test
    public void membersByGroupAndThePreviewCourses() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // Menu code 16 opens the group screen, whose recycler must fill to three rows.
        Intent open = AttendanceTest.openMenu(home, 16);
        assertEquals(GroupActivity.class.getName(), open.getComponent().getClassName());
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, open).setup().get();
        RecyclerView rows = groups.findViewById(R.id.rv_group);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 20);

        // Menu code 1 opens the preview screen, whose list must hold one course.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, AttendanceTest.openMenu(home, 1)).setup().get();
        ListView courses = preview.findViewById(R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 1, 20);
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent course = shadowOf(preview).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course intent carries the class id under CourseDetailFragment.CLASS_ID.
        assertEquals(101, course.getIntExtra(CourseDetailFragment.CLASS_ID, 0));

        // The preview course opens with its tabs, and its test ware opens paper 602 (ExamTest grades it).
        try {
            CourseDetailActivity detail = Screens.start(CourseDetailActivity.class, course);
            TabLayout tabs = detail.findViewById(R.id.tl_course_detail);
            // The wait holds until the course detail shows four tabs and its wares list has an
            // adapter.
            StandIn.waitFor(() -> tabs.getTabCount() == 4 && Screens.wares(detail).getAdapter() != null, 20);
            Screens.tapWare(detail, 602);
            ExamDetailActivity paper = Screens.start(ExamDetailActivity.class, shadowOf(detail).getNextStartedActivity());
            // Paper 602 must load two pages.
            StandIn.waitFor(() -> Papers.pages(paper) == 2, 20);
        } finally {
            // Screens.closeAll runs even when a wait fails, so the screens opened through
            // Screens.start do not remain open into later tests.
            Screens.closeAll();
        }
    }

    @Test
    public void satisfactionSurveyOpensInItsDaysAndTheManualOpensWhenPublished() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // Menu 9 starts the survey only after a load, so the return of openMenu is ignored.
        // peekNextStartedActivity waits without taking the intent off the queue.
        AttendanceTest.openMenu(home, 9);
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 20);
        Intent survey = shadowOf(home).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), survey.getComponent().getClassName());
        // The survey intent is checked for an isSpace extra of 1.
        assertEquals(1, survey.getIntExtra("isSpace", 0));

        AttendanceTest.openMenu(home, 17);
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 20);
        Intent manual = shadowOf(home).getNextStartedActivity();
        assertEquals(manualActivity.class.getName(), manual.getComponent().getClassName());
        // Menu 17 only opens the manual when it is published, and its data extra is the PDF
        // address ending in FS/File/sub/manual.pdf.
        assertTrue(manual.getStringExtra("data").endsWith("FS/File/sub/manual.pdf"));
    }
}
