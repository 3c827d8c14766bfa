/*
 * Drives the login screen: it can skip the form, check for an app update, show a one-time privacy
 * consent dialog, and hand credentials to a presenter. In onCreate, a stored user with a session
 * id sends the user straight to the next activity, unless the "personal_has_change_pass"
 * preference is true. Next comes the update check; only when it reports no new version can the
 * privacy dialog appear. login() validates the input, records password strength in mPasswordFlag
 * and calls the presenter. The presenter reports back through afterLogin, which reads that flag to
 * choose between saving the user and navigating on, or sending the user to reset a weak password.
 */
package com.pelmevik.tjgb.login.view;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.CustomDialog;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.update.AppVersion;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.common.util.UpdateAppHttpUtil;
import com.pelmevik.tjgb.config.AppConfig;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.home.view.PrivacyActivity;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.activity.ActivateAccountActivity;
import com.pelmevik.tjgb.login.activity.ActivateUserNameActivity;
import com.pelmevik.tjgb.login.activity.LoginForgetActivity;
import com.pelmevik.tjgb.login.bean.LoginUser;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;
import com.pelmevik.tjgb.my.view.PersonalPasswordActivity;
import com.pelmevik.tjgb.specialClass.view.SpecialClassBFMainActivity;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of the login contract: the presenter built in onCreateView calls
 * showLoading, hideLoading and afterLogin on it.
 */
public class LoginFragment extends Fragment implements LoginContract.LoginView {

    @BindView(R.id.login_userName)
    EditText mUserNameEdit;
    @BindView(R.id.login_passWord)
    EditText mPassWordEdit;
    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.login_loginButton)
    Button btn;

    /**
     * Stored user read in onCreate; onCreateView later uses it to prefill the user name field, so
     * onCreate must run first.
     */
    private User mUser;
    private Unbinder mUnbinder;
    private ProgressLoadingDialog mProgress;
    private LoginPresenter mPresenter;
    /**
     * Set by login() before each request and read by afterLogin(): 0 means the password passed the
     * strength pattern, 1 means it did not.
     */
    private int mPasswordFlag = 0;
    /**
     * Created once in onCreate and used by the update callback to parse version objects.
     */
    private ObjectMapper mMapper;

    /**
     * Kept so a visible dialog can be dismissed before a new one is built, and again in
     * onDestroyView.
     */
    private Dialog mAgreementDialog;
    /**
     * Agreement checkbox, found by hand in onCreateView rather than bound; its selected state is
     * the consent that login() requires.
     */
    private ImageView mIvUserAgreeCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from the "com.lgx.ztc.noClear" file; afterLogin writes false back into the same key
        // after a successful strong-password login.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.lgx.ztc.noClear",
                Context.MODE_PRIVATE);
        boolean mPersonalHasChangePass = sharedPreferences.getBoolean("personal_has_change_pass", false);

        mUser = GreenDaoHelper.getUser();
        // Auto-forward only happens with a stored session id and no pending password change; a
        // foreignFlag of exactly 1 picks SpecialClassBFMainActivity, and any other value,
        // including null, picks HomeActivity.
        if (mUser != null && !TextUtils.isEmpty(mUser.getSessionId()) && !mPersonalHasChangePass) {
            if (mUser != null && mUser.getForeignFlag() != null && mUser.getForeignFlag() == 1) {
                Intent intent = new Intent(getActivity(), SpecialClassBFMainActivity.class);
                getActivity().startActivity(intent);
            } else {
                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
            }

            // The host activity is finished so the login screen is not left on the back stack, but
            // the rest of onCreate still runs.
            getActivity().finish();
        }

        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Unknown fields in the version JSON are ignored instead of making readValue throw.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        // Also called from every onResume, so the check can run more than once per visit.
        updateApp();

    }

    private void showAgreementDialog() {
        // Returns at once once the privacy flag is set; the flag is set right after the dialog is
        // shown, so the dialog appears at most once while that flag stays set.
        if (AppConfig.isShowedPrivacy()) return;

        // Dismisses any dialog still showing so two copies never stack.
        if (mAgreementDialog != null && mAgreementDialog.isShowing()) {
            mAgreementDialog.dismiss();
        }

        final Activity activity = getActivity();

        mAgreementDialog = new CustomDialog.Builder(activity)
                .setLayoutId(R.layout.dialog_privacy)
                .setWidthRadio(0.9)
                .setViewListener(new CustomDialog.OnViewListener() {
                    @Override
                    public void onViewInit(final Dialog dialog) {
                        View btnCancel = dialog.findViewById(R.id.btn_cancel);
                        View btnConfirm = dialog.findViewById(R.id.btn_confirm);
                        View btnUserPrivacy = dialog.findViewById(R.id.btn_userPrivacy);
                        View btnUserAgree = dialog.findViewById(R.id.btn_userAgree);

                        // Declining closes the whole host activity, not just the dialog.
                        btnCancel.setOnClickListener(v -> {
                            dialog.dismiss();
                            activity.finish();
                        });

                        btnConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            // Accepting only ticks the agreement checkbox; the user must still
                            // press login.
                            onUserAgreeAndPrivacyClick();
                        });

                        btnUserPrivacy.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.setClass(activity, PrivacyActivity.class);
                            intent.putExtra("title", "隐私政策");
                            intent.putExtra("url", ServerSetting.url("https://www.training.example/policy.html"));
                            startActivity(intent);
                        });

                        btnUserAgree.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.setClass(activity, PrivacyActivity.class);
                            intent.putExtra("title", "用户协议");
                            intent.putExtra("url", ServerSetting.url("https://www.training.example/statement.html"));
                            startActivity(intent);
                        });
                    }
                }).build();

        // With both settings off, the only ways out are the cancel and confirm buttons.
        mAgreementDialog.setCanceledOnTouchOutside(false);
        mAgreementDialog.setCancelable(false);
        mAgreementDialog.show();

        // Recorded as shown at display time, whatever button the user later presses.
        AppConfig.setIsShowPrivacy(true);
    }

    private void onUserAgreeAndPrivacyClick() {
        mIvUserAgreeCheck.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the update check each time the fragment returns to the foreground.
        updateApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The unbinder is kept so onDestroyView can release the bound views and click listeners.
        mUnbinder = ButterKnife.bind(this, view);

        mIvUserAgreeCheck = view.findViewById(R.id.iv_userAgree_check);
        mIvUserAgreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state, which is what login() checks as consent.
                mIvUserAgreeCheck.setSelected(!mIvUserAgreeCheck.isSelected());
            }
        });

        LoginModel model = new LoginModel(getActivity());
        // The model gets the activity as its context; the presenter gets this fragment as its view
        // for callbacks.
        mPresenter = new LoginPresenter(model, this);
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getUserName())) {
                mUserNameEdit.setText(mUser.getUserName());
            }
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
        // Missing key defaults to 0; only the value 1 switches the background and button text to
        // the grgray color.
        int tj_start_config = sharedPreferences.getInt("tj_start_config", 0);


        if (tj_start_config == 1) {
            bg.setBackgroundResource(R.color.grgray);
            btn.setTextColor(getResources().getColor(R.color.grgray));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run once per onCreateView; the binding throws if unbind is called twice.
        mUnbinder.unbind();

        if (mAgreementDialog != null && mAgreementDialog.isShowing()) {
            mAgreementDialog.dismiss();
        }
    }

    @OnClick(R.id.login_pass_forget)
    public void forgetPassword() {
        startActivity(new Intent(getActivity(), LoginForgetActivity.class));
    }

    @OnClick(R.id.btn_userAgree)
    public void goUserAgree() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PrivacyActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", ServerSetting.url("https://www.training.example/statement.html"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_userPrivacy)
    public void goUserPrivacy() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PrivacyActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", ServerSetting.url("https://www.training.example/policy.html"));
        startActivity(intent);
    }

    @OnClick(R.id.tv_account_activate)
    public void accountActivate() {
        Intent intent = new Intent(getActivity(), ActivateAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_loginButton)
    public void login() {
        String userName = mUserNameEdit.getText().toString();
        String passWord = mPassWordEdit.getText().toString();

        // An empty name or password stops here with a toast and no request; whitespace-only input
        // passes, because only the length is checked.
        if (userName.length() <= 0) {
            Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (passWord.length() <= 0) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Login is blocked until the agreement checkbox is selected, either by tapping it or by
        // confirming the privacy dialog.
        if (!mIvUserAgreeCheck.isSelected()) {
            Toast.makeText(getActivity(), "请阅读并勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // Needs at least one lowercase letter, one uppercase letter and one digit, with a total
        // length of 10 to 20. For example, "Abcdefghi1" gives flag 0, while "abcdefghij" (no
        // uppercase or digit) and "Ab1" (too short) give flag 1.
        String passwordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])[a-zA-Z0-9\\W_]{10,20}$";
        if (!passWord.matches(passwordRegex)) {
            // 密码强度较弱
            mPasswordFlag = 1;
        } else {
            mPasswordFlag = 0;
        }

        // The weak-password flag does not block the request; it only changes what afterLogin does
        // after the server answers.
        mPresenter.login(userName, passWord, "0");
    }

    @Override
    public void afterLogin(boolean success, String msg, LoginUser user) {
        if (success) {
            // The global cookie is set on every success, including the weak-password branch, where
            // the user is not saved.
            Constant.Cookie = user.getSessionId();
            if (mPasswordFlag == 0) {
                // The session id from the response is copied onto the user entity before it is
                // stored, so the next onCreate can auto-forward.
                user.getUser().setSessionId(user.getSessionId());
                GreenDaoHelper.updateUser(user.getUser());

                RestClient.setMyCookieStore(getActivity());

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.lgx.ztc.noClear",
                        Context.MODE_PRIVATE);
                // Clearing this flag lets the next launch skip the login screen.
                sharedPreferences.edit().putBoolean("personal_has_change_pass", false).apply();

                // An empty user name sends the user to name activation first; the foreignFlag
                // routing happens only when a name exists.
                if (TextUtils.isEmpty(user.getUser().getUserName())) {
                    Intent intent = new Intent(getActivity(), ActivateUserNameActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    if (user.getUser() != null && user.getUser().getForeignFlag() != null && user.getUser().getForeignFlag() == 1) {
                        Intent intent = new Intent(getActivity(), SpecialClassBFMainActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            } else {
                // Weak password: any server message is toasted, then a non-cancelable prompt
                // offers only the password settings screen, and this activity stays open.
                if (msg != null && msg.length() > 0) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setCustomTitle(DialogCustomTitle.getCustomTitle(
                        getActivity(),
                        "提示"));
                mBuilder.setMessage("您的密码强度较弱，请重新设置密码");
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), PersonalPasswordActivity.class);
                        startActivity(intent);
                    }
                });
                mBuilder.show();
            }
        } else {
            // On failure, the server message is shown as is.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused; it can be cancelled with back but not by
        // touching outside it.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);// 设置点击取消按钮
            mProgress.setCanceledOnTouchOutside(false);
        }

        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * 更新检测
     */
    public void updateApp() {
        // Sends the installed version code with an osType of "0" as the query parameters of a GET
        // request, since setPost is false.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", String.valueOf(AppUpdateUtils.getVersionCode(getActivity())));
        params.put("osType", "0");
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl(ServerSetting.url("https://www.training.example/phone/version/getVersion"))
                .setPost(false)
                .setParams(params)
                .setTopPic(R.mipmap.lib_update_app_top_bg)
                .setThemeColor(0xFFFFAC5D)
                .showIgnoreVersion()
                .build()
                .checkNewApp(new UpdateCallback() {

                    @Override
                    protected UpdateAppBean parseJson(String json) {

                        // Returned as is, with no update marked, when the response is malformed or
                        // the codes do not show a newer version.
                        UpdateAppBean app = new UpdateAppBean();
                        try {

                            JSONObject jb = new JSONObject(json);

                            // optString yields the text of the "data" value, or an empty string if
                            // it is absent; an empty string then fails in new JSONObject and ends
                            // in the JSONException branch.
                            String data = jb.optString("data");

                            JSONObject jsonObject = new JSONObject(data);
                            String result = jsonObject.optString("curr");

                            String latestResult = jsonObject.optString("latest");

                            AppVersion currAppVersion = null;
                            AppVersion latestAppVersion = null;

                            // A missing "curr" or "latest" leaves that version null, which skips
                            // the comparison below.
                            if (!TextUtils.isEmpty(result)) {

                                currAppVersion = mMapper.readValue(result, AppVersion.class);
                            }
                            if (!TextUtils.isEmpty(latestResult)) {
                                latestAppVersion = mMapper.readValue(latestResult, AppVersion.class);
                            }

                            if (currAppVersion != null && latestAppVersion != null
                                    && currAppVersion.getCode() != null && latestAppVersion.getCode() != null) {

                                // Codes are compared as integers: curr "3" with latest "5" marks
                                // an update to latest's version, address and memo. The update is
                                // forced only when the current version's forceFlag is 1.
                                if (Integer.valueOf(currAppVersion.getCode()) < Integer
                                        .valueOf(latestAppVersion.getCode())) {
                                    //有新的版本
                                    app.setUpdate("Yes")
                                            //新版本号
                                            .setNewVersion(latestAppVersion.getVersion())
                                            //下载地址
                                            .setApkFileUrl(latestAppVersion.getAddress())
                                            //更新描述
                                            .setUpdateLog(latestAppVersion.getMemo())
                                            //是否强制更新
                                            .setConstraint(currAppVersion.getForceFlag() == 1);
                                }
                            }

                        } catch (JSONException e) {
                            // Parse or read failures are only logged, and the empty bean is still
                            // returned.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return app;
                    }

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onAfter() {
                    }

                    // The privacy dialog is shown only after the check finds no newer version;
                    // when an update is offered, the dialog waits for a later check.
                    @Override
                    public void noNewApp() {
                        //弹出隐私政策弹窗
                        showAgreementDialog();
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Hands display of the update prompt to the update library's own dialog.
                        updateAppManager.showDialogFragment();
                    }
                });
    }

}
