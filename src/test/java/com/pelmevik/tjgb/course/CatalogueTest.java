/*
 * Checks the course tab of the home screen: the full catalogue, filtering it by category tab, the
 * learner's own courses under each category, and that tapping a course starts its detail screen
 * with the course id. courseTab and names are package-visible and are reused by CategoryTest.
 * courseTab idles the main looper and returns the CourseMainFragment's view. names reads each
 * Course's name from a list's adapter.
 */
package com.pelmevik.tjgb.course;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseMainFragment;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void courseTabListsTheCatalogueByCategoryAndMyCoursesAndOpensACourse() {
        StandIn.server();
        StandIn.signIn("student");
        HomeActivity home = Screens.start(HomeActivity.class, null);
        // The course radio button brings in the CourseMainFragment, so courseTab is only called
        // after this tap.
        home.findViewById(R.id.activity_home_radio_course).performClick();

        View tab = courseTab(home);
        ListView all = tab.findViewById(R.id.lv_course_list);
        // The wait passes only on this exact list of four courses in this order.
        StandIn.waitFor(() -> names(all).equals(Arrays.asList("公文写作规范与技巧", "新时代党的建设概论",
                "行政诉讼法解读", "党史中的重要会议")), 20);

        TabLayout categories = tab.findViewById(R.id.tl_course_category);
        // The categories load twice (at start and on the tab's sticky event); the tab asked for
        // from outside (none: "全部", id 0) is selected 100 ms after the tabs fill.
        StandIn.settle();
        // Idling 200 ms of main-looper time runs past the 100 ms delayed selection, so that
        // selection cannot undo the tab chosen next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        categories.getTabAt(1).select();
        // Tab 1's category keeps two of the four courses, still in catalogue order.
        StandIn.waitFor(() -> names(all).equals(Arrays.asList("新时代党的建设概论", "党史中的重要会议")), 10);

        // Tapping this view shows the lv_course_list_my list, which has no rows while category tab
        // 1 is selected.
        tab.findViewById(R.id.school_leave_teacher_resolved).performClick();
        ListView mine = tab.findViewById(R.id.lv_course_list_my);
        StandIn.waitFor(() -> names(mine).equals(Arrays.asList()), 10);
        categories.getTabAt(0).select();
        // Back on tab 0, the learner's own list holds one course.
        StandIn.waitFor(() -> names(mine).equals(Arrays.asList("行政诉讼法解读")), 10);

        shadowOf(mine).performItemClick(0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course id goes in the int extra "data", and the one course listed has id 2.
        assertEquals(2, detail.getIntExtra("data", 0));
    }

    static View courseTab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseMainFragment) {
                // Returns the view of the first CourseMainFragment found after idling; fails if
                // none is attached.
                return fragment.getView();
            }
        }
        throw new AssertionError("no course tab");
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list instead of an exception, so a wait can poll before
        // the adapter is set.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((Course) adapter.getItem(i)).getName());
        }
        return names;
    }
}
