/*
 * Wires ExerciseMoniFragment's fields to views of its layout in the constructor and releases them
 * in unbind. The constructor looks up four required views by id, then attaches a debounced
 * listener to the back text that calls the fragment's OnClick. unbind clears the same four fields
 * and removes that listener, and a second call throws.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

/**
 * Binds the mock-test list, its refresh layout, empty view and title, and the back button.
 * unbind runs from onDestroyView.
 */
public class ExerciseMoniFragment_ViewBinding implements Unbinder {
  private ExerciseMoniFragment target;

  /**
   * Only the back view is kept, since it is the one view whose listener unbind must remove.
   */
  private View viewLeaveBack;

  public ExerciseMoniFragment_ViewBinding(final ExerciseMoniFragment target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoData'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_back, "method 'OnClick'");
    viewLeaveBack = view;
    // The debouncing listener lets a fast double tap on back run OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseMoniFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails on the check above.
    this.target = null;

    target.mNoData = null;
    target.mListView = null;
    target.materialRefreshLayout = null;
    target.titleTv = null;

    // The listener holds the fragment, so it is removed to stop a late click from reaching a
    // fragment whose views are gone.
    viewLeaveBack.setOnClickListener(null);
    viewLeaveBack = null;
  }
}
