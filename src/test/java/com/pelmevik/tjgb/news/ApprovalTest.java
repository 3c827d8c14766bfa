package com.pelmevik.tjgb.news;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.exam.Papers;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.view.ApprovalApplyActivity;
import com.pelmevik.tjgb.news.view.ApprovalDetailActivity;
import com.pelmevik.tjgb.news.view.ApprovalDetailSignActivity;
import com.pelmevik.tjgb.news.view.ApprovalPersonalInfoActivity;
import com.pelmevik.tjgb.news.view.NewsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approvals in the message centre, against the stand-in: manager decides a transfer (1), a leave (2)
 * and a sign-up (3) that wait on him, newest first (3, 2, 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Before
    public void signIn() {
        StandIn.server();
        StandIn.signIn("manager");
    }

    /**
     * Reads the text of a TextView found under any root, such as an activity's decor view or a row
     * view the adapter built.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Scans the server's approvals for the id and fails the test if no record has it.
     */
    private static JsonNode approval(int id) {
        for (JsonNode approval : StandIn.server().data().path("approvals")) {
            if (approval.path("id").asInt() == id) {
                return approval;
            }
        }
        throw new AssertionError("approval " + id);
    }

    /** The centre's approval list, once loaded; the given row clicked; the screen it opens. */
    private static Intent openRow(NewsMainActivity hub, int row) {
        ListView list = hub.findViewById(R.id.lv_approval_list);
        // The adapter is null until the list has loaded.
        StandIn.waitFor(() -> list.getAdapter() != null, 20);
        // The row is built by the adapter with no recycled view and is never attached, so the
        // click reaches the listener the adapter set on it; the returned intent is null if nothing
        // was started.
        list.getAdapter().getView(row, null, list).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /**
     * Builds the apply screen from the agree or refuse intent, types the opinion, which may be
     * empty, and submits; it returns at once, so callers wait for isFinishing or a toast
     * themselves.
     */
    private static ApprovalApplyActivity decide(Intent apply, String opinion) {
        ApprovalApplyActivity screen = Robolectric.buildActivity(ApprovalApplyActivity.class, apply).setup().get();
        ((EditText) screen.findViewById(R.id.et_approval_reason)).setText(opinion);
        Papers.tap(screen.findViewById(R.id.tv_approval_submit));
        return screen;
    }

    @Test
    public void aLeaveRequestIsAgreedAndMovesToHandled() {
        ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)).setup();
        NewsMainActivity hub = controller.get();
        // The label's count appears once it takes the form prefix plus "(N)".
        StandIn.waitFor(() -> text(root(hub), R.id.tv_approval_wait).startsWith("待我审批的("), 20);
        String label = text(root(hub), R.id.tv_approval_wait);
        // Strips every non-digit, e.g. a label ending "(3)" gives "3" and then 3; any other digits
        // in the label would be joined into the number.
        int waiting = Integer.parseInt(label.replaceAll("\\D", ""));
        ListView list = hub.findViewById(R.id.lv_approval_list);
        assertEquals(waiting, list.getAdapter().getCount());
        TabLayout tabs = hub.findViewById(R.id.tl_news_main);
        StandIn.waitFor(() -> tabs.getTabAt(1).getText().toString().equals("审批(" + waiting + ")"), 10);
        // Rows run newest first, so row 1 is the leave, approval 2.
        assertEquals("请假", text(list.getAdapter().getView(1, null, list), R.id.tv_approval_type));

        Intent opened = openRow(hub, 1);
        assertEquals(ApprovalDetailActivity.class.getName(), opened.getComponent().getClassName());
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, opened).setup().get();
        StandIn.waitFor(() -> text(root(detail), R.id.tv_apply_dept_reason).equals("请假理由：家中有事"), 20);
        assertEquals("请假时间：2026-12-15至2026-12-16", text(root(detail), R.id.tv_apply_dept_in));

        // Agreeing opens the apply screen with the decision to confirm.
        Papers.tap(detail.findViewById(R.id.tv_approval_agree));
        Intent agree = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApprovalApplyActivity.class.getName(), agree.getComponent().getClassName());
        ApprovalApplyActivity apply = Robolectric.buildActivity(ApprovalApplyActivity.class, agree).setup().get();
        // A first-step leave may be counted as personal leave.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.rl_approval_sj).getVisibility());
        ((Switch) apply.findViewById(R.id.sw_approval_sj)).setChecked(true);
        ((EditText) apply.findViewById(R.id.et_approval_reason)).setText("按事假处理");
        Papers.tap(apply.findViewById(R.id.tv_approval_submit));
        StandIn.waitFor(apply::isFinishing, 20);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the agree, approval 2 has state 1 and the personal-leave flag 1 set from the
        // switch.
        assertEquals(1, approval(2).get("state").asInt());
        assertEquals(1, approval(2).get("shijian").asInt());

        // Pausing and resuming makes the centre reload, so both the label and the tab drop by the
        // one decided approval.
        controller.pause().resume();
        StandIn.waitFor(() -> text(root(hub), R.id.tv_approval_wait).equals("待我审批的(" + (waiting - 1) + ")"), 20);
        StandIn.waitFor(() -> tabs.getTabAt(1).getText().toString().equals("审批(" + (waiting - 1) + ")"), 10);
        Papers.tap(hub.findViewById(R.id.tv_approval_done));
        // In the handled list the approval just decided comes first.
        StandIn.waitFor(() -> ((Approval) list.getAdapter().getItem(0)).getId() == 2, 20);
        assertEquals("已同意 >", text(list.getAdapter().getView(0, null, list), R.id.tv_approval_status));
    }

    @Test
    public void aTransferIsRefusedOnlyWithAReason() {
        NewsMainActivity hub = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)).setup().get();
        ListView list = hub.findViewById(R.id.lv_approval_list);
        StandIn.waitFor(() -> list.getAdapter() != null, 20);
        // The last row is the oldest approval, the transfer with id 1.
        Intent opened = openRow(hub, list.getAdapter().getCount() - 1);
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, opened).setup().get();
        StandIn.waitFor(() -> text(root(detail), R.id.tv_apply_dept_in).equals("调入单位：培训一部"), 20);
        Papers.tap(detail.findViewById(R.id.tv_approval_refuse));
        Intent refuse = shadowOf(detail).getNextStartedActivity();

        // A refusal with an empty reason is rejected: a toast asks for a reason, the screen stays
        // open and the approval keeps state 0.
        ApprovalApplyActivity apply = decide(refuse, "");
        assertEquals("审批拒绝", text(root(apply), R.id.tv_approval_apply_title));
        assertEquals(View.GONE, apply.findViewById(R.id.rl_approval_sj).getVisibility());
        StandIn.waitFor(() -> "请填写拒绝理由".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertFalse(apply.isFinishing());
        assertEquals(0, approval(1).get("state").asInt());

        ((EditText) apply.findViewById(R.id.et_approval_reason)).setText("编制已满");
        Papers.tap(apply.findViewById(R.id.tv_approval_submit));
        StandIn.waitFor(apply::isFinishing, 20);
        // With a reason given, the refusal sets state 2 and adds a last step whose content is the
        // refusal prefix followed by the reason.
        assertEquals(2, approval(1).get("state").asInt());
        JsonNode steps = approval(1).get("steps");
        assertEquals("拒绝：编制已满", steps.get(steps.size() - 1).get("content").asText());
    }

    @Test
    public void aSignUpIsApprovedForThePickedApplicants() {
        NewsMainActivity hub = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)).setup().get();
        // Row 0 is the newest approval, the sign-up with id 3, which opens the sign-up detail
        // screen instead of the general one.
        Intent opened = openRow(hub, 0);
        assertEquals(ApprovalDetailSignActivity.class.getName(), opened.getComponent().getClassName());
        ApprovalDetailSignActivity sign = Robolectric.buildActivity(ApprovalDetailSignActivity.class, opened).setup().get();
        ListView users = sign.findViewById(R.id.lv_approval_list_top);
        StandIn.waitFor(() -> users.getAdapter() != null, 20);
        // Only the applicants of the approval's department are listed.
        assertEquals(2, users.getAdapter().getCount());

        // Agreeing with no applicant picked only shows a toast and starts no screen.
        Papers.tap(sign.findViewById(R.id.tv_approval_agree));
        assertEquals("请选择审批的学员", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(sign).getNextStartedActivity());

        View first = users.getAdapter().getView(0, null, users);
        // Ticks the first applicant, and its arrow then opens that applicant's profile.
        first.findViewById(R.id.iv_item_course_download_select_one_left).performClick();
        first.findViewById(R.id.iv_one_arrow).performClick();
        Intent profile = shadowOf(sign).getNextStartedActivity();
        assertEquals(ApprovalPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        ApprovalPersonalInfoActivity info = Robolectric.buildActivity(ApprovalPersonalInfoActivity.class, profile).setup().get();
        assertEquals("张明", text(root(info), R.id.tv_admission_notice_title));
        assertEquals("本科", text(root(info), R.id.tv_personal_user_degree));

        Papers.tap(sign.findViewById(R.id.tv_approval_agree));
        // An agree goes through with an empty opinion, unlike the refusal above.
        ApprovalApplyActivity apply = decide(shadowOf(sign).getNextStartedActivity(), "");
        StandIn.waitFor(apply::isFinishing, 20);
        JsonNode applicants = approval(3).get("users");
        // Only the ticked first applicant is passed; the second stays pending.
        assertEquals("已通过", applicants.get(0).get("status").asText());
        assertEquals("待审批", applicants.get(1).get("status").asText());
        assertTrue(approval(3).get("steps").size() > 0);
    }
}
