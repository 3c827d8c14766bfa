/*
 * Binds CourseCommentCreateFragment's two rating bars, comment field and submit view to its
 * fields. Clicks on the submit and close views go to the fragment's onClick, which receives the
 * clicked view so it can tell them apart. unbind clears the fields and both click listeners, and
 * may run only once.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseCommentCreateFragment_ViewBinding implements Unbinder {
  private CourseCommentCreateFragment target;

  /**
   * The submit view is kept so that unbind can remove its listener.
   */
  private View view7f0a08ca;

  private View view7f0a08cb;

  public CourseCommentCreateFragment_ViewBinding(final CourseCommentCreateFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTeacherPj = Utils.findRequiredViewAsType(source, R.id.rb_course_teacher_pj, "field 'mTeacherPj'", RatingBar.class);
    target.mCoursePj = Utils.findRequiredViewAsType(source, R.id.rb_course_pj, "field 'mCoursePj'", RatingBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_comment_create_content, "field 'mContent'", EditText.class);
    // The submit view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_comment_create, "field 'mCreate' and method 'onClick'");
    target.mCreate = Utils.castView(view, R.id.tv_comment_create, "field 'mCreate'", TextView.class);
    view7f0a08ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_comment_create_close, "method 'onClick'");
    view7f0a08cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCommentCreateFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherPj = null;
    target.mCoursePj = null;
    target.mContent = null;
    target.mCreate = null;

    view7f0a08ca.setOnClickListener(null);
    view7f0a08ca = null;
    view7f0a08cb.setOnClickListener(null);
    view7f0a08cb = null;
  }
}
