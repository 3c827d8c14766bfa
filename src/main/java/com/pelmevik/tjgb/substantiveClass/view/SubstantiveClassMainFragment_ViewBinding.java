/*
 * Connects the main fragment's tab layout, pager and back label to views in its layout. It
 * registers a pager listener that forwards only page selection to onPageSelected. It also adds
 * debounced click listeners on three views that all call the fragment's onClick with the tapped
 * view. The two filter views get listeners but no fields. unbind clears fields, removes every
 * listener and throws if called again.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class SubstantiveClassMainFragment_ViewBinding implements Unbinder {
  private SubstantiveClassMainFragment target;

  /**
   * The pager and its listener are both kept so unbind can remove exactly this listener instance.
   */
  private View pageView;

  private ViewPager.OnPageChangeListener pageListener;

  private View backView;

  /**
   * The two filter views are held only for unbinding; the fragment has no fields for them.
   */
  private View unresolvedView;

  private View resolvedView;

  public SubstantiveClassMainFragment_ViewBinding(
      final SubstantiveClassMainFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_substantive_class, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_substantive_class, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_substantive_class, "field 'mViewPager'", ViewPager.class);
    pageView = view;
    // Scroll progress and scroll state are ignored; only onPageSelected is forwarded.
    pageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    view = Utils.findRequiredView(source, R.id.tv_substantive_class_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_substantive_class_back, "field 'mBack'", TextView.class);
    backView = view;
    // All three click listeners pass the tapped view through, and the fragment switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Still required: a layout without this id makes binding throw even though no field is set.
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_unResolve, "method 'onClick'");
    unresolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_resolved, "method 'onClick'");
    resolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubstantiveClassMainFragment target = this.target;
    // A second unbind throws instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;

    ((ViewPager) pageView).removeOnPageChangeListener(pageListener);
    // The listener reference is dropped only after the removal from the pager just above; the
    // order matters because removal needs that instance.
    pageListener = null;
    pageView = null;
    // Each click listener is removed before its view reference is dropped, so no view keeps a path
    // back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    unresolvedView.setOnClickListener(null);
    unresolvedView = null;
    resolvedView.setOnClickListener(null);
    resolvedView = null;
  }
}
