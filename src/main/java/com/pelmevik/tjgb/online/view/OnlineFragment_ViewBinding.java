/*
 * Binds the online list fragment's list, empty-state image and refresh layout through ButterKnife,
 * and wires the back text to the fragment's back method with a debounced click listener. The back
 * view is kept so unbind can remove that listener; unbind clears the fields and throws if run
 * twice.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class OnlineFragment_ViewBinding implements Unbinder {
  private OnlineFragment target;

  private View view7f0a0990;

  public OnlineFragment_ViewBinding(final OnlineFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_online_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_online_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    // Only a method is bound to this id, so the view is looked up but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_online_back, "method 'back'");
    view7f0a0990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;

    // Removing the listener stops a late click from calling back() on a fragment whose views were
    // cleared.
    view7f0a0990.setOnClickListener(null);
    view7f0a0990 = null;
  }
}
