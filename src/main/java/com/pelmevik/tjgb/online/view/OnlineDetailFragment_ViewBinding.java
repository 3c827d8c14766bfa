/*
 * Binds the detail fragment's views through ButterKnife. The constructor looks up each required
 * view in the source hierarchy and stores it in the fragment's fields. It attaches a debounced
 * click listener to the back image and a page-change listener to the pager, and both forward to
 * the fragment. It keeps the clicked view, the pager and the pager listener so unbind can detach
 * them later, and unbind can run only once per binding.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class OnlineDetailFragment_ViewBinding implements Unbinder {
  private OnlineDetailFragment target;

  /**
   * Held only so unbind can clear the back image's click listener.
   */
  private View view7f0a0476;

  private View view7f0a0adc;

  /**
   * Kept as a field because removeOnPageChangeListener needs the same instance that was added.
   */
  private ViewPager.OnPageChangeListener view7f0a0adcOnPageChangeListener;

  public OnlineDetailFragment_ViewBinding(final OnlineDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImage' and method 'onClick'");
    target.mBackImage = Utils.castView(view, R.id.iv_back, "field 'mBackImage'", ImageView.class);
    view7f0a0476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_online_detail, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_online_detail, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_online_detail, "field 'mViewPager'", ViewPager.class);
    view7f0a0adc = view;
    // Only page selection is forwarded to the fragment; the scroll callbacks stay empty.
    view7f0a0adcOnPageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(view7f0a0adcOnPageChangeListener);
    target.mTvCoucount = Utils.findRequiredViewAsType(source, R.id.tv_cou_count, "field 'mTvCoucount'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'mTvHours'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineDetailFragment target = this.target;
    // The first call nulls target, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImage = null;
    target.mName = null;
    target.mDate = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvCoucount = null;
    target.mTvDays = null;
    target.mTvHours = null;

    // Detaching the listeners stops later clicks or page changes from reaching a fragment whose
    // views are already gone.
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    ((ViewPager) view7f0a0adc).removeOnPageChangeListener(view7f0a0adcOnPageChangeListener);
    view7f0a0adcOnPageChangeListener = null;
    view7f0a0adc = null;
  }
}
