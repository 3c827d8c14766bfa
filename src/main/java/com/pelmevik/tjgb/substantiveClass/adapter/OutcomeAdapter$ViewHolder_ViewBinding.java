/*
 * Links the seven view fields of an OutcomeAdapter row holder to views inside a row, and unlinks
 * them in unbind. Lookup goes by resource id and expected type. Clearing nulls the same fields and
 * forgets the holder, so unbind can run only once.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OutcomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutcomeAdapter.ViewHolder target;

  public OutcomeAdapter$ViewHolder_ViewBinding(OutcomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws when source lacks a view with that id or type; the quoted text labels the
    // field in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_outcome_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'memo'", TextView.class);
    target.appName2 = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appName2'", TextView.class);
    target.appStatus = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'appStatus'", TextView.class);
    target.appTime = Utils.findRequiredViewAsType(source, R.id.tv_app_time, "field 'appTime'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btn_qjch, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    OutcomeAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.memo = null;
    target.appName2 = null;
    target.appStatus = null;
    target.appTime = null;
    target.delete = null;
  }
}
