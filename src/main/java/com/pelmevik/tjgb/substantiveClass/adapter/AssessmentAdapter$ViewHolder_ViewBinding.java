/*
 * Binds the five views of an AssessmentAdapter.ViewHolder by id: the time and score TextViews, the
 * status ImageView, the nested history list and the LinearLayout kept as line. The constructor
 * throws when any id is missing or has another view type; unbind clears all five fields and throws
 * if the bindings were already cleared.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;

public class AssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.ViewHolder target;

  public AssessmentAdapter$ViewHolder_ViewBinding(AssessmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tv_ass_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'status'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    // The cast expects a ListViewWithoutScroll, so the layout must use that class under
    // lv_history.
    target.history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'history'", ListViewWithoutScroll.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.iv_item_course_lesson_down, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.status = null;
    target.score = null;
    target.history = null;
    target.line = null;
  }
}
