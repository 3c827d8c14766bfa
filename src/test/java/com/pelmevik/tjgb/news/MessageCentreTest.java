package com.pelmevik.tjgb.news;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.view.NewsDetailActivity;
import com.pelmevik.tjgb.news.view.NewsMainActivity;
import com.pelmevik.tjgb.news.view.StationNewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre as HomeMainFragment's message icon opens it, against the stand-in: student has
 * three station messages (two unread) and the seed's news of two categories.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Runs before each test so the server is up and student is signed in.
     */
    @Before
    public void signIn() {
        StandIn.server();
        StandIn.signIn("student");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How often news 2 has been read, as the server keeps it. */
    private static int looks() {
        // Scans the server's news for id 2 and fails the test if it is missing.
        for (com.fasterxml.jackson.databind.JsonNode news : StandIn.server().data().path("news")) {
            if (news.path("id").asInt() == 2) {
                return news.path("lookC").asInt();
            }
        }
        throw new AssertionError("news 2");
    }

    /**
     * Returns the controller instead of the activity, so a test can pause and resume the centre.
     */
    private static ActivityController<NewsMainActivity> hub() {
        return Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)).setup();
    }

    /** A finger dragging the layout's content by dy (up when negative), letting go, and the 3 s wait. */
    public static void pull(View layout, float dy) {
        long time = SystemClock.uptimeMillis();
        // The layout must already be laid out: with zero size the drag starts at x 0, and an
        // upward drag starts at y -10, outside the view.
        float x = layout.getWidth() / 2f;
        float y = dy < 0 ? layout.getHeight() - 10 : 10;
        // Four points at 0, 1/20, 1/2 and all of dy, one every 16 ms; e.g. dy -800 on a height of
        // 1920 gives 1910, 1870, 1510 and 1110.
        float[] path = {y, y + dy / 20, y + dy / 2, y + dy};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, action, x, path[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, path[path.length - 1], 0));
        // Idling the main looper for 4 s covers the 3 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void readingAStationMessageLowersTheUnreadBadge() {
        ActivityController<NewsMainActivity> controller = hub();
        NewsMainActivity hub = controller.get();
        TabLayout tabs = hub.findViewById(R.id.tl_news_main);
        // The station tab's title shows the two unread messages.
        StandIn.waitFor(() -> "站内信(2)".equals(tabs.getTabAt(0).getText().toString()), 20);

        ListView list = hub.findViewById(R.id.lv_station_news_list);
        assertEquals(3, list.getAdapter().getCount());
        // A message without a sender comes from the system.
        assertEquals("系统", text(list.getAdapter().getView(1, null, list), R.id.tv_user_name));

        // Row 0 is the message with id 503, which the detail screen loads by that id.
        list.getAdapter().getView(0, null, list).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(StationNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(503, opened.getIntExtra("data", 0));
        StationNewsDetailActivity detail = Robolectric.buildActivity(StationNewsDetailActivity.class, opened).setup().get();
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_station_news_detail_content)
                .equals("请于本周内完成安全生产法解读的学习。"), 20);
        assertEquals("赵老师", text(detail.getWindow().getDecorView(), R.id.tv_station_news_detail_name));

        // Back in the centre the list reloads and the message counts as read.
        controller.pause().resume();
        // Reading the message drops the unread count by one.
        StandIn.waitFor(() -> "站内信(1)".equals(tabs.getTabAt(0).getText().toString()), 20);
    }

    @Test
    public void newsAreBrowsedByCategoryAndReadInFull() {
        NewsMainActivity hub = hub().get();
        ViewPager pager = hub.findViewById(R.id.vp_news_main);
        // Page 2 holds the news; its fragment view exists only after the looper runs, so the list
        // can be null until then.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> hub.findViewById(R.id.lv_news_list) != null
                && ((ListView) hub.findViewById(R.id.lv_news_list)).getAdapter() != null, 20);
        ListView list = hub.findViewById(R.id.lv_news_list);
        TabLayout types = hub.findViewById(R.id.tl_news_type);
        assertEquals("通知公告", types.getTabAt(0).getText().toString());
        // The first category, shown on the first type tab, lists two news items.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("关于调整培训时间的通知", ((News) list.getAdapter().getItem(0)).getName());

        // Choosing the second category reloads the list with its single item, news 2.
        types.getTabAt(1).select();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1, 20);
        list.getAdapter().getView(0, null, list).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("data", 0));

        // The read counter is taken before the article opens, so the check below shows that
        // opening it adds exactly one.
        int looks = looks();
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        StandIn.waitFor(() -> text(article.getWindow().getDecorView(), R.id.tv_title).equals("安全生产线上培训班开班"), 20);
        assertEquals("来自:培训一部", text(article.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals(looks + 1, looks());
    }

    /** With no news category nothing is listed, yet both pulls work: up stops, down lists all news. */
    @Test
    public void newsWithoutCategoriesCanStillBePulled() {
        // withArray returns the live array in the server's data; saved keeps a copy so the finally
        // block can put the categories back.
        ArrayNode types = StandIn.server().data().withArray("newsTypes");
        ArrayNode saved = types.deepCopy();
        types.removeAll();
        try {
            NewsMainActivity hub = hub().get();
            ViewPager pager = hub.findViewById(R.id.vp_news_main);
            pager.setCurrentItem(2);
            StandIn.settle();
            ListView list = hub.findViewById(R.id.lv_news_list);
            // The list's parent is the refresh layout that handles the pull.
            View refresh = (View) list.getParent();

            // Pulling up with no category loads nothing, so the list still has no adapter.
            pull(refresh, -800);
            StandIn.settle();
            assertNull(list.getAdapter());

            pull(refresh, 800);
            StandIn.waitFor(() -> list.getAdapter() != null, 20);
            // Pulling down lists every news item, the two and the one of both seed categories.
            assertEquals(3, list.getAdapter().getCount());
        } finally {
            types.addAll(saved);
        }
    }
}
