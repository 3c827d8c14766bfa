/*
 * Connects the list fragment's refresh layout, list view and empty-state image to views in its
 * layout, with type checks and no listeners. unbind nulls the three fields and throws
 * IllegalStateException when called a second time.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class SubstativeClassFragment_ViewBinding implements Unbinder {
  private SubstativeClassFragment target;

  public SubstativeClassFragment_ViewBinding(SubstativeClassFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class.
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_substantive_class_list, "field 'mListView'", ListView.class);
    target.mSubListNoData = Utils.findRequiredViewAsType(source, R.id.iv_substantive_class_nodata, "field 'mSubListNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubstativeClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.mSubListNoData = null;
  }
}
