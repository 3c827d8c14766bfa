/*
 * Copies three views of LiveFragment's layout into its fields and clears them again on unbind. No
 * clicks are bound here, so unbind only nulls the fields. A missing or wrongly typed view makes
 * the constructor fail straight away.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_substantive_class_list, "field 'mListView'", ListView.class);
    target.mSubListNoData = Utils.findRequiredViewAsType(source, R.id.iv_substantive_class_nodata, "field 'mSubListNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Rejects a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.mSubListNoData = null;
  }
}
