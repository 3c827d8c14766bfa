/*
 * Connects LoadingFragment's annotated fields and click handler to the inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view and keeps the tv_se view, so
 * unbind can remove its listener later.
 */
package com.pelmevik.tjgb.login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.youth.banner.Banner;

/**
 * Binds banner and tv_se, and routes clicks on tv_se to skip() through a debounced listener.
 */
public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    private View tvSeView;

    public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error that names the field from the description string
        // if the id is absent or of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_se, "field 'textView' and method 'skip'");
        target.textView = Utils.castView(view, R.id.tv_se, "field 'textView'", TextView.class);
        tvSeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.textView = null;

        // Removing the listener stops a late click from calling skip on a fragment whose bound
        // fields are already null.
        tvSeView.setOnClickListener(null);
        tvSeView = null;
    }
}
