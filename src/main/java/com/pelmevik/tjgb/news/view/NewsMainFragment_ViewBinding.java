/*
 * Wires NewsMainFragment's tab bar and pager fields to views found in the inflated layout, and
 * sends clicks on the back view to the fragment's onClick. unbind undoes both. The constructor
 * must run on the fragment's root view before those fields are read. Each binding can be unbound
 * once: a second call finds target already null and throws IllegalStateException.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

/**
 * Binds the tab bar, the pager and the back click of NewsMainFragment. unbind clears them and may
 * run only once.
 */
public class NewsMainFragment_ViewBinding implements Unbinder {
  private NewsMainFragment target;

  private View tvNewsMainBackView;

  public NewsMainFragment_ViewBinding(final NewsMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TabLayout, so the layout and the fields must stay in step.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_news_main, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_news_main, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_news_main_back, "method 'onClick'");
    // Kept here because the fragment has no field for the back view, and unbind needs it to detach
    // the listener.
    tvNewsMainBackView = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind throw.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops a later click from reaching onClick on a fragment whose views
    // were released.
    tvNewsMainBackView.setOnClickListener(null);
    tvNewsMainBackView = null;
  }
}
