/*
 * Connects the six view fields of SubstanceExamListAdapter.ViewHolder to the children of an exam
 * row by resource id, and nulls them on unbind. Every lookup is made in the constructor. Unbind
 * may be called only once, because the nulled target reference is what marks the binding as
 * cleared.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubstanceExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private SubstanceExamListAdapter.ViewHolder target;

  public SubstanceExamListAdapter$ViewHolder_ViewBinding(SubstanceExamListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_sp_exam_name, "field 'name'", TextView.class);
    target.tCount = Utils.findRequiredViewAsType(source, R.id.tv_have_test_count, "field 'tCount'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.getscore = Utils.findRequiredViewAsType(source, R.id.tv_getscore, "field 'getscore'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'status'", ImageView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.tv_examTime, "field 'examTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstanceExamListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any second call fails at the check above.
    this.target = null;

    target.name = null;
    target.tCount = null;
    target.score = null;
    target.getscore = null;
    target.status = null;
    target.examTime = null;
  }
}
