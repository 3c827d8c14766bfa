/*
 * Connects a PrivacyTabFragment to its inflated layout. The constructor finds the tab strip and
 * the pager by id and stores them in the fragment's fields. It then puts a debounced click
 * listener on the back view that forwards each click to target.onClick with the clicked view.
 * unbind() undoes all of this once, and any later call throws IllegalStateException.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class PrivacyTabFragment_ViewBinding implements Unbinder {
  private PrivacyTabFragment target;

  /**
   * Holds the back view so that unbind() can remove the listener from the same view it was put on.
   */
  private View view2131364403;

  @UiThread
  public PrivacyTabFragment_ViewBinding(final PrivacyTabFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_hours, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_hours, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_back, "method 'onClick'");
    view2131364403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131364403.setOnClickListener(null);
    view2131364403 = null;
  }
}
