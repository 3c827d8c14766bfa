/*
 * Attaches GuideFragment to its layout: it fills the view pager field and sends taps on the login
 * button to login(). unbind clears the pager field, detaches that listener, and throws if called a
 * second time.
 */
package com.pelmevik.tjgb.login.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class GuideFragment_ViewBinding implements Unbinder {
    private GuideFragment target;

    private View view7f0a0346;

    public GuideFragment_ViewBinding(final GuideFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.guide_btn_login, "method 'login'");
        view7f0a0346 = view;
        // The debouncing listener drops further taps until the current one has been handled, so a
        // quick double tap calls login() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        GuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        view7f0a0346.setOnClickListener(null);
        view7f0a0346 = null;
    }
}
