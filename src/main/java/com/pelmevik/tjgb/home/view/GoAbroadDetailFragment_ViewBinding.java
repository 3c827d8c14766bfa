/*
 * Connects GoAbroadDetailFragment's annotated fields and its click handler to the views of an
 * inflated layout. The constructor looks up five views by id and assigns them to the fragment. It
 * then gives the close, current and add buttons listeners that all call the fragment's OnClick.
 * Those three buttons are kept so unbind can detach their listeners and clear the fragment's
 * fields, and unbind may run only once.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelmevik.tjgb.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class GoAbroadDetailFragment_ViewBinding implements Unbinder {
    private GoAbroadDetailFragment target;

    private View view2131364001;
    private View view2131362929;
    private View view2131362928;

    public GoAbroadDetailFragment_ViewBinding(final GoAbroadDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has a different type, so the
        // layout must contain every one of these views.
        target.mMcvArrangement = Utils.findRequiredViewAsType(source, R.id.mcv_arrangement, "field 'mMcvArrangement'", MaterialCalendarView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrangement_title, "field 'mTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_arrangement_list, "field 'mListView'", ListView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_arrangement, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_arrangement_nodata, "field 'mNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_arrangement_close, "method 'OnClick'");
        view2131364001 = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrangement_current, "method 'OnClick'");
        view2131362929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrangement_add, "method 'OnClick'");
        view2131362928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoAbroadDetailFragment target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMcvArrangement = null;
        target.mTitle = null;
        target.mListView = null;
        target.mAppBarLayout = null;
        target.mNoData = null;

        // Listeners are removed so the buttons no longer reach the fragment after unbinding.
        view2131364001.setOnClickListener(null);
        view2131364001 = null;
        view2131362929.setOnClickListener(null);
        view2131362929 = null;
        view2131362928.setOnClickListener(null);
        view2131362928 = null;
    }
}
