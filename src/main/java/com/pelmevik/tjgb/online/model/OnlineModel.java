/*
 * Fetches online-class data from the server and hands the results back through callbacks. Each
 * method fills RequestParams and sends a GET or POST through RestClient using the shared Context.
 * A JsonHttpResponseHandler then reads the response's "data" field, either mapping it with the
 * shared Jackson ObjectMapper or taking it as an int together with "message". Success goes to the
 * method-specific callback, and any exception while reading goes to onDataNotAvailable. Both
 * failure overloads call onDataNotAvailable and then RestClient.doResponseError. Requests are
 * asynchronous, so the callbacks run after the calling method has already returned.
 */
package com.pelmevik.tjgb.online.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.bean.Online;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class OnlineModel implements OnlineContract.Model {
    private Context mContext;
    /**
     * One mapper is shared by every request this model sends, so its configuration applies to all
     * responses.
     */
    private ObjectMapper mMapper;


    public OnlineModel(Context context){
        mContext = context;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // With this off, JSON properties that Online has no field for are skipped instead of
            // making readValue throw, so extra server fields still map.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }


    /**
     * Sends the paging inputs as query parameters lastId, lastTime and pageSize. The list arrives
     * later through onMyClassLoaded, or the request ends in onDataNotAvailable.
     */
    @Override
    public void getMyClassList(final Integer lastId, final String lastTime, Integer pageSiz, final OnlineContract.loadMyClassCallBack callback) {
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("lastTime", lastTime);
        params.put("pageSize", pageSiz);
        RestClient.get(mContext, "phone/oclass/getMyClassList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // If "data" holds a JSON array, getString returns its JSON text, which
                    // readValue parses next. A missing key throws and lands in the catch below.
                    String data = response.getString("data");
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds Online objects rather than plain maps.
                    List<Online> onlineList = mMapper.readValue(data, new TypeReference<List<Online>>(){});
                    callback.onMyClassLoaded(onlineList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // Called when the error body is not JSON. The callback is told first, and only the
            // throwable's message is passed on for error handling.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
            // Called when the error body parsed as JSON. The parsed object, not a message string,
            // goes to doResponseError.
            @Override
            public void onFailure( int statusCode, Header[] headers,  Throwable throwable,  JSONObject errorResponse) {
				callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Overloads Object.getClass by parameter list. It fetches one class by id, and the same "data"
     * field is mapped to a single Online instead of a list.
     */
    @Override
    public void getClass(Integer id, final OnlineContract.loadClassCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/oclass/getClass", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    Online online = mMapper.readValue(data, Online.class);
                    callBack.onClassLoaded(online);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure( int statusCode, Header[] headers,  Throwable throwable,  JSONObject errorResponse) {
				callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

        });
    }

    /**
     * Uses POST, unlike the other three requests. The int in "data" and the server's "message" are
     * passed through unchanged, and the view decides what they mean.
     */
    @Override
    public void judgeCanExam(int examId, final OnlineContract.judgeCanExamCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.post(mContext, "phone/oclass/judgeCanExam", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getInt throws if "data" is absent or not numeric, which routes the call to
                    // onDataNotAvailable.
                    int canExam = response.getInt("data");
                    String message = response.getString("message");
                    callBack.onJudgeCanExam(canExam, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure( int statusCode, Header[] headers,  Throwable throwable,  JSONObject errorResponse) {
				callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Sends examId under the key "id" to the judgeCanLearn path. The returned int and message
     * reach onAfterCheck, and OnlineCourseFragment treats 1 as permission to play.
     */
    @Override
    public void afterCheck(int examId, final OnlineContract.afterCheckCallBack callBack){
        RequestParams params = new RequestParams();
        params.put("id", examId);
        RestClient.get(mContext, "phone/oclass/judgeCanLearn", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int canPlay = response.getInt("data");
                    String message = response.getString("message");
                    callBack.onAfterCheck(canPlay, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
				RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure( int statusCode, Header[] headers,  Throwable throwable,  JSONObject errorResponse) {
				callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
      });
    }
}
