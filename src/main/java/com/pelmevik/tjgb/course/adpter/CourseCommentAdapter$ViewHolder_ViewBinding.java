/*
 * Binds the five view fields of a CourseCommentAdapter.ViewHolder to views in an inflated comment
 * row, and clears them on unbind. The constructor finds each id under source and casts it to the
 * field's type. unbind first drops target, then nulls every field, so bindings are released once.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCommentAdapter.ViewHolder target;

  public CourseCommentAdapter$ViewHolder_ViewBinding(CourseCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_course_comment_photo, "field 'photo'", ImageView.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.tv_course_comment_create_name, "field 'createName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.tv_course_comment_create_time, "field 'createTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_course_comment_content, "field 'content'", TextView.class);
    // The rating bar gets the averaged score that CourseCommentAdapter.getView computes.
    target.coursePj = Utils.findRequiredViewAsType(source, R.id.rb_course_pj, "field 'coursePj'", RatingBar.class);
  }

  @Override
  public void unbind() {
    CourseCommentAdapter.ViewHolder target = this.target;
    // target being null means unbind already ran, so calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.photo = null;
    target.createName = null;
    target.createTime = null;
    target.content = null;
    target.coursePj = null;
  }
}
