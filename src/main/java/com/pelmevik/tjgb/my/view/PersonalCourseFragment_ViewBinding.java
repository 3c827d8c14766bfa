/*
 * Fills the list, empty-state image and refresh-layout fields of a PersonalCourseFragment from its
 * inflated view, throwing if any id is missing. unbind nulls those fields again and may run only
 * once; a second call throws.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class PersonalCourseFragment_ViewBinding implements Unbinder {
  private PersonalCourseFragment target;

  public PersonalCourseFragment_ViewBinding(PersonalCourseFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_course_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_course_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a repeated unbind
    // is caught before anything is touched.
    PersonalCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;
  }
}
