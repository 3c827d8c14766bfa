package com.pelmevik.tjgb.substantiveClass;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubDengJiActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubDengJiPreviewActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubJianDingActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubJianDingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KaoheTest {

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void writeMyPersonalSummaryAndPreviewTheForm() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        SubDengJiActivity registration = Robolectric.buildActivity(SubDengJiActivity.class,
                AttendanceTest.openMenu(home, 34)).setup().get();
        View fill = registration.findViewById(R.id.tianxie);
        StandIn.waitFor(() -> fill.getVisibility() == View.VISIBLE, 20);
        fill.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("认真学习，按时完成各项任务。");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView summary = registration.findViewById(R.id.person_summary);
        StandIn.waitFor(() -> summary.getVisibility() == View.VISIBLE
                && "认真学习，按时完成各项任务。".equals(summary.getText().toString()), 20);

        registration.findViewById(R.id.kaohe_preview).performClick();
        Intent open = shadowOf(registration).getNextStartedActivity();
        SubDengJiPreviewActivity preview = Robolectric.buildActivity(SubDengJiPreviewActivity.class, open).setup().get();
        WebView form = preview.findViewById(R.id.activity_player);
        StandIn.waitFor(() -> shadowOf(form).getLastLoadDataWithBaseURL() != null, 20);
        assertTrue(shadowOf(form).getLastLoadDataWithBaseURL().data.contains("认真学习，按时完成各项任务。"));
    }

    @Test
    public void theAppraiserListsTheClassAndOpensAStudentsSummary() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        SubJianDingActivity appraisal = Robolectric.buildActivity(SubJianDingActivity.class,
                AttendanceTest.openMenu(home, 35)).setup().get();
        ListView students = appraisal.findViewById(R.id.lv_list);
        StandIn.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 1, 20);
        students.performItemClick(students.getAdapter().getView(0, null, students), 0, 0);
        Intent open = shadowOf(appraisal).getNextStartedActivity();
        assertEquals(SubJianDingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("canFlag", 0));

        SubJianDingDetailActivity detail = Robolectric.buildActivity(SubJianDingDetailActivity.class, open).setup().get();
        TextView person = detail.findViewById(R.id.person);
        StandIn.waitFor(() -> "本期学习认真，按时完成各项任务。".equals(person.getText().toString()), 20);
    }
}
