/*
 * Binds the three view fields of a CourseCategoryListAdapter.ViewHolder to views in an inflated
 * row, and clears them again on unbind. The constructor looks up each id under source and casts it
 * to the field's type. unbind drops the target and nulls every field.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCategoryListAdapter.ViewHolder target;

  public CourseCategoryListAdapter$ViewHolder_ViewBinding(CourseCategoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message if the id is missing or the
    // view has the wrong type.
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_category_title, "field 'categoryTitle'", TextView.class);
    target.categoryCount = Utils.findRequiredViewAsType(source, R.id.tv_course_category_count, "field 'categoryCount'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_course_category, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseCategoryListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.categoryTitle = null;
    target.categoryCount = null;
    target.relativeLayout = null;
  }
}
