/*
 * Wires SpecialClassMainFragment to its layout. The constructor finds each required view in
 * source, assigns it to the target's field and attaches listeners that forward page selections and
 * clicks to the target's onPageSelected and onClick. The views that carry listeners are kept in
 * fields, so unbind can detach them after nulling the target's view fields. unbind works once; a
 * second call throws.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class SpecialClassMainFragment_ViewBinding implements Unbinder {
  private SpecialClassMainFragment target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
  private View unResolveView;
  private View resolvedView;
  private View zxView;
  private View zrView;
  private View backView;

  public SpecialClassMainFragment_ViewBinding(final SpecialClassMainFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_special_class_detail, "field 'mTabLayout'", TabLayout.class);
    View view;
    // One lookup serves both the mViewPager field and the page listener, and the same view is then
    // cast and kept.
    view = Utils.findRequiredView(source, R.id.vp_special_class_detail, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_special_class_detail, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded. Scroll and state callbacks do nothing.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_unResolve, "field 'mRbBX' and method 'onClick'");
    target.mRbBX = Utils.castView(view, R.id.school_leave_teacher_unResolve, "field 'mRbBX'", RadioButton.class);
    unResolveView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling doClick, which forwards the
    // clicked view to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: field, retained view and a debounced forward to target.onClick.
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_resolved, "field 'mRbXX' and method 'onClick'");
    target.mRbXX = Utils.castView(view, R.id.school_leave_teacher_resolved, "field 'mRbXX'", RadioButton.class);
    resolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no listeners, so only the fields are set and nothing is retained.
    target.mLlClassMy = Utils.findRequiredViewAsType(source, R.id.ll_sp_class_my, "field 'mLlClassMy'", LinearLayout.class);
    target.mRlClassAll = Utils.findRequiredViewAsType(source, R.id.rl_sp_class_all, "field 'mRlClassAll'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_sp_class_list, "field 'mListView'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.iv_sp_class_list_nodata, "field 'mNoDataView'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    // The ZX, ZR and back views share the one target.onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_sts_zx, "field 'mStsZX' and method 'onClick'");
    target.mStsZX = Utils.castView(view, R.id.tv_sts_zx, "field 'mStsZX'", TextView.class);
    zxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sts_zr, "field 'mStsZr' and method 'onClick'");
    target.mStsZr = Utils.castView(view, R.id.tv_sts_zr, "field 'mStsZr'", TextView.class);
    zrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_special_back, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field is nulled first. A second unbind then finds null
    // and throws IllegalStateException.
    SpecialClassMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code running after onDestroyView must not
    // touch them.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRbBX = null;
    target.mRbXX = null;
    target.mLlClassMy = null;
    target.mRlClassAll = null;
    target.mListView = null;
    target.mNoDataView = null;
    target.materialRefreshLayout = null;
    target.mStsZX = null;
    target.mStsZr = null;
    target.mBack = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    // Detaching the pager and click listeners drops the views' references to the target through
    // the anonymous listeners.
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    unResolveView.setOnClickListener(null);
    unResolveView = null;
    resolvedView.setOnClickListener(null);
    resolvedView = null;
    zxView.setOnClickListener(null);
    zxView = null;
    zrView.setOnClickListener(null);
    zrView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
