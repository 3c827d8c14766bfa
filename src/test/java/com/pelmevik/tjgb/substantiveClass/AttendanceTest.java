/*
 * Robolectric tests of class 101's attendance screens: signing in at the class location, punching
 * a time slot in and out, and picking a day that has no slots. The @Before method calls
 * StandIn.server(), signs in as student, grants fine location and sets a latitude, longitude and
 * address as system properties, which the @After method clears. The static helpers are used in
 * order: classHome builds a class home and waits for its menus, openMenu taps a menu by code and
 * returns the started intent, and classMenu combines both with a sign-in. The other test files in
 * this package reuse these helpers.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUpSchedul;
import com.pelmevik.tjgb.substantiveClass.view.AttendanceActivity;
import com.pelmevik.tjgb.substantiveClass.view.RelocatActivity;
import com.pelmevik.tjgb.substantiveClass.view.SignDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Runs before each test, so every test starts signed in as student with location permission
     * granted and a fixed position stored under the tjgb.location keys.
     */
    @Before
    public void signedInNearTheClass() {
        StandIn.server();
        StandIn.signIn("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("tjgb.location.lat", "39.1005");
        System.setProperty("tjgb.location.lng", "117.2003");
        System.setProperty("tjgb.location.address", "培训学院二号教学楼");
    }

    /**
     * System properties live for the whole JVM, so clearing them after each test stops the fixed
     * position from reaching tests in other classes.
     */
    @After
    public void clearLocation() {
        System.clearProperty("tjgb.location.lat");
        System.clearProperty("tjgb.location.lng");
        System.clearProperty("tjgb.location.address");
    }

    /**
     * The SubClass carries only the id, and it travels with status 1 and the given flag as extras.
     * The method blocks until the menu grid has an adapter, because openMenu and direct grid
     * lookups would fail on a null adapter.
     */
    static SubstantiveClassDetailActivity classHome(int classId, int flag) {
        SubClass subClass = new SubClass();
        subClass.setId(classId);
        SubstantiveClassDetailActivity home = Robolectric.buildActivity(SubstantiveClassDetailActivity.class,
                new Intent().putExtra("data", subClass).putExtra("status", 1).putExtra("flag", flag)).setup().get();
        GridView menus = home.findViewById(R.id.gv_substantive_menus);
        StandIn.waitFor(() -> menus.getAdapter() != null, 20);
        return home;
    }

    /**
     * Sub.menuPosition maps the menu code to a grid position, and the click passes a view freshly
     * built by the adapter. getNextStartedActivity removes the intent it returns, so a second call
     * sees only a later start, and it gives null if the click started nothing yet.
     */
    static Intent openMenu(SubstantiveClassDetailActivity home, int code) {
        GridView menus = home.findViewById(R.id.gv_substantive_menus);
        int position = Sub.menuPosition(menus, code);
        menus.performItemClick(menus.getAdapter().getView(position, null, menus), position, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Signs the user in and opens the screen of that menu code from class 101's home. */
    static <T extends Activity> T classMenu(String user, int code, Class<T> screen) {
        StandIn.server();
        StandIn.signIn(user);
        // Sign-in happens before the home is built, so both the class home and the target screen
        // are created for that user.
        return Robolectric.buildActivity(screen, openMenu(classHome(101, 0), code)).setup().get();
    }

    @Test
    public void checkInAtTheClassLocationOnlyOnce() {
        SubstantiveClassDetailActivity home = classHome(101, 0);
        // The sign-in button must start SignDetailActivity, and that intent is kept so the same
        // screen can be built twice.
        home.findViewById(R.id.btn_sign_in).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SignDetailActivity.class.getName(), open.getComponent().getClassName());

        SignDetailActivity sign = Robolectric.buildActivity(SignDetailActivity.class, open).setup().get();
        StandIn.waitFor(() -> sign.findViewById(R.id.btn_training_sign_scan).isEnabled(), 10);
        sign.findViewById(R.id.btn_training_sign_scan).performClick();
        // A successful sign-in finishes the screen with RESULT_OK and a non-empty signTime extra.
        StandIn.waitFor(() -> sign.isFinishing(), 20);
        ShadowActivity shadow = shadowOf(sign);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertFalse(shadow.getResultIntent().getStringExtra("signTime").isEmpty());

        // Signed in already: the server refuses a second time.
        SignDetailActivity again = Robolectric.buildActivity(SignDetailActivity.class, open).setup().get();
        StandIn.waitFor(() -> again.findViewById(R.id.btn_training_sign_scan).isEnabled(), 10);
        again.findViewById(R.id.btn_training_sign_scan).performClick();
        // The second attempt only ends when the toast says 您已签到 (already signed in).
        StandIn.waitFor(() -> "您已签到".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void aSlotAwaitingCheckInShowsItsPunchPanel() {
        // No punches (the test below may have made some): check-in pending, check-out not open.
        ArrayNode punches = StandIn.server().data().withArray("subMakeUps");
        // The server data is shared across tests, so a deep copy is kept and written back in the
        // finally block after the punches are emptied.
        ArrayNode before = punches.deepCopy();
        punches.removeAll();
        try {
            AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class,
                    openMenu(classHome(101, 0), 12)).setup().get();
            ExpandableListView slots = attendance.findViewById(R.id.elv_atten);
            StandIn.waitFor(() -> slots.getExpandableListAdapter() != null
                    && slots.getExpandableListAdapter().getGroupCount() == 1, 20);
            // Row 0 of group 0 is built fresh from the adapter. A visible rl_dk_undo and the type
            // text 上课签到 (class check-in) show the pending check-in panel.
            View slot = slots.getExpandableListAdapter().getChildView(0, 0, true, null, slots);
            assertEquals(View.VISIBLE, slot.findViewById(R.id.rl_dk_undo).getVisibility());
            assertEquals("上课签到", ((TextView) slot.findViewById(R.id.tv_type)).getText().toString());
        } finally {
            punches.removeAll();
            punches.addAll(before);
        }
    }

    @Test
    public void punchInThenOutForTodaysSlot() {
        SubstantiveClassDetailActivity home = classHome(101, 0);
        Intent open = openMenu(home, 12);
        assertEquals(AttendanceActivity.class.getName(), open.getComponent().getClassName());

        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class, open).setup().get();
        ExpandableListView slots = attendance.findViewById(R.id.elv_atten);
        StandIn.waitFor(() -> slots.getExpandableListAdapter() != null
                && slots.getExpandableListAdapter().getGroupCount() == 1, 20);
        // Tapping iv_sk_bg punches the first pending record, and the 打卡成功！ toast confirms it.
        slots.getExpandableListAdapter().getChildView(0, 0, true, null, slots).findViewById(R.id.iv_sk_bg).performClick();
        StandIn.waitFor(() -> "打卡成功！".equals(ShadowToast.getTextOfLatestToast()), 20);
        // Resetting the toasts stops the later waits from matching a toast left over from this
        // punch.
        ShadowToast.reset();

        // Check-out through the re-locate screen, which punches the slot's next pending record.
        StandIn.waitFor(() -> ((MakeUpSchedul) slots.getExpandableListAdapter().getGroup(0)).getChilren().get(1).getStatus() == 0, 20);
        slots.getExpandableListAdapter().getChildView(0, 0, true, null, slots).findViewById(R.id.tv_address_again).performClick();
        Intent relocate = shadowOf(attendance).getNextStartedActivity();
        assertEquals(RelocatActivity.class.getName(), relocate.getComponent().getClassName());
        // The re-locate screen is started with type 1, and RelocatActivity needs that extra to
        // punch the record.
        assertEquals(1, relocate.getIntExtra("type", -1));
        RelocatActivity relocat = Robolectric.buildActivity(RelocatActivity.class, relocate).setup().get();
        StandIn.waitFor(() -> relocat.findViewById(R.id.personal_set_exitLinear).isEnabled(), 10);
        relocat.findViewById(R.id.personal_set_exitLinear).performClick();
        StandIn.waitFor(() -> relocat.isFinishing(), 20);
        // RESULT_OK from RelocatActivity shows that the check-out punch was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(relocat).getResultCode());

        // Both records punched: another punch is refused.
        ShadowToast.reset();
        slots.getExpandableListAdapter().getChildView(0, 0, true, null, slots).findViewById(R.id.iv_sk_bg).performClick();
        // With both records punched, a third tap only yields the 已打卡 (already punched) toast.
        StandIn.waitFor(() -> "已打卡".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void pickADayWithoutSlotsAndKeepLocating() {
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class,
                openMenu(classHome(101, 0), 12)).setup().get();
        ExpandableListView slots = attendance.findViewById(R.id.elv_atten);
        StandIn.waitFor(() -> slots.getExpandableListAdapter() != null
                && slots.getExpandableListAdapter().getGroupCount() == 1, 20);
        // The single slot group starts expanded.
        assertTrue(slots.isGroupExpanded(0));

        Sub.click(attendance, R.id.tv_begin_time);
        // The dialog's first number picker is set to 2020 and confirmed, and the list must then
        // drop to zero groups.
        Sub.numberPickers((AlertDialog) ShadowDialog.getLatestDialog()).get(0).setValue(2020);
        Sub.confirm();
        StandIn.waitFor(() -> slots.getExpandableListAdapter().getGroupCount() == 0, 20);
        // Location fixes come every two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.iv_assessment_nodata).getVisibility());
    }
}
