/*
 * Binds CourseCategoryDetailFragment to its inflated layout for ButterKnife. The constructor looks
 * up each required view by id, stores it in the fragment's fields, and wires list item clicks and
 * back-button clicks to the fragment's handlers. unbind undoes all of this exactly once, clearing
 * the fields and removing both listeners.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class CourseCategoryDetailFragment_ViewBinding implements Unbinder {
  private CourseCategoryDetailFragment target;

  /**
   * The list view is kept so that unbind can remove its item-click listener.
   */
  private View view7f0a05b4;

  /**
   * The back view is kept so that unbind can remove its click listener.
   */
  private View view7f0a08e2;

  public CourseCategoryDetailFragment_ViewBinding(final CourseCategoryDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_category_detail_title, "field 'mTitle'", TextView.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    // The list is fetched once as a plain View because it is both stored as a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lv_course_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.lv_course_list, "field 'mListView'", ListView.class);
    view7f0a05b4 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_category_detail_back, "method 'onClick'");
    view7f0a08e2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseCategoryDetailFragment target = this.target;
    // target marks whether the object is bound; a second unbind call throws because the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.mNoData = null;

    ((AdapterView<?>) view7f0a05b4).setOnItemClickListener(null);
    view7f0a05b4 = null;
    view7f0a08e2.setOnClickListener(null);
    view7f0a08e2 = null;
  }
}
