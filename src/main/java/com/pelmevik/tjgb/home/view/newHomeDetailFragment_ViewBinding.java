/*
 * Connects a newHomeDetailFragment's list and empty-state image to its fields by id. This binding
 * puts no click listeners on any view, so unbind() only nulls the two fields. A second call throws
 * IllegalStateException because target is already null.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class newHomeDetailFragment_ViewBinding implements Unbinder {
  private newHomeDetailFragment target;

  @UiThread
  public newHomeDetailFragment_ViewBinding(newHomeDetailFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_new_course_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    newHomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
