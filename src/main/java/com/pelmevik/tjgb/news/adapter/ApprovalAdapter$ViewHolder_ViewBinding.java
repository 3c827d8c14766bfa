/*
 * Binds the six TextViews of one approval list row into ApprovalAdapter.ViewHolder by resource id.
 * It clears them again on unbind, so the holder holds no views after unbinding.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalAdapter.ViewHolder target;

  public ApprovalAdapter$ViewHolder_ViewBinding(ApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // if the id is missing from the row layout or the view is not a TextView.
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_approval_type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_approval_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'time'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.tv_approval_dept, "field 'dept'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'status'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.tv_approval_time_2, "field 'time2'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalAdapter.ViewHolder target = this.target;
    // Unbinding works only once: target is nulled first, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.title = null;
    target.time = null;
    target.dept = null;
    target.status = null;
    target.time2 = null;
  }
}
