/*
 * Binds the fields of OnlineCourseListAdapter.ViewHolder to views in an item_course_online row,
 * looking each one up by id and casting it. ButterKnife's findRequiredViewAsType raises an
 * exception naming the field when a view is missing or has the wrong type. unbind nulls every
 * field so the holder stops referencing the row's views. Because the target reference is cleared
 * first, calling unbind twice throws IllegalStateException.
 */
package com.pelmevik.tjgb.online.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineCourseListAdapter.ViewHolder target;

  public OnlineCourseListAdapter$ViewHolder_ViewBinding(OnlineCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.tv_time_course, "field 'courseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineCourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.time = null;
    target.hour = null;
    target.people = null;
    target.courseTime = null;
  }
}
