/*
 * Fetches survey lists, survey details and survey results from the server, and submits survey
 * answers. Each method builds a RequestParams set, sends it through RestClient to a fixed path,
 * and reports back only through the supplied VoteContract callback. Every read takes the reply's
 * data field as text and maps it into beans with the one Jackson ObjectMapper set up in the
 * constructor. A parsing error in onSuccess, or either onFailure overload, ends in
 * onDataNotAvailable; the failure overloads then also hand the status and error to
 * RestClient.doResponseError. The eclass and wclass pairs share request shape and decoding, and
 * differ only in path.
 */
package com.pelmevik.tjgb.vote.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetail;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.bean.Survey;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

// Data 和 UI 的桥梁．
public class VoteModel implements VoteContract.VoteModel {
    /**
     * Context handed to every RestClient call and to doResponseError, kept for the life of the
     * model.
     */
    private Context mContext;
    /**
     * Mapper shared by all onSuccess handlers to turn the data text into beans.
     */
    private ObjectMapper mMapper;

    public VoteModel(Context context) {
        mContext = context;
        // In a freshly built instance the field is always null here, so each model configures its
        // own mapper exactly once.
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // With FAIL_ON_UNKNOWN_PROPERTIES off, replies may carry fields the beans lack;
            // otherwise readValue would throw on them and the caller would get onDataNotAvailable.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    @Override
    public void getSurveyList(Integer id,final VoteContract.LoadSurveyListCallback callback) {
        // The query carries the given id plus type fixed at 0.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", 0);

        // The anonymous handler receives the reply, and the result reaches the caller only through
        // callback, never as a return value.
        RestClient.get(mContext, "phone/eclass/getClassSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString throws when data is absent, which lands in the catch; a nested
                    // array or object comes back as its JSON text, which readValue then parses.
                    String tmp = response.getString("data");
                    // The TypeReference keeps the element type, so the list holds Survey objects
                    // rather than generic maps.
                    List<Survey> surveyList=mMapper.readValue(tmp, new TypeReference<List<Survey>>(){});
                    callback.onSurveyListLoaded(surveyList);

                } catch (Exception e) {
                    // A missing key, malformed JSON or a type mismatch all end here: the exception
                    // is only printed and the caller sees onDataNotAvailable.
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            // Overload for a non-JSON error body: the callback is told first, then doResponseError
            // gets the status code and the throwable's message.
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            // Overload for a JSON error body: same order, but doResponseError receives the parsed
            // error object instead of a message.
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });

    }

    @Override
    public void getSurveyDetail(Integer id,final VoteContract.LoadSurveyDetailCallback callback) {
        RequestParams params = new RequestParams();
        // Only id is sent, with no type key, unlike getSurveyList.
        params.put("id", id);

        RestClient.get(mContext, "phone/eclass/getSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");
                    // The data object maps to a single SurveyDetail, the same bean used by
                    // getWbSurveyDetail, getSchduleSurvey and both result methods.
                    SurveyDetail surveyDetail = mMapper.readValue(tmp, SurveyDetail.class);
                    callback.onSurveyDetailLoaded(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });

    }

    /**
     * 获取线下调查问卷的详细信息
     */
    @Override
    public void getSurveyDetailSpecialAnswer(Integer paperId,Integer couId,final VoteContract.LoadSurveyDetailCallback2 callback) {
        // Two keys, paperId and couId, go to a client/entityClass path instead of the phone paths
        // the other methods use.
        RequestParams params = new RequestParams();
        params.put("paperId",paperId);
        params.put("couId",couId);
        RestClient.get(mContext, "client/entityClass/getMyCouSurveyResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");
                    // Decoded into OffSurveyDetail and delivered through onSurveyDetailLoaded2,
                    // the only use of LoadSurveyDetailCallback2 here.
                    OffSurveyDetail surveyDetail = mMapper.readValue(tmp, OffSurveyDetail.class);
                    callback.onSurveyDetailLoaded2(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });
    }

    /**
     * 课堂问卷.
     * 获取指定Wb的问卷和答案
     * @param id
     * @param callback
     */
    @Override
    public void getWbSurveyDetail(Integer id,final VoteContract.LoadSurveyDetailCallback callback) {
        RequestParams params = new RequestParams();
        // Same request and decoding as getSurveyDetail; only the path differs, wclass instead of
        // eclass.
        params.put("id",id);

        RestClient.get(mContext, "phone/wclass/getSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");
                    // A data value that does not fit SurveyDetail throws here and becomes
                    // onDataNotAvailable.
                    SurveyDetail surveyDetail = mMapper.readValue(tmp, SurveyDetail.class);
                    callback.onSurveyDetailLoaded(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });

    }

    @Override
    public void getSchduleSurvey(Integer id,final VoteContract.LoadSurveyDetailCallback callback) {
        RequestParams params = new RequestParams();
        // The id argument goes out under the key schId, not id.
        params.put("schId", id);

        RestClient.get(mContext, "phone/eclass/getSchduleSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");

                    // Decoded into the same SurveyDetail bean as getSurveyDetail, so both feed
                    // onSurveyDetailLoaded.
                    SurveyDetail surveyDetail = mMapper.readValue(tmp, SurveyDetail.class);
                    callback.onSurveyDetailLoaded(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });

    }


    @Override
    public void saveSurveyAnswer(Integer objId,Integer paperId,String data,Integer type,String memo,final VoteContract.SaveSurveyAnswerCallback callback) {
        RequestParams params = new RequestParams();
        // The answers string goes out as given.
        params.put("objId", objId);
        params.put("paperId",paperId);
        params.put("answers",data);
        // type and memo are passed through unchanged, as the caller supplies them.
        params.put("type", type);
        params.put("memo", memo);
        // Answers go out with POST, while every read in this class uses GET.
        RestClient.post(mContext, "phone/eclass/submitSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply with success false still goes to onSurveyAnswerSaved.
                    // onDataNotAvailable is reached through the HTTP failure overloads or the catch. Both
                    // success and message must be present, or the reply ends in the catch.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // The callback gets the server's flag and message exactly as sent.
                    callback.onSurveyAnswerSaved(success,message);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });
    }

    /**
     * 保存课堂问卷答案.
     *
     */
    @Override
    public void saveWbSurveyAnswer(Integer objId,Integer paperId,String data,Integer type,String memo,final VoteContract.SaveSurveyAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("objId", objId);
        params.put("paperId",paperId);
        // Request keys match saveSurveyAnswer one for one; only the wclass path differs.
        params.put("answers",data);
        params.put("type", type);
        params.put("memo", memo);
        RestClient.post(mContext, "phone/wclass/submitSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Parsed exactly as in saveSurveyAnswer.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onSurveyAnswerSaved(success,message);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a missing or mistyped success or message field reaches this catch.
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // The callback is told before the error goes to doResponseError, as in every other
                // handler here.
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });
    }


    @Override
    public void getSurveyResult(Integer id,Integer type,Integer isMe,Integer classId,final VoteContract.LoadSurveyResultCallback callback) {
        // The four arguments map to query keys of the same names, for example id 5, type 1, isMe
        // 0, classId 12 become id=5, type=1, classId=12, isMe=0.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("classId", classId);
        params.put("isMe", isMe);
        RestClient.get(mContext, "phone/eclass/getSurveyResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");
                    // The result arrives as a SurveyDetail, like the detail calls, but goes to
                    // onSurveyResultLoaded instead of onSurveyDetailLoaded.
                    SurveyDetail surveyDetail = mMapper.readValue(tmp, SurveyDetail.class);
                    callback.onSurveyResultLoaded(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure means the results screen receives no SurveyDetail, only
                    // onDataNotAvailable.
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                // For a non-JSON error body doResponseError sees only the throwable's message, not
                // the body text in res.
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });
    }

    /**
     * 获取课堂问卷结果.
     * @param id
     * @param type
     * @param isMe
     * @param classId
     * @param callback
     */
    @Override
    public void getWbSurveyResult(Integer id,Integer type,Integer isMe,Integer classId,final VoteContract.LoadSurveyResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("classId", classId);
        params.put("isMe", isMe);
        // The wclass counterpart of getSurveyResult, with the same four keys and the same
        // decoding.
        RestClient.get(mContext, "phone/wclass/getSurveyResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String tmp = response.getString("data");
                    // The data text is mapped into the same SurveyDetail bean the eclass result
                    // call uses.
                    SurveyDetail surveyDetail = mMapper.readValue(tmp, SurveyDetail.class);
                    callback.onSurveyResultLoaded(surveyDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is printed and dropped; the caller learns only that no data is
                    // available.
                    callback.onDataNotAvailable();
                }
            }


            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                callback.onDataNotAvailable();
                // Non-JSON error: callback first, then the status code and message go to
                // doResponseError.
                RestClient.doResponseError(statusCode, t.getMessage(), mContext);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                // JSON error: callback first, then the status code and error object go to
                // doResponseError.
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);

            }
        });

    }



}
