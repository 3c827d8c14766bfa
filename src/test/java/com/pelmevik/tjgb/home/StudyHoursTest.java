/*
 * Drives the study-hours screen under Robolectric. A signed-in "student" opens it from the home
 * menu, and the test reads the full-time, online and other-hours pages once the server's answers
 * arrive. page() finds each page through the pager host's child fragment manager, and text() reads
 * its labels. pickYear() lets a page's first load settle before it opens the year dialog, so the
 * picked year's answer is the last to land. find() walks the dialog's views to reach its
 * NumberPicker.
 */
package com.pelmevik.tjgb.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.home.view.NetWorkFragment;
import com.pelmevik.tjgb.home.view.OfficeLineFragment;
import com.pelmevik.tjgb.home.view.OtherHoursFragment;
import com.pelmevik.tjgb.home.view.StudyHoursActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyHoursTest {

    @Test
    public void studyHoursShowFullTimeOnlineAndOtherHoursOfThePickedYear() {
        HomeScreen home = HomeScreen.open("student");
        home.tapMenu(6);
        // Robolectric records a started activity instead of launching it, so the intent for menu
        // entry 6 is replayed into a freshly built StudyHoursActivity.
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        StudyHoursActivity hours = Robolectric.buildActivity(StudyHoursActivity.class, intent).setup().get();
        TabLayout tabs = hours.findViewById(R.id.tl_hours);
        // Only tabs 0 and 2 are checked by text; the online tab at index 1 is reached through its
        // fragment below.
        assertEquals("脱产学时", tabs.getTabAt(0).getText().toString());
        assertEquals("其他学时", tabs.getTabAt(2).getText().toString());

        // Full-time hours: those recorded in the current full-time period, out of its target.
        View offLine = page(hours, OfficeLineFragment.class);
        // The date range gains its "至" only when the full-time answer has been shown, so the other
        // labels are read after this wait. For example, "2024-03-01至2024-07-15" joins the start
        // and end dates.
        StandIn.waitFor(() -> text(offLine, R.id.tv_rang_date).contains("至"), 20);
        assertEquals("76.5", text(offLine, R.id.tv_finish));
        assertEquals("120", text(offLine, R.id.tv_total));
        assertEquals("8.0", text(offLine, R.id.tv_change));
        assertEquals("2024-03-01至2024-07-15", text(offLine, R.id.tv_rang_date));

        // Online hours start at this year; the picker changes the year.
        View online = page(hours, NetWorkFragment.class);
        // The expected year comes from Calendar, so this check holds whichever year the test runs
        // in.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", text(online, R.id.tv_year));
        pickYear(online, 2024);
        // The finished hours change to 32.5 only after the 2024 answer arrives; the year label and
        // the total are read after that.
        StandIn.waitFor(() -> "32.5".equals(text(online, R.id.tv_finish_hours)), 20);
        assertEquals("2024年", text(online, R.id.tv_year));
        assertEquals("50", text(online, R.id.tv_total_hours));

        ((ViewPager) hours.findViewById(R.id.vp_hours)).setCurrentItem(2);
        // ViewPager keeps one page on each side of the current one, so the third page exists only
        // after the pager moves to it. Idling the main looper lets that happen; without it page()
        // would throw "OtherHoursFragment not shown".
        shadowOf(Looper.getMainLooper()).idle();
        View other = page(hours, OtherHoursFragment.class);
        pickYear(other, 2024);
        // Waits for the third figure, then checks the other three against the same 2024 answer.
        StandIn.waitFor(() -> "2.5".equals(text(other, R.id.tv_three)), 20);
        assertEquals("4.0", text(other, R.id.tv_one));
        assertEquals("0.0", text(other, R.id.tv_two));
        assertEquals("0.0", text(other, R.id.tv_four));
    }

    /**
     * Searches the child fragments of every fragment in the activity's manager and returns the
     * view of the first instance of the type. If none matches, it fails with the simple class
     * name.
     */
    private static View page(StudyHoursActivity activity, Class<?> type) {
        // The pages sit in the pager's host fragment's child manager.
        for (androidx.fragment.app.Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return fragment.getView();
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Once the page's first load (this year) has come back, so that it can't land after the
     * picked year's, taps the year label, turns the picker's year column to the year and confirms.
     */
    private static void pickYear(View page, int year) {
        // Without this wait, the current year's answer could arrive after the picked year's and
        // overwrite it.
        StandIn.settle();
        page.findViewById(R.id.tv_year).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The year label's click opens an AlertDialog; idling the looper above makes sure it has
        // been shown before it is fetched here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // Sets the value directly, with no scroll gesture, so the picker's values must be plain
        // years.
        picker.setValue(year);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted, which requests the picked year.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that tests the view itself before its children. It returns the first
     * match in that order, or null when the tree has none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView on this page.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
