/*
 * Connects LoginFragment to its layout: it assigns the four view fields and attaches click
 * listeners that call login, forgetPassword, goUserAgree, goUserPrivacy and accountActivate. Each
 * view holding a listener is kept in a field so unbind can detach it. The required lookups fail
 * when an id is missing from the layout.
 */
package com.pelmevik.tjgb.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Views holding listeners, kept only so unbind can remove them; the names are used as they
     * stand.
     */
    private View view7f0a0598;
    private View view7f0a059a;

    private View view7f0a0210;
    private View view7f0a0211;
    private View view7f0a086d;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Fills the fields that the fragment reads in login() and onCreateView.
        target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'mUserNameEdit'", EditText.class);
        target.mPassWordEdit = Utils.findRequiredViewAsType(source, R.id.login_passWord, "field 'mPassWordEdit'", EditText.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);

        // One lookup serves both the btn field and the login click target.
        View view = Utils.findRequiredView(source, R.id.login_loginButton, "field 'btn' and method 'login'");
        target.btn = Utils.castView(view, R.id.login_loginButton, "field 'btn'", Button.class);
        view7f0a0598 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap sends one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pass_forget, "method 'forgetPassword'");
        view7f0a059a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });

        // These ids belong to the fragment layout; the privacy dialog wires its own buttons with
        // the same ids separately.
        view = Utils.findRequiredView(source, R.id.btn_userAgree, "method 'goUserAgree'");
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goUserAgree();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_userPrivacy, "method 'goUserPrivacy'");
        view7f0a0211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goUserPrivacy();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_account_activate, "method 'accountActivate'");
        view7f0a086d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.accountActivate();
            }
        });
    }

    @Override
    public void unbind() {
        // A binding can be cleared only once: target is nulled on the first call, and a second
        // call throws.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's fields are nulled so they do not point at destroyed views after
        // onDestroyView.
        target.mUserNameEdit = null;
        target.mPassWordEdit = null;
        target.bg = null;
        target.btn = null;

        // Removing each listener breaks the link from the views back to the fragment.
        view7f0a0598.setOnClickListener(null);
        view7f0a0598 = null;
        view7f0a059a.setOnClickListener(null);
        view7f0a059a = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;
        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
        view7f0a086d.setOnClickListener(null);
        view7f0a086d = null;

    }
}
