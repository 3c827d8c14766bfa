/*
 * Exercises the course detail screen under Robolectric: the intro and progress, enrolment, rating,
 * comments, notes, a test ware and its exam, the player's move to the next ware, and behaviour
 * after recreation, on a phone-sized screen and in a German locale. Each test sets up the server
 * and signs in as a given user before opening a course through Screens.openCourse. It then checks
 * the screen's views, or the stored JSON records read from StandIn.server().data(). The private
 * helpers find and render a row by predicate, read TextView text, collect note texts, and look up
 * a learn, evaluate or last record. learn returns null when nothing matches, while evaluate fails
 * the test.
 */
package com.pelmevik.tjgb.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elleza.coursewareplayer.view.PlayerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.view.CourseCommentCreateActivity;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseInfoFragment;
import com.pelmevik.tjgb.course.view.CoursePlayNoteActivity;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void introShowsTheCourseAndTheLearnersProgress() {
        StandIn.server();
        StandIn.signIn("lisi");
        // Course 1 is opened as lisi, and its intro views are read directly with no wait.
        CourseDetailActivity detail = Screens.openCourse(1);
        assertEquals("新时代党的建设概论", text(detail, R.id.tv_course_info_title));
        assertEquals("刘建国", text(detail, R.id.tv_course_teacher_name));
        // lisi finished the video and the handout: 2 of the 5 wares to learn.
        assertEquals("40%", text(detail, R.id.tv_course_study_progress));
        assertEquals("已选课程", text(detail, R.id.btn_course_select));

        // The pager takes a page's view when the course is reloaded; progress news then passes it by.
        FragmentManager pages = ((Fragment) detail.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).getChildFragmentManager();
        for (Fragment page : pages.getFragments()) {
            if (page instanceof CourseInfoFragment) {
                // commitNow detaches the page at once, so its view is gone before the broadcast
                // below is sent.
                pages.beginTransaction().detach(page).commitNow();
            }
        }
        // Sends a double progress of 60.0 while the info page has no view. There is no assert, so
        // the test passes as long as handling the broadcast throws nothing.
        detail.sendBroadcast(new Intent(Constants.ACTION_COURSE_INFO_PROGRESS).putExtra("progressPercent", 60.0));
        ShadowLooper.idleMainLooper();
    }

    /** Once the system recreates the screen, as on a change of the phone's settings, back still closes it. */
    @Test
    public void backClosesTheCourseAfterTheScreenIsRecreated() {
        StandIn.server();
        StandIn.signIn("lisi");
        // Built through an ActivityController instead of Screens.openCourse, because recreate
        // needs the controller. The course id again goes in the int extra "data".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("data", 1);
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        try {
            // Settling before recreate lets the first load finish; settling after it lets the new
            // instance load before back is pressed.
            StandIn.settle();
            controller.recreate();
            // After recreate, the controller holds the new instance, so the activity is fetched
            // again instead of reusing the first one.
            CourseDetailActivity detail = controller.get();
            StandIn.settle();
            detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(detail.isFinishing());
        } finally {
            StandIn.settle();
            // Settles pending work and then takes the activity through pause, stop and destroy,
            // even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    /** Native graphics measure the words, so the bar is laid out as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingACourseEnrolsTheLearner() {
        StandIn.server();
        StandIn.signIn("lisi");
        CourseDetailActivity detail = Screens.openCourse(4);
        TextView choose = detail.findViewById(R.id.btn_course_select);
        // Course 4 is not yet chosen by lisi, so the button offers enrolment.
        assertEquals("我要选课", choose.getText().toString());
        // At the tests' 320 dp width the word keeps one line and every icon and its word is wholly on screen.
        assertEquals(1, choose.getLineCount());
        Rect shown = new Rect();
        // For each of the three icons, its label is taken as the sibling right after it in the
        // same parent.
        for (int icon : new int[]{R.id.iv_course_download, R.id.iv_course_comment, R.id.iv_course_note}) {
            View picture = detail.findViewById(icon);
            ViewGroup group = (ViewGroup) picture.getParent();
            TextView word = (TextView) group.getChildAt(group.indexOfChild(picture) + 1);
            for (View part : new View[]{picture, word}) {
                // getGlobalVisibleRect is false when nothing is visible; a visible rect the same
                // size as the view means none of it is clipped.
                assertTrue(part.getGlobalVisibleRect(shown) && shown.width() == part.getWidth() && shown.height() == part.getHeight());
            }
            assertEquals(1, word.getLineCount());
        }
        choose.performClick();
        StandIn.waitFor(() -> "选课成功".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("已选课程", choose.getText().toString());
        assertFalse(choose.isEnabled());
        // Enrolment must store a courseLearns record for user 2 and course 4; learn returns null
        // otherwise.
        assertNotNull(learn(2, 4));
    }

    @Test
    public void ratingTheTeacherAndCoursewareIsStored() {
        StandIn.server();
        StandIn.signIn("lisi");
        CourseDetailActivity detail = Screens.openCourse(2);
        // The download icon is what opens the rating screen here, as the class check below
        // asserts.
        detail.findViewById(R.id.iv_course_download).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseCommentCreateActivity.class.getName(), rate.getComponent().getClassName());

        CourseCommentCreateActivity screen = Screens.start(CourseCommentCreateActivity.class, rate);
        ((RatingBar) screen.findViewById(R.id.rb_course_teacher_pj)).setRating(4);
        ((RatingBar) screen.findViewById(R.id.rb_course_pj)).setRating(3);
        screen.findViewById(R.id.tv_comment_create).performClick();
        // The screen finishes on its own once the save goes through, so the test waits on
        // isFinishing before reading the stored record.
        StandIn.waitFor(screen::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The evaluation stored for user 2 and course 2 must hold both ratings, compared exactly
        // with a delta of 0.
        JsonNode evaluate = evaluate(2, 2);
        assertEquals(4.0, evaluate.path("teacherScore").asDouble(), 0);
        assertEquals(3.0, evaluate.path("wareScore").asDouble(), 0);
    }

    @Test
    public void commentsTabListsTheCommentsAndAWareCommentIsPosted() {
        StandIn.server();
        StandIn.signIn("zhaolei");
        CourseDetailActivity detail = Screens.openCourse(1);
        ListView comments = detail.findViewById(R.id.lv_course_comment_list);
        // At least three comments must load before their order is checked.
        StandIn.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() >= 3, 10);
        // Newest first: 王芳's is the newest of the seed's comments.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            CourseComment comment = (CourseComment) comments.getAdapter().getItem(i);
            shown.add(comment.getRealName() + ":" + comment.getText());
        }
        // The collected list is the failure message. If the second comment is missing, its index
        // is -1 and the comparison fails too.
        assertTrue(shown.toString(), shown.indexOf("王芳:记下了") >= 0
                && shown.indexOf("王芳:记下了") < shown.indexOf("李思:这里讲得好"));

        // Commenting uses the playing ware, so the player must have a current item before the icon
        // is tapped.
        StandIn.waitFor(() -> detail.findViewById(R.id.pv_course_detail_play) != null
                && ((com.elleza.coursewareplayer.view.PlayerView) detail.findViewById(R.id.pv_course_detail_play))
                .getCurPlayerItem() != null, 20);
        detail.findViewById(R.id.iv_course_comment).performClick();
        Intent post = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoursePlayNoteActivity.class.getName(), post.getComponent().getClassName());
        CoursePlayNoteActivity screen = Screens.start(CoursePlayNoteActivity.class, post);
        assertEquals("发布评论", text(screen, R.id.tv_course_detail_title));
        ((EditText) screen.findViewById(R.id.et_note_content)).setText("讲得透彻");
        screen.findViewById(R.id.tv_note_save).performClick();
        StandIn.waitFor(screen::isFinishing, 10);
        // The newest courseComments record is the last element of that array.
        JsonNode comment = last("courseComments");
        assertEquals("讲得透彻", comment.path("text").asText());
        // The posted comment must be stored under ware 101 and user 702.
        assertEquals(101, comment.path("wareId").asInt());
        assertEquals(702, comment.path("userId").asInt());
    }

    @Test
    public void aNoteOnThePlayingWareIsSavedListedAndDeleted() {
        StandIn.server();
        StandIn.signIn("wangfang");
        CourseDetailActivity detail = Screens.openCourse(3);
        ListView notes = detail.findViewById(R.id.lv_course_detail_note);
        StandIn.waitFor(() -> ((com.elleza.coursewareplayer.view.PlayerView) detail.findViewById(R.id.pv_course_detail_play))
                .getCurPlayerItem() != null, 20);

        detail.findViewById(R.id.iv_course_note).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        CoursePlayNoteActivity screen = Screens.start(CoursePlayNoteActivity.class, write);
        ((EditText) screen.findViewById(R.id.et_note_content)).setText("  ");
        screen.findViewById(R.id.tv_note_save).performClick();
        // Text of only spaces counts as empty, and the save is refused with this toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_note_content)).setText("公文要素要齐全");
        screen.findViewById(R.id.tv_note_save).performClick();
        StandIn.waitFor(screen::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is delivered with no data intent; the note list must refresh from the result
        // code alone.
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);

        StandIn.waitFor(() -> texts(notes).contains("公文要素要齐全"), 10);
        int row = texts(notes).indexOf("公文要素要齐全");
        // The row's delete view opens a confirm dialog, and its positive button performs the
        // delete.
        notes.getAdapter().getView(row, null, notes).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> !texts(notes).contains("公文要素要齐全"), 10);
        // The note must also be gone from the stored courseNotes, not just from the list.
        for (JsonNode note : StandIn.server().data().path("courseNotes")) {
            assertFalse(note.path("text").asText().equals("公文要素要齐全"));
        }
    }

    @Test
    public void aTestWareOpensTheExamOnlyOnceTheCourseIsChosen() {
        StandIn.server();
        StandIn.signIn("student");
        CourseDetailActivity notChosen = Screens.openCourse(1);
        Screens.tapWare(notChosen, 113);
        // The student has not chosen course 1, so tapping test ware 113 only gives a toast.
        assertEquals("请先选课再考试", ShadowToast.getTextOfLatestToast());

        StandIn.signIn("wangfang");
        CourseDetailActivity chosen = Screens.openCourse(1);
        Screens.tapWare(chosen, 113);
        Intent exam = shadowOf(chosen).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        // The exam screen gets the ware id 113 and an attempt limit of 3 as int extras.
        assertEquals(113, exam.getIntExtra("exam.detail.id", 0));
        assertEquals(3, exam.getIntExtra("exam.detail.limit.count", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void onAPhoneScreenTheCourseOpensAndItsScormRowShowsItsChapters() {
        StandIn.server();
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(1);
        // At 360 dp wide and xxhdpi, ware 112's row is expected to show its chapter count in the
        // time field.
        View scorm = row(Screens.wares(detail), ware -> ((CourseWare) ware).getId() == 112);
        assertEquals("2章", text(scorm, R.id.tv_ware_time));
    }

    @Test
    public void aCommentWhoseAuthorHasNotRatedShowsWithoutStars() {
        StandIn.server();
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(1);
        ListView comments = detail.findViewById(R.id.lv_course_comment_list);
        StandIn.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() >= 3, 10);
        // 王芳 has not rated course 1.
        View row = row(comments, comment -> "王芳".equals(((CourseComment) comment).getRealName()));
        assertEquals("记下了", text(row, R.id.tv_course_comment_content));
        // A comment with no rating shows a rating of 0.
        assertEquals(0f, ((RatingBar) row.findViewById(R.id.rb_course_pj)).getRating(), 0);
    }

    @Test
    public void theChapterTestOpensItsPaperAndIsScored() {
        StandIn.server();
        StandIn.signIn("zhaolei");
        CourseDetailActivity detail = Screens.openCourse(1);
        Screens.tapWare(detail, 113);
        ExamDetailActivity paper = Screens.start(ExamDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        // The paper must show its five question pages before any answer is given.
        StandIn.waitFor(() -> Papers.pages(paper) == 5, 20);
        // Five questions of 20: the third answered wrong.
        int[] options = {0, 0, 0, 1, 0};
        for (int page = 0; page < options.length; page++) {
            // Page i gets option options[i]: one page gets option 1 and the rest option 0, and
            // four right answers at 20 each make 80.
            Papers.answer(paper, page, R.id.exam_detail_base_answer, options[page]);
        }
        paper.findViewById(R.id.course_exam_submit_text).performClick();
        // Submitting asks for confirmation, which Papers.confirm accepts.
        Papers.confirm();
        StandIn.waitFor(paper::isFinishing, 20);
        // The stored score of the latest attempt is compared within 0.001.
        assertEquals(80.0, Papers.lastAttempt().path("userScore").asDouble(), 0.001);
        ExamResultActivity result = Screens.start(ExamResultActivity.class, shadowOf(paper).getNextStartedActivity());
        assertEquals("您的得分：80.0", text(result, R.id.tv_course_exam_score));

        // Opened again, the course lists the test as taken: one attempt fewer, with its score.
        View test = row(Screens.wares(Screens.openCourse(1)), ware -> ((CourseWare) ware).getId() == 113);
        // The limit of 3 minus this one attempt leaves 2.
        assertEquals("剩余次数：2", text(test, R.id.tv_leaveTime));
        assertEquals("得分：80.0", text(test, R.id.tv_ware_time));
    }

    /** A video played to its end goes on to the next lesson, here the handout after it. */
    @Test
    public void aVideoPlayedToItsEndGoesOnToTheHandoutAfterIt() {
        StandIn.server();
        String length = System.getProperty("tjgb.video.duration");
        // Saves tjgb.video.duration and sets it to 5000. The finally block restores the earlier
        // value, or clears it if there was none, so later tests see it unchanged.
        System.setProperty("tjgb.video.duration", "5000");
        try {
            StandIn.signIn("sunli");
            CourseDetailActivity detail = Screens.openCourse(1);
            PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
            StandIn.waitFor(() -> player.getCurPlayerItem() != null, 20);
            Screens.tapWare(detail, 101);
            // Tapping ware 101 must switch the player to an item of type 2, which this test takes
            // as the video.
            StandIn.waitFor(() -> player.getCurPlayerItem().getType() == 2, 10);
            // The video ends after 5 s, and 3 s later the player asks for the next lesson.
            StandIn.waitFor(() -> player.getCurPlayerItem().getType() != 2, 30);
            // Type 0 is the handout that follows the video.
            assertEquals(0, player.getCurPlayerItem().getType());
        } finally {
            if (length == null) {
                System.clearProperty("tjgb.video.duration");
            } else {
                System.setProperty("tjgb.video.duration", length);
            }
        }
    }

    /** Where a comma is the decimal mark, the page read is still recorded when the learner moves on. */
    @Test
    @Config(qualifiers = "de")
    public void aDocumentsPageIsRecordedWhereACommaIsTheDecimalMark() {
        StandIn.server();
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
        StandIn.waitFor(() -> player.getCurPlayerItem() != null, 20);
        Screens.tapWare(detail, 102);
        // Ware 102 plays as type 0 before the move away from it.
        StandIn.waitFor(() -> player.getCurPlayerItem().getType() == 0, 10);
        // Moving on from the handout's first page records that page: a third of it read.
        Screens.tapWare(detail, 103);
        // Moving to ware 103 must make the kept position for user 703 on ware 102 equal to 1 under
        // the comma-decimal locale.
        StandIn.waitFor(() -> Screens.keptPosition(703, 102) == 1, 10);
    }

    /** The row drawn for the first item that matches. */
    private static View row(ListView list, Predicate<Object> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.test(list.getAdapter().getItem(i))) {
                // Passing null as the recycled view makes the adapter build a fresh row for
                // reading.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // No matching item fails the test.
        throw new AssertionError("no such row");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ListView notes) {
        List<String> texts = new ArrayList<>();
        // A null adapter gives an empty list, so a wait can poll before the notes load.
        for (int i = 0; notes.getAdapter() != null && i < notes.getAdapter().getCount(); i++) {
            texts.add(((CourseNote) notes.getAdapter().getItem(i)).getText());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonNode learn(long userId, int courseId) {
        for (JsonNode learn : StandIn.server().data().path("courseLearns")) {
            // Returns the first record that matches both the user and the course.
            if (learn.path("userId").asLong() == userId && learn.path("courseId").asInt() == courseId) {
                return learn;
            }
        }
        // Null here makes the caller's assertNotNull fail.
        return null;
    }

    private static JsonNode evaluate(long userId, int courseId) {
        for (JsonNode evaluate : StandIn.server().data().path("courseEvaluates")) {
            if (evaluate.path("userId").asLong() == userId && evaluate.path("courseId").asInt() == courseId) {
                return evaluate;
            }
        }
        // Unlike learn, a missing evaluation fails at once.
        throw new AssertionError("no evaluation");
    }

    private static JsonNode last(String list) {
        JsonNode rows = StandIn.server().data().path(list);
        // Checking for a non-empty array first keeps get(size - 1) from asking for index -1.
        assertTrue(rows.size() > 0);
        return rows.get(rows.size() - 1);
    }
}
