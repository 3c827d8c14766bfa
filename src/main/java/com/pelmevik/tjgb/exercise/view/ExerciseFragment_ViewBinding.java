/*
 * Connects ExerciseFragment's annotated fields and its click handler to views in an inflated
 * layout, in the form ButterKnife's bind expects. The constructor looks up each required id in
 * source, and ButterKnife throws if one is absent or has the wrong type. Taps on the back view go
 * through a debouncing listener to the fragment's OnClick. unbind reverses this once: it nulls the
 * bound fields and detaches the listener.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  private View viewLeaveBack;

  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoData'", ImageView.class);
    // This view is not stored in a fragment field; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_leave_back, "method 'OnClick'");
    viewLeaveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialRefreshLayout = null;
    target.mListView = null;
    target.mNoData = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewLeaveBack.setOnClickListener(null);
    viewLeaveBack = null;
  }
}
