/*
 * Binds activitiesFragment's web view and title fields by id and sends clicks on the close view to
 * its Onclick method. unbind clears both fields and the listener, and it can run only once.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class activitiesFragment_ViewBinding implements Unbinder {
  private activitiesFragment target;

  private View mCloseView;

  public activitiesFragment_ViewBinding(final activitiesFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_player, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    activitiesFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;

    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
