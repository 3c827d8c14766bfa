/*
 * Connects SubDengJiPreviewFragment's web view, title and close handler to the inflated layout,
 * and clears them again on unbind. The constructor looks up each view and stores the target and
 * close view, which unbind uses to null the fields and remove the listener; a second unbind
 * throws.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubDengJiPreviewFragment_ViewBinding implements Unbinder {
    private SubDengJiPreviewFragment target;

    private View tvCloseView;

    /**
     * The lookups fail at once when the layout lacks an id or a view has the wrong type. Taps on
     * the close view are debounced before Onclick runs.
     */
    public SubDengJiPreviewFragment_ViewBinding(final SubDengJiPreviewFragment target, View source) {
        this.target = target;

        View view;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_player, "field 'mWebView'", WebView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick();
            }
        });
    }

    /**
     * Clearing the target first is what makes a repeated call throw instead of touching the
     * fragment twice.
     */
    @Override
    public void unbind() {
        SubDengJiPreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mTitle = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
