/*
 * Posts two kinds of notifications. notification() posts push messages, each under a new id so
 * they stack. musicNotification posts one ongoing media control notification under the fixed id
 * 22, which each call replaces and cancelNotification removes. For push messages, sound and
 * vibration follow the preferences file that JiguangReceiver also reads. From Android 8 they are
 * applied by choosing a channel; before it, by the notification's defaults.
 */
package com.pelmevik.tjgb.common.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelmevik.tjgb.R;

import java.util.Calendar;

public class Notify {

  /**
   * The push notification id and PendingIntent request code. It goes up after each push
   * notification and starts again at 0 in a new process. musicNotification reads it without
   * advancing it.
   */
  private static int MessageID = 0;
  /**
   * The expanded layout of the latest media notification.
   */
  private static RemoteViews bigView;

  /** From Android 8 (the app targets 30) a notification shows only in a channel. */
  private static final String CHANNEL_ID = "tjgb";

  /**
   * A plain channel of default importance for the media notification. Creating a channel that
   * already exists is allowed and keeps its sound and vibration.
   */
  private static String channel(Context context, NotificationManager notify) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notify.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }
    return CHANNEL_ID;
  }

  /**
   * From Android 8 the channel, not the notification's defaults, decides sound and vibration, and
   * an app can't change a channel once made, so push messages get one channel per setting pair.
   */
  private static String channel(Context context, NotificationManager notify, boolean sound, boolean vibrate) {
    // There are four possible ids. For example, sound on and vibration off gives "tjgb_push_10".
    String id = CHANNEL_ID + "_push_" + (sound ? 1 : 0) + (vibrate ? 1 : 0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(id,
          context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      if (!sound) {
        // A null sound makes the channel silent; without this call the channel uses the default
        // sound.
        channel.setSound(null, null);
      }
      channel.enableVibration(vibrate);
      notify.createNotificationChannel(channel);
    }
    return id;
  }

  public static void notification(Context context, String messageString, Intent intent,
      String notificationTitle, String notificationType) {
    NotificationManager notify = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);

    Calendar cal = Calendar.getInstance();
    cal.getTime().toString();

    long nowTime = System.currentTimeMillis();

    String tickContentString = notificationTitle + " " + messageString;

    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
    // code and an equal intent.
    PendingIntent contentIntent =
        PendingIntent.getActivity(context, MessageID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    SharedPreferences mPreferences;
    mPreferences = context.getSharedPreferences("com.pelmevik.tjgb",Context.MODE_PRIVATE);

    // 根据用户设置确定声音与震动
    boolean showPushVoice = mPreferences.getBoolean("push_noise", true);
    boolean showPushVibrator = mPreferences.getBoolean("push_vibration", true);
    NotificationCompat.Builder builder =  new NotificationCompat.Builder(context,
        channel(context, notify, showPushVoice, showPushVibrator));

    builder.setAutoCancel(true)
        .setContentTitle(notificationTitle)
        .setContentIntent(contentIntent)
        .setContentText(messageString)
        .setTicker(tickContentString)
        .setWhen(nowTime)
        .setDefaults(Notification.DEFAULT_ALL)
        .setSmallIcon(R.mipmap.ic_launcher);

    // The defaults set on the builder are overwritten on the built notification just below.
    Notification myNotify = builder.build();
    // Lights are always kept. Sound follows push_noise and vibration follows push_vibration, and
    // both default to true. Before Android 8 these defaults decide; from 8 on, the channel above.
    if (showPushVoice && showPushVibrator) {
      myNotify.defaults = Notification.DEFAULT_ALL;
    } else if (showPushVoice && !showPushVibrator) {
      myNotify.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;
    } else if (showPushVibrator && !showPushVoice) {
      myNotify.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
    } else {
      myNotify.defaults = Notification.DEFAULT_LIGHTS;
    }
    notify.notify(MessageID, myNotify);

    // Advanced after posting, so the next push gets a new id and does not replace this one.
    MessageID++;
  }

  //音频播放提示
  private static final int NOTIFY_ID = 22;

  /**
   * stus 0 means playing: the views show pause icons and wire the pause button to the pause
   * action; any other value shows play icons and wires the play action. Both views send the stop
   * action from ib_stop.
   */
  public static void musicNotification(Context context, String course_name, Intent intent, String tickName,int stus) {

    NotificationManager notify= (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);

    Calendar cal = Calendar.getInstance();
    cal.getTime().toString();

    long nowTime = System.currentTimeMillis();

    PendingIntent contentIntent =
        PendingIntent.getActivity(context, MessageID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context, notify));
    RemoteViews normalView = new RemoteViews(context.getPackageName(), R.layout.normal_notification);
    normalView.setTextViewText(R.id.tv_course_name,course_name);
    normalView.setImageViewResource(R.id.ib_pause,stus == 0 ?R.drawable.btn_pause1: R.drawable.btn_play1);
    RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.big_notification);
    // Kept in a static field only; each call replaces it.
    Notify.bigView = bigView;
    bigView.setTextViewText(R.id.tv_course_name,course_name);
    bigView.setImageViewResource(R.id.ib_pause,stus == 0 ?R.drawable.btn_pause:R.drawable.btn_play);
    // Ongoing, so the user cannot swipe it away; cancelNotification removes it. Priority matters
    // only before Android 8, where the channel does not decide importance.
    builder
        .setAutoCancel(true)
        .setSmallIcon(R.mipmap.ic_app)
        .setOngoing(true)
        .setContentIntent(contentIntent)
        .setTicker("天津干部在线学习")
        .setPriority(Notification.PRIORITY_MAX)
        .setWhen(System.currentTimeMillis())
        .setContent(normalView)
        .setCustomBigContentView(bigView)
        .build();

    Intent  stopIntent = new Intent("action.music.stop");
    // All broadcast PendingIntents here use request code 1, but their actions differ, so stop,
    // pause and play each stay separate.
    PendingIntent  stopPendingIntent = PendingIntent.getBroadcast(context, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    bigView.setOnClickPendingIntent(R.id.ib_stop, stopPendingIntent);
    Intent stopPlayOrPauseIntent;
    if(stus == 0){
      stopPlayOrPauseIntent= new Intent("action.music.pause");
      PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 1, stopPlayOrPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      bigView.setOnClickPendingIntent(R.id.ib_pause, mediaPendingIntent);
    }else {
      stopPlayOrPauseIntent= new Intent("action.music.play");
      PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 1, stopPlayOrPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      bigView.setOnClickPendingIntent(R.id.ib_pause, mediaPendingIntent);
    }
    normalView.setOnClickPendingIntent(R.id.ib_stop,stopPendingIntent);

    if(stus == 0) {
      PendingIntent pauseIntent=PendingIntent.getBroadcast(context,1,new
          Intent("action.music.pause"),PendingIntent.FLAG_UPDATE_CURRENT);
      normalView.setOnClickPendingIntent(R.id.ib_pause,pauseIntent);
    }else {
      PendingIntent palyIntent=PendingIntent.getBroadcast(context,1,new
          Intent("action.music.play"),PendingIntent.FLAG_UPDATE_CURRENT);
      normalView.setOnClickPendingIntent(R.id.ib_pause,palyIntent);
    }
    // Posting under the fixed NOTIFY_ID replaces the previous media notification instead of adding
    // one.
    notify.notify(NOTIFY_ID,builder.build());

  }

  /**
   * Removes only the media notification; push notifications use other ids and stay.
   */
  public static void cancelNotification(Context context) {
    NotificationManager notify = (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);
    notify.cancel(NOTIFY_ID);
  }
}
