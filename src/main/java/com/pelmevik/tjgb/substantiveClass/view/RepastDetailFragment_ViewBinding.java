/*
 * Connects RepastDetailFragment's list, empty-state image and submit text to its layout, and
 * routes the cancel and submit taps to back() and submit(). The constructor performs the lookups
 * and attaches the listeners. unbind reverses this once, nulling the fields and detaching both
 * listeners; a second call throws.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the headcount list, its empty-state image and the submit and back buttons to
 * RepastDetailFragment, and clears them again in unbind. Written by hand in the form of the other
 * bindings in the tree (the build runs no annotation processor).
 */
public class RepastDetailFragment_ViewBinding implements Unbinder {
  private RepastDetailFragment target;

  /**
   * Listener views are kept so unbind can detach them.
   */
  private View view_tv_abroad_cancel;
  private View view_tv_submit;

  public RepastDetailFragment_ViewBinding(final RepastDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_abroad_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_abroad_nodata, "field 'mNoData'", ImageView.class);
    // tv_submit serves both as the mTvSubmit field and, below, as the submit click source; it is
    // one view.
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_abroad_cancel, "method 'back'");
    view_tv_abroad_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // This looks up the same view again only to attach the submit handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RepastDetailFragment target = this.target;
    // A null target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.mTvSubmit = null;

    // Detaching the listeners stops the views from holding the fragment after unbind.
    view_tv_abroad_cancel.setOnClickListener(null);
    view_tv_abroad_cancel = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
  }
}
