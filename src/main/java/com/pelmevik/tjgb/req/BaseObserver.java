/*
 * Base RxJava observer for responses wrapped in BaseBean. Subclasses implement onReqSuccess and
 * onReqError, and may override isSuccess to decide which one receives a result. onNext sends each
 * result to one of the two. onError turns the throwable into an ErrorCode through parseError, and
 * both onError and onComplete dispose the subscription saved in onSubscribe. Failures are reported
 * with the shared ErrorCode constants, so a message set on CUSTOM_ERROR is seen by every other
 * holder of that constant.
 */
package com.pelmevik.tjgb.req;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonParseException;
import com.pelmevik.tjgb.req.bean.BaseBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 服务器响应封装,错误处理,数据处理
 *
 */
public abstract class BaseObserver<T> implements Observer<BaseBean<T>> {

    /**
     * Subscription handle kept from onSubscribe so that close() and onComplete() can dispose it.
     */
    private Disposable d;


    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }


    @Override
    public void onNext(BaseBean<T> result) {
        if (isSuccess(result)) {
            onReqSuccess(result);
        } else {
            // A result rejected by isSuccess reuses CUSTOM_ERROR, with the server's message as its
            // text.
            ErrorCode.CUSTOM_ERROR.setMessage(result.getMessage());

            onReqError(ErrorCode.CUSTOM_ERROR);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            ErrorCode errorCode = parseError(e);
            Logger.i("BaseObserver", "onError:%s, msg: %s ", errorCode, e);
            onReqError(errorCode);

        } catch (Exception ex) {
            // If the mapping or the subclass callback throws, onReqError is called again with
            // CUSTOM_ERROR carrying that exception's message.
            ex.printStackTrace();

            ErrorCode.CUSTOM_ERROR.setMessage(ex.getMessage());
            onReqError(ErrorCode.CUSTOM_ERROR);
        } finally {
            // Runs after either path, so the subscription is disposed even when the callback
            // threw.
            close();
        }
    }

    /**
     * 关闭流===取消订阅
     */
    protected void close() {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    protected ErrorCode parseError(Throwable e) {
        ErrorCode errorCode;
        // Any IOException other than an SSL handshake failure, NoNetworkException included, lands
        // here; connectivity alone picks NO_NETWORK or SERVER_CONNECT_ERROR.
        if ((e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof NoNetworkException
                || e instanceof HttpException
                || e instanceof IOException) && !(e instanceof SSLHandshakeException)) {
            if (NetworkUtils.isConnected()) {
                errorCode = ErrorCode.SERVER_CONNECT_ERROR;
            } else {
                errorCode = ErrorCode.NO_NETWORK;
            }
        } else if (e instanceof SSLHandshakeException) {
            // SSLHandshakeException is itself an IOException, which is why the first branch
            // excludes it so that it can reach this one.
            errorCode = ErrorCode.SERVER_SSL_ERROR;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            errorCode = ErrorCode.SERVER_RESPONSE_PARSE_ERROR;
        } else {
            // Anything else, and a null throwable, falls to CUSTOM_ERROR; only a non-null
            // throwable replaces its message.
            errorCode = ErrorCode.CUSTOM_ERROR;
            if (e != null){
                errorCode.setMessage(e.getMessage());
            }
        }
        return errorCode;
    }

    @Override
    public void onComplete() {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * 判断在Success的情况下执行什么回调,默认执行onReqSuccess, 可通过集成重写来控制回调
     */
    protected boolean isSuccess(BaseBean<T> result) {
        // By default every result goes to onReqSuccess; override to send some results to
        // onReqError.
        return true;
    }

    /**
     * 请求成功的回调
     */
    protected abstract void onReqSuccess(BaseBean<T> result);

    /**
     * 请求失败的回调
     */
    protected abstract void onReqError(ErrorCode errorCode);

}
