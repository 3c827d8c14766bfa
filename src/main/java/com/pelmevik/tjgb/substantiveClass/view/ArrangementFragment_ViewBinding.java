/*
 * Fills ArrangementFragment's five view fields from the inflated layout and sends clicks on the
 * close and current-day views to target.OnClick. unbind reverses this by nulling the fields and
 * removing both click listeners. The fragment calls it from onDestroyView.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelmevik.tjgb.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ArrangementFragment_ViewBinding implements Unbinder {
  private ArrangementFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View closeView;

  private View currentView;

  public ArrangementFragment_ViewBinding(final ArrangementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mMcvArrangement = Utils.findRequiredViewAsType(source, R.id.mcv_arrangement, "field 'mMcvArrangement'", MaterialCalendarView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_arrangement_list, "field 'mListView'", ListView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_arrangement, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_arrangement_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_arrangement_close, "method 'OnClick'");
    closeView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, which keeps
    // a double tap from finishing or reselecting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrangement_current, "method 'OnClick'");
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArrangementFragment target = this.target;
    // target is nulled on the first call, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMcvArrangement = null;
    target.mTitle = null;
    target.mListView = null;
    target.mAppBarLayout = null;
    target.mNoData = null;

    closeView.setOnClickListener(null);
    closeView = null;
    currentView.setOnClickListener(null);
    currentView = null;
  }
}
