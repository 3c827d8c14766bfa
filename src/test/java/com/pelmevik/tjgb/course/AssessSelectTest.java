/*
 * Drives the assessment flow from start to finish under Robolectric. A student's detail screen for
 * yesterday starts the picker. The picker refuses to confirm until an item is chosen on each of
 * its three levels. The chosen id is then handed back to the detail screen, which must list that
 * item. The helpers share the picker's ViewPager: pick waits for the pager to sit on the wanted
 * level and for that page's list to fill, then taps the row by name; list finds the page fragment
 * by the pager adapter's fragment tag; click idles the main looper before each tap.
 */
package com.pelmevik.tjgb.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.view.AssessSelectActivity;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.substantiveClass.adapter.AssessmentPagerAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.view.AssessmentDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessSelectTest {

    @After
    public void close() {
        // Runs after each test whatever its outcome, so a failed assertion still reaches
        // Screens.closeAll.
        Screens.closeAll();
    }

    @Test
    public void pickALeafThroughTheThreeLevelsAndTheStudentsDayRecordsIt() {
        // The server is set up before signing in, in this test as in every other test here.
        StandIn.server();
        StandIn.signIn("student");
        // A student's day, as the class's assessment student list opens it for its assess teacher:
        // yesterday, as today's belongs to the in-person classes' assessment test.
        Intent day = new Intent(RuntimeEnvironment.getApplication(), AssessmentDetailActivity.class)
                .putExtra("classId", 101).putExtra("userId", 2)
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
        // The date extra is today minus 86,400,000 ms (24 × 3600 × 1000), formatted as yyyy-MM-dd,
        // and it goes with class 101 and user 2.
        AssessmentDetailActivity detail = Screens.start(AssessmentDetailActivity.class, day);
        ListView items = detail.findViewById(R.id.lv_assessment_item);
        // An adapter with zero rows means the day's list has loaded and is empty, so the item
        // added later must be the only row.
        StandIn.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 0, 20);
        click(detail, R.id.btn_add_assessment);
        // The add button only records a started intent. The test starts the picker itself with
        // that same intent and later passes the result back by hand.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(AssessSelectActivity.class.getName(), open.getComponent().getClassName());
        AssessSelectActivity picker = Screens.start(AssessSelectActivity.class, open);

        // Every chosen item with children needs its next level before the choice is taken.
        click(picker, R.id.tv_assess_select_ok);
        // Confirming with nothing chosen must give the first-level prompt. Each later confirm
        // checks the prompt for the next level still missing.
        assertEquals("请选择一级考核项目", ShadowToast.getTextOfLatestToast());
        // Levels are pager page indexes 0, 1 and 2, so the picks must come in this order.
        pick(picker, 0, "课堂纪律");
        click(picker, R.id.tv_assess_select_ok);
        assertEquals("请选择二级考核项目", ShadowToast.getTextOfLatestToast());
        pick(picker, 1, "出勤");
        click(picker, R.id.tv_assess_select_ok);
        assertEquals("请选择三级考核项目", ShadowToast.getTextOfLatestToast());
        pick(picker, 2, "主动发言");
        // With a third-level item chosen, this confirm is expected to set a result instead of
        // giving a prompt.
        click(picker, R.id.tv_assess_select_ok);

        ShadowActivity chosen = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, chosen.getResultCode());
        // The chosen item's id comes back as the string extra "id", and here it is 304.
        assertEquals("304", chosen.getResultIntent().getStringExtra("id"));
        // receiveResult hands the picker's result to the detail screen against the original
        // request intent; this is what sets off the add.
        shadowOf(detail).receiveResult(open, chosen.getResultCode(), chosen.getResultIntent());
        StandIn.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        // After the success toast, the one row must be the item with id 304, read back as an
        // AssessItem.
        StandIn.waitFor(() -> items.getAdapter().getCount() == 1
                && ((AssessItem) items.getAdapter().getItem(0)).getId() == 304, 20);
    }

    /** Taps the item of the level's page once its items are listed; the pager then shows the next level. */
    private static void pick(AssessSelectActivity picker, int level, String name) {
        ViewPager pager = picker.findViewById(R.id.vp_assessment_dialog);
        // Polls until the pager has moved to this level and that page's fragment has a view whose
        // list adapter is not empty. A tap on the previous level is what moves the pager.
        StandIn.waitFor(() -> pager.getCurrentItem() == level && list(picker, level) != null
                && list(picker, level).getAdapter() != null && list(picker, level).getAdapter().getCount() > 0, 20);
        ListView list = list(picker, level);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((AssessItem) list.getAdapter().getItem(i)).getName())) {
                // A fresh row view is made with getView and clicked, so the tap goes through the
                // row's own click listener rather than the list's item click.
                list.getAdapter().getView(i, null, list).performClick();
                // Idling runs the work the tap posted, such as the pager's move, before the next
                // pick starts waiting on it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No row with this name on the page fails the test.
        throw new AssertionError("no item " + name);
    }

    private static ListView list(AssessSelectActivity picker, int level) {
        // The page fragment is found by the tag the pager adapter builds from the pager id and the
        // level index.
        androidx.fragment.app.Fragment page = Papers.find(picker.getSupportFragmentManager(),
                AssessmentPagerAdapter.makeFragmentName(R.id.vp_assessment_dialog, level));
        // Returns null while the page is not created or has no view, so pick's wait keeps polling
        // instead of throwing.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.lv_assess_item_list);
    }

    /** Lets the main looper run first, so that ButterKnife's one-click-per-pass lets the click through. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
