/*
 * Binds SubPromiseFragment's p1 layout, promise text and WebView, and routes clicks on
 * tv_news_detail_back through a debouncing listener to OnClick. unbind clears those fields and
 * removes the click listener, and it throws IllegalStateException on a second call.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubPromiseFragment_ViewBinding implements Unbinder {
    private SubPromiseFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View mBackView;

    public SubPromiseFragment_ViewBinding(final SubPromiseFragment target, View source) {
        this.target = target;

        target.p1 = Utils.findRequiredViewAsType(source, R.id.p1, "field \'p1\'", RelativeLayout.class);
        target.promise = Utils.findRequiredViewAsType(source, R.id.promise, "field \'promise\'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field \'webView\'", WebView.class);
        View view;
        // The back view is bound to a method only, so no fragment field is set for it.
        view = Utils.findRequiredView(source, R.id.tv_news_detail_back, "method \'OnClick\'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.OnClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
        SubPromiseFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.p1 = null;
        target.promise = null;
        target.webView = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
