/*
 * Looks up AssessItemFragment's list and no-data views in the inflated layout and assigns them.
 * unbind nulls both fields and throws if called a second time.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AssessItemFragment_ViewBinding implements Unbinder {
  private AssessItemFragment target;

  public AssessItemFragment_ViewBinding(AssessItemFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_assess_item_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_assess_item_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
