package com.pelmevik.tjgb.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.my.view.PersonalCourseMainActivity;
import com.pelmevik.tjgb.my.view.PersonalSpClassActivity;
import com.pelmevik.tjgb.my.view.PersonalSubClassActivity;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {



    /**
     * Maps every adapter item through the name getter. If the adapter is not yet set, the loop
     * does not run and the result is an empty list, so waitFor conditions simply stay false until
     * the data loads; an item of another class makes the cast throw ClassCastException.
     */
    static <T> List<String> rows(ListView list, Class<T> type, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(name.apply(type.cast(adapter.getItem(i))));
        }
        return names;
    }

    /** A row of the list as shown, with the listeners its adapter set. */
    static View row(ListView list, int position) {
        // A ListView creates its child rows only during layout, so it is measured and laid out at
        // a fixed 1080 by 1920 size first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible row, so the position is shifted by
        // getFirstVisiblePosition; a row outside the laid-out area comes back null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list of a pager page (both pages hold lists of the same id). */
    static ListView pageList(android.app.Activity screen, int page, int listId) {
        // Every list screen used here holds its pager under this same id.
        ViewPager pager = screen.findViewById(R.id.vp_substantive_class);
        // The page's fragment must already have its view, so this is only called after the screen
        // has been set up and the looper run.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(listId);
    }

    /**
     * Opens the my-course screen for the default seed user and returns the list on the given page:
     * 0 for unfinished courses, 1 for finished ones.
     */
    private static ListView courses(int page) {
        HomeActivity home = Screens.openMyTab();
        PersonalCourseMainActivity screen = Screens.tapOpens(home, R.id.rl_my_course, PersonalCourseMainActivity.class);
        return pageList(screen, page, R.id.lv_my_course_list);
    }

    @Test
    public void myCoursesListUnfinishedAndFinishedAndOpenOne() {
        ListView unfinished = courses(0);
        // The unfinished page shows two seed courses in this order.
        StandIn.waitFor(() -> rows(unfinished, Course.class, Course::getName).equals(Arrays.asList("沟通与协作", "公文写作基础")), 20);
        // The list's context is the hosting activity, so the second page is reached through the
        // same screen.
        ListView finished = pageList((android.app.Activity) unfinished.getContext(), 1, R.id.lv_my_course_list);
        StandIn.waitFor(() -> rows(finished, Course.class, Course::getName).equals(Arrays.asList("安全生产法规")), 20);

        row(unfinished, 1).performClick();
        Intent detail = Screens.next((android.app.Activity) unfinished.getContext());
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking the second row passes that course's id, 1401, in "data", together with the
        // "from" value 4.
        assertEquals(1401, detail.getIntExtra("data", 0));
        assertEquals(4, detail.getIntExtra("from", 0));
    }

    @Test
    public void longPressDeletesACoursesLearningRecord() {
        // This is the live array in the server's data, so the deletion below changes it, and
        // before keeps a deep copy of the seed rows.
        ArrayNode learnings = (ArrayNode) StandIn.server().data().path("courseLearnings");
        ArrayNode before = learnings.deepCopy();
        try {
            ListView unfinished = courses(0);
            StandIn.waitFor(() -> rows(unfinished, Course.class, Course::getName).size() == 2, 20);
            // A long press asks for confirmation before deleting; the dialog is found by its
            // message, and its positive button confirms.
            row(unfinished, 0).performLongClick();
            Screens.idle();
            Screens.dialog("是否删除学习记录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            StandIn.waitFor(() -> rows(unfinished, Course.class, Course::getName).equals(Arrays.asList("公文写作基础")), 20);
            assertTrue(ShadowToast.showedToast("删除成功"));
            // Exactly one learning record is gone from the server.
            assertEquals(before.size() - 1, learnings.size());
        } finally {
            // Puts the seed rows back whether or not the test passed.
            learnings.removeAll();
            learnings.addAll(before);
        }
    }

    @Test
    public void myInPersonAndNetClassesOpenTheClass() {
        // This test and the next sign in as the seed user student instead of the default one.
        HomeActivity home = Screens.openMyTab("student");
        PersonalSubClassActivity screen = Screens.tapOpens(home, R.id.rl_my_substantive_class, PersonalSubClassActivity.class);
        ListView list = screen.findViewById(R.id.lv_my_sub_class_list);
        StandIn.waitFor(() -> rows(list, SubClass.class, SubClass::getName)
                .equals(Arrays.asList("2026年春季党务干部培训班", "2026年第一期中青年干部培训班")), 20);
        assertEquals("面授班", ((TextView) screen.findViewById(R.id.school_leave_teacher_unResolve)).getText().toString());
        assertEquals("网络班", ((TextView) screen.findViewById(R.id.school_leave_teacher_resolved)).getText().toString());

        // Switching to the second tab reloads the same list with net classes.
        Screens.tap(screen, R.id.school_leave_teacher_resolved);
        StandIn.waitFor(() -> rows(list, SubClass.class, SubClass::getName).equals(Arrays.asList("网络专题研修班")), 20);
        row(list, 0).performClick();
        Intent detail = Screens.next(screen);
        assertEquals(SubstantiveClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole class object, with id 102, and flag 1 for the net
        // tab.
        assertEquals(102, (int) ((SubClass) detail.getSerializableExtra("data")).getId());
        assertEquals(1, detail.getIntExtra("flag", 0));
    }

    @Test
    public void mySpecialClassesSignedUpAndToSignUpOpenTheClass() {
        HomeActivity home = Screens.openMyTab("student");
        PersonalSpClassActivity screen = Screens.tapOpens(home, R.id.rl_my_special_class, PersonalSpClassActivity.class);
        // Both pages hold a list with the same id, so each one is reached through its own page
        // fragment.
        ListView signed = pageList(screen, 0, R.id.lv_my_sp_class_list);
        ListView toSign = pageList(screen, 1, R.id.lv_my_sp_class_list);
        StandIn.waitFor(() -> rows(signed, SpClass.class, SpClass::getName).equals(Arrays.asList("党史学习教育专题班")), 20);
        StandIn.waitFor(() -> rows(toSign, SpClass.class, SpClass::getName)
                .equals(Arrays.asList("公文写作能力提升班", "新时代党的建设专题班")), 20);

        // A delayed class tells of the delay first.
        row(toSign, 0).performClick();
        Screens.idle();
        // The detail screen starts only after the delay dialog is confirmed; Screens.dialog throws
        // if no showing dialog has that message.
        Screens.dialog("本班开班时间已延后一周").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent detail = Screens.next(screen);
        assertEquals(SpecialClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first to-sign-up row is the class with id 2.
        assertEquals(2, (int) ((SpClass) detail.getSerializableExtra("data")).getId());
    }
}
