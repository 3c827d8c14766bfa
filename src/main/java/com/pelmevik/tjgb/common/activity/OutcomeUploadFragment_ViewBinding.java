/*
 * Connects OutcomeUploadFragment to its inflated layout. It finds four required views, stores
 * three of them and the two edit texts in the fragment's fields, and routes their clicks to
 * OnClick or close. unbind reverses this by clearing those fields, detaching the listeners and
 * dropping the stored views. It can run only once per binding.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OutcomeUploadFragment_ViewBinding implements Unbinder {
    private OutcomeUploadFragment target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View mPickFileView;
    private View mTypeView;
    private View mCloseView;
    private View mSubmitView;

    /**
     * Utils.findRequiredView throws when an id is missing from the layout, so a layout without any
     * of these ids fails at bind time rather than on a later click.
     */
    public OutcomeUploadFragment_ViewBinding(final OutcomeUploadFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_pickFile, "field 'mBtnPickFile' and method 'OnClick'");
        target.mBtnPickFile = Utils.castView(view, R.id.btn_pickFile, "field 'mBtnPickFile'", TextView.class);
        mPickFileView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start
        // two pickers or two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The edit texts get no listener; the fragment reads their text only when it needs it.
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mType' and method 'OnClick'");
        target.mType = Utils.castView(view, R.id.tv_type, "field 'mType'", TextView.class);
        mTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);

        // Only the click is bound here; the close view is not stored in any fragment field.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
        mCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OutcomeUploadFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of acting on an
        // unbound fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnPickFile = null;
        target.mEditName = null;
        target.mType = null;
        target.mEditRemark = null;

        // Detaching the listeners drops their references to the fragment, and nulling the views
        // drops this object's own references.
        mPickFileView.setOnClickListener(null);
        mPickFileView = null;
        mTypeView.setOnClickListener(null);
        mTypeView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
