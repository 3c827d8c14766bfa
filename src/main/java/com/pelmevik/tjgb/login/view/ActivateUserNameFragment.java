/*
 * Lets a user activate an account by choosing a user name and password. The click handler checks
 * the three fields in order and stops at the first failure with a toast. Once all checks pass, it
 * hands the name and password to a LoginPresenter as a register call. The presenter reports back
 * through afterRegister, which writes the name into the locally stored User and opens the main
 * screen chosen by that user's foreign flag. The other view callbacks are empty, so this screen
 * reacts only to registration results.
 */
package com.pelmevik.tjgb.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.bean.LoginUser;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;
import com.pelmevik.tjgb.specialClass.view.SpecialClassBFMainActivity;

public class ActivateUserNameFragment extends Fragment implements LoginContract.ActivateAccountView{
    @BindView(R.id.et_user_name)
    EditText mUserName;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.et_password_sure)
    EditText mPasswordSure;

    /**
     * Built in onCreateView with this fragment as its view, so its results arrive through the
     * callbacks below.
     */
    private LoginPresenter mPresenter;
    private Unbinder unbinder;
    /**
     * Holds the name that passed validation for the request now pending; it stays null until some
     * submit gets past every check.
     */
    private String mSubmittedUserName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activate_name, container, false);
        unbinder = ButterKnife.bind(this, view);
        LoginModel model = new LoginModel(getActivity());
        mPresenter = new LoginPresenter(model, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, so the bound EditText fields are not used
        // once the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_activate)
    void OnClick(View view) {
        // Only the activate button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_activate:
                String userName = mUserName.getText().toString();
                if(TextUtils.isEmpty(userName)){
                    Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check runs only after the emptiness check, so an empty field gets its
                // own message.
                if(!UtilFunction.isUserName(userName)){
                    Toast.makeText(getActivity(), "请输入正确的用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = mPassword.getText().toString();
                if(TextUtils.isEmpty(password)){
                    Toast.makeText(getActivity(), "请输入登录密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!UtilFunction.isPassword(password)){
                    Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each password must pass two separate checks, isPassword and hasSpecial, and both
                // failures show the same rule text.
                if(!AESUtil2.hasSpecial(password)){
                    Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                String passwordSure = mPasswordSure.getText().toString();
                if(TextUtils.isEmpty(passwordSure)){
                    Toast.makeText(getActivity(), "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation goes through the same checks as the password before the two are
                // compared. A confirmation that is both invalid and different therefore reports
                // the rule text, not the mismatch.
                if(!UtilFunction.isPassword(passwordSure)){
                    Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!AESUtil2.hasSpecial(passwordSure)){
                    Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!password.equals(passwordSure)){
                    Toast.makeText(getActivity(), "登录密码与确认密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                mSubmittedUserName = userName;
                // The second argument is always an empty string; only the name and password come
                // from the form.
                mPresenter.register(userName, "", password);
                break;
        }
    }

    @Override
    public void afterLogin(boolean b, String msg, LoginUser loginUser) {

    }

    @Override
    public void afterRegister(boolean success, String msg) {
        if (success) {
            Toast.makeText(getActivity(), "账号激活成功", Toast.LENGTH_SHORT).show();
            // The stored name is the one captured at submit, so an edit made while the request is
            // pending is not saved locally.
            String userName = mSubmittedUserName;
            // The local user record is read, given the new name and written back before the next
            // activity is started.
            User user = GreenDaoHelper.getUser();
            user.setUserName(userName);
            GreenDaoHelper.updateUser(user);
            // The same routing as a login: a foreign flag of 1 picks the special-class main screen.
            startActivity(new Intent(getActivity(), user.getForeignFlag() != null && user.getForeignFlag() == 1
                    ? SpecialClassBFMainActivity.class : HomeActivity.class));
            // Finishing the host activity means Back does not return to the activation form.
            getActivity().finish();
        } else {
            // On failure the presenter's message is shown unchanged and the form keeps its input
            // for another try.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterSendVerifyCode(boolean success, String msg) {

    }

    @Override
    public void afterValidCode(boolean success, String msg) {

    }

    @Override
    public void afterCheckPhone(boolean success, String msg, String realName, String userCode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
