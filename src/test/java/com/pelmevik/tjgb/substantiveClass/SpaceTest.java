package com.pelmevik.tjgb.substantiveClass;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.view.SpaceActivity;
import com.pelmevik.tjgb.substantiveClass.view.SpaceDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
        survey.put("startDate", "2000-01-01").put("endDate", "2000-01-02");
        Intent open;
        try {
            SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
            AttendanceTest.openMenu(home, 9);
            StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 20);
            open = shadowOf(home).getNextStartedActivity();
        } finally {
            survey.put("startDate", start).put("endDate", end);
        }
        assertEquals(SpaceActivity.class.getName(), open.getComponent().getClassName());
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class, open).setup().get();
        ListView topics = space.findViewById(R.id.lv_space_list);
        StandIn.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 1, 20);
        topics.getAdapter().getView(0, null, topics).performClick();
        open = shadowOf(space).getNextStartedActivity();
        assertEquals(SpaceDetailActivity.class.getName(), open.getComponent().getClassName());

        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class, open).setup().get();
        ListView replies = detail.findViewById(R.id.lv_reply_list);
        StandIn.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1, 20);

        // Text typed in turns the photo button into send.
        ((EditText) detail.findViewById(R.id.eet_content)).setText("我也有同感");
        Sub.click(detail, R.id.iv_photo);
        StandIn.waitFor(() -> replies.getAdapter().getCount() == 2, 20);
        assertEquals("我也有同感", ((TopicReply) replies.getAdapter().getItem(1)).getContent());

        // Answering the first reply adds a nested reply to it on the server.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_reply).performClick();
        ((EditText) detail.findViewById(R.id.eet_content)).setText("谢谢");
        Sub.click(detail, R.id.iv_photo);
        JsonNode first = StandIn.server().data().get("subTopicReplies").get(0);
        StandIn.waitFor(() -> first.get("replies").size() == 1, 20);
        assertEquals("谢谢", first.get("replies").get(0).get("content").asText());
    }
}
