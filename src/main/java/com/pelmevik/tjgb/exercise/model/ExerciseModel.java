/*
 * Sends the exercise screen's HTTP requests and turns the JSON replies into beans or flags for the
 * caller. Each contract method builds RequestParams and sends a GET or POST through RestClient to
 * a fixed server path. It then answers asynchronously through the callback it was given. On
 * success, the handler reads "data", or "success" and "message", from the reply envelope and maps
 * it with the shared Jackson mapper. Any exception there, including one thrown by the callback
 * itself, is routed to onDataNotAvailable. Both failure overloads tell the callback first and then
 * pass the status and error to RestClient.doResponseError with the stored Context.
 */
package com.pelmevik.tjgb.exercise.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;
import com.pelmevik.tjgb.exercise.bean.MoniExerciseResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The only state is the Context and the mapper, so several requests can be in flight at once. Each
 * one reports only to the callback captured by its own anonymous handler.
 */
public class ExerciseModel implements ExerciseContract.Model {
    /**
     * Passed to every RestClient call and to doResponseError, and held for as long as this model
     * lives.
     */
    private Context mContext;
    /**
     * Shared by all handlers to parse the "data" text into typed beans.
     */
    private ObjectMapper mMapper;
    public ExerciseModel(Context context){
        mContext = context;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so a reply carrying fields the bean classes
            // don't declare still maps. Without this, readValue would throw and every such reply
            // would end in onDataNotAvailable.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    /**
     * Loads one page of exercise categories under parentId. No paging is done here: lastId and
     * pageSize go to the server unchanged, and the reply's "data" array becomes a list of
     * Exercise.
     */
    @Override
    public void getExercise(Integer lastId,Integer pageSize,int parentId, final ExerciseContract.getExerciseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        params.put("parentId", parentId);
        RestClient.get(mContext, "phone/exam/getSortList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    // getString turns a JSON array value into its JSON text, which readValue then
                    // parses again into the typed list. A reply without a "data" key throws here
                    // and reaches onDataNotAvailable.
                    data = response.getString("data");
                    List<Exercise> bean = mMapper.readValue(data, new TypeReference<List<Exercise>>() {});
                    // The callback runs inside the try. If it throws, the catch also calls
                    // onDataNotAvailable, so one reply can produce both callbacks.
                    callback.onExerciseLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // This overload runs when the failure body is not a JSON object. The callback hears
            // first, then doResponseError gets the status code and the throwable's message text.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            // This overload runs when the failure body parses as a JSON object. That object, not a
            // message string, is what doResponseError receives.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Requests a practice set for one category. sortId, qType, qLevel and qCount are sent as
     * given, and the "data" array is mapped to a list of ResQuestion for onQuestionLoaded.
     */
    @Override
    public void getPracticeQuestionList(Integer sortId,Integer qType,Integer qLevel,Integer qCount, final ExerciseContract.getPracticeQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sortId", sortId);
        params.put("qType", qType);
        params.put("qLevel", qLevel);
        params.put("qCount", qCount);
        RestClient.get(mContext, "phone/exam/getPracticeQuestionList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    data = response.getString("data");
                    List<ResQuestion> bean = mMapper.readValue(data, new TypeReference<List<ResQuestion>>() {});
                    // As with the other list calls, an exception thrown by onQuestionLoaded is
                    // caught below and followed by onDataNotAvailable.
                    callback.onQuestionLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Marks question quId as collected with a POST. The reply is read only as the envelope's
     * "success" flag and "message"; no data payload is parsed.
     */
    @Override
    public void collectQuestion(Integer quId, final ExerciseContract.collectQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("quId", quId);
        RestClient.post(mContext, "phone/exam/collectQu", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                boolean success;
                try {
                    // A 2xx reply can still carry success false, and that case reaches
                    // onQuestionCollected with the server's message. A reply missing either key
                    // throws and reaches onDataNotAvailable instead.
                    success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onQuestionCollected(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Works like collectQuestion but posts to the cancel path and reports through the same
     * onQuestionCollected method. A caller using one callback for both must remember which request
     * it sent, because the callback arguments don't say.
     */
    @Override
    public void CancelCollectQuestion(Integer quId, final ExerciseContract.collectQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("quId", quId);
        RestClient.post(mContext, "phone/exam/cancelCollectQu", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                boolean success;
                try {
                    success = response.getBoolean("success");
                    String message = response.getString("message");
                    // Only success and message come back, so the caller's own state decides
                    // whether a true here means collected or uncollected.
                    callback.onQuestionCollected(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Records the user's outcome for one question. The id parameter is sent under the name "quId",
     * and isTure, doFlag and the answer text are sent exactly as given.
     */
    @Override
    public void submitWrongExercise(int id, int isTure, String answer,int doFlag, final ExerciseContract.submitQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("quId", id);
        params.put("isTure", isTure);
        params.put("doFlag", doFlag);
        params.put("answer", answer);
        RestClient.post(mContext, "phone/exam/submitQuResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                boolean success;
                try {
                    // The result is reduced to the envelope's flag and message for
                    // onQuestionSubmited. If either key is absent, the catch reports
                    // onDataNotAvailable.
                    success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onQuestionSubmited(success,message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Loads one page of mock papers. The type argument goes out as "subType", while lastId and
     * pageSize are forwarded unchanged as in getExercise.
     */
    @Override
    public void getMoniExercise(int type,Integer lastId,Integer pageSize, final ExerciseContract.getMoniExerciseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        params.put("subType",type);
        RestClient.get(mContext, "phone/exam/getPaperList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    data = response.getString("data");
                    List<MoniExercise> bean = mMapper.readValue(data, new TypeReference<List<MoniExercise>>() {});
                    callback.onMoniExerciseLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Fetches the latest test result for one paper by paperId.
     */
    @Override
    public void getLastMoniExerciseResult(int paperId, final ExerciseContract.getMoniExerciseResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("paperId", paperId);
        RestClient.get(mContext, "phone/exam/getLastTestResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    data = response.getString("data");
                    // Unlike the list calls, "data" is mapped to a single MoniExerciseResult
                    // object. An array in that field therefore makes readValue throw, and the
                    // catch reports onDataNotAvailable.
                    MoniExerciseResult bean = mMapper.readValue(data, MoniExerciseResult.class);
                    callback.onMoniExerciseResultLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Loads all collected questions in one request; the params object stays empty, so no paging
     * values are sent.
     */
    @Override
    public void getMyCollect(final ExerciseContract.getCollectedQuestionCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/exam/getCollectQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                boolean success;
                String data;
                // Starts as an empty list so that a reply with success false still reaches the
                // callback with a non-null, empty list.
                List<ResQuestion> bean = new ArrayList<ResQuestion>();
                try {
                    success = response.getBoolean("success");
                    String message = response.getString("message");
                    // "message" is read before this check, so a reply lacking it fails even when
                    // success is true. "data" is read only on success. For example,
                    // {"success":false,"message":"m"} calls onQuestionCollected(empty list, false,
                    // "m") without looking for "data".
                    if(success){
                        data = response.getString("data");
                        bean = mMapper.readValue(data, new TypeReference<List<ResQuestion>>() {});
                    }
                    // This onQuestionCollected belongs to getCollectedQuestionCallback and also
                    // receives the list. It is not the two-argument form used by collectQuestion.
                    callback.onQuestionCollected(bean,success,message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Asks only for the number of mistakes. Here "data" holds a number rather than a list, so the
     * mapper is not used.
     */
    @Override
    public void getMistakeTotalCount(final ExerciseContract.getMistakeTotalCountCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/exam/getMistakeTotalCount", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                int data;
                try {
                    // getInt also accepts a numeric string and truncates a decimal; any other
                    // value throws, and onDataNotAvailable runs.
                    data = response.getInt("data");
                    callback.onMistakeTotalCount(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // A failure leaves the count unknown: the callback gets onDataNotAvailable, and no
            // zero or other default is ever passed.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Pages through the categories that contain mistakes. It shares getExerciseCallback and the
     * Exercise bean with getExercise, so one receiver can serve both lists, and it sends no
     * parentId.
     */
    @Override
    public void getMistakeList(Integer lastId, Integer pageSize, final ExerciseContract.getExerciseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, "phone/exam/getMistakeSortList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    data = response.getString("data");
                    // Parsing matches getExercise, so both category lists must arrive as an array
                    // of the same shape under "data".
                    List<Exercise> bean = mMapper.readValue(data, new TypeReference<List<Exercise>>() {});
                    callback.onExerciseLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Loads the mistaken questions of one category. They come back in the same ResQuestion list
     * through the callback type used by getPracticeQuestionList.
     */
    @Override
    public void getMyMistakeQuestion(Integer sortId, final ExerciseContract.getPracticeQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sortId", sortId);
        RestClient.get(mContext, "phone/exam/getMyMistakeQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String data = null;
                try {
                    data = response.getString("data");
                    List<ResQuestion> bean = mMapper.readValue(data, new TypeReference<List<ResQuestion>>() {});
                    callback.onQuestionLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Removes a mistake with a POST that sends both sortId and quId. The reply is reduced to
     * success and message for onQuestionCleared.
     */
    @Override
    public void clearMyMistakes(Integer sortId,Integer quId, final ExerciseContract.clearMistakeCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sortId", sortId);
        params.put("quId", quId);
        RestClient.post(mContext, "phone/exam/removeMistake", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                boolean success;
                try {
                    success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A reply with success false still comes through onQuestionCleared, so the
                    // caller must check the flag itself. Only missing keys or a throwing callback
                    // lead to onDataNotAvailable.
                    callback.onQuestionCleared(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            // As in every request here, the callback is told before doResponseError runs, so the
            // caller's failure handling starts before the shared error handling.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }
}
