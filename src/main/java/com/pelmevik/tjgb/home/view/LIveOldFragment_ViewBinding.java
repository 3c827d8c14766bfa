/*
 * Links the views of LIveOldFragment's layout to its fields and sends taps on the close view to
 * the fragment's no-argument onClick. The constructor fails fast if any required view is missing
 * or has the wrong type. unbind clears the fields, detaches the listener, and may run only once.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class LIveOldFragment_ViewBinding implements Unbinder {
  private LIveOldFragment target;

  /**
   * Kept only so unbind can detach the click listener, because the fragment has no field for the
   * close view.
   */
  private View closeClickView;

  public LIveOldFragment_ViewBinding(final LIveOldFragment target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_sub_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_sub_class_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LIveOldFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.materialRefreshLayout = null;
    target.mListView = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
