/*
 * Drives a password-recovery screen where the user requests an SMS code for a phone number, then
 * submits that number, the code and a new password. Taps on the bound views all go to click, which
 * validates input locally and passes requests to a LoginPresenter. The presenter answers through
 * the after* callbacks. Requesting a code takes two calls in order: checkPhone first, and only on
 * a positive answer sendVerifyCode plus the countdown. An image security code from
 * VerificationCodeView must also match before the final request is sent.
 */
package com.pelmevik.tjgb.login.view;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.VerificationCodeView;
import com.pelmevik.tjgb.common.util.CountDownTimerUtils;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;

public class LoginForgetFragment extends Fragment implements LoginContract.LoginForgetView {

    private Unbinder mUnbinder;
    private LoginPresenter mPresenter;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Number that passed the format check when a code was requested; afterCheckPhone sends to this
     * value rather than rereading the field, so edits made while the check is pending do not
     * change the target.
     */
    private String mCheckedPhone;

    public LoginForgetFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.vcv_code)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.et_user_name)
    EditText mPhone;
    @BindView(R.id.et_phone_code)
    EditText mPhoneCode;
    @BindView(R.id.btn_get_code)
    TextView mGetCode;
    @BindView(R.id.et_password)
    EditText mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_forget, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // 120 * 1000L = 120000 ms with a 1000 ms interval: a 120-second countdown tied to the
        // get-code button, started only from afterCheckPhone.
        mCountDownTimerUtils = new CountDownTimerUtils(mGetCode, 120 * 1000L, 1000L);

        LoginModel model = new LoginModel(getActivity());
        mPresenter = new LoginPresenter(model, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding so it does not keep running after the view is
        // torn down.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        // This sets the bound view fields to null, so nothing may use them until the next
        // onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void afterCheckPhone(boolean result, String msg) {
        // A positive check only triggers the second step; the countdown starts together with
        // sendVerifyCode, not after its result arrives.
        if (result) {
            mPresenter.sendVerifyCode(mCheckedPhone, "1");
            mCountDownTimerUtils.start();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterSendVerifyCode(boolean result, String msg) {
        if (result) {
            Toast.makeText(getActivity(), "验证码发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterLoginForget(boolean result, String msg) {
        // On success a fixed message replaces msg and the screen closes; on failure msg is shown
        // and the screen stays open for a retry.
        Toast.makeText(getActivity(), result ? "密码找回成功" : msg, Toast.LENGTH_SHORT).show();
        if (result) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.btn_get_code, R.id.btn_ok, R.id.login_forget_back, R.id.vcv_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                String phone = mPhone.getText().toString();
                if (!UtilFunction.isMobile(phone)) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCheckedPhone = phone;
                mPresenter.checkPhone(phone, "1");
                break;

            case R.id.vcv_code:
                //重新获取安全码
                mVerifyCode.setText("");
                mVerificationCodeView.refreshCode();
                break;

            case R.id.btn_ok:
                if (shouldSend()) {
                    mPresenter.loginForget(mPhone.getText().toString(), mPhoneCode.getText().toString(), mPassword.getText().toString());
                }
                break;

            case R.id.login_forget_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: security code
     * present, security code matching, phone present and well-formed, SMS code present, password
     * present, then password rules. Returns true only when every check passes.
     */
    private boolean shouldSend() {
        if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
            Toast.makeText(getActivity(), "请输入安全码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Case-insensitive match: a shown code "aB3d" accepts the input "ab3D".
        if (!mVerificationCodeView.getvCode().toLowerCase().equals(mVerifyCode.getText().toString().toLowerCase())) {
            Toast.makeText(getActivity(), "请输入正确的安全码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!UtilFunction.isMobile(mPhone.getText().toString())) {
            Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPhoneCode.getText().toString())) {
            Toast.makeText(getActivity(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        String password = mPassword.getText().toString();
        if (password.length() < 1) {
            Toast.makeText(getActivity(), "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The pattern requires 10 to 20 characters drawn from letters, digits, non-word characters
        // and underscore, with at least one lowercase letter, one uppercase letter and one digit.
        // For example, "Abcdefghi1" passes this step.
        if (!password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])[a-zA-Z0-9\\W_]{10,20}$")) {
            Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A password that passes the pattern must also pass AESUtil2.hasSpecial; both failures
        // show the same message.
        if (!AESUtil2.hasSpecial(password)) {
            Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
