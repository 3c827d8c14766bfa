/*
 * Binds the six TextViews of a CourseEvaAdapter.ViewHolder from a row view by id: title, teacher,
 * evaluation, time, address and evaluation2. Any missing id or wrong view type makes the
 * constructor throw. unbind drops the target first and then nulls all six fields, so a second call
 * throws IllegalStateException.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseEvaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseEvaAdapter.ViewHolder target;

  public CourseEvaAdapter$ViewHolder_ViewBinding(CourseEvaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_teacher, "field 'teacher'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'evaluation'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.evaluation2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluation2, "field 'evaluation2'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseEvaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.teacher = null;
    target.evaluation = null;
    target.time = null;
    target.address = null;
    target.evaluation2 = null;
  }
}
