/*
 * A loading dialog with the CustomProgressDialog theme and a fixed layout. It is built through
 * createDialog, which centres it and keeps it in a static field. Pressing Back while the message
 * is the network-wait text closes both the dialog and its activity, except when that activity is
 * the home screen.
 */
package com.pelmevik.tjgb.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;

public class CustomProgressDialog extends Dialog {

  /**
   * This holds the last created dialog.
   */
  private static CustomProgressDialog customProgressDialog;
  private String mMessage;
  private Context mContext;

  public CustomProgressDialog(Context context, int theme) {
    super(context, theme);
    mContext = context;
  }

  public static CustomProgressDialog createDialog(Context context) {
    customProgressDialog =
        new CustomProgressDialog(context, R.style.CustomProgressDialog);
    // The content view must be set before setMessage, which looks up the text view in it.
    customProgressDialog.setContentView(
        R.layout.common_custom_dialog);
    customProgressDialog.getWindow()
        .getAttributes().gravity = Gravity.CENTER;
    return customProgressDialog;
  }

  /**
   * Without the layout from createDialog the text view is not found; the message is then only
   * stored, but it still controls the Back key.
   */
  public CustomProgressDialog setMessage(String strMessage) {
    mMessage = strMessage;
    TextView tvMsg = findViewById(
        R.id.custom_dialog_textView);

    if (tvMsg != null) {
      tvMsg.setText(strMessage);
    }

    return this;
  }

  /**
   * 返回进度条返回键
   **/
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!(mContext instanceof HomeActivity)
          && (mContext instanceof Activity)) {
        // Only this exact text makes Back also finish the activity; any other message leaves Back
        // to the default dialog handling.
        if (mMessage != null && mMessage.equals("正在访问网络，请稍等...")) {
          dismiss();
          ((Activity) mContext).finish();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
