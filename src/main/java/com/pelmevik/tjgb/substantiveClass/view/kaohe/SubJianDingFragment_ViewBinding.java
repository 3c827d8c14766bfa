package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the student list and the close button to SubJianDingFragment, and clears them again in
 * unbind. Written by hand in the form of the other bindings in the tree (the build runs no
 * annotation processor).
 */
public class SubJianDingFragment_ViewBinding implements Unbinder {
  private SubJianDingFragment target;

  private View view_tv_close;

  public SubJianDingFragment_ViewBinding(final SubJianDingFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
    view_tv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    SubJianDingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view_tv_close.setOnClickListener(null);
    view_tv_close = null;
  }
}
