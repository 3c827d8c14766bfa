/*
 * Binds a CourseCommentFragment's list, refresh layout and no-data image from an inflated view,
 * and clears them again on unbind. All lookups happen in the constructor, and each one throws an
 * exception naming the field if its id is missing or the view has another type.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_comment_list, "field 'mListView'", ListView.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mCommentListNoData = Utils.findRequiredViewAsType(source, R.id.iv_comment_list_nodata, "field 'mCommentListNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mMaterialRefreshLayout = null;
    target.mCommentListNoData = null;
  }
}
