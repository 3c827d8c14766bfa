/*
 * Connects MoniExerciseResultFragment to its inflated layout. The constructor looks up each view
 * by id, stores six of them in the fragment's fields, and sends clicks on five views to the
 * fragment's OnClick, which tells them apart by view id. unbind reverses this and may run only
 * once. findRequiredView throws when an id is missing from the layout, so every listed id must
 * exist.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MoniExerciseResultFragment_ViewBinding implements Unbinder {
  private MoniExerciseResultFragment target;

  /**
   * Listener views are kept here so unbind can detach their click listeners; the ll_djxq and
   * ll_ckct views are also the fragment's layout1 and layout2.
   */
  private View llDjxqView;

  private View llCkctView;

  private View llCxcyView;

  private View llQqlxView;

  private View courseExamResultBackView;

  public MoniExerciseResultFragment_ViewBinding(final MoniExerciseResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResult'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mZgcj = Utils.findRequiredViewAsType(source, R.id.tv_zgcj, "field 'mZgcj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_djxq, "field 'layout1' and method 'OnClick'");
    target.layout1 = view;
    llDjxqView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset runs on
    // the main thread, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ckct, "field 'layout2' and method 'OnClick'");
    target.layout2 = view;
    llCkctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cxcy, "method 'OnClick'");
    llCxcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqlx, "method 'OnClick'");
    llQqlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_exam_result_back, "method 'OnClick'");
    courseExamResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoniExerciseResultFragment target = this.target;
    // Clearing target on the first call makes a second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScore = null;
    target.mResult = null;
    target.mTime = null;
    target.mZgcj = null;
    target.layout1 = null;
    target.layout2 = null;

    // Removing the listeners drops their references to the fragment, which each one holds to call
    // OnClick.
    llDjxqView.setOnClickListener(null);
    llDjxqView = null;
    llCkctView.setOnClickListener(null);
    llCkctView = null;
    llCxcyView.setOnClickListener(null);
    llCxcyView = null;
    llQqlxView.setOnClickListener(null);
    llQqlxView = null;
    courseExamResultBackView.setOnClickListener(null);
    courseExamResultBackView = null;
  }
}
