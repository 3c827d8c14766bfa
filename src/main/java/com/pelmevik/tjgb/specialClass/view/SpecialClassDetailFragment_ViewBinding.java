/*
 * Looks up the detail fragment's views in the inflated source view and stores them in its fields.
 * It also wires the back image and sign button to target.onClick and the pager's page selection to
 * target.onPageSelected. The constructor does all the lookups and wiring in one pass. unbind
 * clears the fields and detaches the same listener instances, and it may run only once per
 * binding.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class SpecialClassDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SpecialClassDetailFragment target;

  /**
   * The view is kept so unbind can remove its click listener without looking the view up again.
   */
  private View view7f0a0476;

  private View view7f0a0ade;

  /**
   * The exact instance is held because removeOnPageChangeListener needs the same object that was
   * added.
   */
  private ViewPager.OnPageChangeListener view7f0a0adeOnPageChangeListener;

  private View view7f0a020a;

  public SpecialClassDetailFragment_ViewBinding(final SpecialClassDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from source, Butter Knife throws IllegalStateException, and the
    // description string names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImage' and method 'onClick'");
    target.mBackImage = Utils.castView(view, R.id.iv_back, "field 'mBackImage'", ImageView.class);
    view7f0a0476 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // doClick, so onClick does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_class_title, "field 'mTitle'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_special_class_start, "field 'mStartTime'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_special_class_detail, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_special_class_detail, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_special_class_detail, "field 'mViewPager'", ViewPager.class);
    view7f0a0ade = view;
    // Only onPageSelected is forwarded; scroll and scroll-state callbacks are deliberately empty.
    view7f0a0adeOnPageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(view7f0a0adeOnPageChangeListener);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mSignEndDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_end_date, "field 'mSignEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialClassDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImage = null;
    target.mTitle = null;
    target.mStartTime = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlBottom = null;
    target.mSignEndDate = null;
    target.mBtnSign = null;

    // The listeners capture target, so they are detached here to stop the views from keeping the
    // fragment reachable.
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    ((ViewPager) view7f0a0ade).removeOnPageChangeListener(view7f0a0adeOnPageChangeListener);
    view7f0a0adeOnPageChangeListener = null;
    view7f0a0ade = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
  }
}
