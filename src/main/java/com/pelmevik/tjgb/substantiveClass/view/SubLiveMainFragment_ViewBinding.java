/*
 * Wires SubLiveMainFragment's views and callbacks. The constructor looks up the tab layout, pager
 * and back label in the inflated view, sends the pager's page-selected events to onPageSelected
 * and sends back clicks to onClick. It keeps the pager, its listener and the back view so that
 * unbind can detach them. unbind works once; a second call throws IllegalStateException.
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

public class SubLiveMainFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private SubLiveMainFragment target;

    private View mPagerView;
    private ViewPager.OnPageChangeListener mPagerListener;
    private View mBackView;

    public SubLiveMainFragment_ViewBinding(final SubLiveMainFragment target, View source) {
        this.target = target;

        // The quoted description appears in the exception ButterKnife throws when the id is
        // missing or has the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_substantive_class, "field \'mTabLayout\'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vp_substantive_class,
                "field \'mViewPager\' and method \'onPageSelected\'");
        target.mViewPager = Utils.castView(view, R.id.vp_substantive_class, "field \'mViewPager\'", ViewPager.class);
        mPagerView = view;
        // Only page selection is forwarded; scroll and scroll-state events are ignored.
        mPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int p1) {
            }

            @Override
            public void onPageScrolled(int p1, float p2, int p3) {
            }

            @Override
            public void onPageSelected(int p1) {
                target.onPageSelected(p1);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(mPagerListener);
        view = Utils.findRequiredView(source, R.id.tv_substantive_class_back,
                "field \'mBack\' and method \'onClick\'");
        target.mBack = Utils.castView(view, R.id.tv_substantive_class_back, "field \'mBack\'", TextView.class);
        mBackView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled, so one tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
        SubLiveMainFragment target = this.target;
        // Fails fast on a second unbind instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBack = null;

        ((ViewPager) mPagerView).removeOnPageChangeListener(mPagerListener);
        // The listener is removed from the pager first, so the pager holds no reference to the
        // released fragment.
        mPagerListener = null;
        mPagerView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
