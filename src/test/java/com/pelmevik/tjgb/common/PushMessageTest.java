/*
 * Delivers JPush custom messages through JPushInterface.deliverMessage, each with a title and a
 * JSON extras string, and checks how the app reacts. When HomeActivity tops the task, the message
 * icon gets a badge. Otherwise a notification comes, whose content intent leads to login when
 * signed out, or to the message's or survey's screen when signed in. inFront sets which activity
 * the ActivityManager reports on top, and latestTarget finds the newest notification and checks
 * that it has a channel. Settings in the com.pelmevik.tjgb preferences switch notifications, and
 * their sound and vibration, off.
 */
package com.pelmevik.tjgb.common;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.news.view.StationNewsDetailActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A site message pushed while the home screen is in front marks the message icon, without a notification. */
    @Test
    public void pushOnTheHomeScreenMarksTheMessageIcon() {
        // Starts the server first, so the tjgb.server setting names it before the app makes
        // requests.
        StandIn.server();
        StandIn.signIn("student");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Reports HomeActivity on top of the task, the case in which the push marks the badge and
        // posts no notification.
        inFront(HomeActivity.class.getName());
        BGABadgeImageView messages = home.findViewById(R.id.iv_message);
        assertFalse(messages.isShowBadge());

        JPushInterface.deliverMessage(app, "您有一条新的站内信", "{\"pushType\":\"SiteMessage\",\"messageId\":5}");
        // Runs the main thread so the message's handling lands before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(messages.isShowBadge());
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    /** Logged out: a notification leading to login; logged in elsewhere: to the message or the survey; switched off: none. */
    @Test
    public void pushOutsideTheHomeScreenNotifiesByTheMessageType() {
        StandIn.server();
        JPushInterface.deliverMessage(app, "新消息", "{\"pushType\":\"SiteMessage\",\"messageId\":5}");
        ShadowLooper.idleMainLooper();
        // Nobody is signed in yet in this test, so the notification leads to login.
        assertEquals(LoginActivity.class.getName(), latestTarget().getComponent().getClassName());

        StandIn.signIn("student");
        // Signed in, with the login screen rather than home in front, so the next messages notify.
        inFront(LoginActivity.class.getName());
        JPushInterface.deliverMessage(app, "站内信", "{\"pushType\":\"SiteMessage\",\"messageId\":7}");
        ShadowLooper.idleMainLooper();
        Intent message = latestTarget();
        assertEquals(StationNewsDetailActivity.class.getName(), message.getComponent().getClassName());
        // messageId 7 reaches the message screen as its data extra.
        assertEquals(7, message.getIntExtra("data", 0));

        JPushInterface.deliverMessage(app, "课后调研",
                "{\"pushType\":\"EclassCourseEvaluation\",\"SchduleId\":12,\"PaperId\":34}");
        ShadowLooper.idleMainLooper();
        Intent survey = latestTarget();
        assertEquals(VoteDetailActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(34, survey.getIntExtra("surveyId", 0));
        // PaperId 34 becomes surveyId and SchduleId 12 becomes subId.
        assertEquals(12, survey.getIntExtra("subId", 0));
        // One notification per message so far: three deliveries, three entries.
        assertEquals(3, notifications().getActiveNotifications().length);

        app.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).edit()
                .putBoolean("personal_system_message", false).commit();
        JPushInterface.deliverMessage(app, "不提示", "{\"pushType\":\"SiteMessage\",\"messageId\":8}");
        ShadowLooper.idleMainLooper();
        // With personal_system_message off, the fourth message adds none.
        assertEquals(3, notifications().getActiveNotifications().length);
    }

    /** A custom message sent without extras still notifies, leading to login while logged out. */
    @Test
    public void pushWithoutExtrasStillNotifies() {
        StandIn.server();
        // Null extras give no pushType to go by, yet a notification still comes, leading to login
        // as nobody is signed in.
        JPushInterface.deliverMessage(app, "新消息", null);
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), latestTarget().getComponent().getClassName());
    }

    /** With sound and vibration switched off in the push settings, a message comes silently. */
    @Test
    public void pushWithSoundAndVibrationOffIsSilent() {
        StandIn.server();
        app.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).edit()
                .putBoolean("push_noise", false).putBoolean("push_vibration", false).commit();
        JPushInterface.deliverMessage(app, "新消息", null);
        ShadowLooper.idleMainLooper();
        // Only one message is delivered here, so the first active notification is that message;
        // its channel carries the sound and vibration settings.
        NotificationChannel channel = notifications().getNotificationChannel(
                notifications().getActiveNotifications()[0].getNotification().getChannelId());
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
    }

    /** The activity the system reports on top of the app's task. */
    private void inFront(String activity) {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // Only topActivity is set; it is what names the activity in front.
        info.topActivity = new ComponentName(app, activity);
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Where the latest notification leads; it must sit in a channel, or Android 8 and later don't show it. */
    private Intent latestTarget() {
        StatusBarNotification latest = null;
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            // The highest notification id counts as the latest one.
            if (latest == null || posted.getId() > latest.getId()) {
                latest = posted;
            }
        }
        assertNotNull(notifications().getNotificationChannel(latest.getNotification().getChannelId()));
        // The intent saved in the notification's PendingIntent, which is what tapping the
        // notification would start.
        return shadowOf(latest.getNotification().contentIntent).getSavedIntent();
    }
}
