/*
 * Binds ExerciseGroupAdapter.ViewHolder to its row. The constructor looks up the name text and the
 * group image by id, and unbind releases both.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ExerciseGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseGroupAdapter.ViewHolder target;

  public ExerciseGroupAdapter$ViewHolder_ViewBinding(ExerciseGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'group'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExerciseGroupAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.group = null;
  }
}
