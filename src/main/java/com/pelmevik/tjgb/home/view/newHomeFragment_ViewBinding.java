/*
 * Connects a newHomeFragment to its layout. The constructor stores the tab strip and the pager in
 * the fragment's fields and puts a debounced listener on the close view that calls target.onclick.
 * unbind() nulls the fields and removes that listener. Because target is cleared on the first
 * call, any later call throws IllegalStateException.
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

public class newHomeFragment_ViewBinding implements Unbinder {
  private newHomeFragment target;

  /**
   * Holds the close view so that unbind() can remove the listener from it.
   */
  private View view2131364039;

  @UiThread
  public newHomeFragment_ViewBinding(final newHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_course_detail, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onclick'");
    view2131364039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    newHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131364039.setOnClickListener(null);
    view2131364039 = null;
  }
}
