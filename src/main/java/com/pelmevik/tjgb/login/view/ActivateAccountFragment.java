/*
 * Drives account activation in the following order. A phone number is checked, then a texted code
 * is requested and validated. The account is then registered, and the new user is logged in and
 * sent to HomeActivity. Each step starts from the view callback that LoginPresenter calls when the
 * previous request returns, so the chain cannot skip ahead. The presenter is built with this
 * fragment as its ActivateAccountView, so every call uses flags ("0" for the phone steps, "1" for
 * login) that route results back here. ButterKnife binds the form fields in onCreateView, and
 * onDestroyView unbinds them.
 */
package com.pelmevik.tjgb.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.ui.VerificationCodeView;
import com.pelmevik.tjgb.common.util.CountDownTimerUtils;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.bean.LoginUser;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;

public class ActivateAccountFragment extends Fragment implements LoginContract.ActivateAccountView{

    private Unbinder unbinder;

    @BindView(R.id.et_phone)
    EditText mPhone;

    @BindView(R.id.et_phone_code)
    EditText mPhoneCode;

    @BindView(R.id.et_user_name)
    EditText mUserName;

    @BindView(R.id.et_password)
    EditText mPassword;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;

    @BindView(R.id.et_study_code)
    EditText mStudyCode;

    /**
     * getvCode on this view gives the text that the safe code typed into mVerifyCode must match.
     */
    @BindView(R.id.vcv_code)
    VerificationCodeView mCode;

    /**
     * Tapped to request a texted code; the countdown timer also drives this view.
     */
    @BindView(R.id.btn_get_code)
    TextView mGetPhoneCode;

    @BindView(R.id.et_real_name)
    EditText mRealName;

    private LoginPresenter mPresenter;

    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * The number last sent to checkPhone. The send step uses it even if the phone field has
     * changed since.
     */
    private String mCheckedPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activate_account, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The total is 120000 and the step is 1000, so the countdown runs 120 steps.
        mCountDownTimerUtils = new CountDownTimerUtils(mGetPhoneCode, 120000L, 1000L);

        // A new model and presenter are made each time the view is created, so a re-created view
        // never reuses old ones.
        LoginModel model = new LoginModel(getActivity());

        mPresenter = new LoginPresenter(model,this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding so the timer stops driving mGetPhoneCode once the view is
        // gone.
        mCountDownTimerUtils.cancel();
        unbinder.unbind();
    }

    /**
     * One handler serves the four bound clickable views and branches on the view id.
     */
    @OnClick({R.id.tv_special_class_close,R.id.btn_activate,R.id.btn_get_code,R.id.vcv_code})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_special_class_close:
                getActivity().finish();
                break;
            // At this point only the phone format and a non-empty code are checked before the
            // server validates the code. The rest of the form is checked in afterValidCode.
            case R.id.btn_activate:
                String phone = mPhone.getText().toString();
                if (!UtilFunction.isMobile(phone)) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = mPhoneCode.getText().toString();
                // length < 1 rejects only an empty field, so a single space passes.
                if (code.length() < 1) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                mPresenter.validCode(phone,code);
                break;
            // Tapping the drawn code replaces it and clears the typed safe code, which could no
            // longer match.
            case R.id.vcv_code:
                mVerifyCode.setText("");
                mCode.refreshCode();
                break;
            case R.id.btn_get_code:
                String phoneM = mPhone.getText().toString();
                if (!UtilFunction.isMobile(phoneM)) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCheckedPhone = phoneM;
                mPresenter.checkPhone(phoneM,"0");
                // The countdown starts only once checkPhone has accepted the number.
                break;
        }
    }

    /**
     * Left empty, although the presenter calls this and hideLoading around each activation
     * request, so no progress is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void afterCheckPhone(boolean flag, String message,String sysRealName,String sysEmployeeId) {
        // On success the server's real name and employee id fill mRealName and mStudyCode.
        if(flag){
            mRealName.setText(sysRealName);
            mStudyCode.setText(sysEmployeeId);
            // Reuses the number that was checked, so the code goes to that number.
            mPresenter.sendVerifyCode(mCheckedPhone,"0");
            // The countdown starts as soon as the send is requested, without waiting for
            // afterSendVerifyCode.
            mCountDownTimerUtils.start();
        }else{
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterSendVerifyCode(boolean flag, String message) {
        if(flag){
            Toast.makeText(getActivity(), "验证码发送成功", Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only after the server accepts the texted code is the whole form checked, field by field,
     * stopping at the first failure with a toast. The phone and code are checked again because
     * they may have been edited while the request ran.
     */
    @Override
    public void afterValidCode(boolean flag, String message) {
        if (flag) {
            String phone = mPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            } else if (!UtilFunction.isMobile(phone)) {
                Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneCode = mPhoneCode.getText().toString();
            if (phoneCode.length() < 1) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            String userName = mUserName.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            } else if (!UtilFunction.isUserName(userName)) {
                Toast.makeText(getActivity(), "请输入正确的用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            String password = mPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getActivity(), "请输入登录密码", Toast.LENGTH_SHORT).show();
                return;
            } else if (!UtilFunction.isPassword(password)) {
                Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                return;
            }else if (!AESUtil2.hasSpecial(password)) {
                Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                return;
            }
            String verifyCode = mVerifyCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(getActivity(), "请输入安全码", Toast.LENGTH_SHORT).show();
                return;
            } else if (!verifyCode.toLowerCase().equals(mCode.getvCode().toLowerCase())) {
                Toast.makeText(getActivity(), "请输入正确的安全码", Toast.LENGTH_SHORT).show();
                return;
            }

            // phone here is the current field text, not mCheckedPhone.
            mPresenter.register(userName,phone,password);
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterRegister(boolean flag, String message) {
        if (flag) {
            Toast.makeText(getActivity(), "账号激活成功", Toast.LENGTH_SHORT).show();

            String userName = mUserName.getText().toString();
            String password = mPassword.getText().toString();
            // Logs in with the user name and password just registered. Flag "1" sends the result
            // to this fragment's afterLogin.
            mPresenter.login(userName,password,"1");
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterLogin(boolean flag, String message, LoginUser loginUser) {
        if (flag) {
            // The session id is copied onto the user before GreenDaoHelper saves it, so the stored
            // record carries the session.
            loginUser.getUser().setSessionId(loginUser.getSessionId());
            GreenDaoHelper.updateUser(loginUser.getUser());

            // The flag is written before HomeActivity starts and this activity finishes.
            SharedPreferences preferences = getActivity().getSharedPreferences("com.lgx.ztc.noClear", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("personal_has_change_pass", false);
            edit.apply();


            // The activity finishes after starting HomeActivity, so going back does not return to
            // activation.
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
