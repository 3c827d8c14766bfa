/*
 * Checks the online timetable of class 101 as it opens for "student". Both courses are listed. The
 * course not yet in its study period shows 0.0% progress and answers a tap with a toast instead of
 * opening anything. The first course opens CourseDetailActivity with its id, origin 8 and the
 * class id in the extras. That screen is started through Screens and is expected to show four
 * tabs. Screens.closeAll runs in a finally block, so the started screen is closed even when the
 * tab wait fails.
 */
package com.pelmevik.tjgb.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.offon.OffOnCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassTimetableTest {

    @Test
    public void onlineTimetableOpensOnlyTheCoursesInTheirStudyPeriod() {
        StandIn.server();
        StandIn.signIn("student");
        // As the class home's menu 32 opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffOnCourseListActivity.class);
        intent.putExtra("classId", 101);
        OffOnCourseListActivity timetable = Robolectric.buildActivity(OffOnCourseListActivity.class, intent).setup().get();
        ListView courses = timetable.findViewById(R.id.lv_course_list);
        // The list is filled by a reply, so the wait runs until both courses are present.
        StandIn.waitFor(() -> courses.getAdapter().getCount() == 2, 20);
        View first = courses.getAdapter().getView(0, null, courses);
        assertEquals("新时代党的建设总要求", ((TextView) first.findViewById(R.id.tv_course_name)).getText().toString());
        // The second course is not started yet.
        assertEquals("学习进度：0.0%", ((TextView) courses.getAdapter().getView(1, null, courses)
                .findViewById(R.id.tv_people)).getText().toString());

        // A refused course shows a toast and starts nothing.
        courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 0);
        assertEquals("此门课程不在学习时间范围内", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(timetable).getNextStartedActivity());

        courses.performItemClick(first, 0, 0);
        Intent detail = shadowOf(timetable).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3301, detail.getIntExtra("data", 0));
        // "from" 8 is the origin value the detail screen receives when opened from this timetable;
        // the class id goes under CourseDetailFragment.CLASS_ID.
        assertEquals(8, detail.getIntExtra("from", 0));
        assertEquals(101, detail.getIntExtra(CourseDetailFragment.CLASS_ID, 0));
        try {
            CourseDetailActivity course = Screens.start(CourseDetailActivity.class, detail);
            TabLayout tabs = course.findViewById(R.id.tl_course_detail);
            // The tabs appear after loading, so their count is polled for until it is four.
            StandIn.waitFor(() -> tabs.getTabCount() == 4, 20);
        } finally {
            Screens.closeAll();
        }
    }
}
