/*
 * Follows a search from the home screen. The hot-word chips come from StandIn, and each word is
 * typed on SearchCourseActivity and handed back to CourseSearchActivity as an activity result,
 * which lists matching courses and stores the word in the GreenDao history. Signing in as a second
 * user on the same open screen and searching the same word checks that history again, and the
 * clear button empties it. The helpers read chip texts from a flow layout, the stored keywords,
 * and a tag's count in StandIn's data.
 */
package com.pelmevik.tjgb.course;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.view.CourseSearchActivity;
import com.pelmevik.tjgb.course.view.SearchCourseActivity;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseSearch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void searchFindsCoursesAndKeepsEachUsersHistory() {
        StandIn.server();
        StandIn.signIn("student");
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.course_search_search_linear).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseSearchActivity.class.getName(), open.getComponent().getClassName());
        CourseSearchActivity search = Screens.start(CourseSearchActivity.class, open);

        // The most searched words first.
        ViewGroup hot = search.findViewById(R.id.course_search_hot_flow);
        // The chips arrive with a reply, so their order is checked only once all three are laid
        // out.
        StandIn.waitFor(() -> chips(hot).size() == 3, 10);
        assertEquals(Arrays.asList("党史", "公文", "行政诉讼"), chips(hot));

        search(search, "党史");
        ListView results = search.findViewById(R.id.rl_search_result);
        StandIn.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1, 10);
        assertEquals("党史中的重要会议", ((Course) results.getAdapter().getItem(0)).getName());
        assertEquals(Arrays.asList("党史"), chips(search.findViewById(R.id.course_search_history_flow)));
        assertEquals(Arrays.asList("党史"), history());
        // The tag's count in StandIn's data reads 13 once this search has been made.
        assertEquals(13, count("党史"));

        // Another user's history holds the same word too.
        StandIn.signIn("lisi");
        search(search, "党史");
        // The wait is needed because the second search's reply lands asynchronously.
        StandIn.waitFor(() -> history().equals(Arrays.asList("党史")), 10);

        search.findViewById(R.id.course_search_history_clear).performClick();
        // Clearing is checked straight after the tap, with no wait.
        assertEquals(Arrays.asList(), history());
    }

    /** Types the word on the search page and hands it back, as the page's button does. */
    private static void search(CourseSearchActivity search, String word) {
        search.findViewById(R.id.course_search_search_linear).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchCourseActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the start, so the page is built from the captured intent.
        SearchCourseActivity page = Screens.start(SearchCourseActivity.class, open);
        ((EditText) page.findViewById(R.id.course_search_edit)).setText(word);
        page.findViewById(R.id.course_search_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // receiveResult delivers the page's result intent to the search screen as if the page had
        // finished.
        shadowOf(search).receiveResult(open, Activity.RESULT_OK, shadowOf(page).getResultIntent());
    }

    /**
     * Each child of the flow layout must be a TextView; the texts come back in child order.
     */
    private static List<String> chips(ViewGroup flow) {
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            chips.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (CourseSearch search : GreenDaoHelper.queryCourseHistory(RuntimeEnvironment.getApplication())) {
            words.add(search.getKeyWord());
        }
        return words;
    }

    /**
     * Returns the count of the first tag whose key matches exactly, or 0 when no tag has it.
     */
    private static int count(String key) {
        for (com.fasterxml.jackson.databind.JsonNode tag : StandIn.server().data().path("courseSearchTags")) {
            if (tag.path("key").asText().equals(key)) {
                return tag.path("count").asInt();
            }
        }
        return 0;
    }
}
