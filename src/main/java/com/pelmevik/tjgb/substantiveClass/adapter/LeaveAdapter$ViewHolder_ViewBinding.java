/*
 * Binds the nine widget fields of a LeaveAdapter.ViewHolder to views inside one leave row, and
 * clears them again. The constructor looks up each field by resource id before the holder is used.
 * unbind nulls the same fields and works once per binding object, since it clears target first and
 * a second call then throws.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class LeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveAdapter.ViewHolder target;

  public LeaveAdapter$ViewHolder_ViewBinding(LeaveAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'status'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_leave_photo, "field 'photo'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'date'", TextView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.tv_leave_hours, "field 'hours'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'reason'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'time'", TextView.class);
    // Withdraw button; visible only while the leave has status 0.
    target.btnqjch = Utils.findRequiredViewAsType(source, R.id.btn_qjch, "field 'btnqjch'", Button.class);
    target.appReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_app, "field 'appReason'", TextView.class);
    target.llAppReason = Utils.findRequiredViewAsType(source, R.id.ll_leave_reason_app, "field 'llAppReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding, so repeating it is rejected rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so even a failure partway through leaves
    // this binding marked as cleared.
    this.target = null;

    target.status = null;
    target.photo = null;
    target.date = null;
    target.hours = null;
    target.reason = null;
    target.time = null;
    target.btnqjch = null;
    target.appReason = null;
    target.llAppReason = null;
  }
}
