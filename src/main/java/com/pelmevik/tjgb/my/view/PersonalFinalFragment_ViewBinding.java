/*
 * Binds PersonalFinalFragment to its inflated view. The constructor looks up the list and the
 * no-data image, stores them in the fragment's fields, and routes clicks on the close view to
 * click() through a debouncing listener. unbind clears all of these and works once only.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalFinalFragment_ViewBinding implements Unbinder {
  private PersonalFinalFragment target;

  /**
   * view7f0a0a38 keeps the close view so that unbind can detach its listener.
   */
  private View view7f0a0a38;

  public PersonalFinalFragment_ViewBinding(final PersonalFinalFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field if the id is missing from the
    // layout.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_sub_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_sub_list_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'click'");
    view7f0a0a38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFinalFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;

    view7f0a0a38.setOnClickListener(null);
    view7f0a0a38 = null;
  }
}
