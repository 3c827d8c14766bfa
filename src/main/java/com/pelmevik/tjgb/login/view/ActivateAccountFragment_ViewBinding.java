/*
 * Connects ActivateAccountFragment to its inflated layout. The constructor finds each required
 * view by id and stores it in the fragment's fields. It gives four clickable views a
 * DebouncingOnClickListener that forwards taps to the fragment's OnClick. Those four views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind clears
 * the fragment's fields and the listeners, and a second call throws IllegalStateException.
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

public class ActivateAccountFragment_ViewBinding implements Unbinder {
  private ActivateAccountFragment target;

  private View view2131364544;

  private View view2131362302;

  private View view2131364389;

  private View view2131362294;

  public ActivateAccountFragment_ViewBinding(final ActivateAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or holds another
    // type, so a layout mismatch shows up at bind time.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCode'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    target.mStudyCode = Utils.findRequiredViewAsType(source, R.id.et_study_code, "field 'mStudyCode'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, then stored and given a listener.
    view = Utils.findRequiredView(source, R.id.vcv_code, "field 'mCode' and method 'OnClick'");
    target.mCode = Utils.castView(view, R.id.vcv_code, "field 'mCode'", VerificationCodeView.class);
    view2131364544 = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetPhoneCode' and method 'OnClick'");
    target.mGetPhoneCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetPhoneCode'", TextView.class);
    view2131362302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mRealName'", EditText.class);
    // These two ids are click targets only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_special_class_close, "method 'OnClick'");
    view2131364389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'OnClick'");
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivateAccountFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPhoneCode = null;
    target.mUserName = null;
    target.mPassword = null;
    target.mVerifyCode = null;
    target.mStudyCode = null;
    target.mCode = null;
    target.mGetPhoneCode = null;
    target.mRealName = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners, which capture target.
    view2131364544.setOnClickListener(null);
    view2131364544 = null;
    view2131362302.setOnClickListener(null);
    view2131362302 = null;
    view2131364389.setOnClickListener(null);
    view2131364389 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
  }
}
