/*
 * Implements the login contract's model by sending each request through RestClient with an
 * async-http JSON handler and answering on the caller's callback. Login and register first
 * AES-encrypt the identifying fields, and the password is hashed by UtilFunction.encryption before
 * it is encrypted. Each handler reads the fields it needs from the JSON reply, maps data with the
 * shared Jackson mapper, and calls onDataNotAvailable if a field is missing or mapping fails. On
 * an HTTP failure the callback is told first, then RestClient.doResponseError handles the error
 * with the status code.
 */
package com.pelmevik.tjgb.login.model;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.bean.LoadingData;
import com.pelmevik.tjgb.login.bean.LoginUser;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class LoginModel implements LoginContract.Model {

    /**
     * Shared by every handler of this instance and set to skip JSON properties the target class
     * does not declare, so extra server fields do not fail mapping.
     */
    private ObjectMapper mMapper;

    /**
     * Used for the JPush registration id and passed to every RestClient call and to the error
     * handling.
     */
    private Context mContext;

    public LoginModel(Context context) {

        mContext = context;

        // The field is always null in a new instance, so each LoginModel builds its own mapper
        // here.
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    @Override
    public void login(String userName, String passWord, final LoginContract.LoginCallBack callBack) {

        // Both start empty, so if encryption throws, the request is still sent, with empty values
        // in place of the encrypted ones.
        String passWordEncode= "";
        String comEncode="";
        try {
            comEncode=AESUtil2.encrypt(userName);
            // The hash, not the plain password, is encrypted and sent; if hashing throws,
            // comEncode keeps its encrypted value and passwordEncode stays empty.
            String passWordMd5= UtilFunction.encryption(passWord);
            passWordEncode=AESUtil2.encrypt(passWordMd5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("username", comEncode);
        params.put("password",passWordEncode);
        params.put("md5",1);
        // Sends this device's JPush registration id together with the platform name android.
        params.put("registrationId", JPushInterface.getRegistrationID(mContext));
        params.put("pushPlatform", "android");

        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                // Logs the header array's own toString, which shows the array's identity rather
                // than the header values.
                Log.e("-login- %s", headers.toString());
                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    LoginUser user=new LoginUser();
                    // Only a successful reply is mapped from data; on failure the callback still
                    // gets the empty LoginUser made above, never null.
                    if(isSuccess){
                        String data = jsonObject.getString("data");
                        user = mMapper.readValue(data, LoginUser.class);
                    }
                    callBack.onLogin(isSuccess, message,user);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when success or message is missing, data is missing on success, or
                    // data does not map to LoginUser; the server message is then lost.
                    callBack.onDataNotAvailable();
                }
            }

            // Used when the error body is not JSON; the callback hears first, then the shared
            // handling gets the status code and the exception message.
            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            // Used when the error body parsed as JSON; the parsed object goes to the shared
            // handling instead of the exception message.
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };
        // Posts to the relative path phone/login; the reply arrives later in one of the handler
        // methods above.
        RestClient.post(mContext, "phone/login", params, client);

    }

    @Override
    public void logout(final LoginContract.LogOutCallBack callBack) {

        RequestParams params = new RequestParams();

        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    callBack.onLoginOut(isSuccess, message);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };
        RestClient.post(mContext, "phone/logout", params, client);

    }

    @Override
    public void checkPhone(String phone, final String flag, final LoginContract.CheckPhoneCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // flag also decides how the reply is read below: only "0" maps data to a User.
        params.put("flag",flag);
        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    //激活账户
                    String data = jsonObject.getString("data");
                    User objUser = new User();
                    // For any other flag, or when success is false, the new User above is passed
                    // on, so realName and userCode come from its defaults.
                    if("0".equals(flag)&&isSuccess){
                        objUser = mMapper.readValue(data, User.class);
                    }
                    // Covers data holding JSON null, which readValue maps to null: with flag "0",
                    // success true and data null, the call is onPhoneChecked(true, message, "",
                    // "").
                    callBack.onPhoneChecked(isSuccess,message,objUser==null?"":objUser.getRealName(),objUser!=null?objUser.getUserCode():"");

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };

        RestClient.post(mContext, "phone/checkPhone", params, client);
    }

    @Override
    public void sendVerifyCode(String phone, final LoginContract.sendVerifyCodeCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    // Only success and message are read; any other field in the reply is ignored.
                    callBack.onVerifyCodeSent(isSuccess,message);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };

        RestClient.post(mContext, "phone/sendVerifyCode", params, client);
    }

    @Override
    public void validCode(String phone, String verifyCode, final LoginContract.validCodeCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // Phone and code are sent unencrypted, unlike the fields in login and register.
        params.put("verifyCode",verifyCode);
        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    callBack.onCodeValid(isSuccess,message);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };

        RestClient.post(mContext, "phone/validCode", params, client);

    }

    @Override
    public void register(String userName, String phone, String password, final LoginContract.registerCallBack callBack) {

        // Each value stays empty unless its own step succeeds; the steps run phone, then user
        // name, then password, so a failure also skips the steps after it.
        String comEncode="",phoneEncode="",passwordEncode="";
        RequestParams params = new RequestParams();
        try {
            phoneEncode=AESUtil2.encrypt(phone);
            comEncode=AESUtil2.encrypt(userName);
            // Same hash-then-encrypt chain as login, but unlike login no md5 parameter is sent.
            passwordEncode=AESUtil2.encrypt(UtilFunction.encryption(password));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("phone",phoneEncode);
        params.put("userName", comEncode);
        params.put("password",passwordEncode);

        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {

                try {
                    boolean isSuccess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    callBack.onRegistered(isSuccess,message);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);

            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }

        };

        RestClient.post(mContext, "phone/register", params, client);

    }

    @Override
    public void getLoadingData(final LoginContract.loadingCallBack callBack) {

        // No parameters are sent, and this list is requested with GET rather than POST.
        RequestParams params = new RequestParams();

        JsonHttpResponseHandler client = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    // Only data is read, with success and message ignored, so a missing data field
                    // is what sends the call to onDataNotAvailable.
                    String data = jsonObject.getString("data");
                    // The anonymous TypeReference keeps the element type, so Jackson builds
                    // LoadingData objects rather than maps; data must hold a JSON array.
                    List<LoadingData> dataList = mMapper.readValue(data, new TypeReference<List<LoadingData>>() {
                    });
                    callBack.onAfterLoading(dataList);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(i, jsonObject, mContext);
            }
        };

        // Fetches the items that ImageAdapter shows as banner pages from phone/getAdList.
        RestClient.get(mContext, "phone/getAdList", params, client);

    }
}
