/*
 * Binds the history TextView of the inner ViewHolder of AssessmentAdapter.HistoryAdapter to the
 * view with id tv_history in a row, and nulls it on unbind. The lookup throws if that view is
 * missing or not a TextView, and unbind throws if called twice.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AssessmentAdapter$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.HistoryAdapter.ViewHolder target;

  public AssessmentAdapter$HistoryAdapter$ViewHolder_ViewBinding(
      AssessmentAdapter.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'history'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history = null;
  }
}
