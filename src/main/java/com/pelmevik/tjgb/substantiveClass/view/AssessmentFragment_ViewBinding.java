/*
 * Looks up AssessmentFragment's views by id in the constructor, stores them in the target's
 * fields, and sends clicks on the two text views to target.OnClick. unbind reverses this: it
 * clears the fields, removes both listeners and drops the target. Because the target is cleared
 * first, unbind can run only once; a second call throws.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the score, the history list, its empty-state image and the two buttons to
 * AssessmentFragment, and clears them again in unbind. Written by hand in the form of the other
 * bindings in the tree (the build runs no annotation processor).
 */
public class AssessmentFragment_ViewBinding implements Unbinder {
  private AssessmentFragment target;

  /**
   * Held so that unbind can remove the click listeners without looking the views up again.
   */
  private View view_tv_assessment;
  private View view_tv_admission_notice_close;

  public AssessmentFragment_ViewBinding(final AssessmentFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws; the quoted text names the field in that
    // error.
    target.mAssessment = Utils.findRequiredViewAsType(source, R.id.tv_assessment, "field 'mAssessment'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_assessment_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_assessment_nodata, "field 'mNoData'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // The same view is both the mAssessment field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_assessment, "method 'OnClick'");
    view_tv_assessment = view;
    // The debouncing listener ignores a rapid repeat click, so OnClick does not run twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admission_notice_close, "method 'OnClick'");
    view_tv_admission_notice_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.mAssessment = null;
    target.mListView = null;
    target.mNoData = null;
    target.mTvScore = null;

    view_tv_assessment.setOnClickListener(null);
    view_tv_assessment = null;
    view_tv_admission_notice_close.setOnClickListener(null);
    view_tv_admission_notice_close = null;
  }
}
