/*
 * Binds CourseCategoryAllFragement's list and no-data image, and sends the back view's clicks to
 * onClick through a debouncing listener. unbind clears both fields and the click listener, and
 * throws if called a second time.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseCategoryAllFragement_ViewBinding implements Unbinder {
  private CourseCategoryAllFragement target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f0a08e0;

  public CourseCategoryAllFragement_ViewBinding(final CourseCategoryAllFragement target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_category_all, "field 'mListView'", ListView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_category_list_nodata, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_category_all_back, "method 'onClick'");
    view7f0a08e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseCategoryAllFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mImageView = null;

    view7f0a08e0.setOnClickListener(null);
    view7f0a08e0 = null;
  }
}
