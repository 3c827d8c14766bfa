/*
 * Connects MyMistakeFragment to its layout. The constructor stores four required views in the
 * fragment's fields and sends clicks on four more views to back, ckct, czct and clearAll. unbind
 * clears those fields, detaches the listeners and throws if called a second time. A missing id
 * makes findRequiredView throw during binding.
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

public class MyMistakeFragment_ViewBinding implements Unbinder {
  private MyMistakeFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View courseExamResultBackView;

  private View tvCkctView;

  private View tvCzctView;

  private View tvClearAllView;

  public MyMistakeFragment_ViewBinding(final MyMistakeFragment target, View source) {
    this.target = target;

    View view;
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoData'", ImageView.class);
    target.mQcount = Utils.findRequiredViewAsType(source, R.id.tv_qcount, "field 'mQcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_exam_result_back, "method 'back'");
    courseExamResultBackView = view;
    // The debounced listener drops a repeat click that arrives before the previous one is
    // processed, so one tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckct, "method 'ckct'");
    tvCkctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_czct, "method 'czct'");
    tvCzctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.czct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'clearAll'");
    tvClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
  }

  @Override
  public void unbind() {
    MyMistakeFragment target = this.target;
    // target is cleared on the first call, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialRefreshLayout = null;
    target.mListView = null;
    target.mNoData = null;
    target.mQcount = null;

    // Detaching each listener removes its reference to the fragment along with the view reference.
    courseExamResultBackView.setOnClickListener(null);
    courseExamResultBackView = null;
    tvCkctView.setOnClickListener(null);
    tvCkctView = null;
    tvCzctView.setOnClickListener(null);
    tvCzctView = null;
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
  }
}
