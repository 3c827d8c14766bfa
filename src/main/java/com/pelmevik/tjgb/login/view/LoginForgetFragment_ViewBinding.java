/*
 * Connects the fragment's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id and stores it in the fragment, and on four of the views it
 * installs a listener that forwards to target.click. The binding keeps its own references to those
 * four views so that unbind can detach their listeners and null the fragment fields.
 */
package com.pelmevik.tjgb.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.VerificationCodeView;

public class LoginForgetFragment_ViewBinding implements Unbinder {
  private LoginForgetFragment target;

  private View vcvCodeView;
  private View btnGetCodeView;
  private View loginForgetBackView;
  private View btnOkView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here, naming the
   * quoted field or method.
   */
  public LoginForgetFragment_ViewBinding(final LoginForgetFragment target, View source) {
    this.target = target;

    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vcv_code, "field 'mVerificationCodeView' and method 'click'");
    target.mVerificationCodeView = Utils.castView(view, R.id.vcv_code, "field 'mVerificationCodeView'", VerificationCodeView.class);
    vcvCodeView = view;
    // The debouncing listener ignores quick repeated taps rather than letting each one call click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mPhone'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'click'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    // The back and OK views are bound only for their clicks and are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.login_forget_back, "method 'click'");
    loginForgetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetFragment target = this.target;
    // target also acts as the bound flag: it is cleared first, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCode = null;
    target.mVerificationCodeView = null;
    target.mPhone = null;
    target.mPhoneCode = null;
    target.mGetCode = null;
    target.mPassword = null;

    // The listeners are removed from the views themselves because the anonymous listeners hold the
    // fragment.
    vcvCodeView.setOnClickListener(null);
    vcvCodeView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    loginForgetBackView.setOnClickListener(null);
    loginForgetBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
