/*
 * One Robolectric test of the class-wide satisfaction survey opened through VoteDetailActivity
 * with isSpace 1. It checks the score range on submit, and checks that a submit finishes the
 * screen and starts a results view showing every student's answers. It also checks that with
 * canJoin 0 the screen shows nothing. VoteScreens helpers open the activity, wait for the question
 * pages, and find the option and answer rows on each page.
 */
package com.pelmevik.tjgb.vote;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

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
public class ClassWideSurveyTest {

    @Test
    public void classSurveyChecksScoreRangesAndOpensEveryonesResultsAfterSubmit() {
        StandIn.server();
        StandIn.signIn("student");
        // As the in-person class's survey tile opens it once the server allows joining.
        VoteDetailActivity survey = VoteScreens.open(VoteDetailActivity.class,
                new Intent().putExtra("isSpace", 1).putExtra("canJoin", 1).putExtra("classId", 101));
        // The survey is expected to have three pages: an option question, a score and a text
        // answer.
        ViewPager pager = VoteScreens.questions(survey, 3);
        VoteScreens.tapOption(VoteScreens.page(pager, 0), 0);
        EditText score = VoteScreens.askRow(VoteScreens.page(pager, 1)).findViewById(R.id.course_exam_ask_edit);
        // 12 is over the 0 to 10 range, so the submit below is refused with a toast that names
        // question 2.
        score.setText("12");
        ((EditText) VoteScreens.askRow(VoteScreens.page(pager, 2)).findViewById(R.id.course_exam_ask_edit)).setText("伙食很好");
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        assertEquals("第2题：分数范围：0~10分", ShadowToast.getTextOfLatestToast());

        // 8 is in range, so the second submit goes through.
        score.setText("8");
        survey.findViewById(R.id.course_exam_submit_text).performClick();
        StandIn.waitFor(survey::isFinishing, 20);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // After a submit the screen starts the results view and asks it to show answers.
        Intent results = shadowOf(survey).getNextStartedActivity();
        assertTrue(results.getBooleanExtra("isShowAnswer", false));

        VoteDetailActivity shown = VoteScreens.open(VoteDetailActivity.class, results);
        ViewPager resultPages = VoteScreens.questions(shown, 3);
        // The first question's result table has two rows.
        assertEquals(2, ((LinearLayout) VoteScreens.page(resultPages, 0).findViewById(R.id.vote_result_answer_table)).getChildCount());
        ListView replies = VoteScreens.askRow(VoteScreens.page(resultPages, 2)).findViewById(R.id.lv_answer);
        assertEquals(2, replies.getAdapter().getCount());
        // The second stored answer is this student's reply, labelled with the name and department
        // the server returns.
        assertEquals("张明(培训一部) 回答：伙食很好", replies.getAdapter().getItem(1).toString());

        // Without the server's leave to join, nothing is shown.
        VoteScreens.open(VoteDetailActivity.class, new Intent().putExtra("isSpace", 1).putExtra("canJoin", 0).putExtra("classId", 101));
        // The refusal toast is posted to the main looper, so the looper is idled before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法查看", ShadowToast.getTextOfLatestToast());
    }
}
