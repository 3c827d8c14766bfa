/*
 * Connects OutSchoolFragment's annotated fields and click methods to the views of its inflated
 * layout. The constructor looks up each id and casts it to the field's declared type.
 * ButterKnife's required lookups throw when an id is missing or has the wrong type. Three views
 * get DebouncingOnClickListener wrappers that forward to onClick, toOut and OnClick, and this
 * wrapper ignores a second click that arrives before the first is handled. unbind reverses all of
 * this exactly once: it nulls the fragment's fields and detaches the three listeners.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OutSchoolFragment_ViewBinding implements Unbinder {
  private OutSchoolFragment target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the fragment's
   * own fields are nulled. The back button has no fragment field at all.
   */
  private View viewLeaveImage;

  private View viewTvAction;

  private View viewTvOutcomeBack;

  @UiThread
  public OutSchoolFragment_ViewBinding(final OutSchoolFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message when the lookup fails.
    target.reasonTwo = Utils.findRequiredViewAsType(source, R.id.ll_reason_two, "field 'reasonTwo'", LinearLayout.class);
    target.reasonOne = Utils.findRequiredViewAsType(source, R.id.ll_reason_one, "field 'reasonOne'", LinearLayout.class);
    target.myUserName = Utils.findRequiredViewAsType(source, R.id.tv_username_my, "field 'myUserName'", TextView.class);
    target.myStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_my, "field 'myStatus'", TextView.class);
    target.myTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time_my, "field 'myTime'", TextView.class);
    target.myUserNameOne = Utils.findRequiredViewAsType(source, R.id.tv_username_one, "field 'myUserNameOne'", TextView.class);
    target.myStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_status_one, "field 'myStatusOne'", TextView.class);
    target.myTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_create_time_one, "field 'myTimeOne'", TextView.class);
    target.myUserNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_app_name_two, "field 'myUserNameTwo'", TextView.class);
    target.myStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_app_status_two, "field 'myStatusTwo'", TextView.class);
    target.myTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_app_time_two, "field 'myTimeTwo'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'relativeLayout'", RelativeLayout.class);
    target.shengqingshijian = Utils.findRequiredViewAsType(source, R.id.tv_shenqingshijian, "field 'shengqingshijian'", TextView.class);
    target.shengqingyuanyin = Utils.findRequiredViewAsType(source, R.id.tv_shenqingyuanyin, "field 'shengqingyuanyin'", TextView.class);
    // Looked up once as a plain View so the same instance is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.leave_send_grid, "field 'leaveImage' and method 'onClick'");
    target.leaveImage = Utils.castView(view, R.id.leave_send_grid, "field 'leaveImage'", ImageView.class);
    viewLeaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvReasonTwo = Utils.findRequiredViewAsType(source, R.id.tv_reason_two, "field 'tvReasonTwo'", TextView.class);
    target.tvReasonOne = Utils.findRequiredViewAsType(source, R.id.tv_reason_one, "field 'tvReasonOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'toOut'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOut();
      }
    });
    // The back button is bound only for its click method, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_outcome_back, "method 'OnClick'");
    viewTvOutcomeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutSchoolFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a repeated call is detected even if later steps fail.
    this.target = null;

    target.reasonTwo = null;
    target.reasonOne = null;
    target.myUserName = null;
    target.myStatus = null;
    target.myTime = null;
    target.myUserNameOne = null;
    target.myStatusOne = null;
    target.myTimeOne = null;
    target.myUserNameTwo = null;
    target.myStatusTwo = null;
    target.myTimeTwo = null;
    target.relativeLayout = null;
    target.shengqingshijian = null;
    target.shengqingyuanyin = null;
    target.leaveImage = null;
    target.tvReasonTwo = null;
    target.tvReasonOne = null;
    target.tvAction = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // anonymous click classes.
    viewLeaveImage.setOnClickListener(null);
    viewLeaveImage = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvOutcomeBack.setOnClickListener(null);
    viewTvOutcomeBack = null;
  }
}
