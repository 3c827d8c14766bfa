/*
 * Wires `ApprovalFragment`'s annotated fields to views looked up by id in the inflated layout, and
 * routes clicks on the two tab labels to its `onClick`. `unbind` reverses this by nulling the
 * fields and detaching the two click listeners, and it may run only once.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class ApprovalFragment_ViewBinding implements Unbinder {
    private ApprovalFragment target;

    /**
     * Holds the two clickable views so `unbind` can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View view7f0a08a0;
    private View view7f0a0895;

    public ApprovalFragment_ViewBinding(final ApprovalFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the layout lacks this id,
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.tv_approval_wait, "field 'mApprovalWait' and method 'onClick'");
        target.mApprovalWait = Utils.castView(view, R.id.tv_approval_wait, "field 'mApprovalWait'", TextView.class);
        view7f0a08a0 = view;
        // The debouncing listener filters rapid repeated clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval_done, "field 'mApprovalDone' and method 'onClick'");
        target.mApprovalDone = Utils.castView(view, R.id.tv_approval_done, "field 'mApprovalDone'", TextView.class);
        view7f0a0895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_approval_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_approval_nodata, "field 'mNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApprovalFragment target = this.target;
        // A second call throws, because the target was already set to null by the first.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mApprovalWait = null;
        target.mApprovalDone = null;
        target.materialRefreshLayout = null;
        target.mListView = null;
        target.mNoData = null;

        view7f0a08a0.setOnClickListener(null);
        view7f0a08a0 = null;
        view7f0a0895.setOnClickListener(null);
        view7f0a0895 = null;
    }
}
