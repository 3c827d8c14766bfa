/*
 * Binds the tab layout, pager and back label of PersonalSpClassMainFragment. It routes the pager's
 * page-selected event to onPageSelected and the back label's click to onClick. The pager view,
 * back view and page listener are kept in this object's own fields, so unbind can detach exactly
 * what was attached after it nulls the fragment's fields.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class PersonalSpClassMainFragment_ViewBinding implements Unbinder {
  private PersonalSpClassMainFragment target;

  /**
   * Kept apart from target.mViewPager because unbind nulls the fragment field before it removes
   * the listener.
   */
  private View mViewPagerView;

  private ViewPager.OnPageChangeListener mViewPagerListener;

  private View mBackView;

  @UiThread
  public PersonalSpClassMainFragment_ViewBinding(final PersonalSpClassMainFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_substantive_class, "field 'mTabLayout'", TabLayout.class);
    View view;
    // The pager is found once as a plain View and then cast, so one reference serves both the
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.vp_substantive_class, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_substantive_class, "field 'mViewPager'", ViewPager.class);
    mViewPagerView = view;
    // Only page selection is forwarded; scroll and scroll-state events do nothing.
    mViewPagerListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(mViewPagerListener);
    view = Utils.findRequiredView(source, R.id.tv_substantive_class_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_substantive_class_back, "field 'mBack'", TextView.class);
    mBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSpClassMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;

    ((ViewPager) mViewPagerView).removeOnPageChangeListener(mViewPagerListener);
    mViewPagerListener = null;
    mViewPagerView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
