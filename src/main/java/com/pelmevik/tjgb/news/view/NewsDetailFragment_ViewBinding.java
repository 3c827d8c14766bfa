/*
 * Wires NewsDetailFragment's views into its fields and routes back-button taps to its OnClick. The
 * constructor runs against the inflated layout before the fields are used, and unbind undoes every
 * binding.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the title, author, time and content views and the back click of NewsDetailFragment.
 * unbind clears them and may run only once.
 */
public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  private View tvBackView;

  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    tvBackView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userName = null;
    target.time = null;
    target.content = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // class.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
