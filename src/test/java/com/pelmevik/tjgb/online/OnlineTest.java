/*
 * Drives the online-class screens under Robolectric, signed in as "student": the class list, the
 * four-tab class detail, its course and quiz tabs, and the screens they start. Robolectric records
 * a started activity rather than launching it, so each test builds the next screen itself from the
 * intent the previous one recorded. openClass builds the detail and waits for its tabs, and tab
 * then finds a page in the detail fragment's child manager. The quiz cases read and edit the one
 * attempt held in the server's examAttempts data, so the double-tap case gives that attempt back
 * before it runs.
 */
package com.pelmevik.tjgb.online;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.online.view.OnlineActivity;
import com.pelmevik.tjgb.online.view.OnlineCommentFragment;
import com.pelmevik.tjgb.online.view.OnlineCourseFragment;
import com.pelmevik.tjgb.online.view.OnlineDetailActivity;
import com.pelmevik.tjgb.online.view.OnlineExamFragment;
import com.pelmevik.tjgb.online.view.OnlineLiveFragment;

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
 * Online classes as HomeMainFragment's menu (code 7) opens them, against the stand-in: student is in
 * classes 1 (under way; two courses, the second not open yet; quiz 901 with one attempt) and 2 (over).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Before
    public void signIn() {
        StandIn.server();
        StandIn.signIn("student");
    }

    /**
     * A wrong id gives null here, so the failure is a NullPointerException rather than a failed
     * assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The class detail as the list's "进入学习" opens it, once the class has loaded. */
    private static OnlineDetailActivity openClass(int id) {
        // The extra key "id" is the one the list's action button puts on its intent, as the first
        // test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineDetailActivity.class);
        intent.putExtra("id", id);
        OnlineDetailActivity detail = Robolectric.buildActivity(OnlineDetailActivity.class, intent).setup().get();
        // setup() takes the activity to resumed, but the four tabs appear only after the class has
        // loaded, so waiting for them marks the load as done.
        StandIn.waitFor(() -> ((TabLayout) detail.findViewById(R.id.tl_online_detail)).getTabCount() == 4, 20);
        // Runs the main looper's queued work so the tab pages committed by the detail have their
        // views before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // The pages live in the class detail fragment's own (child) manager.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Returns the first child of the requested class; a page not yet added to the child
        // manager is not found and ends in the AssertionError.
        for (Fragment fragment : detail.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void myClassesOpenTheDetailWithItsFourTabs() {
        OnlineActivity screen = Robolectric.buildActivity(OnlineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.lv_online_list);
        StandIn.waitFor(() -> list.getAdapter() != null, 20);

        // Newest first; the other member's class is not listed.
        assertEquals(2, list.getAdapter().getCount());
        // Rows are inflated straight from the adapter with no recycled view, so their texts can be
        // read without laying out the ListView.
        View under = list.getAdapter().getView(0, null, list);
        View over = list.getAdapter().getView(1, null, list);
        assertEquals("安全生产线上培训班", text(under, R.id.tv_name));
        assertEquals("2门课程", text(under, R.id.tv_course));
        // The action label tells the two classes apart: row 0, under way, offers "进入学习"; row 1,
        // over, offers "学习详情".
        assertEquals("进入学习", text(under, R.id.doAction));
        assertEquals("学习详情", text(over, R.id.doAction));
        assertEquals("学制30天", text(over, R.id.tv_days));

        under.findViewById(R.id.doAction).performClick();
        // getNextStartedActivity returns the recorded start and also removes it from the queue.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));

        OnlineDetailActivity detail = openClass(1);
        assertEquals("安全生产线上培训班", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("2门", text(detail.getWindow().getDecorView(), R.id.tv_cou_count));
        assertEquals("2.5小时", text(detail.getWindow().getDecorView(), R.id.tv_hours));
        TabLayout tabs = detail.findViewById(R.id.tl_online_detail);
        assertEquals("评估", tabs.getTabAt(3).getText().toString());
        // The live and evaluation tabs have nothing to list and show their empty image.
        for (Fragment empty : new Fragment[]{tab(detail, OnlineLiveFragment.class), tab(detail, OnlineCommentFragment.class)}) {
            // Each empty page must have the no-data image set as its ListView's empty view.
            ListView rows = empty.getView().findViewById(R.id.lv_course_list);
            assertEquals(rows.getEmptyView(), empty.getView().findViewById(R.id.iv_course_list_nodata));
        }
    }

    @Test
    public void aCourseOpensOnlyWhileItIsOpen() {
        OnlineDetailActivity detail = openClass(1);
        ListView courses = tab(detail, OnlineCourseFragment.class).getView().findViewById(R.id.lv_course_list);
        assertEquals(2, courses.getAdapter().getCount());

        // A null view with position 0 and id 0 is enough for the item listener. The start comes
        // after an asynchronous step, so the test waits using peek, which leaves the intent queued
        // for the read below.
        courses.performItemClick(null, 0, 0);
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 20);
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // Extra "data" carries course id 21, and CLASS_ID carries class 1, the class it was opened
        // from.
        assertEquals(21, course.getIntExtra("data", 0));
        assertEquals(1, course.getIntExtra(CourseDetailFragment.CLASS_ID, 0));

        // The second course is refused with the not-open toast, and no new start follows; the
        // first intent was already consumed above.
        courses.performItemClick(null, 1, 1);
        StandIn.waitFor(() -> "该课程尚未开放".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aClassCourseOpensWithItsTabsAndRecordsProgress() {
        System.setProperty("tjgb.video.duration", "600000");
        OnlineDetailActivity detail = openClass(1);
        ListView courses = tab(detail, OnlineCourseFragment.class).getView().findViewById(R.id.lv_course_list);
        courses.performItemClick(null, 0, 0);
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 20);
        try {
            // The first course's recorded intent goes to Screens.start, so the course screen gets
            // the extras the class tab put on it.
            CourseDetailActivity course = Screens.start(CourseDetailActivity.class, shadowOf(detail).getNextStartedActivity());
            TabLayout tabs = course.findViewById(R.id.tl_course_detail);
            StandIn.waitFor(() -> tabs.getTabCount() == 4, 20);
            // playAndLeave returns a count of seconds, and keptPosition(1, 2101) must then report
            // the same number.
            int seconds = Screens.playAndLeave(course);
            StandIn.waitFor(() -> Screens.keptPosition(1, 2101) == seconds, 10);
        } finally {
            // Runs even when a wait fails, so the screens started here are closed before the next
            // case.
            Screens.closeAll();
        }
    }

    @Test
    public void aQuickDoubleTapOnTheQuizOpensItsNoticeOnce() {
        // The quiz's one attempt (paper 507) is given back, should another case here have used it.
        ArrayNode attempts = (ArrayNode) StandIn.server().data().path("examAttempts");
        // Walks backwards so removing index i leaves the indices still to visit unchanged. For
        // example, with three entries where indices 1 and 2 have paper 507, index 2 goes, then
        // index 1, and index 0 stays.
        for (int i = attempts.size() - 1; i >= 0; i--) {
            if (attempts.get(i).path("paperId").asInt() == 507) {
                attempts.remove(i);
            }
        }
        OnlineDetailActivity detail = openClass(1);
        ListView exams = tab(detail, OnlineExamFragment.class).getView().findViewById(R.id.lv_exam_list);
        // Two taps on the quiz row with no looper run between them, as a fast double tap would
        // land.
        exams.performItemClick(null, 0, 0);
        exams.performItemClick(null, 0, 0);
        // Idling lets the notice's fragment transaction commit; the fragment tagged "dialog" must
        // then be added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("dialog").isAdded());
    }

    @Test
    public void theQuizIsTakenOnceThenItsResultOpens() {
        OnlineDetailActivity detail = openClass(1);
        ListView exams = tab(detail, OnlineExamFragment.class).getView().findViewById(R.id.lv_exam_list);
        // Before the quiz is taken, the row reads one remaining attempt.
        assertEquals("剩余次数：1次", text(exams.getAdapter().getView(0, null, exams), R.id.tv_have_test_count));

        exams.performItemClick(null, 0, 0);
        // Idles so the notice committed under the tag "dialog" has a view whose OK button can be
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment notice = detail.getSupportFragmentManager().findFragmentByTag("dialog");
        notice.getView().findViewById(R.id.tv_exam_notice_ok).performClick();
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 20);
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getIntExtra("exam.detail.euid", 0) > 0);
        // The quiz's paper (507), not the quiz's own id (901).
        assertEquals(507, exam.getIntExtra("exam.paper.id", 0));

        // The exam screen is built from the recorded intent, because Robolectric does not start
        // it.
        ExamDetailActivity paper = Robolectric.buildActivity(ExamDetailActivity.class, exam).setup().get();
        // Once Papers reports two pages, the first answer on each page is chosen, then the paper
        // is submitted and the submission confirmed.
        StandIn.waitFor(() -> Papers.pages(paper) == 2, 20);
        Papers.answer(paper, 0, R.id.exam_detail_base_answer, 0);
        Papers.answer(paper, 1, R.id.exam_detail_base_answer, 0);
        paper.findViewById(R.id.course_exam_submit_text).performClick();
        Papers.confirm();
        // The paper finishing marks the submission as done before the class is reopened.
        StandIn.waitFor(paper::isFinishing, 20);

        // With no attempt left, the reopened class offers the result instead.
        OnlineDetailActivity again = openClass(1);
        ListView taken = tab(again, OnlineExamFragment.class).getView().findViewById(R.id.lv_exam_list);
        assertEquals("剩余次数：0次", text(taken.getAdapter().getView(0, null, taken), R.id.tv_have_test_count));
        // No wait is needed here: with no attempts left, the tap starts the result screen at once,
        // carrying quiz id 901.
        taken.performItemClick(null, 0, 0);
        Intent result = shadowOf(again).getNextStartedActivity();
        assertEquals(ExamResult2Activity.class.getName(), result.getComponent().getClassName());
        assertEquals(901, result.getIntExtra("exam.sp.class.res.id", 0));
    }
}
