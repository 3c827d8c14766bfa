/*
 * Walks the final evaluation screens from the My tab: the class list, the students of the first
 * class, and one student's score items. openFirstStudent checks the intent extras passed at each
 * step and returns the score screen, and item waits for that screen's two items. One test enters
 * scores, which the screen saves when the field loses focus. It checks the range message and the
 * value written into the server's evaluation data, then removes that value. The other registers a
 * PDF viewer with Robolectric's package manager and checks that opening a student's report starts
 * an ACTION_VIEW intent for a PDF.
 */
package com.pelmevik.tjgb.my;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;
import com.pelmevik.tjgb.my.view.PersonalFinalActivity;
import com.pelmevik.tjgb.my.view.PersonalFinalStudentActivity;
import com.pelmevik.tjgb.my.view.SubClassScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {



    /** The class list, the class's students, then the score items of the first student (赵六). */
    private static SubClassScoreActivity openFirstStudent() {
        // The class list loads from the server, so the wait compares the row names with the one
        // expected class.
        PersonalFinalActivity classes = Screens.tapOpens(Screens.openMyTab(), R.id.rl_my_final, PersonalFinalActivity.class);
        ListView list = classes.findViewById(R.id.lv_sub_list);
        StandIn.waitFor(() -> MyListsTest.rows(list, PersonalSubClass.class, PersonalSubClass::getName)
                .equals(Arrays.asList("新任干部培训班")), 20);
        MyListsTest.row(list, 0).performClick();
        // The row click starts the students screen with the class id under "id", and that screen
        // is then built from this intent.
        Intent studentsIntent = Screens.next(classes);
        assertEquals(1401, studentsIntent.getIntExtra("id", 0));
        PersonalFinalStudentActivity students = Screens.open(studentsIntent, PersonalFinalStudentActivity.class);

        RecyclerView recycler = students.findViewById(R.id.lv_student_list);
        StandIn.waitFor(() -> recycler.getAdapter().getItemCount() == 2, 20);
        // RecyclerView creates no item views until it is measured and laid out, so an exact 1080
        // by 1920 pass is forced to get the first two rows as children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View first = recycler.getChildAt(0);
        View second = recycler.getChildAt(1);
        assertEquals("第一组", ((TextView) first.findViewById(R.id.tv_groupName)).getText().toString());
        assertEquals("赵六(培训三部)", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // A student with no score shows the placeholder, and a scored one shows the value with one
        // decimal.
        assertEquals("--分", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("87.0分", ((TextView) second.findViewById(R.id.tv_score)).getText().toString());

        first.findViewById(R.id.ly_student).performClick();
        Intent scoreIntent = Screens.next(students);
        assertEquals(1401, scoreIntent.getIntExtra("subId", 0));
        // The class goes under subId and the student under stuId; 1402 is the first student's id
        // in the server data.
        assertEquals(1402, scoreIntent.getIntExtra("stuId", 0));
        return Screens.open(scoreIntent, SubClassScoreActivity.class);
    }

    /**
     * Waits for both items before returning a row, so callers can ask for position 0 or 1.
     */
    private static View item(SubClassScoreActivity screen, int position) {
        ListView items = screen.findViewById(R.id.lv_evaluation_list);
        StandIn.waitFor(() -> items.getAdapter().getCount() == 2, 20);
        return MyListsTest.row(items, position);
    }

    /** Types a score into the item and leaves the field, which is when the screen saves. */
    private static void score(View item, String value) {
        EditText field = item.findViewById(R.id.et_score);
        // The save runs on the focus change, not on each edit, so focus is taken, the text set,
        // focus cleared, and idle lets the save run.
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
        Screens.idle();
    }

    @Test
    public void scoresOfAStudentAreSavedWhenLeavingTheFieldWithinTheirRange() {
        SubClassScoreActivity screen = openFirstStudent();
        View report = item(screen, 0);
        assertEquals("调研报告", ((TextView) report.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("评分范围(0-60.0)分", ((TextView) report.findViewById(R.id.tv_score_scope)).getText().toString());

        // 70 is above the item's upper bound of 60.0, so only the range toast appears. 55.5 is
        // inside 0 to 60.0 and is saved.
        score(report, "70");
        assertEquals("输入值超出范围！", ShadowToast.getTextOfLatestToast());
        score(report, "55.5");
        StandIn.waitFor(() -> ShadowToast.showedToast("评分成功"), 20);
        // The first evaluation keeps scores keyed by student id and then item id. The saved value
        // must sit under "1402" and "1", and the finally block removes the student's scores so
        // later tests start without them.
        ObjectNode evaluation = (ObjectNode) StandIn.server().data().path("evaluations").get(0);
        try {
            assertEquals(55.5, evaluation.path("scores").path("1402").path("1").asDouble(), 0);
        } finally {
            ((ObjectNode) evaluation.path("scores")).remove("1402");
        }
    }

    @Test
    public void aStudentsReportIsDownloadedAndOpened() {
        // A viewer activity declared for ACTION_VIEW of application/pdf, so the app's open intent
        // finds a handler.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.PdfActivity");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pdf.addDataType("application/pdf");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws a checked exception for a malformed type, which is turned into a
            // test failure here.
            throw new AssertionError(e);
        }
        // A device creates the manifest's providers as the app starts (utilcodex's gives the
        // library the application, which the download reads from its worker); Robolectric only
        // when asked.
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.pelmevik.tjgb.utilcode.fileprovider", 0));
        // Registers the viewer and its filter with Robolectric's package manager, which otherwise
        // knows no activity for the type.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        SubClassScoreActivity screen = openFirstStudent();
        View report = item(screen, 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.ly_openFile).getVisibility());
        report.findViewById(R.id.btn_openFile).performClick();
        // The file is downloaded before it is opened, so the test polls until a start is recorded
        // and then pops it.
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 20);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The message prints the full URI if the path does not end in .pdf.
        assertTrue(open.getData().toString(), open.getData().getPath().endsWith(".pdf"));
    }
}
