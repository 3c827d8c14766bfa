/*
 * Attaches the fragment's list and no-data image fields to the views with the matching ids in the
 * inflated layout and clears both on unbind. Both lookups are required, so a layout missing either
 * id fails at bind time, not later.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AssessItemTwoFragment_ViewBinding implements Unbinder {
  private AssessItemTwoFragment target;

  public AssessItemTwoFragment_ViewBinding(AssessItemTwoFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_assess_item_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_assess_item_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessItemTwoFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
