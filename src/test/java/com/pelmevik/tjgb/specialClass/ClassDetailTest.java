/*
 * Exercises one special class as SpecialClassDetailActivity shows it: the intro page and its
 * sign-up bar, the course and test pages, the gates set by class dates and used attempts, and a
 * course screen started with the class's extras. open builds the activity from an SpClass holding
 * only an id and waits for the three-page ViewPager; page then forces one page into being. Each
 * test signs in its own user, so the sign-up state differs: wangfang signs up to class 1 here,
 * while lisi studies it. The last test appends attempts to the server data and takes them out
 * again in a finally block.
 */
package com.pelmevik.tjgb.specialClass;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest {

    /** Opens a class as a catalogue row does: the row's SpClass under "data". */
    static SpecialClassDetailActivity open(int id) {
        // The row carries nothing but its id, so every text the tests check must come from the
        // activity's own load, not from the intent.
        SpClass row = new SpClass();
        row.setId(id);
        Intent intent = new Intent().putExtra("data", row);
        SpecialClassDetailActivity activity = Robolectric.buildActivity(SpecialClassDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_special_class_detail);
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 20);
        return activity;
    }

    /**
     * Forces a page into being like the catalogue's pageView, but idles the main looper once
     * instead of waiting, and returns whatever view exists after that.
     */
    static View page(ViewPager pager, int position) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    @Test
    public void introShowsTheClassAndSigningUpHidesTheBar() {
        StandIn.server();
        // Not a user whose class lists the personal centre's test reads.
        StandIn.signIn("wangfang");
        SpecialClassDetailActivity activity = open(1);
        View info = page(activity.findViewById(R.id.vp_special_class_detail), 0);
        assertEquals("新时代党的建设专题班", ((TextView) info.findViewById(R.id.tv_sp_class_name)).getText().toString());
        assertEquals("4节课程", ((TextView) info.findViewById(R.id.tv_sp_class_course)).getText().toString());
        assertEquals("1人已报名", ((TextView) info.findViewById(R.id.tv_sp_class_sign)).getText().toString());
        // wangfang's count reads 0/3门, where lisi's in the next test reads 1/3门.
        assertEquals("0/3门", ((TextView) info.findViewById(R.id.tv_required_count)).getText().toString());
        // A class with room: the view over the tags heads them, it tells of no full class.
        assertEquals("班级标签", ((TextView) info.findViewById(R.id.tv_special_class_no)).getText().toString());
        ListView teachers = info.findViewById(R.id.lv_teacher_list);
        assertEquals(2, teachers.getAdapter().getCount());

        // Before sign-up the bottom bar is visible; after the success toast it must be GONE.
        assertEquals("20天后报名结束", ((TextView) activity.findViewById(R.id.tv_sign_end_date)).getText().toString());
        View bar = activity.findViewById(R.id.rl_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.btn_sign).performClick();
        StandIn.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(View.GONE, bar.getVisibility());

        // Signed up now: a second try is refused by the server, and the reopened class shows no bar.
        SpecialClassDetailActivity again = open(1);
        assertEquals(View.GONE, again.findViewById(R.id.rl_bottom).getVisibility());
        View againInfo = page(again.findViewById(R.id.vp_special_class_detail), 0);
        // The sign-up count has gone from 1 to 2, so the server kept wangfang's sign-up.
        assertEquals("2人已报名", ((TextView) againInfo.findViewById(R.id.tv_sp_class_sign)).getText().toString());
        // The button is clicked though its bar is gone; performClick does not depend on
        // visibility, so the server's refusal toast can be checked.
        again.findViewById(R.id.btn_sign).performClick();
        StandIn.waitFor(() -> "您已报名该专题班".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void signedUpUserStudiesTheCoursesAndTakesTheTest() {
        StandIn.server();
        StandIn.signIn("lisi");
        SpecialClassDetailActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.vp_special_class_detail);
        View info = page(pager, 0);
        assertEquals("1/3门", ((TextView) info.findViewById(R.id.tv_required_count)).getText().toString());

        ListView courses = page(pager, 1).findViewById(R.id.lv_course_list);
        assertEquals(3, courses.getAdapter().getCount());
        View second = courses.getAdapter().getView(1, null, courses);
        assertEquals("党史中的重要会议", ((TextView) second.findViewById(R.id.tv_course_name)).getText().toString());
        // The progress text shows one decimal here, 35.5%, while the 60.0 pushed below shows as
        // 60%.
        assertEquals("35.5%", ((TextView) second.findViewById(R.id.tv_course_study_progress)).getText().toString());
        // The second row starts the course screen with course 4, class_id 1 and course_src 2.
        courses.performItemClick(second, 1, 1);
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(4, course.getIntExtra("data", 0));
        assertEquals(1, course.getIntExtra("class_id", 0));
        assertEquals(2, course.getIntExtra("course_src", 0));
        // The course screen reports new progress of the course last opened.
        activity.sendBroadcast(new Intent(Constants.ACTION_COURSE_INFO_PROGRESS).putExtra("progressPercent", 60.0));
        // The broadcast is delivered on the main looper, so idling lets the receiver update row 1
        // before it is inflated again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60%", ((TextView) courses.getAdapter().getView(1, null, courses)
                .findViewById(R.id.tv_course_study_progress)).getText().toString());

        // The test tab, chosen as the user does: the class reloads and the pages are rebuilt.
        ((TabLayout) activity.findViewById(R.id.tl_special_class_detail)).getTabAt(2).select();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
        // position; the wait covers the reload that selecting the tab causes.
        StandIn.waitFor(() -> pager.getCurrentItem() == 2 && Papers.find(activity.getSupportFragmentManager(),
                "android:switcher:" + pager.getId() + ":2").getView() != null, 20);
        ListView tests = Papers.find(activity.getSupportFragmentManager(), "android:switcher:" + pager.getId() + ":2")
                .getView().findViewById(R.id.lv_exam_list);
        // The test list fills after that reload and must hold a single row.
        StandIn.waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getCount() == 1, 20);
        tests.performItemClick(tests.getAdapter().getView(0, null, tests), 0, 0);
        // Idling commits the notice fragment tagged "dialog" so its texts can be read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = Papers.find(activity.getSupportFragmentManager(), "dialog").getView();
        assertEquals("剩余考试次数：3次", ((TextView) dialog.findViewById(R.id.tv_exam_notice_count)).getText().toString());
        assertEquals("及格分数：60.0分", ((TextView) dialog.findViewById(R.id.tv_exam_notice_pass)).getText().toString());
        dialog.findViewById(R.id.tv_exam_notice_ok).performClick();
        // The OK button starts the exam with no wait needed: paper 503, class resource 701, class
        // 1 and exam.from 3.
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(503, exam.getIntExtra("exam.paper.id", 0));
        assertEquals(701, exam.getIntExtra("exam.sp.class.res.id", 0));
        assertEquals(1, exam.getIntExtra("exam.sp.class.id", 0));
        assertEquals(3, exam.getIntExtra("exam.from", 0));
    }

    @Test
    public void aClassCourseOpensWithItsTabsAndRecordsProgress() {
        StandIn.server();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("qianhao");
        // Course 1 of class 1, opened as the class's course tab opens it (see the test above).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("data", 1).putExtra("from", 3).putExtra("isMust", Constants.COURSE_CATEGORY_QB)
                .putExtra(CourseDetailFragment.CLASS_ID, 1).putExtra(CourseDetailFragment.COURSE_SRC, 2)
                .putExtra(CourseDetailFragment.EXAM_FROM_SRC, 2);
        try {
            // Screens.start builds the course screen from the hand-made intent, and the four tabs
            // show that it has loaded.
            CourseDetailActivity detail = Screens.start(CourseDetailActivity.class, intent);
            TabLayout tabs = detail.findViewById(R.id.tl_course_detail);
            StandIn.waitFor(() -> tabs.getTabCount() == 4, 20);
            // The seconds returned by playAndLeave must be reported by keptPosition(704, 101),
            // within a limit of 10 rather than 20.
            int seconds = Screens.playAndLeave(detail);
            StandIn.waitFor(() -> Screens.keptPosition(704, 101) == seconds, 10);
        } finally {
            // Closes the course screen even when a wait fails.
            Screens.closeAll();
        }
    }

    @Test
    public void classDatesApprovalAndUsedAttemptsGateCoursesAndTests() {
        StandIn.server();
        StandIn.signIn("lisi");
        // Class 3 is over: its courses are closed.
        ViewPager over = open(3).findViewById(R.id.vp_special_class_detail);
        ListView overCourses = page(over, 1).findViewById(R.id.lv_course_list);
        // The toast is read straight after the tap, so the refusal happens during the click
        // itself, with no start recorded.
        overCourses.performItemClick(overCourses.getAdapter().getView(0, null, overCourses), 0, 0);
        assertEquals("专题班已结束", ShadowToast.getTextOfLatestToast());

        // Class 2 has not opened yet.
        ViewPager notOpen = open(2).findViewById(R.id.vp_special_class_detail);
        ListView later = page(notOpen, 1).findViewById(R.id.lv_course_list);
        later.performItemClick(later.getAdapter().getView(0, null, later), 0, 0);
        assertEquals("还未开班", ShadowToast.getTextOfLatestToast());

        // Three attempts used on the test of class 1: the tap shows the results instead.
        ArrayNode attempts = StandIn.server().data().withArray("examAttempts");
        // Appends three attempts on paper 503, each scoring 40 of 100, for userId 2 and spClassId
        // "1" (a string here); this matches the three attempts the notice offered in the earlier
        // test.
        for (int i = 0; i < 3; i++) {
            ObjectNode attempt = attempts.addObject();
            attempt.put("userId", 2).put("paperId", 503).put("spClassId", "1").put("userScore", 40.0).put("totalScore", 100.0);
        }
        SpecialClassDetailActivity activity;
        try {
            activity = open(1);
            ListView tests = page(activity.findViewById(R.id.vp_special_class_detail), 2).findViewById(R.id.lv_exam_list);
            // The wait needs both one row and a remaining count of 0次, so the tap below acts on
            // the used-up state.
            StandIn.waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getCount() == 1
                    && tests.getAdapter().getView(0, null, tests).<TextView>findViewById(R.id.tv_have_test_count)
                    .getText().toString().equals("剩余次数：0次"), 20);
            tests.performItemClick(tests.getAdapter().getView(0, null, tests), 0, 0);
        } finally {
            // Removes the three objects appended above from the end of the array, even when
            // opening or the wait fails, leaving examAttempts as it was.
            for (int i = 0; i < 3; i++) {
                attempts.remove(attempts.size() - 1);
            }
        }
        // The start was recorded inside the try block, so it is still queued after the cleanup. If
        // anything in the try block throws, the finally block runs and the exception propagates,
        // so this line is never reached.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamResult2Activity.class.getName(), result.getComponent().getClassName());
        // The result screen is told of three used attempts, and the class screen must not be
        // finishing.
        assertEquals(3, result.getIntExtra("exam.detail.usage.count", 0));
        assertFalse(activity.isFinishing());
    }
}
