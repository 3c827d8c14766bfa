/*
 * Follows the hot-category grid on the course tab to the all-categories screen, and from a
 * category there to its course list. Each intent is read from Robolectric's record of the screen
 * that started it. Its target class is checked, and the next screen is then started by hand
 * through Screens.start.
 */
package com.pelmevik.tjgb.course;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.view.CourseCategoryAllActivity;
import com.pelmevik.tjgb.course.view.CourseCategoryDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void hotCategoriesLeadToAllCategoriesAndACategorysCourses() {
        StandIn.server();
        StandIn.signIn("student");
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.activity_home_radio_course).performClick();
        // Reaches the course tab's view through CatalogueTest's helper, after the course radio
        // button is tapped.
        GridView hot = CatalogueTest.courseTab(home).findViewById(R.id.gv_course_hot_category);
        StandIn.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4, 10);
        // Row views come straight from the adapter; the first of the four hot categories shows a
        // course count of 2.
        assertEquals("2门课程", text(hot.getAdapter().getView(0, null, hot), R.id.tv_childCategory));

        // The fourth cell, index 3, is expected to start CourseCategoryAllActivity.
        hot.getAdapter().getView(3, null, hot).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseCategoryAllActivity.class.getName(), all.getComponent().getClassName());
        CourseCategoryAllActivity allScreen = Screens.start(CourseCategoryAllActivity.class, all);
        ListView categories = allScreen.findViewById(R.id.lv_course_category_all);
        // The category list is checked after one idle with no polling, so its three rows must be
        // ready once queued main-thread work has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, categories.getAdapter().getCount());
        View first = categories.getAdapter().getView(0, null, categories);
        assertEquals("政治理论", text(first, R.id.tv_course_category_title));

        // The click goes to the row's rl_course_category view, so the row's own listener is what
        // starts the detail screen.
        first.findViewById(R.id.rl_course_category).performClick();
        Intent detail = shadowOf(allScreen).getNextStartedActivity();
        assertEquals(CourseCategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        CourseCategoryDetailActivity courses = Screens.start(CourseCategoryDetailActivity.class, detail);
        ListView list = courses.findViewById(R.id.lv_course_list);
        // The first category's courses are the same two that category tab 1 shows in
        // CatalogueTest.
        StandIn.waitFor(() -> CatalogueTest.names(list).equals(Arrays.asList("新时代党的建设概论", "党史中的重要会议")), 10);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
