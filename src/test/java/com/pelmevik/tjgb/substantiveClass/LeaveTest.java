/*
 * Robolectric tests of leave handling in a class: the leave list with its total of hours, applying
 * for a leave and cancelling it, recovery of the paged list after a failed first load, form
 * validation, and reapplying for leave from school after a refusal. Screens are built from intents
 * that the preceding screen or AttendanceTest.openMenu records. Reloads are made by building a new
 * activity on the same intent, and each wait polls until the server's answer appears in the views.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.news.MessageCentreTest;
import com.pelmevik.tjgb.substantiveClass.bean.Leave;
import com.pelmevik.tjgb.substantiveClass.view.LeaveActivity;
import com.pelmevik.tjgb.substantiveClass.view.LeaveListActivity;
import com.pelmevik.tjgb.substantiveClass.view.LeaveSchoolActivity;
import com.pelmevik.tjgb.substantiveClass.view.OutSchoolActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Test
    public void applyForLeaveSeeItWithTheHoursThenCancelIt() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // Menu entry 5 opens the leave list, and its intent is kept to rebuild the list after
        // applying.
        Intent open = AttendanceTest.openMenu(home, 5);
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, open).setup().get();
        ListView leaves = list.findViewById(R.id.lv_leave_list);
        TextView taken = list.findViewById(R.id.tv_total_hours);
        // Before applying, the list holds one leave and the total shows 4 hours.
        StandIn.waitFor(() -> leaves.getAdapter() != null && leaves.getAdapter().getCount() == 1
                && "4".equals(taken.getText().toString()), 20);

        list.findViewById(R.id.tv_send).performClick();
        LeaveActivity apply = Robolectric.buildActivity(LeaveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The hours 8 and 14 make a six-hour leave.
        Sub.pickHour(apply, R.id.tv_begin_time, 8);
        Sub.pickHour(apply, R.id.tv_end_time, 14);
        ((EditText) apply.findViewById(R.id.et_leave_content)).setText("家中有事");
        Sub.pickPhoto(apply, R.id.leave_send_grid);
        Sub.click(apply, R.id.tv_leave_submit);
        StandIn.waitFor(apply::isFinishing, 20);
        // A successful submission finishes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        LeaveListActivity again = Robolectric.buildActivity(LeaveListActivity.class, open).setup().get();
        ListView after = again.findViewById(R.id.lv_leave_list);
        TextView takenAfter = again.findViewById(R.id.tv_total_hours);
        // The rebuilt list holds two leaves, and the total goes from 4 to 10, which is 4 plus the
        // new 6 hours.
        StandIn.waitFor(() -> after.getAdapter() != null && after.getAdapter().getCount() == 2
                && "10".equals(takenAfter.getText().toString()), 20);
        // The new leave comes first, pending with status 0 and the reason typed.
        Leave pending = (Leave) after.getAdapter().getItem(0);
        assertEquals(0, pending.getStatus());
        assertEquals("家中有事", pending.getReason());

        // The cancel button on the pending row, once confirmed, removes it, so the list shrinks
        // back to one.
        after.getAdapter().getView(0, null, after).findViewById(R.id.btn_qjch).performClick();
        Sub.confirm();
        StandIn.waitFor(() -> "请假撤销成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        StandIn.waitFor(() -> after.getAdapter().getCount() == 1, 20);
    }

    @Test
    public void pullingUpAfterTheFirstPageFailedStopsAndAPullDownLoadsIt() {
        StandIn.server();
        StandIn.signIn("student");
        Intent open = AttendanceTest.openMenu(AttendanceTest.classHome(101, 0), 5);
        // The session has expired: the first page fails.
        Constant.Cookie = "expired";
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, open).setup().get();
        // Lets the failed first load finish before any pull.
        StandIn.settle();
        ListView leaves = list.findViewById(R.id.lv_leave_list);
        View refresh = list.findViewById(R.id.refresh);
        // A pull up (negative distance) after the failed first page is expected to stop without
        // loading more.
        MessageCentreTest.pull(refresh, -800);

        // Signing in again replaces the expired cookie, so the pull down that follows can load the
        // first page.
        StandIn.signIn("student");
        MessageCentreTest.pull(refresh, 800);
        StandIn.waitFor(() -> leaves.getAdapter() != null && leaves.getAdapter().getCount() == 1, 20);
    }

    @Test
    public void aLeaveWithNoTimePickedAsksForTheStartTime() {
        LeaveListActivity list = AttendanceTest.classMenu("student", 5, LeaveListActivity.class);
        list.findViewById(R.id.tv_send).performClick();
        LeaveActivity apply = Robolectric.buildActivity(LeaveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) apply.findViewById(R.id.et_leave_content)).setText("家中有事");
        // With no times picked, submitting is rejected with a toast, and the start time is the
        // first thing asked for.
        Sub.click(apply, R.id.tv_leave_submit);
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLeaveSchoolApplicationShowsItsChainAndCanBeMadeAgain() {
        StandIn.server();
        StandIn.signIn("student");
        // Opens leave-from-school record 103, which already carries a refusal.
        OutSchoolActivity outSchool = Robolectric.buildActivity(OutSchoolActivity.class,
                new Intent().putExtra("data", 103)).setup().get();
        TextView secondReason = outSchool.findViewById(R.id.tv_reason_two);
        // The second reason field shows the refusal's text, so the approval chain has loaded.
        StandIn.waitFor(() -> "请补充证明材料".equals(secondReason.getText().toString()), 20);

        // The action button on a refused record starts a new application form.
        outSchool.findViewById(R.id.tv_action).performClick();
        Intent reapply = shadowOf(outSchool).getNextStartedActivity();
        assertEquals(LeaveSchoolActivity.class.getName(), reapply.getComponent().getClassName());
        LeaveSchoolActivity leaveSchool = Robolectric.buildActivity(LeaveSchoolActivity.class, reapply).setup().get();
        ((EditText) leaveSchool.findViewById(R.id.et_leave_content)).setText("工作调动");
        Sub.pickPhoto(leaveSchool, R.id.leave_send_grid);
        Sub.click(leaveSchool, R.id.tv_leave_submit);
        StandIn.waitFor(leaveSchool::isFinishing, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(leaveSchool).getResultCode());

        // Reopening record 103 shows the new reason, with both approval steps back to pending.
        OutSchoolActivity pending = Robolectric.buildActivity(OutSchoolActivity.class,
                new Intent().putExtra("data", 103)).setup().get();
        TextView reason = pending.findViewById(R.id.tv_shenqingyuanyin);
        StandIn.waitFor(() -> reason.getText().toString().contains("工作调动"), 20);
        assertEquals("等待审批", ((TextView) pending.findViewById(R.id.tv_status_one)).getText().toString());
        assertEquals("等待审批", ((TextView) pending.findViewById(R.id.tv_app_status_two)).getText().toString());
    }
}
