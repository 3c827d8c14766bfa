/*
 * Robolectric tests of the class space: opening a topic from the class home, replying to it, and
 * replying to a single reply. The tests change the server's stored data directly through
 * StandIn.server().data() and put it back in finally blocks, because the other tests read the same
 * data. Replies are checked both in the detail screen's list and in the stored JSON that the
 * server keeps.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.view.SpaceActivity;
import com.pelmevik.tjgb.substantiveClass.view.SpaceDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpaceTest {

    @Test
    public void readATopicReplyToItAndToAReply() {
        StandIn.server();
        StandIn.signIn("student");
        // Outside the satisfaction survey's days the class home's 班级空间 tile opens the class space.
        ObjectNode survey = (ObjectNode) StandIn.server().data().get("subClasses").get(0).get("banJiSurvey");
        String start = survey.get("startDate").asText();
        String end = survey.get("endDate").asText();
        // Moving the window to two days in 2000 puts today outside it, so the tile does not open
        // the survey.
        survey.put("startDate", "2000-01-01").put("endDate", "2000-01-02");
        Intent open;
        try {
            SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
            AttendanceTest.openMenu(home, 9);
            // The tile starts its activity only after the server answers, so the test peeks until
            // an intent is queued and then takes it.
            StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 20);
            open = shadowOf(home).getNextStartedActivity();
        } finally {
            // The dates are restored even if opening the tile fails, so later tests see the
            // original survey.
            survey.put("startDate", start).put("endDate", end);
        }
        assertEquals(SpaceActivity.class.getName(), open.getComponent().getClassName());
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class, open).setup().get();
        ListView topics = space.findViewById(R.id.lv_space_list);
        StandIn.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 1, 20);
        // Clicking a row built from item 0 starts the topic detail screen for that topic.
        topics.getAdapter().getView(0, null, topics).performClick();
        open = shadowOf(space).getNextStartedActivity();
        assertEquals(SpaceDetailActivity.class.getName(), open.getComponent().getClassName());

        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, open).setup().get();
        ListView replies = detail.findViewById(R.id.lv_reply_list);
        StandIn.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1, 20);

        // Text typed in turns the photo button into send.
        ((EditText) detail.findViewById(R.id.eet_content)).setText("我也有同感");
        // With text typed in, iv_photo sends the reply instead of picking a photo.
        Sub.click(detail, R.id.iv_photo);
        // The new reply is appended after the one existing reply, at index 1.
        StandIn.waitFor(() -> replies.getAdapter().getCount() == 2, 20);
        assertEquals("我也有同感", ((TopicReply) replies.getAdapter().getItem(1)).getContent());

        // Answering the first reply adds a nested reply to it on the server.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_reply).performClick();
        ((EditText) detail.findViewById(R.id.eet_content)).setText("谢谢");
        Sub.click(detail, R.id.iv_photo);
        // The nested reply is read from the server's stored data, not from the list.
        JsonNode first = StandIn.server().data().get("subTopicReplies").get(0);
        StandIn.waitFor(() -> first.get("replies").size() == 1, 20);
        assertEquals("谢谢", first.get("replies").get(0).get("content").asText());
    }

    @Test
    public void aReplyToAReplyFurtherDownGoesUnderThatReply() {
        StandIn.server();
        StandIn.signIn("student");
        // A first page of ten replies, more than the list shows at once.
        ArrayNode stored = StandIn.server().data().withArray("subTopicReplies");
        ArrayNode before = stored.deepCopy();
        stored.removeAll();
        // Ids 1201 to 1210 give ten replies to topic 1101, whose contents are 第1楼 to 第10楼 (id
        // minus 1200), each with an empty replies array.
        for (int id = 1201; id <= 1210; id++) {
            stored.addObject().put("id", id).put("topicId", 1101).put("userId", 2).put("content", "第" + (id - 1200) + "楼")
                    .put("picUrl", "").put("time", "2026-12-10 21:00:00").putArray("replies");
        }
        try {
            Topic topic = new Topic();
            topic.setId(1101);
            // The topic travels in the "data" extra, so the detail screen opens without going
            // through the space list.
            SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class,
                    new Intent().putExtra("data", topic)).setup().get();
            ListView replies = detail.findViewById(R.id.lv_reply_list);
            // A child count above zero means the list has been laid out, so the visible positions
            // can be trusted.
            StandIn.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 10
                    && replies.getChildCount() > 0, 20);
            // The tenth reply starts off screen, so the test covers a reply reached by scrolling.
            assertTrue(replies.getLastVisiblePosition() < 9);
            replies.setSelection(9);
            StandIn.waitFor(() -> replies.getLastVisiblePosition() == 9, 10);

            // Child views are indexed from the first visible row: if position 5 is first, position
            // 9 is child 4.
            replies.getChildAt(9 - replies.getFirstVisiblePosition()).findViewById(R.id.tv_reply).performClick();
            ((EditText) detail.findViewById(R.id.eet_content)).setText("同意");
            Sub.click(detail, R.id.iv_photo);
            // stored.get(9) is reply 1210, the one whose row was clicked.
            JsonNode last = stored.get(9);
            StandIn.waitFor(() -> last.get("replies").size() == 1, 20);
            // The reply's answer is parsed on a thread of its own, which settle does not watch.
            StandIn.waitFor(() -> !((TopicReply) replies.getAdapter().getItem(9)).getList().isEmpty(), 20);
            StandIn.settle();
            // Only item 9 may hold a nested reply; a count of 1 on any other row would mean the
            // reply was attached by child index instead of list position.
            for (int i = 0; i < 10; i++) {
                assertEquals(i == 9 ? 1 : 0, ((TopicReply) replies.getAdapter().getItem(i)).getList().size());
            }
            assertEquals("同意", ((TopicReply) replies.getAdapter().getItem(9)).getList().get(0).getContent());
        } finally {
            // The original replies are put back, as the first test and other tests expect.
            stored.removeAll();
            stored.addAll(before);
        }
    }
}
