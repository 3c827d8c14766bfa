/*
 * Wires the seven TextView fields of an ArrangementAdapter.ViewHolder to views found by resource
 * id in a row, and clears them again on unbind. The constructor looks up and casts each view from
 * the given source view. unbind nulls the same fields and can succeed only once per instance.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ArrangementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArrangementAdapter.ViewHolder target;

  public ArrangementAdapter$ViewHolder_ViewBinding(ArrangementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not a
    // TextView, so the row layout must contain all seven ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_teacher, "field 'teacher'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'evaluation'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.evaluationDone = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_done, "field 'evaluationDone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.theam = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_theam, "field 'theam'", TextView.class);
  }

  @Override
  public void unbind() {
    ArrangementAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.teacher = null;
    target.evaluation = null;
    target.time = null;
    target.evaluationDone = null;
    target.address = null;
    target.theam = null;
  }
}
