/*
 * Tests meal registration for student in class 101 through menu code 14. The meal list starts with
 * one meal that has isJoin 0. The detail screen lists two people, ticks the first one's morning
 * box and the second one's lunch box, and submits after a confirm. Reopening both screens must
 * show the meal joined, the marks read back from the server and the submit button hidden.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;
import com.pelmevik.tjgb.substantiveClass.bean.DinnerDetail;
import com.pelmevik.tjgb.substantiveClass.view.RepastActivity;
import com.pelmevik.tjgb.substantiveClass.view.RepastDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DinnerTest {

    @Test
    public void markWhoEatsAndSubmitOnce() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        RepastActivity meals = Robolectric.buildActivity(RepastActivity.class, AttendanceTest.openMenu(home, 14)).setup().get();
        ListView list = meals.findViewById(R.id.lv_abroad_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20);
        // getIsJoin is unboxed to int so that the long overload of assertEquals compares the
        // values.
        assertEquals(0, (int) ((Dinner) list.getAdapter().getItem(0)).getIsJoin());
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(meals).getNextStartedActivity();

        RepastDetailActivity detail = Robolectric.buildActivity(RepastDetailActivity.class, open).setup().get();
        ListView people = detail.findViewById(R.id.lv_abroad_list);
        StandIn.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2, 20);
        ((CheckBox) people.getAdapter().getView(0, null, people).findViewById(R.id.ck_moring_yes)).setChecked(true);
        ((CheckBox) people.getAdapter().getView(1, null, people).findViewById(R.id.ck_launch_yes)).setChecked(true);
        // Submitting goes through Sub.click and then Sub.confirm, and the detail finishes with
        // RESULT_OK and the 保存成功 (saved) toast.
        Sub.click(detail, R.id.tv_submit);
        Sub.confirm();
        StandIn.waitFor(detail::isFinishing, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Submitted: the meal shows as joined, the marks come back and the submit button is gone.
        RepastActivity after = Robolectric.buildActivity(RepastActivity.class, AttendanceTest.openMenu(home, 14)).setup().get();
        ListView joined = after.findViewById(R.id.lv_abroad_list);
        // A freshly built list has to reload before the meal reports isJoin 1.
        StandIn.waitFor(() -> joined.getAdapter() != null && ((Dinner) joined.getAdapter().getItem(0)).getIsJoin() == 1, 20);
        joined.getAdapter().getView(0, null, joined).performClick();
        RepastDetailActivity readOnly = Robolectric.buildActivity(RepastDetailActivity.class,
                shadowOf(after).getNextStartedActivity()).setup().get();
        ListView marked = readOnly.findViewById(R.id.lv_abroad_list);
        StandIn.waitFor(() -> marked.getAdapter() != null && marked.getAdapter().getCount() == 2, 20);
        // The values read back match the ticks: row 0 has morning 1 and row 1 has lunch 1.
        assertEquals(1, (int) ((DinnerDetail) marked.getAdapter().getItem(0)).getMorning());
        assertEquals(1, (int) ((DinnerDetail) marked.getAdapter().getItem(1)).getLunch());
        // Once the meal is joined, the detail opens read-only with the submit button gone.
        assertEquals(View.GONE, readOnly.findViewById(R.id.tv_submit).getVisibility());
    }
}
