/*
 * Fills the four TextView fields of PersonalFinalStudentAdapter.ViewHolder from a row view by id,
 * failing through Utils.findRequiredViewAsType when a view is missing or has the wrong type.
 * unbind nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalFinalStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalFinalStudentAdapter.ViewHolder target;

  public PersonalFinalStudentAdapter$ViewHolder_ViewBinding(
      final PersonalFinalStudentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.deptName = Utils.findRequiredViewAsType(source, R.id.tv_deptname, "field 'deptName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalFinalStudentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.name = null;
    target.deptName = null;
    target.score = null;
  }
}
