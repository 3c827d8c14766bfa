/*
 * Walks the assessment screens of a substantive class. First come the student's own score and
 * history; then, acting as the class's assess teacher, the student list, one student's day, adding
 * an item through the picker's result, and deleting it by long press. AttendanceTest.classMenu
 * opens the first screen, and each later screen is built from the intent the previous one
 * recorded. The added item is deleted again, so the day's list ends empty, as it began.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.AssessStu;
import com.pelmevik.tjgb.substantiveClass.view.AssessmentActivity;
import com.pelmevik.tjgb.substantiveClass.view.AssessmentDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.AssessmentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    @Test
    public void myScoreAndHistoryThenTheTeacherRecordsAndDeletesAStudentsItem() {
        AssessmentActivity mine = AttendanceTest.classMenu("student", 6, AssessmentActivity.class);
        TextView score = mine.findViewById(R.id.tv_score);
        ListView history = mine.findViewById(R.id.lv_assessment_list);
        // 80 to start with, +3 for speaking up, -2 for being late.
        StandIn.waitFor(() -> "81分".equals(score.getText().toString()) && history.getAdapter() != null
                && history.getAdapter().getCount() == 1, 20);

        // The user is the class's assess teacher: the student list opens a student's day.
        Sub.click(mine, R.id.tv_assessment);
        AssessmentListActivity students = Robolectric.buildActivity(AssessmentListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView list = students.findViewById(R.id.lv_assess_stu);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);
        // Row order is not relied on: if row 0 has userId 2 it is used, otherwise row 1, the only
        // other row.
        int lisi = ((AssessStu) list.getAdapter().getItem(0)).getUserId() == 2 ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(lisi, null, list), lisi, 0);
        Intent day = shadowOf(students).getNextStartedActivity();
        assertEquals(AssessmentDetailActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(2, day.getIntExtra("userId", 0));

        AssessmentDetailActivity detail = Robolectric.buildActivity(AssessmentDetailActivity.class, day).setup().get();
        ListView items = detail.findViewById(R.id.lv_assessment_item);
        // The day starts with no items, so the count reaching 1 later shows the add.
        StandIn.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 0, 20);
        Sub.click(detail, R.id.btn_add_assessment);
        Intent picker = shadowOf(detail).getNextStartedActivity();
        // The item picker hands back the chosen leaf item.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", "304"));
        StandIn.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        StandIn.waitFor(() -> items.getAdapter().getCount() == 1, 20);

        // The long-click listener is called directly with row 0's view, and Sub.confirm then
        // accepts the deletion.
        items.getOnItemLongClickListener().onItemLongClick(items, items.getAdapter().getView(0, null, items), 0, 0);
        Sub.confirm();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        StandIn.waitFor(() -> items.getAdapter().getCount() == 0, 20);
    }
}
