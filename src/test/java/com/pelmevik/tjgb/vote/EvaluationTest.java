/*
 * Robolectric tests of a course session evaluation in VoteDetailActivity, built from the extras
 * the course evaluation list sends. The form has five pages: a yes or no gate, three scores and an
 * impression. Each check that refuses a submit shows a toast right away, and the tests walk
 * through those refusals one at a time. After each submit the tests reopen the form with
 * isShowAnswer, and sometimes flag 999, to read back the stored answers. One test blanks a
 * question's reason options in the server data and restores them afterwards.
 */
package com.pelmevik.tjgb.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** The extras the in-person class's course evaluation list sends for session 201. */
    private static Intent evaluation() {
        // Session 201 is used by default, and the other tests change subId so that each test
        // answers its own session.
        return new Intent().putExtra("surveyId", 31).putExtra("subId", 201).putExtra("isMe", 1)
                .putExtra("type", 1).putExtra("flag", 0);
    }

    /**
     * The main looper is idled before the click so the click is not dropped, and the refusal toast
     * is expected straight away.
     */
    private static void submit(Activity activity, String expectedToast) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.course_exam_submit_text).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionEvaluationChecksGateScoresReasonsAndImpressionThenShowsMyAnswers() {
        StandIn.server();
        StandIn.signIn("student");
        VoteDetailActivity survey = VoteScreens.open(VoteDetailActivity.class, evaluation());
        ViewPager pager = VoteScreens.questions(survey, 5);

        // "No" on the first question needs a reason.
        View gate = VoteScreens.page(pager, 0);
        // Option 1 is "No", which makes the reason field visible.
        VoteScreens.tapOption(gate, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gate.findViewById(R.id.ask_edit).getVisibility());
        submit(survey, "您已经选择否，请输入理由提交答案！");
        VoteScreens.tapOption(gate, 0);

        EditText score = VoteScreens.page(pager, 1).findViewById(R.id.et_ask_score);
        // A score above 100 is refused as soon as it is typed, with no submit needed.
        score.setText("120");
        assertEquals("分值区间是0～100，请重新输入", ShadowToast.getTextOfLatestToast());
        score.setText("80");
        ((EditText) VoteScreens.page(pager, 2).findViewById(R.id.et_ask_score)).setText("90");
        // The third score, 50, is under 60, so the reason options (ll_ly) appear for it.
        View third = VoteScreens.page(pager, 3);
        ((EditText) third.findViewById(R.id.et_ask_score)).setText("50");
        // Under 60 a reason must be ticked, and the impression is required.
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_ly).getVisibility());
        submit(survey, "请选择不合标准的理由！");
        ((CheckBox) third.findViewById(R.id.a_checkedBox)).setChecked(true);
        submit(survey, "请输入课程印象！");
        ((EditText) VoteScreens.askRow(VoteScreens.page(pager, 4)).findViewById(R.id.course_exam_ask_edit)).setText("联系实际");

        // 30% of 80 + 30% of 90 + 40% of 50 = 71: no remark is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        // The submit is clicked directly because it is expected to succeed, not to be refused with
        // a toast.
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        StandIn.waitFor(survey::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        VoteDetailActivity mine = VoteScreens.open(VoteDetailActivity.class, evaluation().putExtra("isShowAnswer", true));
        ViewPager answers = VoteScreens.questions(mine, 5);
        ListView gateOptions = VoteScreens.page(answers, 0).findViewById(R.id.vote_detail_base_answer);
        // Option 0 of the gate, "Yes", was the last one chosen, so it is the one shown as checked.
        assertTrue(((CheckBox) gateOptions.getAdapter().getView(0, null, gateOptions)
                .findViewById(R.id.course_exam_single_checkedBox)).isChecked());
        View myThird = VoteScreens.page(answers, 3);
        assertEquals("50", ((EditText) myThird.findViewById(R.id.et_ask_score)).getText().toString());
        assertTrue(((CheckBox) myThird.findViewById(R.id.a_checkedBox)).isChecked());

        // The course evaluation list's "view" button (flag 999) shows the same answers.
        VoteDetailActivity viewed = VoteScreens.open(VoteDetailActivity.class,
                evaluation().putExtra("isShowAnswer", true).putExtra("flag", 999));
        ViewPager viewedPages = VoteScreens.questions(viewed, 5);
        // The stored impression is shown after the 课程印象： label.
        assertEquals("课程印象：联系实际", ((EditText) VoteScreens.askRow(VoteScreens.page(viewedPages, 4))
                .findViewById(R.id.course_exam_ask_edit)).getText().toString());
    }

    @Test
    public void aNoAtTheGateIsSentWithItsReasonAloneAndViewedAsTheGateOnly() {
        StandIn.server();
        // A different user on session 203 answers a session no other test has submitted.
        StandIn.signIn("lisi");
        Intent session = evaluation().putExtra("subId", 203);
        VoteDetailActivity survey = VoteScreens.open(VoteDetailActivity.class, session);
        ViewPager pager = VoteScreens.questions(survey, 5);
        View gate = VoteScreens.page(pager, 0);
        VoteScreens.tapOption(gate, 1);
        ((EditText) gate.findViewById(R.id.ask_edit)).setText("因公出差");
        shadowOf(Looper.getMainLooper()).idle();
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        StandIn.waitFor(survey::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        VoteDetailActivity viewed = VoteScreens.open(VoteDetailActivity.class,
                session.putExtra("isShowAnswer", true).putExtra("flag", 999));
        // Viewing this answer shows a single page, the gate, instead of five.
        VoteScreens.questions(viewed, 1);
    }

    @Test
    public void aSessionNotYetEvaluatedIsViewedWithEmptyAnswers() {
        StandIn.server();
        StandIn.signIn("student");
        // Session 202 has no stored answers, yet the view still shows all five pages.
        VoteDetailActivity viewed = VoteScreens.open(VoteDetailActivity.class,
                evaluation().putExtra("subId", 202).putExtra("isShowAnswer", true).putExtra("flag", 999));
        ViewPager pages = VoteScreens.questions(viewed, 5);
        // With nothing stored, the impression field shows only its label.
        assertEquals("课程印象：", ((EditText) VoteScreens.askRow(VoteScreens.page(pages, 4))
                .findViewById(R.id.course_exam_ask_edit)).getText().toString());
    }

    @Test
    public void aLowScoreOnAQuestionWithoutReasonOptionsIsSentWithItsTypedReason() {
        StandIn.server();
        StandIn.signIn("student");
        // 教学态度 without reason options: a score under 60 takes a typed reason instead.
        ObjectNode attitude = (ObjectNode) StandIn.server().data().path("surveys").get(2).path("votes").get(1);
        String reasons = attitude.path("reasonStr").asText();
        // An empty reasonStr removes the reason options from 教学态度, the second page, so a low score
        // needs a typed reason in rb_ask_edit2 instead.
        attitude.put("reasonStr", "");
        try {
            VoteDetailActivity survey = VoteScreens.open(VoteDetailActivity.class, evaluation().putExtra("subId", 204));
            ViewPager pager = VoteScreens.questions(survey, 5);
            VoteScreens.tapOption(VoteScreens.page(pager, 0), 0);
            View second = VoteScreens.page(pager, 1);
            ((EditText) second.findViewById(R.id.et_ask_score)).setText("50");
            ((EditText) second.findViewById(R.id.rb_ask_edit2)).setText("语速过快");
            ((EditText) VoteScreens.page(pager, 2).findViewById(R.id.et_ask_score)).setText("90");
            ((EditText) VoteScreens.page(pager, 3).findViewById(R.id.et_ask_score)).setText("90");
            ((EditText) VoteScreens.askRow(VoteScreens.page(pager, 4)).findViewById(R.id.course_exam_ask_edit)).setText("联系实际");
            // Page 2's score is 50 and the others are 90.
            shadowOf(Looper.getMainLooper()).idle();
            survey.findViewById(R.id.course_exam_submit_text).performClick();
            StandIn.waitFor(survey::isFinishing, 20);
        } finally {
            // The reason options are restored even if the submit fails, because other evaluation
            // tests use this question.
            attitude.put("reasonStr", reasons);
        }
        ArrayNode stored = (ArrayNode) StandIn.server().data().path("surveyAnswers");
        // The newest stored answer set carries the typed reason as the answer content of its
        // second answer.
        assertEquals("语速过快", stored.get(stored.size() - 1).path("answers").get(1).path("answerContent").asText());
    }
}
