package com.pelmevik.tjgb.substantiveClass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.OutcomeUploadActivity;
import com.pelmevik.tjgb.substantiveClass.bean.Outcome;
import com.pelmevik.tjgb.substantiveClass.view.OutcomeActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {

    @Test
    public void outcomesWithTheirStatusDeleteAPendingOneAndUploadANewOne() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        Intent open = AttendanceTest.openMenu(home, 8);
        OutcomeActivity outcomes = Robolectric.buildActivity(OutcomeActivity.class, open).setup().get();
        ListView list = outcomes.findViewById(R.id.lv_outcome_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);
        assertEquals("待审批", ((Outcome) list.getAdapter().getItem(0)).getStatusStr());
        assertEquals("审批通过", ((Outcome) list.getAdapter().getItem(1)).getStatusStr());

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_qjch).performClick();
        Sub.confirm();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1, 20);

        Sub.click(outcomes, R.id.btn_commit);
        OutcomeUploadActivity upload = Robolectric.buildActivity(OutcomeUploadActivity.class,
                shadowOf(outcomes).getNextStartedActivity()).setup().get();
        ((EditText) upload.findViewById(R.id.edit_name)).setText("结业调研报告");
        ((EditText) upload.findViewById(R.id.edit_remark)).setText("第二组");
        // The type list comes from the server; the first type is confirmed in the picker.
        StandIn.waitFor(() -> {
            Sub.click(upload, R.id.tv_type);
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            NumberPicker types = Sub.numberPickers(picker).get(0);
            if (types.getDisplayedValues() != null && types.getDisplayedValues().length == 3) {
                return true;
            }
            picker.dismiss();
            return false;
        }, 20);
        Sub.confirm();
        assertEquals("资政建议", ((TextView) upload.findViewById(R.id.tv_type)).getText().toString());
        Sub.click(upload, R.id.btn_pickFile);
        File file = File.createTempFile("outcome", ".pdf");
        Files.write(file.toPath(), "%PDF-1.1".getBytes());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        Sub.click(upload, R.id.tv_submit);
        StandIn.waitFor(upload::isFinishing, 20);

        OutcomeActivity after = Robolectric.buildActivity(OutcomeActivity.class, open).setup().get();
        ListView updated = after.findViewById(R.id.lv_outcome_list);
        StandIn.waitFor(() -> updated.getAdapter() != null && updated.getAdapter().getCount() == 2, 20);
        Outcome added = (Outcome) updated.getAdapter().getItem(0);
        assertEquals("结业调研报告", added.getName());
        assertEquals("资政建议", added.getTypeStr());
    }
}
