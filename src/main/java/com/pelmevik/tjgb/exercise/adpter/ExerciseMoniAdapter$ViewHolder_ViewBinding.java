/*
 * Wires the seven TextView fields of an ExerciseMoniAdapter.ViewHolder to views found by id inside
 * a row view, and can later release them. The constructor does every lookup at once, and unbind
 * clears the same fields once, after which another call fails.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ExerciseMoniAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseMoniAdapter.ViewHolder target;

  public ExerciseMoniAdapter$ViewHolder_ViewBinding(final ExerciseMoniAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not a TextView, and
    // the quoted field name is used in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'btn'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.records = Utils.findRequiredViewAsType(source, R.id.records, "field 'records'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseMoniAdapter.ViewHolder target = this.target;
    // Nulling target before clearing makes unbind one-shot, so a repeat call stops at this check
    // instead of clearing a holder that is already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.btn = null;
    target.time = null;
    target.count = null;
    target.score = null;
    target.start = null;
    target.records = null;
  }
}
