/*
 * Finds the refresh layout, list and empty-state image that SubLiveFragment declares with
 * @BindView, assigns them to its fields, and sends clicks on the close view to its back method.
 * unbind clears the fields and the listener, and may only run once.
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

public class SubLiveFragment_ViewBinding implements Unbinder {
  private SubLiveFragment target;

  private View tvSubstantiveLiveCloseView;

  public SubLiveFragment_ViewBinding(final SubLiveFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // another type, and the error message names the field.
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_substantive_class_list, "field 'mListView'", ListView.class);
    target.mSubListNoData = Utils.findRequiredViewAsType(source, R.id.iv_substantive_class_nodata, "field 'mSubListNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_substantive_live_close, "method 'back'");
    tvSubstantiveLiveCloseView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so repeated taps call back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SubLiveFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.mSubListNoData = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    tvSubstantiveLiveCloseView.setOnClickListener(null);
    tvSubstantiveLiveCloseView = null;
  }
}
