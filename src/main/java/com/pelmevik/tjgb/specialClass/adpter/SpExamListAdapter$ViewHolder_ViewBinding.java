/*
 * Binds the five view fields of an exam list row holder to children of the given row, and clears
 * them again on unbind. Each lookup fails when the id is absent or the view has a different type.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpExamListAdapter.ViewHolder target;

  public SpExamListAdapter$ViewHolder_ViewBinding(SpExamListAdapter.ViewHolder target,
      View source) {
    // Holding the target lets unbind null the same fields later.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_sp_exam_name, "field 'name'", TextView.class);
    target.tCount = Utils.findRequiredViewAsType(source, R.id.tv_have_test_count, "field 'tCount'", TextView.class);
    target.qCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'qCount'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'status'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpExamListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tCount = null;
    target.qCount = null;
    target.score = null;
    target.status = null;
  }
}
