/*
 * Finds the list, empty-state image and refresh layout that SubLIveOldFragment declares with
 * @BindView, assigns them to its fields, and sends clicks on the close view to its onClick. unbind
 * clears these fields and the listener, and may only run once.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class SubLIveOldFragment_ViewBinding implements Unbinder {
  private SubLIveOldFragment target;

  private View tvSubClassCloseView;

  public SubLIveOldFragment_ViewBinding(final SubLIveOldFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // another type, and the error message names the field.
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_sub_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_sub_class_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'onClick'");
    tvSubClassCloseView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubLIveOldFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.materialRefreshLayout = null;
    target.mListView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    tvSubClassCloseView.setOnClickListener(null);
    tvSubClassCloseView = null;
  }
}
