/*
 * Links LeaveSchoolFragment's text field and photo grid to views inside a given root view. It also
 * routes clicks on tv_leave_close and tv_leave_submit to target.OnClick, and unbind undoes this.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;

public class LeaveSchoolFragment_ViewBinding implements Unbinder {
    private LeaveSchoolFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131689660;

    private View view2131689698;

    public LeaveSchoolFragment_ViewBinding(final LeaveSchoolFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the field description when an id is missing or a view has an unexpected type.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_leave_content, "field 'mEditText'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.leave_send_grid, "field 'mGridView'", GridViewWithoutScroll.class);
        view = Utils.findRequiredView(source, R.id.tv_leave_close, "method 'OnClick'");
        view2131689660 = view;
        // Debouncing drops a click that comes right after another, so a quick double tap on submit
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave_submit, "method 'OnClick'");
        view2131689698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolFragment target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mGridView = null;

        view2131689660.setOnClickListener(null);
        view2131689660 = null;
        view2131689698.setOnClickListener(null);
        view2131689698 = null;
    }
}
