/*
 * Handles JPush broadcasts for custom messages. It parses the message's extra JSON into a
 * JiguangModel, then picks a path by login state and by which activity is in front. A user who is
 * not logged in gets a notification that opens the login screen. A logged-in user on the home
 * screen gets an optional vibration, then either a notification or a local broadcast carrying the
 * model. Any other screen gets a notification whose target depends on the push type. The push and
 * vibration switches are read from shared preferences and are on by default.
 */
package com.pelmevik.tjgb.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pelmevik.tjgb.common.ui.Notify;
import com.pelmevik.tjgb.common.util.UIUtil;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.news.view.StationNewsDetailActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光推送消息
 */
public class JiguangReceiver extends BroadcastReceiver {
  // 站内信推送标识
  public static String PUSH_TYPE_STATION_NEWS = "SiteMessage";
  // 审批流程推送标识
  public static String PUSH_TYPE_APPROVAL = "";
  // 用于判断前台页面的activity名
  public static String ACTIVITY_NEWS_MAIN = "com.pelmevik.tjgb.common.activity.HomeActivity";
  // 广播消息推荐页面静态常量
  public static String ACTION_UPDATE_NEWS = "jpush_news_update";
  public static String ACTION_JUMP_NEWS = "jump_new";

  @Override public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    String action = intent.getAction();
    // Only the custom-message action is handled; any other action falls through and does nothing.
    switch (action) {
      case "cn.jpush.android.intent.MESSAGE_RECEIVED":
        String message = bundle.getString(
            JPushInterface.EXTRA_MESSAGE);

        JiguangModel model = new JiguangModel();

        try {
          String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
          JSONObject json =
              new JSONObject(extra != null ? extra : "{}");
          // A missing extra becomes an empty object, so this getString throws and the catch below
          // runs, leaving every field of the model null.
          model.setPushType(json.getString("pushType"));
          //判断data中是否有需要保存的数据
          switch (model.getPushType()) {
            case "SiteMessage":     //站内信
              model.setMessageId(json.getInt("messageId"));
              break;
            // Approval pushes carry the same messageId key as site messages.
            case "ApprovalMessage":
              model.setMessageId(json.getInt("messageId"));
              break;
            case "EclassCourseEvaluation":    //e学课后调研
              model.setSchduleId(json.getInt("SchduleId"));
              model.setPaperId(json.getInt("PaperId"));
              break;
            // Any other type keeps only pushType.
            default:
              break;
          }
        } catch (JSONException e) {
          // A parse failure is only logged. Processing goes on with whatever fields were set
          // before the failure, so an id can be null below.
          e.printStackTrace();
        }

        // 判断用户是否登录
        if (TextUtils.isEmpty(GreenDaoHelper.getUser().getSessionId())) {

          // The model is not used on this path, so tapping the notification only opens login.
          if (isShowPush(context)) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Notify.notification(context, message, loginIntent, "干部在线学习", "1");
          }
        } else {
          // 判断主页面是否在前台
          if (ACTIVITY_NEWS_MAIN.equals(UIUtil.getRunningActivityName(context))) {
            // 按用户设置震动提醒
            if (isShowVibration(context) && isShowPush(context)) {
              Vibrator vibrator =
                  (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
              long pattern[] = { 100, 400, 100, 400 }; // 停止 开启 停止 开启
              // A repeat index of -1 plays the pattern once.
              vibrator.vibrate(pattern, -1);
            }
            // On the home screen, only course evaluation pushes become notifications. Other types
            // are broadcast to the home screen whatever the push setting is.
            if ("EclassCourseEvaluation".equals(model.getPushType())) {
              if (isShowPush(context)) {
                showNotification(context, message, "干部在线学习", model);
              }
            } else {
              Intent updateIntent = new Intent();
              updateIntent.setAction(ACTION_UPDATE_NEWS);
              updateIntent.putExtra("data", model);
              context.sendBroadcast(updateIntent);
            }
          } else {
            if (isShowPush(context)) {
              showNotification(context, message, "干部在线学习", model);
            }
          }
        }
        break;
    }
  }

  /**
   * app状态栏显示通知消息
   */
  private void showNotification(Context context, String message, String title,
      JiguangModel model) {

    // Course evaluation opens the survey screen, with the paper id as surveyId and the schedule id
    // as subId. Every other type opens the site message detail, with messageId under "data".
    Intent intent;
    //不同类型消息，跳转到不同页面
    if ("EclassCourseEvaluation".equals(model.getPushType())) {
      intent = new Intent(context, VoteDetailActivity.class);
      intent.putExtra("surveyId", model.getPaperId());
      intent.putExtra("subId", model.getSchduleId());
      intent.putExtra("isMe", 1);
      intent.putExtra("type", 1);
    } else {
      intent = new Intent(context, StationNewsDetailActivity.class);
      intent.putExtra("data", model.getMessageId());
    }
    // Lets the activity start from the notification as a new task, and clears any activities above
    // an existing instance of it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Notify.notification(context, message, intent, title, "1");
  }

  /**
   * Both settings default to true until saved. They share the "com.pelmevik.tjgb" preferences file
   * with Notify.
   */
  private boolean isShowPush(Context context) {
    SharedPreferences mPreferences = context.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
    // This switch gates every notification this receiver posts, and also the vibration.
    return mPreferences.getBoolean("personal_system_message", true);
  }

  private boolean isShowVibration(Context context) {
    SharedPreferences mPreferences = context.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
    return mPreferences.getBoolean("push_vibration", true);
  }
}
