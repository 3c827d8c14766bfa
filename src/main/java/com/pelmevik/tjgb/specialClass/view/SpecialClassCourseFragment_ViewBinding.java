/*
 * Looks up the course fragment's list view and empty-state image from the inflated layout on
 * construction, failing if either is absent, and clears both fields on unbind; ButterKnife.bind in
 * onCreateView creates it and onDestroyView unbinds it.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpecialClassCourseFragment_ViewBinding implements Unbinder {
  private SpecialClassCourseFragment target;

  public SpecialClassCourseFragment_ViewBinding(SpecialClassCourseFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialClassCourseFragment target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
