/*
 * Binds XXKBMFragment's refresh layout, list, and no-data image by id and routes clicks on the
 * back view to onClick() through a debounced listener. Lookups throw when a view is missing or has
 * the wrong type. unbind nulls these fields once and throws on a second call.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class XXKBMFragment_ViewBinding implements Unbinder {
  private XXKBMFragment target;

  /**
   * Kept only so unbind can remove the back click listener.
   */
  private View view2131364380;

  public XXKBMFragment_ViewBinding(final XXKBMFragment target, View source) {
    this.target = target;

    View view;
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_space_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_space_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_space_back, "method 'onClick'");
    view2131364380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    XXKBMFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialRefreshLayout = null;
    target.mListView = null;
    target.mNoData = null;

    view2131364380.setOnClickListener(null);
    view2131364380 = null;
  }
}
