/*
 * Connects a Course70ListAdapter.ViewHolder to a row view: the constructor finds the photo and
 * select ImageViews and the name, hour and people TextViews by id and stores all five in the
 * holder, and unbind sets each of them back to null.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class Course70ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Course70ListAdapter.ViewHolder target;

  public Course70ListAdapter$ViewHolder_ViewBinding(Course70ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    // The select image is bound here but is only shown or hidden by the adapter, according to the
    // course's over value.
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
  }

  @Override
  public void unbind() {
    Course70ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.hour = null;
    target.people = null;
  }
}
