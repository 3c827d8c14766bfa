/*
 * Groups the interfaces that link the login screens, their presenter and the network model. A
 * screen calls a Presenter method, the matching Model method is given a callback, and the result
 * later arrives on that callback: either the parsed server reply or onDataNotAvailable when the
 * request or its parsing fails. Results reach the screens through the after methods of the view
 * interfaces, each of which extends BaseView.
 */
package com.pelmevik.tjgb.login;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.login.bean.LoadingData;
import com.pelmevik.tjgb.login.bean.LoginUser;

import java.util.List;

public class LoginContract {

    /**
     * Implemented by LoginModel, where each method returns at once without a result and the
     * outcome comes later on the callback passed in.
     */
    public interface Model {

        void login(String userName, String passWord, LoginCallBack callBack);

        void logout(LogOutCallBack callBack);

        void checkPhone(String phone, String flag, CheckPhoneCallBack callBack);

        void register(String userName, String phone, String password, registerCallBack callBack);

        void sendVerifyCode(String phone, sendVerifyCodeCallBack callBack);

        void validCode(String phone, String verifyCode, validCodeCallBack callBack);

        void getLoadingData(loadingCallBack callBack);

    }

    public interface CheckPhoneCallBack {

        /**
         * realName and userCode are read from the server's user record only when checkPhone ran
         * with flag "0" and the reply reported success.
         */
        void onPhoneChecked(boolean success, String message,String realName,String userCode);

        void onDataNotAvailable();

    }

    public interface registerCallBack {

        void onRegistered(boolean success, String message);

        void onDataNotAvailable();

    }

    public interface LoginCallBack {

        /**
         * In LoginModel a failed login still passes a non-null, empty LoginUser, so user must not
         * be read unless success is true.
         */
        void onLogin(boolean success, String message, LoginUser user);

        void onDataNotAvailable();

    }

    public interface sendVerifyCodeCallBack {

        void onVerifyCodeSent(boolean success, String message);

        void onDataNotAvailable();

    }

    public interface validCodeCallBack {

        void onCodeValid(boolean success, String message);

        void onDataNotAvailable();

    }

    public interface LogOutCallBack {

        void onLoginOut(boolean success, String message);

        void onDataNotAvailable();

    }

    public interface loadingCallBack {

        /**
         * data is the list mapped from the reply's data array; ImageAdapter takes these items as
         * its banner pages.
         */
        void onAfterLoading(List<LoadingData> data);

        void onDataNotAvailable();

    }

    /**
     * Some methods take an extra argument, such as useClass or initType, that the Model
     * counterpart does not receive.
     */
    public interface Presenter {

        void login(String userName, String passWord, String useClass);

        void logout();

        void checkPhone(String phone, String flag);

        void register(String userName, String phone, String password);

        void sendVerifyCode(String phone, String initType);

        void validCode(String phone, String verifyCode);

        void getLoadingData();

        void loginForget(String phone, String verifyCode, String password);

    }

    public interface LoginView extends BaseView {

        void afterLogin(boolean success, String message,LoginUser user);

    }

    public interface LoginForgetView extends BaseView {

        void afterCheckPhone(boolean success, String message);

        void afterSendVerifyCode(boolean success, String message);

        void afterLoginForget(boolean success, String message);

    }
    public interface ActivateAccountView extends BaseView {

        void afterRegister(boolean success, String message);

        void afterValidCode(boolean success, String message);

        void afterCheckPhone(boolean success, String message,String realName, String userCode);

        void afterSendVerifyCode(boolean success, String message);

        void afterLogin(boolean success, String message,LoginUser user);

    }

    public interface LogOutView extends BaseView {

        void afterLogOut(boolean success, String message);

    }

    public interface LoadingView extends BaseView {

        void afterLoading(List<LoadingData> data);

    }

}
