/*
 * Lets the user change their password. The three entered strings are checked locally, then passed
 * to a PersonalPresenter built over a PersonalModel, and the presenter reports back through
 * afterSavePasswordView. Views are bound in onCreateView and released in onDestroyView through the
 * returned Unbinder, so the edit fields are usable only between those two calls. A click on the
 * back control finishes the host activity. A click on the submit button runs the checks and, only
 * if all pass, sends the old and new password. On success the user must confirm a dialog that
 * restarts at the login screen and clears the stored session.
 */
package com.pelmevik.tjgb.my.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.PasswordToggleEditText;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

public class PersonalPasswordFragment extends Fragment implements PersonalContract.MyPasswordView {
    @BindView(R.id.personal_password_pre)
    PasswordToggleEditText preEdit;
    @BindView(R.id.personal_password_new)
    PasswordToggleEditText nowEdit;
    @BindView(R.id.personal_password_again)
    PasswordToggleEditText againEdit;
    private Unbinder unbinder;
    private PersonalPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_password, container, false);
        // The binder fills preEdit, nowEdit and againEdit and wires the click handler; it is kept
        // so onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this,view);
        PersonalModel model = new PersonalModel(getActivity());
        // The presenter holds this fragment as its view and answers through afterSavePasswordView.
        mPresenter = new PersonalPresenter(model,this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.personal_password_button,R.id.personal_password_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.personal_password_back:
                getActivity().finish();
                break;
            case R.id.personal_password_button:
                String preString = preEdit.getText().toString();
                String nowString = nowEdit.getText().toString();
                String againString = againEdit.getText().toString();
                // Only the old and new values go on; againString is used just for the match check.
                if(isCanRequest(preString,nowString,againString)){
                    changePassWord(preString,nowString);//修改密码
                }
            break;
        }
    }

    /**
     * Returns false at the first failing check, after one short toast, so only one message shows
     * per click. The checks run in this order: each field is non-empty, each is at least 6
     * characters, the new password has the required form, the special-character check passes, and
     * the two new entries are equal. Example: an old password "abc" with valid new entries stops
     * at the length check.
     */
    private boolean isCanRequest(String preString,String nowString,String againString){
        if(preString.length()==0){
            Toast.makeText(getActivity(), "请输入原始密码",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(nowString.length()==0){
            Toast.makeText(getActivity(), "请输入新密码",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(againString.length()==0){
            Toast.makeText(getActivity(), "请输入确认密码",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(preString.length()<6||nowString.length()<6||againString.length()<6){
            Toast.makeText(getActivity(), "密码长度不够",Toast.LENGTH_SHORT).show();
            return false;
        }

        // The new password needs 10 to 20 characters drawn from letters, digits, underscore and
        // non-word characters, with at least one lowercase letter, one uppercase letter and one
        // digit. For example, Abcdef1234 (10 characters) passes here, while Abc12345 (8
        // characters) fails.
        if(!nowString.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])[a-zA-Z0-9\\W_]{10,20}$")){
            Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The pattern above allows special characters but does not require one, so this separate
        // check must also pass.
        if(!AESUtil2.hasSpecial(nowString)){
            Toast.makeText(getActivity(), "10-20位字符，字母、数字、特殊字符的组合，且至少一个大写字母、一个小写字母、一个数字、一个特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(!nowString.equals(againString)){
            Toast.makeText(getActivity(), "两次新密码不一致",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void changePassWord(String preString,final String nowString){
        mPresenter.uploadPas(preString, nowString);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void afterSavePasswordView(boolean result,String message) {
        // On failure the presenter's message is shown as it is.
        if(result){
            Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
            // Because it is not cancelable, back or an outside tap cannot dismiss the dialog; the
            // user leaves only through the button.
            new AlertDialog.Builder(getActivity())
                    .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                    .setMessage("您的密码已修改，请重新登录。如非本人操作，请联系本单位管理员。")
                    .setCancelable(false)
                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes
                            // the existing activities, so back cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // The session is cleared after the login screen has been started.
                            GreenDaoHelper.clearSession();
                        }
                    }).show();
        }else{
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }

    }
}
