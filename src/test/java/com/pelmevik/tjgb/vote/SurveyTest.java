/*
 * Robolectric tests that drive the survey screens end to end for class 101, using only the screen
 * helpers in VoteScreens and the StandIn helpers. In each test the list screen is opened, a row is
 * clicked, and the recorded Intent is read back and opened by the test itself. The first test
 * fills in a four-question survey, sends it through a remark dialog, then checks the stored
 * answers and the results screen. The second checks that a free-text survey rejects a single
 * answer and shows the saved answers afterwards. The third checks that a survey whose questions
 * never load stays open when submitted.
 */
package com.pelmevik.tjgb.vote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.view.VoteSpecialActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.pelmevik.tjgb.vote.activity.VoteMainActivity;
import com.pelmevik.tjgb.vote.other.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Returns the list only once its adapter holds exactly two rows, so callers can safely use
     * positions 0 and 1.
     */
    private static ListView surveyList(Activity list) {
        ListView rows = list.findViewById(R.id.lv_vote_list);
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 2, 20);
        return rows;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading an attached child, so the status
     * can be read even when the ListView has laid out no rows.
     */
    private static String status(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_vote_status)).getText().toString();
    }

    @Test
    public void classSurveyListOpensASurveyThatIsFilledInAndSubmitted() {
        // Each test calls StandIn.server() and then signs in before it opens any screen.
        StandIn.server();
        StandIn.signIn("student");
        // As the in-person class's menu opens it.
        VoteMainActivity list = VoteScreens.open(VoteMainActivity.class, new Intent().putExtra("subId", 101));
        ListView rows = surveyList(list);
        assertEquals("未答", status(rows, 1));
        // The click goes to the row's rl_vote child, not to the list item. Robolectric records the
        // started Intent instead of launching it, so getNextStartedActivity reads it back.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_vote).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), open.getComponent().getClassName());
        // Survey id 11 is the same id the results screen is opened with further down.
        assertEquals(11, open.getIntExtra("surveyId", 0));

        VoteDetailActivity survey = VoteScreens.open(VoteDetailActivity.class, open);
        // Waits until the pager's adapter reports four pages; the title index then shows the first
        // of them as "1/4".
        ViewPager pager = VoteScreens.questions(survey, 4);
        assertEquals("1/4", ((TextView) survey.findViewById(R.id.course_exam_title_index)).getText().toString());
        // Picks option 1 on the single-choice page and options 0 and 2 on the multiple-choice
        // page.
        VoteScreens.tapOption(VoteScreens.page(pager, 0), 1);
        View multiple = VoteScreens.page(pager, 1);
        VoteScreens.tapOption(multiple, 0);
        VoteScreens.tapOption(multiple, 2);
        ((EditText) VoteScreens.askRow(VoteScreens.page(pager, 2)).findViewById(R.id.course_exam_ask_edit)).setText("增加案例");
        View stars = VoteScreens.page(pager, 3);
        ((EditText) stars.findViewById(R.id.rb_ask_edit)).setText("课时偏紧");
        ((RatingBar) stars.findViewById(R.id.rb_vote)).setRating(5);

        // Every normal survey asks for a remark before it is sent.
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        // The latest AlertDialog is the remark prompt opened by the submit click; the first child
        // of its custom frame is the text box.
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) ((FrameLayout) remark.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("安排合理");
        remark.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the test polls
        // for the activity finishing.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(survey::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        ArrayNode stored = (ArrayNode) StandIn.server().data().path("surveyAnswers");
        // Reads the last stored record. Its answer at index 3 belongs to the star question, whose
        // box was set to "课时偏紧".
        assertEquals("课时偏紧", stored.get(stored.size() - 1).path("answers").get(3).path("answerContent").asText());

        // Answered now: the list shows it so, and it opens the class's results.
        rows = surveyList(VoteScreens.open(VoteMainActivity.class, new Intent().putExtra("subId", 101)));
        assertEquals("已答", status(rows, 1));
        // Opened with an Intent built here rather than from a row click, with isShowAnswer set so
        // the screen shows results.
        VoteDetailActivity results = VoteScreens.open(VoteDetailActivity.class, new Intent().putExtra("surveyId", 11)
                .putExtra("subId", 101).putExtra("type", 0).putExtra("isShowAnswer", true).putExtra("isMe", 0));
        ViewPager resultPager = VoteScreens.questions(results, 4);
        View multipleResult = VoteScreens.page(resultPager, 1);
        LinearLayout bars = multipleResult.findViewById(R.id.vote_result_answer_table);
        // The multiple-choice results table must hold three children, and the first must be a
        // BarChart.
        assertEquals(3, bars.getChildCount());
        assertTrue(bars.getChildAt(0) instanceof BarChart);
        ListView texts = VoteScreens.askRow(VoteScreens.page(resultPager, 2)).findViewById(R.id.lv_answer);
        assertEquals(2, texts.getAdapter().getCount());
        assertEquals(4.5f, ((RatingBar) VoteScreens.page(resultPager, 3).findViewById(R.id.rb_vote_result)).getRating(), 0.01);
    }

    @Test
    public void specialFreeTextSurveyNeedsTwoAnswersAndShowsThemAfterwards() {
        StandIn.server();
        StandIn.signIn("lisi");
        VoteMainActivity list = VoteScreens.open(VoteMainActivity.class, new Intent().putExtra("subId", 101));
        ListView rows = surveyList(list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_vote).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VoteSpecialActivity.class.getName(), open.getComponent().getClassName());

        VoteSpecialActivity survey = VoteScreens.open(VoteSpecialActivity.class, open);
        TextView first = survey.findViewById(R.id.tv_ask1);
        StandIn.waitFor(() -> first.getText().length() > 0, 20);
        ((EditText) survey.findViewById(R.id.course_exam_ask_edit1)).setText("基层减负");
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        // With only the first box filled, submitting shows this toast. The second box is then
        // filled and submit is clicked again.
        assertEquals("请至少填写一个实际问题！", ShadowToast.getTextOfLatestToast());
        ((EditText) survey.findViewById(R.id.course_exam_ask_edit2)).setText("数据共享");
        // Idles the looper so the text change is handled before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        StandIn.waitFor(survey::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        VoteMainActivity again = VoteScreens.open(VoteMainActivity.class, new Intent().putExtra("subId", 101));
        rows = surveyList(again);
        assertEquals("已答", status(rows, 0));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_vote).performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        // Clicking a row that is already answered starts the screen with isShowAnswer true.
        assertTrue(view.getBooleanExtra("isShowAnswer", false));
        VoteSpecialActivity mine = VoteScreens.open(VoteSpecialActivity.class, view);
        EditText second = mine.findViewById(R.id.course_exam_ask_edit2);
        // Waits until the saved second answer is loaded back into its box; the box must then be
        // disabled.
        StandIn.waitFor(() -> "数据共享".equals(second.getText().toString()), 20);
        assertFalse(second.isEnabled());
    }

    @Test
    public void specialSurveyWhoseQuestionsNeverArrivedStaysOpenOnSubmit() {
        StandIn.server();
        StandIn.signIn("lisi");
        // The server has no survey 99, so its questions never arrive.
        VoteSpecialActivity survey = VoteScreens.open(VoteSpecialActivity.class,
                new Intent().putExtra("surveyId", 99).putExtra("subId", 101));
        // Lets the failed question load finish before the boxes are filled.
        StandIn.settle();
        ((EditText) survey.findViewById(R.id.course_exam_ask_edit1)).setText("基层减负");
        ((EditText) survey.findViewById(R.id.course_exam_ask_edit2)).setText("数据共享");
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        // Even with both boxes filled, submitting does not finish the activity when its questions
        // never arrived.
        assertFalse(survey.isFinishing());
    }
}
