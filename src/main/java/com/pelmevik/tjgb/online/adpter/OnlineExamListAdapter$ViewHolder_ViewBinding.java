/*
 * Attaches OnlineExamListAdapter.ViewHolder's fields to views found by id in an item_sp_exam row,
 * each cast to the field's type. findRequiredViewAsType throws, naming the field, when a view is
 * absent or mismatched. unbind nulls the fields and the stored holder. A repeated unbind throws
 * IllegalStateException because the holder is already gone.
 */
package com.pelmevik.tjgb.online.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineExamListAdapter.ViewHolder target;

  public OnlineExamListAdapter$ViewHolder_ViewBinding(OnlineExamListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_sp_exam_name, "field 'name'", TextView.class);
    target.tCount = Utils.findRequiredViewAsType(source, R.id.tv_have_test_count, "field 'tCount'", TextView.class);
    target.qCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'qCount'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_leave_status, "field 'status'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineExamListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tCount = null;
    target.qCount = null;
    target.score = null;
    target.status = null;
  }
}
