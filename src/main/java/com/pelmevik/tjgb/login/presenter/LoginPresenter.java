/*
 * Routes login-related requests from screens to a LoginModel and hands each asynchronous result
 * back to one screen. Each constructor stores the model and one of five view interfaces and leaves
 * the other four null. A method may therefore only be used on an instance built with the view its
 * branch touches. Every request follows one pattern: where a branch does so, it shows the view's
 * loading state, then calls the model with an anonymous callback. On a result, the callback passes
 * it to the view's after method before hiding loading. On no data, only loading is hidden.
 */
package com.pelmevik.tjgb.login.presenter;

import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.bean.LoadingData;
import com.pelmevik.tjgb.login.bean.LoginUser;
import com.pelmevik.tjgb.login.model.LoginModel;

import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Shared by every request and set by every constructor.
     */
    private LoginModel mModel;

    /**
     * Set only by the LoginView constructor; login reports to it when flag is "0".
     */
    private LoginContract.LoginView mView;

    /**
     * Set only by the LogOutView constructor, and logout needs it.
     */
    private LoginContract.LogOutView mLogOutView;

    /**
     * Set only by the LoginForgetView constructor. It is used by checkPhone and sendVerifyCode
     * when flag is not "0", and by loginForget.
     */
    private LoginContract.LoginForgetView mLoginForgetView;

    /**
     * Set only by the ActivateAccountView constructor. It is used by login when flag is not "0",
     * by checkPhone and sendVerifyCode when flag is "0", and by validCode and register.
     */
    private LoginContract.ActivateAccountView mActivateView;

    /**
     * Set only by the LoadingView constructor; getLoadingData reports to it.
     */
    private LoginContract.LoadingView mLoadingView;

    /**
     * The five constructors differ only in the view type, and Java picks the overload from the
     * argument's static type. A class that implements more than one of these interfaces would need
     * a cast to choose a constructor.
     */
    public LoginPresenter(LoginModel mModel, LoginContract.LoginView mView) {
        this.mModel = mModel;
        this.mView = mView;
    }

    public LoginPresenter(LoginModel mModel, LoginContract.LogOutView mView) {
        this.mModel = mModel;
        this.mLogOutView = mView;
    }

    public LoginPresenter(LoginModel mModel, LoginContract.LoginForgetView mView) {
        this.mModel = mModel;
        this.mLoginForgetView = mView;
    }

    public LoginPresenter(LoginModel mModel, LoginContract.ActivateAccountView mView) {
        this.mModel = mModel;
        this.mActivateView = mView;
    }

    public LoginPresenter(LoginModel mModel, LoginContract.LoadingView mView) {
        this.mModel = mModel;
        this.mLoadingView = mView;
    }

    /**
     * A flag of "0" reports to the login screen. Any other value, null included, goes to the
     * activation screen. Writing "0".equals(flag) keeps a null flag from throwing.
     */
    @Override
    public void login(String username, String password,String flag) {
        if("0".equals(flag)){
            mView.showLoading();
            mModel.login(username, password, new LoginContract.LoginCallBack() {
                @Override
                public void onLogin(boolean flag, String message, LoginUser loginUser) {
                    mView.afterLogin(flag,message,loginUser);
                    mView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mView.hideLoading();
                }
            });
        }
        else {
            mActivateView.showLoading();
            mModel.login(username, password, new LoginContract.LoginCallBack() {
                @Override
                public void onLogin(boolean flag, String message, LoginUser loginUser) {
                    mActivateView.afterLogin(flag,message,loginUser);
                    mActivateView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mActivateView.hideLoading();
                }
            });
        }

    }

    @Override
    public void logout() {
        mLogOutView.showLoading();
        mModel.logout(new LoginContract.LogOutCallBack() {
            @Override
            public void onLoginOut(boolean flag, String message) {
                mLogOutView.afterLogOut(flag,message);
                mLogOutView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mLogOutView.hideLoading();
            }
        });
    }

    /**
     * Unlike sendVerifyCode, the flag is also passed on to the model. With "0" the activation view
     * gets the real name and employee id. Otherwise the forget view gets only flag and message,
     * and those two values are dropped.
     */
    @Override
    public void checkPhone(String phone,String flag) {
        if("0".equals(flag)){
            mActivateView.showLoading();
            mModel.checkPhone(phone,flag,new LoginContract.CheckPhoneCallBack(){
                @Override
                public void onPhoneChecked(boolean flag, String message,String sysRealName,String sysEmployeeId){
                    mActivateView.afterCheckPhone(flag, message,sysRealName,sysEmployeeId);
                    mActivateView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mActivateView.hideLoading();
                }
            });
        }else{
            mLoginForgetView.showLoading();
            mModel.checkPhone(phone,flag,new LoginContract.CheckPhoneCallBack(){
                @Override
                public void onPhoneChecked(boolean flag, String message,String sysRealName,String sysEmployeeId){
                    mLoginForgetView.afterCheckPhone(flag, message);
                    mLoginForgetView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLoginForgetView.hideLoading();
                }
            });
        }

    }

    /**
     * The flag only picks the view; the model call is the same in both branches.
     */
    @Override
    public void sendVerifyCode(String phone,String flag) {
        if("0".equals(flag)){
            mActivateView.showLoading();
            mModel.sendVerifyCode(phone,new LoginContract.sendVerifyCodeCallBack(){
                @Override
                public void onVerifyCodeSent(boolean flag, String message){
                    mActivateView.afterSendVerifyCode(flag,message);
                    mActivateView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mActivateView.hideLoading();
                }
            });
        }else{
            mLoginForgetView.showLoading();
            mModel.sendVerifyCode(phone,new LoginContract.sendVerifyCodeCallBack(){
                @Override
                public void onVerifyCodeSent(boolean flag, String message){
                    mLoginForgetView.afterSendVerifyCode(flag,message);
                    mLoginForgetView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLoginForgetView.hideLoading();
                }
            });
        }

    }

    /**
     * Only the activation screen receives this result; loginForget makes its own validCode call
     * with its own callback.
     */
    @Override
    public void validCode(String phone, String code) {
        mActivateView.showLoading();
        mModel.validCode(phone, code, new LoginContract.validCodeCallBack() {
            @Override
            public void onCodeValid(boolean flag, String message) {
                mActivateView.afterValidCode(flag, message);
                mActivateView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mActivateView.hideLoading();
            }
        });
    }

    /**
     * Reports to the activation screen. loginForget reuses the same model call with a different
     * callback.
     */
    @Override
    public void register(String username, String phone, String password) {
        mActivateView.showLoading();
        mModel.register(username, phone, password, new LoginContract.registerCallBack() {
            @Override
            public void onRegistered(boolean flag, String message) {
                mActivateView.afterRegister(flag, message);
                mActivateView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mActivateView.hideLoading();
            }
        });
    }

    @Override
    public void loginForget(final String phone, String verifyCode, final String password) {
        mLoginForgetView.showLoading();
        // The texted code is checked first. Password reset then goes through the model's register
        // call with an empty user name, and its result is delivered to afterLoginForget.
        mModel.validCode(phone, verifyCode, new LoginContract.validCodeCallBack() {
            @Override
            public void onCodeValid(boolean flag, String message) {
                // A rejected code ends the chain here with the model's message, and register is
                // never called.
                if (!flag) {
                    mLoginForgetView.afterLoginForget(false, message);
                    mLoginForgetView.hideLoading();
                    return;
                }
                // Runs only after the code was accepted. phone and password come from the
                // enclosing method, which is why they are declared final.
                mModel.register("",phone, password, new LoginContract.registerCallBack() {
                    @Override
                    public void onRegistered(boolean flag, String message) {
                        mLoginForgetView.afterLoginForget(flag, message);
                        mLoginForgetView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mLoginForgetView.hideLoading();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                mLoginForgetView.hideLoading();
            }
        });
    }

    @Override
    public void getLoadingData() {
        // No showLoading call comes first here, yet both callbacks call hideLoading. The list
        // reaches the view as the model delivers it.
        mModel.getLoadingData(new LoginContract.loadingCallBack() {
            @Override
            public void onAfterLoading(List<LoadingData> data) {
                mLoadingView.afterLoading(data);
                mLoadingView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mLoadingView.hideLoading();
            }
        });
    }

}
