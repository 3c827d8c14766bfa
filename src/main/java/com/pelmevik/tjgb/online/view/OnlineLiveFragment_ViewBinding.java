/*
 * Binds the live fragment's list and no-data image through ButterKnife and fails if either id is
 * missing from the layout; unbind nulls both fields and throws when called a second time.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineLiveFragment_ViewBinding implements Unbinder {
  private OnlineLiveFragment target;

  public OnlineLiveFragment_ViewBinding(OnlineLiveFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so any later unbind hits the check above.
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
