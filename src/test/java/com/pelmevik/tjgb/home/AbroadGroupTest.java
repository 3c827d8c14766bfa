/*
 * Drives the abroad-training group screens: the group list reached from the home page menu, a
 * group's calendar, the form that adds an entry with its type and attendance pickers, and an
 * entry's detail screen. Tests write entries into, or read them from, the "flightSchedules" array
 * of StandIn.server()'s data, and clearEntries empties group 3's entries first. Robolectric does
 * not launch started activities, so helpers take the started intent and build the next screen by
 * hand. Picker answers go back to the form through receiveResult, and forgetStarts discards older
 * starts so the lookup gets the newest request. entry() adds records in the server's shape, with a
 * new id each time.
 */
package com.pelmevik.tjgb.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.home.view.AddAbroadActivity;
import com.pelmevik.tjgb.home.view.GoAbroadActivity;
import com.pelmevik.tjgb.home.view.GoAbroadDetailActivity;
import com.pelmevik.tjgb.home.view.GoAbroadDetailDetailActivity;
import com.pelmevik.tjgb.home.view.PeopelSelectActivity;
import com.pelmevik.tjgb.home.view.SchduleTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Abroad-training groups, opened from the home page's menu code 09. */
@RunWith(RobolectricTestRunner.class)
public class AbroadGroupTest {

    /**
     * Computed once when the class loads, in yyyy-MM-dd. Entries seeded with this date are the
     * ones the calendar lists on opening, and its title is checked against the same value.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The student's group 3 starts each test without schedule entries. */
    @Before
    public void clearEntries() {
        // withArray yields the array, creating it when absent. The loop runs backwards so removing
        // index i does not shift entries still to be visited.
        ArrayNode entries = StandIn.server().data().withArray("flightSchedules");
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).path("flightId").asInt() == 3) {
                entries.remove(i);
            }
        }
    }

    @Test
    public void groupListShowsTheUsersGroupsNewestFirstAndOpensOne() {
        // "student" sees two groups. The first row is group 3, whose id the opened detail carries
        // in "data".
        GoAbroadActivity groups = groups();
        ListView list = groups.findViewById(R.id.lv_abroad_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("青年干部赴新加坡公共管理培训团", ((TextView) first.findViewById(R.id.tv_aborad_name)).getText().toString());
        assertEquals("2026-09-01至2026-09-21", ((TextView) first.findViewById(R.id.tv_abroad_time)).getText().toString());
        // Pulling up past the end asks for the groups after the last one shown: there are none.
        pullUp(groups.findViewById(R.id.refresh));
        StandIn.waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(2, list.getAdapter().getCount());

        // The row is a new view from getView, so the click goes to a listener set on the row
        // itself.
        first.performClick();
        Intent detail = shadowOf(groups).getNextStartedActivity();
        assertEquals(GoAbroadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("data", 0));
    }

    @Test
    public void calendarListsTheGroupsEntriesOfTheSelectedDay() {
        // Two entries for group 3 and one for group 2, all dated today. Only group 3's two appear
        // on its calendar.
        entry(3, TODAY, 0, "上午参观", "");
        entry(3, TODAY, 2, "下午休整", "");
        entry(2, TODAY, 1, "另一团组", "");
        GoAbroadDetailActivity calendar = calendar();
        TextView title = calendar.findViewById(R.id.tv_arrangement_title);
        // The title is built from characters 0–3 and 5–6 of TODAY, the year and the month, each
        // followed by its suffix.
        assertEquals(TODAY.substring(0, 4) + "年" + TODAY.substring(5, 7) + "月", title.getText().toString());
        ListView day = calendar.findViewById(R.id.lv_arrangement_list);
        StandIn.waitFor(() -> day.getAdapter() != null, 20);
        assertEquals(2, day.getAdapter().getCount());
        // Row 1 is the second entry added. Its type 2, and the timeType 0 that entry() always
        // writes, give the two labels checked.
        View rest = day.getAdapter().getView(1, null, day);
        assertEquals("休息", ((TextView) rest.findViewById(R.id.type)).getText().toString());
        assertEquals("上午", ((TextView) rest.findViewById(R.id.tv_timeType)).getText().toString());
    }

    @Test
    public void addingAnEntryWithAttendanceShowsItOnTheCalendar() {
        GoAbroadDetailActivity calendar = calendar();
        // Starts left over from opening the calendar are dropped, so the next request is the add
        // form's.
        forgetStarts(calendar);
        calendar.findViewById(R.id.iv_arrangement_add).performClick();
        ShadowActivity.IntentForResult addRequest = shadowOf(calendar).getNextStartedActivityForResult();
        AddAbroadActivity add = Robolectric.buildActivity(AddAbroadActivity.class, addRequest.intent).setup().get();

        // Type: 在路上 (third in the picker's list).
        pick(add, R.id.rl_rc, SchduleTypeActivity.class, picker -> {
            ListView types = picker.findViewById(R.id.lv_type_list);
            types.performItemClick(types.getAdapter().getView(2, null, types), 2, 0);
        });
        assertEquals("在路上", ((TextView) add.findViewById(R.id.tv_end_time)).getText().toString());

        // Late: 王芳 (user 11); opened again, the picker keeps just her.
        for (int round = 0; round < 2; round++) {
            // The first round taps row 2, user 11, and saves. The second round only saves, and
            // "1人" must remain, so the picker reopens with the earlier choice kept.
            final boolean first = round == 0;
            pick(add, R.id.rl_cd, PeopelSelectActivity.class, picker -> {
                ListView people = picker.findViewById(R.id.lv_type_list);
                StandIn.waitFor(() -> people.getAdapter() != null, 20);
                if (first) {
                    people.getAdapter().getView(2, null, people).performClick();
                }
                picker.findViewById(R.id.tv_save).performClick();
            });
            assertEquals("1人", ((TextView) add.findViewById(R.id.tv_cd)).getText().toString());
        }

        ((EditText) add.findViewById(R.id.et_name)).setText("驻地交流");
        ((EditText) add.findViewById(R.id.et_leave_content)).setText("与当地公共服务学院座谈");
        // Submitting sends a request. Once the form finishes, the last stored entry must have
        // today's date, type 1 and lateStr "11", the id of the one person chosen.
        add.findViewById(R.id.tv_leave_submit).performClick();
        StandIn.waitFor(add::isFinishing, 20);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonNode saved = last(StandIn.server().data().withArray("flightSchedules"));
        assertEquals(TODAY, saved.path("date").asText());
        assertEquals(1, saved.path("type").asInt());
        assertEquals("11", saved.path("lateStr").asText());

        // Passes the form's result code and intent back to the calendar. The calendar then reloads
        // and lists the new entry under today.
        shadowOf(calendar).receiveResult(addRequest.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView day = calendar.findViewById(R.id.lv_arrangement_list);
        StandIn.waitFor(() -> day.getAdapter() != null && day.getAdapter().getCount() == 1, 20);
        assertEquals("与当地公共服务学院座谈",
                ((TextView) day.getAdapter().getView(0, null, day).findViewById(R.id.tv_memo)).getText().toString());
    }

    @Test
    public void anEntryIsNotAddedWithoutNameAndNoteOrByAMemberWhoDoesNotLeadTheGroup() {
        // lisi leads groups 1 and 2 and is only a member of group 3, the newest.
        GoAbroadDetailActivity calendar = calendar("lisi");
        forgetStarts(calendar);
        calendar.findViewById(R.id.iv_arrangement_add).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivityForResult().intent;
        AddAbroadActivity add = Robolectric.buildActivity(AddAbroadActivity.class, intent).setup().get();
        add.findViewById(R.id.tv_leave_submit).performClick();
        // The empty checks answer without a request, so running the looper is enough before
        // reading the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入日程名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("驻地交流");
        add.findViewById(R.id.tv_leave_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入日程说明", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_leave_content)).setText("座谈");
        add.findViewById(R.id.tv_leave_submit).performClick();
        // With both fields filled, the refusal comes from the server, so it is waited for.
        StandIn.waitFor(() -> "只有团组负责人可以添加日程".equals(ShadowToast.getTextOfLatestToast()), 20);
        // The form stays open. No group 3 entry may be stored, since clearEntries removed any that
        // existed before.
        assertFalse(add.isFinishing());
        for (JsonNode entry : StandIn.server().data().withArray("flightSchedules")) {
            assertNotEquals(3, entry.path("flightId").asInt());
        }
    }

    @Test
    public void anEntryShowsWhoWasLateLeftEarlyOnLeaveOrAbsent() {
        // lateStr lists ids 11 and 12 and leaveStr lists 2. The detail turns each id into a name,
        // joins several names with 、, and leaves the absent field empty because noComeStr is "".
        entry(3, TODAY, 0, "上午参观", "11,12").put("leaveStr", "2");
        GoAbroadDetailActivity calendar = calendar();
        ListView day = calendar.findViewById(R.id.lv_arrangement_list);
        StandIn.waitFor(() -> day.getAdapter() != null, 20);
        day.getAdapter().getView(0, null, day).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        GoAbroadDetailDetailActivity entry = Robolectric.buildActivity(GoAbroadDetailDetailActivity.class, intent).setup().get();
        TextView late = entry.findViewById(R.id.tv_cd_r);
        // Names arrive after a request, so the wait runs until the late field has text.
        StandIn.waitFor(() -> late.getText().length() > 0, 20);
        assertEquals("王芳、赵磊", late.getText().toString());
        assertEquals("李思", ((TextView) entry.findViewById(R.id.tv_qj_r)).getText().toString());
        assertEquals("", ((TextView) entry.findViewById(R.id.tv_kkr)).getText().toString());
        assertEquals("上午参观", ((TextView) entry.findViewById(R.id.tv_memo)).getText().toString());
    }

    /** The group list, from the home page's menu icon 09. */
    private static GoAbroadActivity groups() {
        return groups("student");
    }

    /**
     * HomeScreen opens as this user, and menu index 8 starts the group list. The list is returned
     * once its adapter is set by the reply.
     */
    private static GoAbroadActivity groups(String userName) {
        HomeScreen home = HomeScreen.open(userName);
        home.tapMenu(8);
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        GoAbroadActivity groups = Robolectric.buildActivity(GoAbroadActivity.class, intent).setup().get();
        ListView list = groups.findViewById(R.id.lv_abroad_list);
        StandIn.waitFor(() -> list.getAdapter() != null, 20);
        return groups;
    }

    /** The calendar of the student's first group. */
    private static GoAbroadDetailActivity calendar() {
        return calendar("student");
    }

    /**
     * Clicks the first row, the newest group, and builds the calendar from the intent that click
     * starts.
     */
    private static GoAbroadDetailActivity calendar(String userName) {
        GoAbroadActivity groups = groups(userName);
        ListView list = groups.findViewById(R.id.lv_abroad_list);
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(groups).getNextStartedActivity();
        return Robolectric.buildActivity(GoAbroadDetailActivity.class, intent).setup().get();
    }

    /**
     * The steps to perform on a picker screen after it is built.
     */
    interface Choice {
        void make(Activity picker);
    }

    /** Taps the form row, makes the choice on the picker it opens and hands the picker's answer back. */
    private static void pick(Activity form, int row, Class<? extends Activity> pickerType, Choice choice) {
        // Old starts are dropped so the request read after the click is this row's. The picker
        // must match pickerType and must be finishing after the choice, or the assertions fail.
        forgetStarts(form);
        form.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(pickerType.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(pickerType, request.intent).setup().get();
        choice.make(picker);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // Gives the picker's result code and intent to the form, as the system does when a picker
        // started for a result closes.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A finger dragging the layout's content up by half the screen and letting go. */
    private static void pullUp(View layout) {
        // All events share one down time. x is the middle of the view, and y starts 10 px above
        // its bottom.
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        // The finger goes 40, 400, then 800 px up in steps 16 ms apart, and lifts at 80 ms at the
        // highest point.
        float[] path = {y, y - 40, y - 400, y - 800};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, action, x, path[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, path[path.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric keeps every start in one list; only those after this call are looked at. */
    private static void forgetStarts(Activity activity) {
        // Keeps taking started intents until none remain.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * The new id is one more than the largest id present, or 1 for an empty array: ids 4 and 7
     * give 8.
     */
    private static ObjectNode entry(int flightId, String date, int type, String memo, String late) {
        ArrayNode entries = StandIn.server().data().withArray("flightSchedules");
        long id = 1;
        for (JsonNode existing : entries) {
            id = Math.max(id, existing.path("id").asLong() + 1);
        }
        ObjectNode entry = entries.addObject();
        entry.put("id", id);
        entry.put("flightId", flightId);
        entry.put("date", date);
        entry.put("type", type);
        // The text goes into both name and memo. The other attendance fields are empty, and the
        // node is returned so a test can set one, as leaveStr is set above.
        entry.put("name", memo);
        entry.put("memo", memo);
        entry.put("timeType", 0);
        entry.put("lateStr", late);
        entry.put("outStr", "");
        entry.put("leaveStr", "");
        entry.put("noComeStr", "");
        return entry;
    }

    /**
     * The most recently appended element, which after an add is the new entry.
     */
    private static JsonNode last(ArrayNode list) {
        return list.get(list.size() - 1);
    }
}
