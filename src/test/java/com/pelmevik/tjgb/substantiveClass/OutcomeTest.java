/*
 * Robolectric tests of a student's class outcomes: listing them with their approval status,
 * deleting a pending one, uploading a new one, and sending in a PDF that another app opens with
 * this app. Each test starts StandIn.server(), signs in as "student" and builds the real
 * activities itself, handing each one the intent its predecessor started. StandIn.waitFor polls
 * until the server's asynchronous answers have reached the views. All tests read and write the
 * same server data, so a test that adds a record also removes it.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.OutcomeUploadActivity;
import com.pelmevik.tjgb.common.activity.UploadActivity;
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
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {

    @Test
    public void outcomesWithTheirStatusDeleteAPendingOneAndUploadANewOne() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        // Granted before any screen is built so that reading the picked PDF is permitted without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // The intent is kept so that the list can be rebuilt the same way after the upload.
        Intent open = AttendanceTest.openMenu(home, 8);
        OutcomeActivity outcomes = Robolectric.buildActivity(OutcomeActivity.class, open).setup().get();
        ListView list = outcomes.findViewById(R.id.lv_outcome_list);
        // The adapter is only set once the server's answer arrives, so the list is read only after
        // it holds the two stored outcomes.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);
        // The pending outcome (待审批) comes first and the approved one (审批通过) second, so row 0 is
        // the one whose delete button is used.
        assertEquals("待审批", ((Outcome) list.getAdapter().getItem(0)).getStatusStr());
        assertEquals("审批通过", ((Outcome) list.getAdapter().getItem(1)).getStatusStr());

        // getView with a null convertView builds a fresh row bound to item 0, and clicking its
        // btn_qjch asks for a confirmation that Sub.confirm accepts.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_qjch).performClick();
        Sub.confirm();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        // The success toast comes before the reload, so the count is checked separately and drops
        // from 2 to 1.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1, 20);

        Sub.click(outcomes, R.id.btn_commit);
        // Robolectric does not launch started activities, so the intent btn_commit queued is taken
        // off the shadow and built by hand.
        OutcomeUploadActivity upload = Robolectric.buildActivity(OutcomeUploadActivity.class,
                shadowOf(outcomes).getNextStartedActivity()).setup().get();
        ((EditText) upload.findViewById(R.id.edit_name)).setText("结业调研报告");
        ((EditText) upload.findViewById(R.id.edit_remark)).setText("第二组");
        // The type list comes from the server; 学习体会 is picked under the code the share form sends.
        StandIn.waitFor(() -> {
            // Each attempt opens a new type dialog, so getLatestDialog returns the dialog from
            // this attempt.
            Sub.click(upload, R.id.tv_type);
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            NumberPicker types = Sub.numberPickers(picker).get(0);
            // Fewer than seven values means the server's type list has not loaded yet, so the
            // dialog is dismissed and the attempt is repeated.
            if (types.getDisplayedValues() != null && types.getDisplayedValues().length == 7) {
                types.setValue(3);
                return true;
            }
            picker.dismiss();
            return false;
        }, 20);
        // This accepts the picker dialog that the successful attempt left open.
        Sub.confirm();
        assertEquals("学习体会", ((TextView) upload.findViewById(R.id.tv_type)).getText().toString());
        pickFile(upload);
        Sub.click(upload, R.id.tv_submit);
        // The upload screen finishes only after a successful submit, so this wait is also the
        // check that the upload was accepted.
        StandIn.waitFor(upload::isFinishing, 20);

        // A new screen built from the same intent reloads from the server: 2 outcomes, minus 1
        // deleted, plus 1 uploaded, gives 2 again, with the new one at the top.
        OutcomeActivity after = Robolectric.buildActivity(OutcomeActivity.class, open).setup().get();
        ListView updated = after.findViewById(R.id.lv_outcome_list);
        StandIn.waitFor(() -> updated.getAdapter() != null && updated.getAdapter().getCount() == 2, 20);
        Outcome added = (Outcome) updated.getAdapter().getItem(0);
        assertEquals("结业调研报告", added.getName());
        assertEquals("学习体会", added.getTypeStr());
    }

    @Test
    public void anOutcomeSubmittedWithoutAChosenTypeAsksForOne() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OutcomeActivity outcomes = Robolectric.buildActivity(OutcomeActivity.class,
                AttendanceTest.openMenu(AttendanceTest.classHome(101, 0), 8)).setup().get();
        Sub.click(outcomes, R.id.btn_commit);
        OutcomeUploadActivity upload = Robolectric.buildActivity(OutcomeUploadActivity.class,
                shadowOf(outcomes).getNextStartedActivity()).setup().get();
        ((EditText) upload.findViewById(R.id.edit_name)).setText("结业调研报告");
        pickFile(upload);
        // The name and file are set but no type is chosen, so the submit must be refused.
        Sub.click(upload, R.id.tv_submit);
        StandIn.settle();
        // The toast carries its text in its own view.
        ArrayList<View> asked = new ArrayList<>();
        ShadowToast.getLatestToast().getView().findViewsWithText(asked, "请选择类型", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, asked.size());
        // A refused submit leaves the upload screen open.
        assertFalse(upload.isFinishing());
    }

    /** Taps the file button and hands back a new PDF, as the file chooser does. */
    private static void pickFile(OutcomeUploadActivity upload) throws Exception {
        // The button starts a file chooser activity, whose intent is then answered with
        // receiveResult.
        Sub.click(upload, R.id.btn_pickFile);
        File file = File.createTempFile("outcome", ".pdf");
        // Only the PDF header bytes are written, enough for a non-empty file with a .pdf name.
        Files.write(file.toPath(), "%PDF-1.1".getBytes());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aFileSharedIntoTheAppIsSubmittedAsAnOutcome() throws Exception {
        StandIn.server();
        StandIn.signIn("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = Files.createTempDirectory("shared").resolve("shared-report.pdf").toFile();
        Files.write(file.toPath(), "%PDF-1.1".getBytes());
        // Another app opens the pdf with this app: the manifest sends it to UploadActivity.
        Intent share = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
        // Resolving the implicit VIEW intent goes through the manifest's intent filters in the
        // same way another app's request would.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(UploadActivity.class.getName(), found.activityInfo.name);
        // setClassName makes the intent explicit, so the activity that resolution found is the one
        // that is built.
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class,
                share.setClassName(found.activityInfo.packageName, found.activityInfo.name)).setup().get();
        // The name field shows the file name without its .pdf extension.
        assertEquals("shared-report", ((TextView) upload.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) upload.findViewById(R.id.et_content)).setText("结业前的学习体会");
        Sub.click(upload, R.id.tv_type);
        // Picker value 3 is the same type, 学习体会, that the upload test picks; the assertion at the
        // end checks that the stored outcome carries it.
        Sub.numberPickers((AlertDialog) ShadowDialog.getLatestDialog()).get(0).setValue(3);
        Sub.confirm();
        // The class is chosen once my classes have loaded.
        StandIn.waitFor(() -> {
            // Each attempt clears the toasts first, so a null latest toast means this submit
            // raised no complaint and was accepted.
            ShadowToast.reset();
            Sub.click(upload, R.id.tv_submit);
            return ShadowToast.getTextOfLatestToast() == null;
        }, 20);
        StandIn.waitFor(upload::isFinishing, 20);

        OutcomeActivity outcomes = Robolectric.buildActivity(OutcomeActivity.class,
                AttendanceTest.openMenu(AttendanceTest.classHome(101, 0), 8)).setup().get();
        ListView list = outcomes.findViewById(R.id.lv_outcome_list);
        // The shared outcome is expected at the top, so the wait also requires the top item's name
        // to match.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && "shared-report".equals(((Outcome) list.getAdapter().getItem(0)).getName()), 20);
        assertEquals("学习体会", ((Outcome) list.getAdapter().getItem(0)).getTypeStr());
        // The other outcome test counts class 101's outcomes: take this one away again.
        ArrayNode stored = (ArrayNode) StandIn.server().data().get("subOutcomes");
        // The shared outcome is taken to be the last stored element.
        stored.remove(stored.size() - 1);
    }
}
