/*
 * Wires ActivateUserNameFragment to its layout. The constructor fills the user name field and both
 * password fields, and routes taps on the activate button to OnClick. unbind undoes both, and a
 * second call throws.
 */
package com.pelmevik.tjgb.login.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ActivateUserNameFragment_ViewBinding implements Unbinder {
    private ActivateUserNameFragment target;

    /**
     * Kept only so unbind can take the click listener off the activate button again.
     */
    private View view7f0a00c2;

    public ActivateUserNameFragment_ViewBinding(final ActivateUserNameFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so a layout change fails at bind time rather than later.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
        target.mPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'mPasswordSure'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_activate, "method 'OnClick'");
        view7f0a00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivateUserNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserName = null;
        target.mPassword = null;
        target.mPasswordSure = null;

        view7f0a00c2.setOnClickListener(null);
        view7f0a00c2 = null;
    }
}
