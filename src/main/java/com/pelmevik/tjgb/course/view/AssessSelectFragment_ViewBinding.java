/*
 * Connects AssessSelectFragment's fields and handlers to views in its inflated layout, and undoes
 * that on unbind. The constructor looks up the pager and tab layout and forwards page-selected
 * events to onPageSelected. It routes both buttons' clicks to OnClick through
 * DebouncingOnClickListener. unbind nulls the fields and detaches every listener attached here.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class AssessSelectFragment_ViewBinding implements Unbinder {
  private AssessSelectFragment target;

  /**
   * The views and listener are kept only so unbind can remove what the constructor attached.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

  private View backView;

  private View okView;

  public AssessSelectFragment_ViewBinding(final AssessSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.vp_assessment_dialog, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_assessment_dialog, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded; the scroll callbacks are left empty.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        target.onPageSelected(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_dialog_detail, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_assess_select_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assess_select_ok, "method 'OnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessSelectFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
