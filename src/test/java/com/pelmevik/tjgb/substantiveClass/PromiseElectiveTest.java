/*
 * Robolectric tests of two class screens for a signed-in student: signing the commitment letter,
 * and signing up for an elective and then revoking it. Each test reaches its screen through the
 * class home's menu, waits for the server's answer to fill the views, and then reopens or re-reads
 * the screen to check that the change is kept.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.substantiveClass.bean.XXKBMItemBean;
import com.pelmevik.tjgb.substantiveClass.view.SubPromiseActivity;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.view.XXKBMActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromiseElectiveTest {

    @Test
    public void signTheCommitmentLetterOnce() {
        StandIn.server();
        StandIn.signIn("student");
        SubstantiveClassDetailActivity home = AttendanceTest.classHome(101, 0);
        // The controller is kept, not just the activity, so that the screen can be driven through
        // pause, stop and destroy later.
        ActivityController<SubPromiseActivity> screen = Robolectric.buildActivity(SubPromiseActivity.class,
                AttendanceTest.openMenu(home, 31)).setup();
        SubPromiseActivity promise = screen.get();
        View sign = promise.findViewById(R.id.p1);
        // The view the test calls sign becomes visible only after the server's answer, and the
        // promise text is checked only then.
        StandIn.waitFor(() -> sign.getVisibility() == View.VISIBLE, 20);
        TextView words = promise.findViewById(R.id.promise);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals("本人已阅读并承诺遵守以上内容", words.getText().toString());
        sign.performClick();
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        // Left before the screen closes itself.
        screen.pause().stop().destroy();
        // Advancing the main looper's clock by 1.6 s runs any delayed task the destroyed screen
        // posted before the screen is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        SubPromiseActivity signed = Robolectric.buildActivity(SubPromiseActivity.class,
                AttendanceTest.openMenu(home, 31)).setup().get();
        // The server has recorded the signature, so the reopened screen hides the sign view.
        StandIn.waitFor(() -> signed.findViewById(R.id.p1).getVisibility() == View.GONE, 20);
    }

    @Test
    public void signUpForAnElectiveThenRevokeIt() {
        // AttendanceTest.classMenu is given the user, the menu code and the activity type, and
        // returns the built elective screen.
        XXKBMActivity electives = AttendanceTest.classMenu("student", 33, XXKBMActivity.class);
        ListView list = electives.findViewById(R.id.lv_space_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20);

        // The second option is full.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_xxkbm_action).performClick();
        // The sign-up is confirmed, and the server refuses it for the full option.
        Sub.confirm();
        StandIn.waitFor(() -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()), 20);

        // A fresh row is built for each step, so the button's text and the item reflect the
        // adapter's current data.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_xxkbm_action);
        assertEquals("报名", first.getText().toString());
        first.performClick();
        Sub.confirm();
        // isSign changes from 0 to 1 once the server's sign-up answer reloads the list.
        StandIn.waitFor(() -> ((XXKBMItemBean) list.getAdapter().getItem(0)).getIsSign() == 1, 20);

        // The same button on a signed-up item revokes the sign-up, so isSign goes back to 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_xxkbm_action).performClick();
        Sub.confirm();
        StandIn.waitFor(() -> ((XXKBMItemBean) list.getAdapter().getItem(0)).getIsSign() == 0, 20);
    }
}
