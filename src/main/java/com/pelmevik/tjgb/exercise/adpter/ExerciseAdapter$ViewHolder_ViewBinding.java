/*
 * Binds ExerciseAdapter.ViewHolder to its row view. The constructor finds the name, count, tag and
 * cate views by id and stores them on the holder, and unbind clears them so the holder no longer
 * holds the views.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ExerciseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseAdapter.ViewHolder target;

  public ExerciseAdapter$ViewHolder_ViewBinding(ExerciseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'count'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    target.cate = Utils.findRequiredViewAsType(source, R.id.cate_iv, "field 'cate'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExerciseAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.tag = null;
    target.cate = null;
  }
}
