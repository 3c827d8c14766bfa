/*
 * Drives the two course-list screens that the home page's second banner opens, checking what each
 * list shows and that tapping a course starts the course detail. Each test opens the home screen
 * through HomeScreen and taps a banner page. It then builds the list activity from the intent that
 * tap started and waits on StandIn until the server's data has filled the views. The private
 * helpers reach views that Robolectric does not lay out by itself: page finds a pager page's
 * fragment view, row binds one RecyclerView row by hand, and opened checks the detail intent the
 * last click started.
 */
package com.pelmevik.tjgb.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.home.view.NewHome2Activity;
import com.pelmevik.tjgb.home.view.NewHomeActivity;
import com.pelmevik.tjgb.home.view.newHomeDetailFragment;
import com.pelmevik.tjgb.home.view.newHomeDetailGroupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course lists that the home page's banners open (object types 4 and 5). */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    @Test
    public void governmentCourseListShowsOneTabPerTopicWithItsChaptersAndOpensACourse() {
        HomeScreen home = HomeScreen.open("student");
        // Banner 1 at index 0 is the government list's page, and NewHomeActivity is built from the
        // intent that tap started, so the list receives the extras the home screen gave it.
        home.tapBanner(1, 0);
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        NewHomeActivity list = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
        TabLayout tabs = list.findViewById(R.id.tl_course_detail);
        // The tabs fill only after the server answers, so the test polls with a limit of 20 before
        // it reads tab 1's title.
        StandIn.waitFor(() -> tabs.getTabCount() == 2, 20);
        assertEquals("数字政府", tabs.getTabAt(1).getText().toString());

        // A topic with one chapter is a plain list; the finished course is marked.
        ListView single = page(list, newHomeDetailFragment.class).findViewById(R.id.lv_new_course_list);
        // Calling getView with no recycled view builds the row afresh, so the check does not
        // depend on the ListView having laid out any children.
        View finished = single.getAdapter().getView(0, null, single);
        assertEquals(2, single.getAdapter().getCount());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.iv_status).getVisibility());

        // A topic with several chapters lists each chapter's title before its courses.
        ((ViewPager) list.findViewById(R.id.vp_course_detail)).setCurrentItem(1);
        // Running the main looper lets the pager attach the second page's fragment before page
        // searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grouped = page(list, newHomeDetailGroupFragment.class).findViewById(R.id.rv_new_course_group);
        // The five rows mix chapter titles and courses, with each chapter's title row placed
        // before its courses: row 2 is the second chapter's title and row 3 is that chapter's
        // first course.
        assertEquals(5, grouped.getAdapter().getItemCount());
        assertEquals("第二单元 数据治理", ((TextView) row(grouped, 2).findViewById(R.id.title)).getText().toString());
        View course = row(grouped, 3);
        assertEquals("公共数据开放与安全", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
        // A GONE status icon marks an unfinished course, unlike row 0 of the single-chapter list,
        // where it is VISIBLE.
        assertEquals(View.GONE, course.findViewById(R.id.iv_status).getVisibility());
        course.performClick();
        opened(list, 3112);
    }

    @Test
    public void anniversaryCourseListOpensACourse() {
        HomeScreen home = HomeScreen.open("student");
        home.tapBanner(1, 1);
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        NewHome2Activity list = Robolectric.buildActivity(NewHome2Activity.class, intent).setup().get();
        ListView courses = list.findViewById(R.id.lv_new_course_list);
        StandIn.waitFor(() -> courses.getAdapter() != null, 20);
        assertEquals(2, courses.getAdapter().getCount());
        View first = courses.getAdapter().getView(0, null, courses);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, courses.getAdapter().getView(1, null, courses).findViewById(R.id.iv_select).getVisibility());
        first.performClick();
        opened(list, 3201);
    }

    /**
     * Returns the view of the first child fragment of the given class under any top-level
     * fragment, and fails the test if no such page is attached yet.
     */
    private static View page(NewHomeActivity activity, Class<? extends Fragment> type) {
        // The pages sit in the pager's host fragment's child manager.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return fragment.getView();
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder created for the row's own view type and then bound gives the view the list
        // would show at that position, without a layout pass; title rows and course rows can use
        // different types.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void opened(Activity list, int courseId) {
        // Consumes the next started intent, so each call checks only the activity that the latest
        // click started.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(courseId, detail.getIntExtra("data", 0));
        // Both lists pass from 1, while the home page's hot courses pass 6.
        assertTrue(detail.getIntExtra("from", 0) == 1);
    }
}
