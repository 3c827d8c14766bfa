/*
 * Robolectric tests of the class assessment screens: the registration form where a student writes
 * a summary and signs an opinion, the appraiser's class list and whole-class signature, the
 * per-student appraisal, and the signature pad they all use. Each test opens its screen through
 * AttendanceTest.classMenu, drives views with clicks, text and touch events, and polls with
 * StandIn.waitFor because data arrives asynchronously. It then checks toasts, view state or the
 * server's records, which registration() looks up. signOnThePad is the shared signing path: it
 * starts the pad from a screen, draws one stroke, saves to LinePathActivity.SIGN_PATH and passes
 * the pad's result back to that screen. The refusal test restores the server fields it changes in
 * finally blocks.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.LinePathActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubDengJiActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubDengJiPreviewActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubJianDingActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubJianDingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KaoheTest {

    /**
     * Depth-first search that returns the first EditText in child order, starting with the view
     * itself. It returns null when none exists, for example for a plain view that is not a
     * ViewGroup. The dialog test uses it to reach an input whose id it does not reference.
     */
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

    /** Opens the pad with the screen's sign button, draws a stroke, saves and hands the result back. */
    private static void signOnThePad(Activity screen, int signButton) {
        // The pad writes its image to SIGN_PATH, so external-storage write permission is granted
        // before the pad is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Removing any file left by an earlier save means the length check below can only pass if
        // this save wrote the file.
        new File(LinePathActivity.SIGN_PATH).delete();
        screen.findViewById(signButton).performClick();
        // The click only records an intent, and Robolectric does not launch the activity. The pad
        // is built from that intent, which is kept so the result can be routed back later.
        Intent open = shadowOf(screen).getNextStartedActivity();
        LinePathActivity pad = Robolectric.buildActivity(LinePathActivity.class, open).setup().get();
        View drawing = ((FrameLayout) pad.findViewById(R.id.fl_line_path)).getChildAt(0);
        // The touch coordinates below are only meaningful once the drawing view has been laid out
        // with a non-zero width.
        StandIn.waitFor(() -> drawing.getWidth() > 0, 10);
        // Down at (20,20), move to (80,60) and up at (120,40), with event times 0, 10 and 20, form
        // a single stroke.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 40, 0));
        pad.findViewById(R.id.tv_line_path_save).performClick();
        // A save with a drawn stroke finishes the pad and leaves a non-empty file.
        assertTrue(pad.isFinishing());
        assertTrue(new File(LinePathActivity.SIGN_PATH).length() > 0);
        // Robolectric does not deliver results between activities, so receiveResult passes the
        // pad's result code and intent to the screen as the reply to the recorded open intent.
        shadowOf(screen).receiveResult(open, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    /** From the class's appraisal list, the one student's appraisal, once it shows their summary. */
    private static SubJianDingDetailActivity openTheStudentsAppraisal(SubJianDingActivity appraisal) {
        ListView students = appraisal.findViewById(R.id.lv_list);
        // The list must hold exactly one student before row 0 is clicked.
        StandIn.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 1, 20);
        students.performItemClick(students.getAdapter().getView(0, null, students), 0, 0);
        // The detail screen is built from the intent that the item click recorded.
        SubJianDingDetailActivity detail = Robolectric.buildActivity(SubJianDingDetailActivity.class,
                shadowOf(appraisal).getNextStartedActivity()).setup().get();
        TextView person = detail.findViewById(R.id.person);
        // The detail screen counts as loaded once the student's summary text arrives from the
        // server.
        StandIn.waitFor(() -> "本期学习认真，按时完成各项任务。".equals(person.getText().toString()), 20);
        return detail;
    }

    /**
     * Returns the first record in the server's subKaohe array whose classId and userId both match.
     * Jackson's path() yields a missing node whose asInt() is 0, so records without these fields
     * only match an id of 0. The AssertionError names the user id so the failing lookup is clear.
     */
    private static JsonNode registration(int classId, int userId) {
        for (JsonNode k : StandIn.server().data().path("subKaohe")) {
            if (k.path("classId").asInt() == classId && k.path("userId").asInt() == userId) {
                return k;
            }
        }
        throw new AssertionError("no registration of user " + userId);
    }

    @Test
    public void thePadSavesNoEmptyOrClearedDrawing() {
        // Built without an intent, so the pad runs on its own and no screen waits for its result.
        LinePathActivity pad = Robolectric.buildActivity(LinePathActivity.class).setup().get();
        View drawing = ((FrameLayout) pad.findViewById(R.id.fl_line_path)).getChildAt(0);
        StandIn.waitFor(() -> drawing.getWidth() > 0, 10);
        pad.findViewById(R.id.tv_line_path_save).performClick();
        // A save with nothing drawn is rejected with a toast.
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // A down and an up with no move in between still produce a stroke before clear erases it.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 40, 0));
        pad.findViewById(R.id.tv_line_path_clear).performClick();
        pad.findViewById(R.id.tv_line_path_save).performClick();
        // The pad staying open shows that a cleared drawing counts as empty.
        assertFalse(pad.isFinishing());
    }

    @Test
    public void giveMyOpinionWithAHandSignature() {
        // Signs in as lisi and opens menu entry 34, the registration form.
        SubDengJiActivity registration = AttendanceTest.classMenu("lisi", 34, SubDengJiActivity.class);
        View opinion = registration.findViewById(R.id.layout2);
        // The opinion section becomes visible only after the form's data has loaded.
        StandIn.waitFor(() -> opinion.getVisibility() == View.VISIBLE, 20);
        signOnThePad(registration, R.id.sign);
        registration.findViewById(R.id.submit).performClick();
        TextView mine = registration.findViewById(R.id.my_op);
        StandIn.waitFor(() -> "我的意见：同意".equals(mine.getText().toString()), 20);
        // After submitting, layout1 is shown, and the server stores a png for selfPicUrl in the
        // record of class 101, user 2.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.layout1).getVisibility());
        assertTrue(registration(101, 2).path("selfPicUrl").asText().endsWith(".png"));
    }

    /**
     * Submissions the server refuses, the screen having been opened before the right to send them
     * was withdrawn, are told and not taken as done: the student's opinion once the administrator's
     * decision is undone, the appraiser's signature and appraisal once they no longer appraise.
     */
    @Test
    public void submissionsTheServerRefusesAreToldNotShownAsDone() {
        SubDengJiActivity registration = AttendanceTest.classMenu("lisi", 34, SubDengJiActivity.class);
        View opinion = registration.findViewById(R.id.layout2);
        StandIn.waitFor(() -> opinion.getVisibility() == View.VISIBLE, 20);
        ((ObjectNode) registration(101, 2)).put("adminFlag", 0);
        try {
            signOnThePad(registration, R.id.sign);
            registration.findViewById(R.id.submit).performClick();
            StandIn.waitFor(() -> "管理员尚未审核".equals(ShadowToast.getTextOfLatestToast()), 20);
            // The refused opinion leaves selfFlag at 0 in the server's record.
            assertEquals(0, registration(101, 2).path("selfFlag").asInt());
        } finally {
            ((ObjectNode) registration(101, 2)).put("adminFlag", 1);
        }

        SubJianDingActivity appraisal = AttendanceTest.classMenu("student", 35, SubJianDingActivity.class);
        SubJianDingDetailActivity detail = openTheStudentsAppraisal(appraisal);
        // Emptying the first class's kaoheMasters array removes the signed-in user's right to
        // appraise while both appraisal screens stay open.
        ObjectNode eclass = (ObjectNode) StandIn.server().data().path("subClasses").get(0);
        eclass.putArray("kaoheMasters");
        try {
            // On the list screen, the whole-class signature is submitted as soon as the pad
            // returns, so no submit click follows.
            signOnThePad(appraisal, R.id.sign_all);
            StandIn.waitFor(() -> "您不能鉴定本班学员".equals(ShadowToast.getTextOfLatestToast()), 20);
            // Resetting clears the previous identical toast, so the next wait can only pass on a
            // new refusal.
            ShadowToast.reset();
            ((EditText) detail.findViewById(R.id.kaohe)).setText("学习态度端正，成绩良好。");
            signOnThePad(detail, R.id.sign);
            detail.findViewById(R.id.submit).performClick();
            StandIn.waitFor(() -> "您不能鉴定本班学员".equals(ShadowToast.getTextOfLatestToast()), 20);
            assertFalse(detail.isFinishing());
        } finally {
            // putArray replaces the field with a fresh array, and adding 1 restores the appraiser
            // list.
            eclass.putArray("kaoheMasters").add(1);
        }
    }

    @Test
    public void theAppraiserSignsForTheWholeClass() {
        SubJianDingActivity appraisal = AttendanceTest.classMenu("student", 35, SubJianDingActivity.class);
        ListView students = appraisal.findViewById(R.id.lv_list);
        // Waits only for the adapter here, because the signature applies to the whole class and no
        // row is clicked.
        StandIn.waitFor(() -> students.getAdapter() != null, 20);
        // The signature url is recorded beforehand so the final check proves the submission
        // replaced it.
        String before = registration(101, 2).path("masterSignPicUrl").asText();
        signOnThePad(appraisal, R.id.sign_all);
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertNotEquals(before, registration(101, 2).path("masterSignPicUrl").asText());
    }

    @Test
    public void writeMyPersonalSummaryAndPreviewTheForm() {
        // Opens menu entry 34 as "student", whose form offers the summary-fill button instead of
        // the opinion section.
        SubDengJiActivity registration = AttendanceTest.classMenu("student", 34, SubDengJiActivity.class);
        View fill = registration.findViewById(R.id.tianxie);
        StandIn.waitFor(() -> fill.getVisibility() == View.VISIBLE, 20);
        fill.performClick();
        // The screen shows an appcompat AlertDialog. BUTTON_POSITIVE comes from DialogInterface,
        // which both dialog classes share, so the framework constant selects the same button.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("认真学习，按时完成各项任务。");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView summary = registration.findViewById(R.id.person_summary);
        // After confirming the dialog, the summary view turns visible and shows exactly the text
        // typed into it.
        StandIn.waitFor(() -> summary.getVisibility() == View.VISIBLE
                && "认真学习，按时完成各项任务。".equals(summary.getText().toString()), 20);

        registration.findViewById(R.id.kaohe_preview).performClick();
        Intent open = shadowOf(registration).getNextStartedActivity();
        SubDengJiPreviewActivity preview = Robolectric.buildActivity(SubDengJiPreviewActivity.class, open).setup().get();
        WebView form = preview.findViewById(R.id.activity_player);
        // The preview renders its form with loadDataWithBaseURL, and the shadow records the last
        // such call, so the test waits for it to be recorded.
        StandIn.waitFor(() -> shadowOf(form).getLastLoadDataWithBaseURL() != null, 20);
        assertTrue(shadowOf(form).getLastLoadDataWithBaseURL().data.contains("认真学习，按时完成各项任务。"));
    }

    @Test
    public void theAppraiserWritesAndSignsAStudentsAppraisal() {
        SubJianDingActivity appraisal = AttendanceTest.classMenu("student", 35, SubJianDingActivity.class);
        ListView students = appraisal.findViewById(R.id.lv_list);
        StandIn.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 1, 20);
        students.performItemClick(students.getAdapter().getView(0, null, students), 0, 0);
        Intent open = shadowOf(appraisal).getNextStartedActivity();
        // Clicking a row starts the detail screen, and canFlag 1 in the intent means the appraiser
        // may edit.
        assertEquals(SubJianDingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("canFlag", 0));

        SubJianDingDetailActivity detail = Robolectric.buildActivity(SubJianDingDetailActivity.class, open).setup().get();
        TextView person = detail.findViewById(R.id.person);
        StandIn.waitFor(() -> "本期学习认真，按时完成各项任务。".equals(person.getText().toString()), 20);

        ((EditText) detail.findViewById(R.id.kaohe)).setText("学习态度端正，成绩良好。");
        signOnThePad(detail, R.id.sign);
        detail.findViewById(R.id.submit).performClick();
        // A successful submission finishes the detail screen, and masterSummary then holds the
        // typed text.
        StandIn.waitFor(detail::isFinishing, 20);
        assertEquals("学习态度端正，成绩良好。", registration(101, 2).path("masterSummary").asText());
    }

    @Test
    public void theAppraiserRewritesAnAppraisalUnderTheStoredSignature() {
        // A signature url already on the server, placed in the record before any screen loads it.
        String stored = StandIn.server().url() + "FS/File/common/photo1.png";
        ((ObjectNode) registration(101, 2)).put("masterSignPicUrl", stored);
        // With no new signature file on disk, the submission below can only reuse the stored
        // signature.
        new File(LinePathActivity.SIGN_PATH).delete();
        SubJianDingActivity appraisal = AttendanceTest.classMenu("student", 35, SubJianDingActivity.class);
        SubJianDingDetailActivity detail = openTheStudentsAppraisal(appraisal);

        ((EditText) detail.findViewById(R.id.kaohe)).setText("复核后维持原鉴定意见。");
        // Submitting without signing still succeeds because a stored signature exists, and the
        // stored url is left unchanged.
        detail.findViewById(R.id.submit).performClick();
        StandIn.waitFor(detail::isFinishing, 20);
        assertEquals("复核后维持原鉴定意见。", registration(101, 2).path("masterSummary").asText());
        assertEquals(stored, registration(101, 2).path("masterSignPicUrl").asText());
    }
}
