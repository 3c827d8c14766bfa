/*
 * Links LeaveListFragment's annotated fields to the views inside a given root view. It also routes
 * clicks on tv_send and tv_leave_back to target.onClick, and unbind undoes all of this.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class LeaveListFragment_ViewBinding implements Unbinder {
    private LeaveListFragment target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131689665;

    private View view2131689655;

    public LeaveListFragment_ViewBinding(final LeaveListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given field description when the id is missing or
        // the view is of the wrong type.
        target.mTvTotalHours = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'mTvTotalHours'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvSurplusTotal = Utils.findRequiredViewAsType(source, R.id.tv_surplus_hours, "field 'mTvSurplusTotal'", TextView.class);
        target.mTvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'mTvSurplus'", TextView.class);
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_leave_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_leave_nodata, "field 'mNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        view2131689665 = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a
        // double tap does not start LeaveActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave_back, "method 'onClick'");
        view2131689655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveListFragment target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTotalHours = null;
        target.mTvTotal = null;
        target.mTvSurplusTotal = null;
        target.mTvSurplus = null;
        target.materialRefreshLayout = null;
        target.mListView = null;
        target.mNoData = null;

        // Removing the listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689655.setOnClickListener(null);
        view2131689655 = null;
    }
}
