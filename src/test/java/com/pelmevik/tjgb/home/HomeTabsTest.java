/*
 * Clicks each of the five bottom tabs in two rounds. After every click it checks that only the
 * chosen tab's fragment is visible and that this fragment has the expected class. At the end it
 * checks that the course fragment from round one is the same object after round two. The arrays
 * tabs, tags and sections are parallel, so entry i of each describes one tab.
 */
package com.pelmevik.tjgb.home;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.view.CourseMainFragment;
import com.pelmevik.tjgb.home.view.HomeMainFragment;
import com.pelmevik.tjgb.my.view.PersonalMainFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassMainFragment;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void eachTabShowsItsSectionAloneAndKeepsItWhenChosenAgain() {
        HomeScreen home = HomeScreen.open("student");
        // The order starts with the course tab because home is already shown when the screen
        // opens. It ends with home, so round two starts from the same state as round one.
        int[] tabs = {R.id.activity_home_radio_course, R.id.activity_home_radio_sub, R.id.activity_home_radio_spe,
                R.id.activity_home_radio_my, R.id.activity_home_radio_home};
        String[] tags = {HomeActivity.TAG_COURSE, HomeActivity.TAG_SUB, HomeActivity.TAG_SPE, HomeActivity.TAG_MY,
                HomeActivity.TAG_HOME};
        Class<?>[] sections = {CourseMainFragment.class, SubstantiveClassMainFragment.class,
                SpecialClassMainFragment.class, PersonalMainFragment.class, HomeMainFragment.class};
        FragmentManager fragments = home.activity.getSupportFragmentManager();
        Fragment course = null;
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                home.activity.findViewById(tabs[i]).performClick();
                // Idling the main looper commits the fragment transactions before any visibility
                // is read.
                shadowOf(Looper.getMainLooper()).idle();
                for (int j = 0; j < tags.length; j++) {
                    Fragment fragment = fragments.findFragmentByTag(tags[j]);
                    // Only j == i may be visible; a tag whose fragment has not been added yet
                    // gives null, which counts as not visible.
                    assertEquals(tags[j] + " after " + tags[i], j == i, fragment != null && fragment.isVisible());
                }
                assertTrue(sections[i].isInstance(fragments.findFragmentByTag(tags[i])));
            }
            if (round == 0) {
                // Round one's course fragment is kept so it can be compared by identity once round
                // two has clicked every tab again.
                course = fragments.findFragmentByTag(HomeActivity.TAG_COURSE);
            }
        }
        // The second round shows the same fragments again rather than new ones.
        assertSame(course, fragments.findFragmentByTag(HomeActivity.TAG_COURSE));
    }
}
