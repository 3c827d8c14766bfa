/*
 * Fetches special-class data from the server for the presenter layer: the category list, a page of
 * classes, one class's static details, one class's per-user details, and a sign-up request. Each
 * method builds RequestParams, sends them through RestClient with a JsonHttpResponseHandler, and
 * answers through the callback it was given instead of a return value. The four fetches map the
 * response's "data" field into bean objects with the one shared Jackson ObjectMapper, while
 * sign-up reads "success" and "message" instead. Every failure path, whether an HTTP error or an
 * error while reading the response, ends in the callback's onDataNotAvailable.
 */
package com.pelmevik.tjgb.specialClass.model;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassCategory;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps a Context for RestClient calls and error reporting, and one mapper reused by every request
 * this instance sends.
 */
public class SpecialClassModel implements SpecialClassContract.Model{

    private Context mContext;
    private ObjectMapper mMapper;

    public SpecialClassModel(Context context) {
        this.mContext = context;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // mMapper is still null in a new instance, so each model builds its own mapper. With
            // FAIL_ON_UNKNOWN_PROPERTIES turned off, fields the server sends that a bean class
            // lacks are skipped, and readValue does not throw for them.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    /**
     * 加载专项课分类
     */
    @Override
    public void loadHotCategory(final SpecialClassContract.loadHotCategoryCallBack callback) {
        // The category list takes no query parameters, so an empty RequestParams is sent.
        RequestParams requestParams = new RequestParams();
        RestClient.get(mContext, "phone/spClass/sortList", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The payload sits under "data" as JSON text. getString throws if the key is
                    // absent; that error, like any mapping error, ends in the catch below, where
                    // it is printed and the caller is told the data is not available.
                    String resultData = response.getString("data");
                    // A collection type is built because List.class alone carries no element type
                    // at runtime. Without it, Jackson would fill the list with maps instead of
                    // SpClassCategory objects.
                    List<SpClassCategory> mSpecialClassCategory = mMapper.readValue(resultData, mMapper.getTypeFactory().constructCollectionType(ArrayList.class, SpClassCategory.class));
                    callback.onHotCategoryLoaded(mSpecialClassCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // The handler calls this overload when the error body could not be parsed as JSON, so
            // only the throwable's message goes to doResponseError. The callback is told before
            // the error is reported.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            // The handler calls this overload when the error body parsed as a JSON object, and
            // that object goes to doResponseError unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * 加载专项课列表
     */
    @Override
    public void loadSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer sortId, Integer orderBy, Integer haveSign, final SpecialClassContract.loadSpecialClassListCallBack callBack) {
        // All six values are forwarded under these query names with no checks. The Presenter
        // passes its cateId in as sortId, and its load, refresh and load-more calls all reach this
        // same request, differing only in which view method gets the list.
        RequestParams requestParams = new RequestParams();
        requestParams.put("lastId", lastId);
        requestParams.put("lastSignupUserCount", lastSignupUserCount);
        requestParams.put("pageSize", pageSize);
        requestParams.put("sortId", sortId);
        requestParams.put("orderBy", orderBy);
        requestParams.put("haveSign", haveSign);
        RestClient.get(mContext, "phone/spClass/list", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String resultData = response.getString("data");
                    // This is the same mapping as the category list, with SpClass as the element
                    // type. An empty JSON array in "data" becomes an empty list passed to
                    // onSpecialClassListLoaded.
                    List<SpClass> spClasses = mMapper.readValue(resultData, mMapper.getTypeFactory().constructCollectionType(ArrayList.class, SpClass.class));
                    callBack.onSpecialClassListLoaded(spClasses);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * 获取专项课静态数据
     */
    @Override
    public void getStaticSpecialClass(Integer id, final SpecialClassContract.loadStaticSpClassCallBack callBack) {
        // Fetches one class by id. Here "data" holds a single object, so readValue maps it
        // straight to SpClassStatic with no collection type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        RestClient.get(mContext, "phone/spClass/getStatic", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String resultData = response.getString("data");
                    SpClassStatic scs = mMapper.readValue(resultData, SpClassStatic.class);
                    callBack.onStaticSpClassLoaded(scs);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * 获取专项课动态信息
     */
    @Override
    public void getPersonSpecialClass(Integer id, final SpecialClassContract.loadPersonSpClassCallBack callBack) {
        // Has the same request shape as getStaticSpecialClass but uses the per-person endpoint and
        // maps to SpClassPersonDy. The Presenter calls this for its detail, exam and course views.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        RestClient.get(mContext, "phone/spClass/getPerson", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String resultData = response.getString("data");
                    SpClassPersonDy spc = mMapper.readValue(resultData, SpClassPersonDy.class);
                    callBack.onPersonSpClassLoaded(spc);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * 专项课报名
     */
    @Override
    public void signSpClass(Integer id, final SpecialClassContract.signSpClassCallBack callBack) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        // Sign-up is the only request in this class sent with RestClient.post. The others use get.
        RestClient.post(mContext, "phone/spClass/sign", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The result is read from the top-level "success" and "message" fields, not
                    // from "data". A refused sign-up still arrives here with success false;
                    // onDataNotAvailable is reached on HTTP failure or when these fields cannot be read.
                    boolean isSuccess = response.getBoolean("success");
                    String message = response.getString("message");
                    callBack.onSpClassSign(isSuccess,message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }
}
