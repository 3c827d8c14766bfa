/*
 * Connects OutcomeFragment's list, no-data image and refresh layout to its layout, and routes the
 * back and commit buttons through DebouncingOnClickListener to OnClick and onCommitOutCome.
 * Missing or mistyped ids throw during construction. unbind runs once: it nulls the three fragment
 * fields and detaches both listeners.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class OutcomeFragment_ViewBinding implements Unbinder {
  private OutcomeFragment target;

  /**
   * The two buttons have no fragment fields, so they are held here only so unbind can remove their
   * listeners.
   */
  private View viewTvOutcomeBack;

  private View viewBtnCommit;

  @UiThread
  public OutcomeFragment_ViewBinding(final OutcomeFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_outcome_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_outcome_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_outcome_back, "method 'OnClick'");
    viewTvOutcomeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitOutCome'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitOutCome();
      }
    });
  }

  @Override
  public void unbind() {
    OutcomeFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;

    viewTvOutcomeBack.setOnClickListener(null);
    viewTvOutcomeBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
