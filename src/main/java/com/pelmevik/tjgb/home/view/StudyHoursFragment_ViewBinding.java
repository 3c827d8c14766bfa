/*
 * Connects a StudyHoursFragment to its layout. The constructor stores the tab strip and the pager
 * in the fragment's fields and puts a debounced listener on the back view that forwards each click
 * to target.onClick with the clicked view. unbind() nulls those fields and removes the listener.
 * Once target is cleared, a second call throws IllegalStateException.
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

public class StudyHoursFragment_ViewBinding implements Unbinder {
  private StudyHoursFragment target;

  /**
   * Holds the back view so that unbind() can remove the listener it put on.
   */
  private View view2131364407;

  @UiThread
  public StudyHoursFragment_ViewBinding(final StudyHoursFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_hours, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_hours, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_study_hours_back, "method 'onClick'");
    view2131364407 = view;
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
    StudyHoursFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131364407.setOnClickListener(null);
    view2131364407 = null;
  }
}
