/*
 * Connects GoAbroadFragment's three annotated fields and its back handler to an inflated layout.
 * The constructor assigns the list, the empty image and the refresh layout by id, and sends taps
 * on the back view to back(). Unbind may run only once; it clears those fields and the back view's
 * listener.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class GoAbroadFragment_ViewBinding implements Unbinder {
    private GoAbroadFragment target;

    private View view2131363945;

    public GoAbroadFragment_ViewBinding(final GoAbroadFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view's type differs.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_abroad_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_abroad_nodata, "field 'mNoData'", ImageView.class);
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_abroad_back, "method 'back'");
        view2131363945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        GoAbroadFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
        target.materialRefreshLayout = null;

        view2131363945.setOnClickListener(null);
        view2131363945 = null;
    }
}
