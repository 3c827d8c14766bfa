/*
 * Binds the five views of a courseware row holder, one status icon and four text views, to views
 * found by id in the row, and sets them to null on unbind. A missing view or a wrong type fails at
 * bind time, with the field name in the message.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseWareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseWareAdapter.ViewHolder target;

  public CourseWareAdapter$ViewHolder_ViewBinding(CourseWareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wareStatus = Utils.findRequiredViewAsType(source, R.id.iv_ware_status, "field 'wareStatus'", ImageView.class);
    target.wareName = Utils.findRequiredViewAsType(source, R.id.tv_ware_name, "field 'wareName'", TextView.class);
    target.wareTime = Utils.findRequiredViewAsType(source, R.id.tv_ware_time, "field 'wareTime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progress'", TextView.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leaveTime, "field 'leaveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseWareAdapter.ViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wareStatus = null;
    target.wareName = null;
    target.wareTime = null;
    target.progress = null;
    target.leaveTime = null;
  }
}
