/*
 * Connects a LiveMainFragment to its inflated view. The constructor finds the tab layout, pager
 * and back label by id in source and stores them in the fragment's fields. It forwards pager page
 * selections to onPageSelected and back-label clicks to onClick. It keeps the pager, its listener
 * and the back view so that unbind can detach exactly what it attached and then null everything;
 * unbind works once per instance.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class LiveMainFragment_ViewBinding implements Unbinder {
  private LiveMainFragment target;

  private View pagerView;

  private ViewPager.OnPageChangeListener pagerListener;

  private View backView;

  @UiThread
  public LiveMainFragment_ViewBinding(final LiveMainFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_substantive_class, "field 'mTabLayout'", TabLayout.class);
    // A missing view makes the lookup throw, and the description string names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.vp_substantive_class, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_substantive_class, "field 'mViewPager'", ViewPager.class);
    pagerView = view;
    pagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerListener);
    view = Utils.findRequiredView(source, R.id.tv_substantive_class_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_substantive_class_back, "field 'mBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls finish only once.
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
    LiveMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerListener);
    pagerListener = null;
    pagerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
