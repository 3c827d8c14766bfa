/*
 * Robolectric tests of a class's learning screens: the month timetable with its calendar, the list
 * of today's courses to evaluate with a count of earlier unevaluated ones, and the scoring of
 * classmates. Screens are opened through AttendanceTest.classMenu, or through classHome and
 * openMenu when the intent is reused. Assertions wait on list adapters and toasts filled by
 * asynchronous server calls. tapDay finds a calendar day by walking the view tree and reading each
 * day view's date by reflection.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.view.ArrangementActivity;
import com.pelmevik.tjgb.substantiveClass.view.CourseEvaActivity;
import com.pelmevik.tjgb.substantiveClass.view.EvaluationActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /** Taps the calendar's view of the day (a view class of the calendar library's own). */
    private static boolean tapDay(View view, CalendarDay day) throws ReflectiveOperationException {
        // Matches on the simple class name and reads the date through the public getDate method
        // found by reflection. It returns true only if the date is equal and performClick reports
        // a handled click, and the search stops at the first such day.
        if (view.getClass().getSimpleName().equals("DayView")) {
            Method date = view.getClass().getMethod("getDate");
            // setAccessible lets invoke succeed even if the declaring class is not accessible from
            // this package.
            date.setAccessible(true);
            return day.equals(date.invoke(view)) && view.performClick();
        }
        // The instanceof check in the loop condition makes non-group views end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void timetableShowsTodaysCoursesOfTheMonthAndNoneOnAnEmptyDay() throws Exception {
        // Menu entry 4 opens the timetable, which starts on today's date with two courses.
        ArrangementActivity timetable = AttendanceTest.classMenu("student", 4, ArrangementActivity.class);
        ListView courses = timetable.findViewById(R.id.lv_arrangement_list);
        StandIn.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2, 20);
        assertEquals("新时代领导力", ((ScheduleCourse) courses.getAdapter().getItem(0)).getName());

        // Courses are yesterday, today and tomorrow; a day in the month's middle (no other
        // month's page shows it) away from them has none.
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        int empty = 15;
        // Skips the days within one of today. For example, today the 15th gives 17; today the 16th
        // skips 15, 16 and 17 and gives 18; today the 10th keeps 15.
        while (Math.abs(empty - today) <= 1) {
            empty++;
        }
        day.set(Calendar.DAY_OF_MONTH, empty);
        assertTrue(tapDay(timetable.findViewById(R.id.mcv_arrangement), CalendarDay.from(day)));
        // The list is checked without waiting, so tapping a day must update the adapter at once.
        assertEquals(0, courses.getAdapter().getCount());

        // From today's courses to a day of next month on this page, not loaded yet: none either.
        assertTrue(tapDay(timetable.findViewById(R.id.mcv_arrangement), CalendarDay.today()));
        assertEquals(2, courses.getAdapter().getCount());
        day = Calendar.getInstance();
        // Adding a month and then setting day 2 always lands on the 2nd of the next month,
        // whatever today's day is.
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 2);
        assertTrue(tapDay(timetable.findViewById(R.id.mcv_arrangement), CalendarDay.from(day)));
        assertEquals(0, courses.getAdapter().getCount());
    }

    @Test
    public void evaluateACourseThatIsOnAndCountTheUnevaluatedOnes() {
        // Menu entry 13 opens the course evaluation list.
        CourseEvaActivity evaluation = AttendanceTest.classMenu("student", 13, CourseEvaActivity.class);
        ListView today = evaluation.findViewById(R.id.lv_eva_list);
        TextView history = evaluation.findViewById(R.id.tv_pj_count);
        // Waits for both of today's courses and for the history line that counts one earlier
        // course still unevaluated.
        StandIn.waitFor(() -> today.getAdapter() != null && today.getAdapter().getCount() == 2
                && "历史未评课程1门".equals(history.getText().toString()), 20);

        // The afternoon course is still on: its survey opens after the server allows it.
        today.getAdapter().getView(1, null, today).findViewById(R.id.tv_evaluation).performClick();
        // peek waits without consuming the intent, so the following get still receives it.
        StandIn.waitFor(() -> shadowOf(evaluation).peekNextStartedActivity() != null, 20);
        Intent survey = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), survey.getComponent().getClassName());
        // The survey intent carries surveyId 31 and subId 202 for the chosen course.
        assertEquals(31, survey.getIntExtra("surveyId", 0));
        assertEquals(202, survey.getIntExtra("subId", 0));
    }

    @Test
    public void scoreAClassmateOnceWithinTheMaximum() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // The menu intent is kept so the scoring screen can be rebuilt from it later and reload
        // from the server.
        Intent open = AttendanceTest.openMenu(home, 10);
        EvaluationActivity scoring = Robolectric.buildActivity(EvaluationActivity.class, open).setup().get();
        ListView classmates = scoring.findViewById(R.id.lv_evaluation_list);
        StandIn.waitFor(() -> classmates.getAdapter() != null && classmates.getAdapter().getCount() == 1, 20);
        EditText input = classmates.getAdapter().getView(0, null, classmates).findViewById(R.id.et_score);
        // A down and an up reach the field before its text is set, as a user's tap would.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        input.setText("9.5");
        Sub.click(scoring, R.id.tv_save);
        Sub.confirm();
        StandIn.waitFor(scoring::isFinishing, 20);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

        // Saved once: the score comes back and a second save is refused.
        EvaluationActivity again = Robolectric.buildActivity(EvaluationActivity.class, open).setup().get();
        ListView scored = again.findViewById(R.id.lv_evaluation_list);
        StandIn.waitFor(() -> scored.getAdapter() != null && scored.getAdapter().getCount() == 1, 20);
        EditText score = scored.getAdapter().getView(0, null, scored).findViewById(R.id.et_score);
        // A prefix check accepts the saved score however many trailing digits the screen shows
        // after 9.5.
        assertTrue(score.getText().toString().startsWith("9.5"));
        Sub.click(again, R.id.tv_save);
        Sub.confirm();
        StandIn.waitFor(() -> "已评分，不能重复评分".equals(ShadowToast.getTextOfLatestToast()), 20);
    }
}
