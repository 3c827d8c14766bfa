/*
 * Checks the home page as a student sees it on a phone-sized screen: the layout of the hot courses
 * and the scan button, the banner counts, the hot-course rows and their chosen marks, the refresh
 * after a course detail, and where each of the nine menu codes leads. HomeScreen.open waits until
 * the menu and hot-course adapters are set, so the assertions read loaded data. Each tap is
 * followed by taking the next started intent, so one tap's activity is never confused with the
 * next tap's.
 */
package com.pelmevik.tjgb.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.exercise.view.ExerciseMainActivity;
import com.pelmevik.tjgb.home.view.GoAbroadActivity;
import com.pelmevik.tjgb.home.view.HomeMainFragment;
import com.pelmevik.tjgb.home.view.LiveMainActivity;
import com.pelmevik.tjgb.home.view.StudyHoursActivity;
import com.pelmevik.tjgb.news.view.NewsMainActivity;
import com.pelmevik.tjgb.online.view.OnlineActivity;
import com.pelmevik.tjgb.specialClass.view.SpecialClassMainActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The qualifiers fix a 360 by 640 dp screen, so row heights and the button's visible rectangle
     * are measured against a real phone size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homePageShowsBannersMenuAndHotCoursesAndEachMenuCodeOpensItsSection() {
        HomeScreen home = HomeScreen.open("student");
        // On a phone's screen the hot courses show rows, and the scan button is within the window.
        ListView courses = home.hotCourses();
        assertTrue(courses.getHeight() > 0 && courses.getChildCount() > 0 && courses.getChildAt(0).getHeight() > 0);
        View scan = home.activity.findViewById(R.id.iv_qr);
        Rect shown = new Rect();
        // getGlobalVisibleRect is true only if some of the view is visible, and equal heights mean
        // none of the button is clipped by the window.
        assertTrue(scan.getGlobalVisibleRect(shown) && shown.height() == scan.getHeight());

        assertEquals(4, home.banner(0).getRealCount());
        assertEquals(4, home.banner(1).getRealCount());
        // Hot courses come most-chosen first; the user's own progress marks a chosen one.
        assertEquals(3, courses.getAdapter().getCount());
        View first = courses.getAdapter().getView(0, null, courses);
        assertEquals("习近平新时代中国特色社会主义思想概论", ((TextView) first.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("选课量: 3", ((TextView) first.findViewById(R.id.tv_people)).getText().toString());
        assertEquals(R.drawable.home_tab_selected, chosenIcon(first));
        View second = courses.getAdapter().getView(1, null, courses);
        assertEquals(R.drawable.home_tab_unselected, chosenIcon(second));
        // performItemClick at position 1 runs the list's item-click listener as a tap on the
        // second row would; that row's course is 3003, and the click passes from 6.
        courses.performItemClick(second, 1, 0);
        Intent detail = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3003, detail.getIntExtra("data", 0));
        assertEquals(6, detail.getIntExtra("from", 0));
        // Back from the course's detail, which finished it, the row shows it chosen.
        home.activity.sendBroadcast(new Intent(HomeMainFragment.ACTION_FROM_DETAIL));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.home_tab_selected, chosenIcon(courses.getAdapter().getView(1, null, courses)));

        // The student leads an abroad-training group, so the server adds icon 09 for it.
        assertEquals(9, home.menu().getAdapter().getCount());
        // Index i holds menu code 0(i+1). The null at index 2 skips code 03, which switches tabs
        // instead of starting an activity and is checked after the loop.
        String[] opens = {SpecialClassMainActivity.class.getName(), SubstantiveClassMainActivity.class.getName(),
                null, OnlineActivity.class.getName(), ExerciseMainActivity.class.getName(),
                NewsMainActivity.class.getName(), StudyHoursActivity.class.getName(),
                LiveMainActivity.class.getName(), GoAbroadActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            if (opens[i] != null) {
                home.tapMenu(i);
                // The message names the code, so a failure shows which icon went wrong;
                // nextStarted gives null when nothing started, which fails against the expected
                // class name.
                assertEquals("menu code 0" + (i + 1), opens[i], home.nextStarted());
            }
        }
        // Code 03 is the course tab of the home screen itself.
        home.tapMenu(2);
        assertTrue(home.activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_COURSE).isVisible());
        // Code 03 shows the course fragment and hides the home fragment at the same time.
        assertFalse(home.fragment().isVisible());
    }

    private static int chosenIcon(View row) {
        // Compares the resource id that the select icon's drawable was loaded from, read through
        // Robolectric's shadow, instead of comparing bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }
}
