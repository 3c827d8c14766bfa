/*
 * Binds the tab layout, pager and back view of a PersonalCourseMainFragment, relays pager page
 * selections to its onPageSelected and back clicks to its onClick, and reverses all of this on
 * unbind. The listener and the views it is attached to are kept in this class's own fields because
 * unbind needs them after the fragment's fields have been nulled. unbind may run only once.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class PersonalCourseMainFragment_ViewBinding implements Unbinder {
  private PersonalCourseMainFragment target;

  private View mViewPagerView;
  /**
   * The same instance is held so that unbind can remove it; only onPageSelected forwards anything
   * to the fragment.
   */
  private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
  private View mBackView;

  public PersonalCourseMainFragment_ViewBinding(final PersonalCourseMainFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_substantive_class, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the mViewPager field and the page listener, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.vp_substantive_class, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_substantive_class, "field 'mViewPager'", ViewPager.class);
    mViewPagerView = view;
    mViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(mViewPagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.tv_substantive_class_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_substantive_class_back, "field 'mBack'", TextView.class);
    mBackView = view;
    // The debouncing listener ignores a repeat click before its reset runs, so a double tap on
    // back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCourseMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the pager stays reachable through mViewPagerView
    // for the listener removal that follows.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;

    ((ViewPager) mViewPagerView).removeOnPageChangeListener(mViewPagerPageChangeListener);
    mViewPagerPageChangeListener = null;
    mViewPagerView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
