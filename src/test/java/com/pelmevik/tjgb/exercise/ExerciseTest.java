/*
 * Drives the exercise screens under Robolectric against the data held by StandIn.server(), with
 * tests signed in as "student". Robolectric does not launch started activities, so each flow goes
 * the same way: tap a view through Papers, take the intent the screen started with next(), check
 * its target and extras, and build the following screen from it with open(). Assertions compare
 * on-screen texts with the server's JSON arrays "examAttempts", "examMistakes" and "examCollects".
 * Those arrays change only when the app's asynchronous requests are answered, so they are read
 * after StandIn.waitFor or StandIn.settle. Where that data decides the answer, such as the last
 * score or the number of attempts, the expected value is computed from it rather than written
 * down.
 */
package com.pelmevik.tjgb.exercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.exercise.activity.ExerciseResultActivity;
import com.pelmevik.tjgb.exercise.activity.MoniExerciseResultActivity;
import com.pelmevik.tjgb.exercise.activity.MyMistakeActivity;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.view.ExerciseActivity;
import com.pelmevik.tjgb.exercise.view.ExerciseMainActivity;
import com.pelmevik.tjgb.exercise.view.ExerciseMoniActivity;
import com.pelmevik.tjgb.exercise.view.GroupExerciseActivity;
import com.pelmevik.tjgb.exercise.view.MoniExerciseInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exercise screens from ExerciseMainActivity (home menu 8) on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    /**
     * Id of the answer list inside each question page; Papers.answer finds it in the fragment of
     * the page it turns to, so every answer in these tests goes through this id.
     */
    private static final int LIST = R.id.exam_detail_base_answer;

    /**
     * Runs before each test, so every test starts signed in as "student"; the mistake and attempt
     * checks below pick records with userId 1.
     */
    @Before
    public void signIn() {
        StandIn.server();
        StandIn.signIn("student");
    }

    /**
     * Checks the intent's target class before building it, so a wrong navigation fails here with
     * both class names. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Polls with StandIn.waitFor, limit 20, until the activity has started something, then takes
     * that intent. getNextStartedActivity removes it, so calls in a row return the starts in
     * order.
     */
    private static Intent next(Activity activity) {
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list whose item has the id. */
    private static void tapRow(Activity activity, int listId, int itemId) {
        // The adapter is filled after a server reply, so the wait needs at least one row before
        // the scan starts.
        ListView list = activity.findViewById(listId);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20);
        // Rows are matched by Exercise id, not by position. The tapped view is a new one from
        // getView(i, null, list), so only a click listener set on the row view itself reacts; the
        // ListView's item click is not involved.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Exercise) list.getAdapter().getItem(i)).getId() == itemId) {
                Papers.tap(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        // No row carries the id: the test fails and names that id.
        throw new AssertionError("no row " + itemId);
    }

    /** GroupExerciseActivity for a category as ExerciseFragment opens it, started with a type filter. */
    private static ExerciseDetailActivity practise(int sortId, int typeButton) {
        // The category id goes in the "data" extra, the same key the chapter list sets, as the
        // chapter-practice test checks.
        Intent group = new Intent(RuntimeEnvironment.getApplication(), GroupExerciseActivity.class);
        group.putExtra("data", sortId);
        GroupExerciseActivity filters = open(GroupExerciseActivity.class, group);
        // One type filter and then start; the intent started by start opens the practice screen.
        Papers.tap(filters.findViewById(typeButton));
        Papers.tap(filters.findViewById(R.id.tv_start));
        return open(ExerciseDetailActivity.class, next(filters));
    }

    /**
     * True when examMistakes holds a record with userId 1 for this question id.
     */
    private static boolean hasMistake(int quId) {
        // Read once the app's requests are answered: a handler may be changing the list meanwhile.
        StandIn.settle();
        for (JsonNode mistake : StandIn.server().data().path("examMistakes")) {
            if (mistake.get("userId").asInt() == 1 && mistake.get("quId").asInt() == quId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chapterPracticeGivesInstantFeedbackAndASummary() {
        // Route: menu tv_sjlx, the top list's row 301, then that list's row 302, which opens the
        // filters with "data" 302. With the single-choice filter, category 302 gives two pages.
        ExerciseMainActivity main = Robolectric.buildActivity(ExerciseMainActivity.class).setup().get();
        Papers.tap(main.findViewById(R.id.tv_sjlx));
        ExerciseActivity top = open(ExerciseActivity.class, next(main));
        tapRow(top, R.id.lv_list, 301);
        ExerciseActivity chapters = open(ExerciseActivity.class, next(top));
        tapRow(chapters, R.id.lv_list, 302);
        Intent group = next(chapters);
        assertEquals(302, group.getIntExtra("data", 0));
        GroupExerciseActivity filters = open(GroupExerciseActivity.class, group);
        Papers.tap(filters.findViewById(R.id.tv_type_single));
        Papers.tap(filters.findViewById(R.id.tv_start));
        ExerciseDetailActivity practice = open(ExerciseDetailActivity.class, next(filters));
        assertEquals(2, Papers.pages(practice));

        // Counts change right after each tap. Option 0 on page 0 raises tv_correct to 1, and
        // option 1 on page 1 raises tv_false to 1.
        Papers.answer(practice, 0, LIST, 0);
        assertEquals("1", text(practice, R.id.tv_correct));
        Papers.answer(practice, 1, LIST, 1);
        assertEquals("1", text(practice, R.id.tv_false));
        // The mistake record is written by a request, so it is polled for. The question answered
        // right, 1001, gets no record.
        StandIn.waitFor(() -> hasMistake(1008), 20);
        assertFalse(hasMistake(1001));

        // The summary trace is 2 questions with 1 wrong, so 1 of 2 is right and the rate reads
        // 50%.
        Papers.tap(practice.findViewById(R.id.tv_result));
        ExerciseResultActivity summary = open(ExerciseResultActivity.class, next(practice));
        assertEquals("2", text(summary, R.id.tv_question_count));
        assertEquals("1", text(summary, R.id.tv_question_wrong_count));
        assertEquals("50%", text(summary, R.id.tv_rate));
    }

    @Test
    public void mockTestShowsTheLastResultAndTheServersScore() {
        // Route: menu tv_mncy, then the start button of the only row, then the paper's info
        // screen. The info screen is ready once its pass score reads 60分.
        ExerciseMainActivity main = Robolectric.buildActivity(ExerciseMainActivity.class).setup().get();
        Papers.tap(main.findViewById(R.id.tv_mncy));
        ExerciseMoniActivity tests = open(ExerciseMoniActivity.class, next(main));
        ListView list = tests.findViewById(R.id.lv_list);
        StandIn.waitFor(() -> list.getChildCount() == 1, 20);
        Papers.tap(list.getChildAt(0).findViewById(R.id.start));
        MoniExerciseInfoActivity info = open(MoniExerciseInfoActivity.class, next(tests));
        StandIn.waitFor(() -> text(info, R.id.tv_pass_score).equals("60分"), 20);
        assertEquals("检验安全生产法律法规的掌握情况，可反复练习。", text(info, R.id.memo));
        // The loop overwrites last on every match, so the latest attempt by userId 1 on paper 505
        // wins. With no such attempt the screen must show "0.0".
        JsonNode last = null;
        for (JsonNode attempt : StandIn.server().data().path("examAttempts")) {
            last = attempt.get("userId").asInt() == 1 && attempt.get("paperId").asInt() == 505 ? attempt : last;
        }
        assertEquals(last == null ? "0.0" : last.get("userScore").asText(), text(info, R.id.tv_score));

        Papers.tap(info.findViewById(R.id.tv_start));
        Intent exam = next(info);
        // "exam.from" 6 marks a mock-test paper; the history test opens paper 505 directly with
        // the same value.
        assertEquals(6, exam.getIntExtra("exam.from", 0));
        // single right (40), two of the three right options (20 of 30), judge wrong
        ExamDetailActivity paper = open(ExamDetailActivity.class, exam);
        StandIn.waitFor(() -> Papers.pages(paper) == 3, 20);
        Papers.answer(paper, 0, LIST, 0);
        Papers.answer(paper, 1, LIST, 0, 1);
        Papers.answer(paper, 2, LIST, 1);
        Papers.tap(paper.findViewById(R.id.course_exam_submit_text));
        Papers.confirm();

        MoniExerciseResultActivity result = open(MoniExerciseResultActivity.class, next(paper));
        // 40 + 20 + 0 = 60, as the comment above counts it. The stored score and the result screen
        // both read 60.0, which reaches the 60分 pass mark, so the pass text is shown.
        assertEquals(60.0, Papers.lastAttempt().get("userScore").asDouble(), 0.001);
        assertEquals("60.0", text(result, R.id.tv_score));
        assertEquals("通过", text(result, R.id.tv_result));
    }

    @Test
    public void aMultipleChoiceConfirmedWithNothingChosenCountsAsWrong() {
        // Category 305 with the multiple-choice filter holds one question.
        ExerciseDetailActivity practice = practise(305, R.id.tv_type_mul);
        assertEquals(1, Papers.pages(practice));
        // With no options given nothing is tapped. Confirming that empty answer leaves tv_correct
        // at 0 and makes tv_false 1.
        Papers.answer(practice, 0, LIST);
        Papers.tap(practice.findViewById(R.id.tv_sure_answer));
        assertEquals("0", text(practice, R.id.tv_correct));
        assertEquals("1", text(practice, R.id.tv_false));
    }

    @Test
    public void mockTestHistoryListsTheAttempts() {
        // Paper 505 is opened directly with the same extras the info screen passes. Only page 0 of
        // three is answered before submitting.
        Intent exam = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        exam.putExtra("exam.from", 6);
        exam.putExtra("exam.detail.id", 505);
        ExamDetailActivity paper = open(ExamDetailActivity.class, exam);
        StandIn.waitFor(() -> Papers.pages(paper) == 3, 20);
        Papers.answer(paper, 0, LIST, 0);
        Papers.tap(paper.findViewById(R.id.course_exam_submit_text));
        Papers.confirm();
        // Finishing marks the end of the submit, so the attempt is stored before the count below.
        // taken counts every attempt by userId 1 on paper 505, including any already in the data.
        StandIn.waitFor(paper::isFinishing, 20);
        int taken = 0;
        for (JsonNode attempt : StandIn.server().data().path("examAttempts")) {
            taken += attempt.get("userId").asInt() == 1 && attempt.get("paperId").asInt() == 505 ? 1 : 0;
        }

        Intent moni = new Intent(RuntimeEnvironment.getApplication(), ExerciseMoniActivity.class);
        // subType 0 here; the topic-exam test uses 1. Either way the list is expected to hold one
        // row.
        moni.putExtra("subType", 0);
        ExerciseMoniActivity tests = open(ExerciseMoniActivity.class, moni);
        ListView list = tests.findViewById(R.id.lv_list);
        StandIn.waitFor(() -> list.getChildCount() == 1, 20);
        Papers.tap(list.getChildAt(0).findViewById(R.id.records));

        // The records dialog fills its list after a reply. The wait needs both the dialog and its
        // adapter, and then the row count must equal taken.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter() != null, 20);
        android.app.Dialog records = ShadowDialog.getLatestDialog();
        assertEquals(taken, ((ListView) records.findViewById(R.id.list)).getAdapter().getCount());
        assertTrue(((TextView) records.findViewById(R.id.score)).getText().toString().endsWith("分"));
    }

    @Test
    public void mistakesAreReviewedRedoneAndDeleted() {
        // Both wrong: 1004 (right is B) and 1005 (right is B).
        ExerciseDetailActivity practice = practise(303, R.id.tv_type_all);
        // Option 0, answer A, on both pages makes both answers wrong, so both questions get
        // mistake records.
        Papers.answer(practice, 0, LIST, 0);
        Papers.answer(practice, 1, LIST, 0);
        StandIn.waitFor(() -> hasMistake(1004) && hasMistake(1005), 20);

        MyMistakeActivity book = Robolectric.buildActivity(MyMistakeActivity.class).setup().get();
        // The "0" prefix makes an empty count text parse as 0, so the wait keeps polling instead
        // of throwing NumberFormatException. The check is >= 2 because mistakes from other data
        // may also count.
        StandIn.waitFor(() -> Integer.parseInt("0" + text(book, R.id.tv_qcount)) >= 2, 20);
        // tv_ckct opens a review of the mistakes: at least two count as wrong, and the submit text
        // is hidden.
        Papers.tap(book.findViewById(R.id.tv_ckct));
        ExerciseDetailActivity review = open(ExerciseDetailActivity.class, next(book));
        assertTrue(Integer.parseInt(text(review, R.id.tv_false)) >= 2);
        assertEquals(View.GONE, review.findViewById(R.id.course_exam_submit_text).getVisibility());

        // Tapping category row 303 in the mistake book opens a redo screen carrying "exam.sort.id"
        // 303.
        tapRow(book, R.id.lv_list, 303);
        ExerciseDetailActivity redo = open(ExerciseDetailActivity.class, next(book));
        assertEquals(303, redo.getIntent().getIntExtra("exam.sort.id", 0));
        // Option 1 is the right B for 1004, so its mistake record is removed, while 1005, not
        // answered again, keeps its record.
        Papers.answer(redo, 0, LIST, 1);
        StandIn.waitFor(() -> !hasMistake(1004), 20);
        assertTrue(hasMistake(1005));

        // Delete-all asks for confirmation; after confirming, the screen finishes, shows a toast
        // and removes the remaining mistake 1005.
        Papers.tap(redo.findViewById(R.id.tv_delete_all));
        Papers.confirm();
        StandIn.waitFor(redo::isFinishing, 20);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(hasMistake(1005));
    }

    @Test
    public void collectedQuestionsArePractisedFromTheCollection() {
        // The question shown first for category 305 with the single-choice filter is collected;
        // the collection opened below expects its id, 1006, first.
        ExerciseDetailActivity practice = practise(305, R.id.tv_type_single);
        Papers.tap(practice.findViewById(R.id.tv_collect));
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20);

        ExerciseMainActivity main = Robolectric.buildActivity(ExerciseMainActivity.class).setup().get();
        Papers.tap(main.findViewById(R.id.tv_wdsc));
        ExerciseDetailActivity collection = open(ExerciseDetailActivity.class, next(main));
        // "exam.from" 7 marks a practice from the collection. The questions travel as a serialized
        // list of ResQuestion in "exam.detail.model".
        assertEquals(7, collection.getIntent().getIntExtra("exam.from", 0));
        java.util.List<?> models = (java.util.List<?>) collection.getIntent().getSerializableExtra("exam.detail.model");
        assertEquals(1006, (int) ((com.pelmevik.tjgb.exam.bean.ResQuestion) models.get(0)).getId());

        Papers.tap(collection.findViewById(R.id.tv_collect));
        StandIn.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        // Requires examCollects to be empty after the collect is undone, so no other collected
        // record may exist in the data.
        assertEquals(0, StandIn.server().data().path("examCollects").size());
    }

    @Test
    public void filtersNarrowThePracticeAndEmptyChoicesOpenNothing() {
        // The tv_type_nan filter leaves one of category 302's questions.
        assertEquals(1, Papers.pages(practise(302, R.id.tv_type_nan)));

        Intent group = new Intent(RuntimeEnvironment.getApplication(), GroupExerciseActivity.class);
        group.putExtra("data", 305);
        GroupExerciseActivity filters = open(GroupExerciseActivity.class, group);
        Papers.tap(filters.findViewById(R.id.tv_type_judge));
        Papers.tap(filters.findViewById(R.id.tv_start));
        // The toast means the empty result was handled. Only then is it checked that nothing was
        // started.
        StandIn.waitFor(() -> "没有题目".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(null, shadowOf(filters).getNextStartedActivity());

        ExerciseMainActivity main = Robolectric.buildActivity(ExerciseMainActivity.class).setup().get();
        Papers.tap(main.findViewById(R.id.tv_wdsc));
        // With no collected question, tv_wdsc shows a toast and opens nothing.
        StandIn.waitFor(() -> "暂无收藏的题目".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void topicExamIsRefusedOnceItsAttemptsAreUsed() {
        // subType 1 lists topic exams, one row here. The row is built fresh in each round, and its
        // start button is tapped.
        Intent topics = new Intent(RuntimeEnvironment.getApplication(), ExerciseMoniActivity.class);
        topics.putExtra("subType", 1);
        ExerciseMoniActivity list = open(ExerciseMoniActivity.class, topics);
        ListView rows = list.findViewById(R.id.lv_list);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 20);
        for (int attempt = 0; attempt < 3; attempt++) {
            Papers.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.start));
            MoniExerciseInfoActivity info = open(MoniExerciseInfoActivity.class, next(list));
            StandIn.waitFor(() -> text(info, R.id.tv_pass_score).equals("60分"), 20);
            Papers.tap(info.findViewById(R.id.tv_start));
            // The first two rounds each start a paper and submit it unanswered. The third start is
            // refused with a toast and opens nothing, so two attempts are allowed.
            if (attempt == 2) {
                assertEquals("已无考试次数", ShadowToast.getTextOfLatestToast());
                assertEquals(null, shadowOf(info).getNextStartedActivity());
                break;
            }
            Intent exam = next(info);
            // The "times" extra is 2 in both rounds.
            assertEquals(2, exam.getIntExtra("times", 0));
            ExamDetailActivity paper = open(ExamDetailActivity.class, exam);
            StandIn.waitFor(() -> Papers.pages(paper) == 2, 20);
            Papers.tap(paper.findViewById(R.id.course_exam_submit_text));
            Papers.confirm();
            open(MoniExerciseResultActivity.class, next(paper));
        }
    }
}
