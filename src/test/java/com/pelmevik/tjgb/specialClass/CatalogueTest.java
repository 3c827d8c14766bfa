/*
 * Checks the special-class catalogue as the home screen's special tab shows it to "lisi". It
 * covers the category tabs, the class order in the all page and a category page, the popular sort,
 * opening a class from a row, and the user's own classes. pageView forces ViewPager pages into
 * being instead of swiping. Each list check waits for an adapter count, because the lists fill
 * after the screen is up. The second test reads the status icon of the finished class 3.
 */
package com.pelmevik.tjgb.specialClass;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void specialTabListsClassesByCategoryAndSortAndMyClasses() {
        StandIn.server();
        StandIn.signIn("lisi");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the special radio button brings in the catalogue; the first wait is for its tab
        // layout to exist, the next for its three category tabs.
        home.findViewById(R.id.activity_home_radio_spe).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.tl_special_class_detail) != null, 10);

        TabLayout tabs = home.findViewById(R.id.tl_special_class_detail);
        StandIn.waitFor(() -> tabs.getTabCount() == 3, 20);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("业务能力", tabs.getTabAt(2).getText().toString());

        ViewPager pager = home.findViewById(R.id.vp_special_class_detail);
        View all = pageView(pager, 0);
        ListView allList = all.findViewById(R.id.lv_sp_class_list);
        StandIn.waitFor(() -> allList.getAdapter() != null && allList.getAdapter().getCount() == 3, 20);
        // Newest first; the popular order puts the class with two sign-ups first.
        assertEquals(3, (int) ((SpClass) allList.getAdapter().getItem(0)).getId());
        // tv_sts_zr switches to the popular order; the wait requires the first two ids to be 3,
        // then 1.
        all.findViewById(R.id.tv_sts_zr).performClick();
        StandIn.waitFor(() -> ((SpClass) allList.getAdapter().getItem(0)).getId() == 3
                && ((SpClass) allList.getAdapter().getItem(1)).getId() == 1, 20);

        // The third tab is selected and its page built directly, giving the single class of that
        // category.
        tabs.getTabAt(2).select();
        ListView sortList = pageView(pager, 2).findViewById(R.id.lv_sp_class_list);
        StandIn.waitFor(() -> sortList.getAdapter() != null && sortList.getAdapter().getCount() == 1, 20);
        assertEquals("公文写作能力提升班", ((SpClass) sortList.getAdapter().getItem(0)).getName());

        // Tapping a row opens the class (class 2 shows its delay note first).
        View row = sortList.getAdapter().getView(0, null, sortList);
        // Class 2's note is an AlertDialog; the detail's start is checked only after its positive
        // button is clicked and the looper idled.
        row.performClick();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole SpClass row travels as a Serializable under "data"; the test checks only its
        // id.
        assertEquals(2, (int) ((SpClass) detail.getSerializableExtra("data")).getId());

        // school_leave_teacher_resolved switches to the user's own classes: two of them, the
        // second showing 6.0 hours.
        home.findViewById(R.id.school_leave_teacher_resolved).performClick();
        ListView mine = home.findViewById(R.id.lv_sp_class_list);
        StandIn.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2, 20);
        assertEquals("党史学习教育专题班", ((SpClass) mine.getAdapter().getItem(0)).getName());
        assertEquals("新时代党的建设专题班", ((SpClass) mine.getAdapter().getItem(1)).getName());
        TextView hours = mine.getAdapter().getView(1, null, mine).findViewById(R.id.tv_sp_class_learn_count);
        assertEquals("6.0个学时", hours.getText().toString());
    }

    @Test
    public void aClosedClassWithNoHoursEarnedIsNotShownAsFinished() {
        StandIn.server();
        StandIn.signIn("lisi");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.activity_home_radio_spe).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.vp_special_class_detail) != null, 10);
        ViewPager pager = home.findViewById(R.id.vp_special_class_detail);
        StandIn.waitFor(() -> pager.getAdapter() != null, 20);
        ListView all = pageView(pager, 0).findViewById(R.id.lv_sp_class_list);
        StandIn.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3, 20);
        // Class 3 is over; lisi signed up but finished none of its courses.
        assertEquals(3, (int) ((SpClass) all.getAdapter().getItem(0)).getId());
        ImageView status = all.getAdapter().getView(0, null, all).findViewById(R.id.iv_sp_class_status);
        // Robolectric's drawable shadow reports which resource the status image was made from;
        // this row must use tab04.
        assertEquals(R.drawable.tab04, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /**
     * instantiateItem creates or returns the page's fragment, and finishUpdate commits the pending
     * transaction. The fragment's view comes after that, hence the wait.
     */
    private static View pageView(ViewPager pager, int position) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        StandIn.waitFor(() -> page.getView() != null, 10);
        return page.getView();
    }
}
