/*
 * Binds the three TextViews and the photo ImageView of one row into ApprovalAppAdapter.ViewHolder
 * by resource id. It clears them again on unbind.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalAppAdapter.ViewHolder target;

  public ApprovalAppAdapter$ViewHolder_ViewBinding(ApprovalAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes Butter Knife throw IllegalStateException
    // naming the field.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_approval_user_name, "field 'userName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.tv_approval_reason, "field 'reason'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'time'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApprovalAppAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.reason = null;
    target.time = null;
    target.photo = null;
  }
}
