/*
 * Walks a student from the class list to a class home and on to the arrangement screen. The
 * running tab, reached through Sub.viewIn at fragment index 1, must list class 101. Two filter
 * buttons switch the list to the net class and back, and then the row opens the home, whose grid
 * must hold menu codes 4, 34 and 35.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.view.ArrangementActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassMainActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstativeClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassHomeTest {

    @Test
    public void runningTabListsMyClassesAndAClassHomeOpensItsMenus() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassMainActivity main = Robolectric.buildActivity(SubstantiveClassMainActivity.class,
                new Intent().putExtra("showBack", true)).setup().get();
        // The list is looked up inside the SubstativeClassFragment at index 1, which is the
        // running tab.
        ListView running = Sub.viewIn(main, SubstativeClassFragment.class, 1, R.id.lv_substantive_class_list);
        StandIn.waitFor(() -> running.getAdapter() != null && running.getAdapter().getCount() == 1, 20);
        assertEquals("2026年第一期中青年干部培训班", ((SubClass) running.getAdapter().getItem(0)).getName());

        // The net-class filter lists the wclass classes instead.
        main.findViewById(R.id.school_leave_teacher_resolved).performClick();
        // After the resolved filter, the list again holds one row, this time the net class.
        StandIn.waitFor(() -> running.getAdapter().getCount() == 1
                && ((SubClass) running.getAdapter().getItem(0)).getName().equals("网络专题研修班"), 20);
        main.findViewById(R.id.school_leave_teacher_unResolve).performClick();
        // The unResolve button brings class 101 back to the first row.
        StandIn.waitFor(() -> ((SubClass) running.getAdapter().getItem(0)).getId() == 101, 20);

        // Clicking the row's view must start the class detail screen.
        running.getAdapter().getView(0, null, running).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SubstantiveClassDetailActivity.class.getName(), open.getComponent().getClassName());

        SubstantiveClassDetailActivity home = Robolectric.buildActivity(SubstantiveClassDetailActivity.class, open).setup().get();
        GridView menus = home.findViewById(R.id.gv_substantive_menus);
        StandIn.waitFor(() -> menus.getAdapter() != null, 20);
        assertTrue(((TextView) home.findViewById(R.id.tv_substantive_class_title)).getText().toString()
                .contains("2026年第一期中青年干部培训班"));
        int arrangement = Sub.menuPosition(menus, 4);
        assertTrue(Sub.menuPosition(menus, 34) >= 0 && Sub.menuPosition(menus, 35) >= 0);
        // The click passes the laid-out child for the arrangement position rather than a view
        // built by the adapter.
        menus.performItemClick(menus.getChildAt(arrangement), arrangement, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArrangementActivity.class.getName(), next.getComponent().getClassName());
        // The arrangement screen receives the class id as an int extra named data, while the home
        // itself received a whole SubClass under that name.
        assertEquals(101, next.getIntExtra("data", 0));
    }
}
