/*
 * Connects ExamFragment's fields to its layout and forwards clicks on the close view to the
 * fragment's onClick through a debouncing listener. The fragment's own fields are filled here, so
 * the constructor must run before the fragment uses its list, refresh layout or empty image.
 * unbind clears those fields and the listener. The fragment's refreshExamList checks for that
 * cleared layout before touching any view.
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

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * Held so unbind can remove the click listener from the close view.
   */
  private View view7f0a0a38;

  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_sub_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_sub_class_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'onClick'");
    view7f0a0a38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    // A cleared target shows bindings were already released, so a second unbind throws instead of
    // acting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.materialRefreshLayout = null;
    target.mListView = null;

    view7f0a0a38.setOnClickListener(null);
    view7f0a0a38 = null;
  }
}
