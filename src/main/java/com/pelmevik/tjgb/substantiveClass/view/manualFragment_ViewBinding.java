/*
 * Binds manualFragment's WebView and title TextView by id and sends clicks on the close view to
 * Onclick() through a debounced listener. Each lookup throws when a view is missing or has the
 * wrong type. unbind may run only once: it nulls both fields and detaches the close listener.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class manualFragment_ViewBinding implements Unbinder {
  private manualFragment target;

  /**
   * Kept only so unbind can remove the close click listener.
   */
  private View view2131364039;

  public manualFragment_ViewBinding(final manualFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_player, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
    view2131364039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    manualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;

    view2131364039.setOnClickListener(null);
    view2131364039 = null;
  }
}
