/*
 * Finds the list and its empty-state image in OffOnCourseListFragment by id and clears them again
 * in unbind. findRequiredViewAsType throws if either id is absent or names a view of another
 * class, and a second unbind throws because the first sets target to null.
 */
package com.pelmevik.tjgb.offon;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OffOnCourseListFragment_ViewBinding implements Unbinder {
  private OffOnCourseListFragment target;

  public OffOnCourseListFragment_ViewBinding(OffOnCourseListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    OffOnCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
