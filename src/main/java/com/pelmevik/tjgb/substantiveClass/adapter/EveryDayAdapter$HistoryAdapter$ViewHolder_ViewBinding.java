/*
 * Finds the six views of one daily-test row (status icon, name, exam name, the LinearLayout,
 * evaluation label and selection icon) and assigns them to
 * EveryDayAdapter.HistoryAdapter.ViewHolder; unbind nulls them again.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class EveryDayAdapter$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EveryDayAdapter.HistoryAdapter.ViewHolder target;

  /**
   * Each view is looked up in source by id and cast to the listed type; an absent or mistyped view
   * throws with the quoted field name, so source must hold all six ids.
   */
  public EveryDayAdapter$HistoryAdapter$ViewHolder_ViewBinding(
      EveryDayAdapter.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'status'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'examName'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.iv_item_course_lesson_down, "field 'line'", LinearLayout.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'evaluation'", TextView.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'selectStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    EveryDayAdapter.HistoryAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds and a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.name = null;
    target.examName = null;
    target.line = null;
    target.evaluation = null;
    target.selectStatus = null;
  }
}
