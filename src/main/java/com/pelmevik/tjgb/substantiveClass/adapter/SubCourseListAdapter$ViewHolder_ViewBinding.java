/*
 * Binds the six views of one course row to SubCourseListAdapter.ViewHolder: picture, selection
 * mark, name, duration, hours and enrolment count. The constructor requires every id to exist in
 * the row with the stated type, and unbind nulls all six fields and then rejects any further call.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which marks the binding as released.
   */
  private SubCourseListAdapter.ViewHolder target;

  public SubCourseListAdapter$ViewHolder_ViewBinding(SubCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    // The selection mark is bound like the other views even though the adapter hides it on every
    // row.
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCourseListAdapter.ViewHolder target = this.target;
    // A second unbind sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.time = null;
    target.hour = null;
    target.people = null;
  }
}
