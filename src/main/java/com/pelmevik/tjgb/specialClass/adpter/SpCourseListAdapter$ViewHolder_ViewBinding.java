/*
 * Wires each view field of a course list row holder to its child view in the given row, and clears
 * those fields again later. The constructor looks up every id in the source view and fails when a
 * view is missing or has the wrong type. unbind reverses this by nulling the same eight fields.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpCourseListAdapter.ViewHolder target;

  public SpCourseListAdapter$ViewHolder_ViewBinding(SpCourseListAdapter.ViewHolder target,
      View source) {
    // The target is the only state this object keeps, so that unbind can reach the same holder
    // later.
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_course_study_progress, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.tv_course_study_progress, "field 'progressText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpCourseListAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already dropped and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.time = null;
    target.hour = null;
    target.people = null;
    target.progressBar = null;
    target.progressText = null;
  }
}
