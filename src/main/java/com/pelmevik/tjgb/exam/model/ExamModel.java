/*
 * Sends exam-related requests to the server and decodes the JSON replies for callbacks: loading
 * question papers, submitting answers, and polling exam state. Each method puts its arguments into
 * RequestParams, picks an endpoint path, and passes RestClient an anonymous
 * JsonHttpResponseHandler. That handler reads the reply's data, success and message fields.
 * Question data is mapped by the one shared Jackson mapper into a ResQuestion list, a ResPaper or
 * a SubstanceExam; submits report success and message; monitor queries report an integer overFlag.
 * Calls return at once, and results arrive later through the handler. Any error reaching an
 * overridden handler method ends in onDataNotAvailable.
 */
package com.pelmevik.tjgb.exam.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.exam.bean.ResPaper;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.SubstanceExam;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no per-request state, so its methods are independent and may be called in any order or
 * overlap. Overlapping replies all use mMapper, which Jackson allows once it is configured, and
 * that happens in the constructor before any request can start.
 */
public class ExamModel implements ExamContract.Model {

    /**
     * Passed to every RestClient call and to RestClient.doResponseError, and held for the model's
     * whole lifetime.
     */
    private Context mContext;
    /**
     * The one mapper every response handler uses to turn the text of the data field into bean
     * objects.
     */
    private ObjectMapper mMapper;

    /**
     * The null check always passes on a fresh instance, so each model gets its own mapper. Turning
     * off FAIL_ON_UNKNOWN_PROPERTIES makes Jackson skip JSON fields the bean classes lack instead
     * of throwing. Extra server fields therefore don't push every reply into onDataNotAvailable,
     * but a renamed field silently leaves its bean property at its default.
     */
    public ExamModel(Context content) {
        mContext = content;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    @Override
    public void getPaperQuestion(Integer wareId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        RestClient.get(mContext, "phone/course/getPaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Android's org.json getString returns the JSON text of a nested array or
                    // object, which lets Jackson parse that text again. A missing data key throws
                    // JSONException, and the catch below turns it into onDataNotAvailable.
                    String questionsStr = response.getString("data");
                    // The TypeReference keeps ResQuestion as the element type. Without it, Jackson
                    // would fill the list with maps and the callback would receive the wrong
                    // element type.
                    @SuppressWarnings("unchecked")
                    List<ResQuestion> questions = mMapper.readValue(questionsStr, new TypeReference<List<ResQuestion>>() {
                    });
                    // The callback runs inside the try, so an exception thrown by
                    // onPaperQuestionLoaded itself is also caught. onDataNotAvailable is then
                    // called as well, and a caller can see both outcomes for one request.
                    callback.onPaperQuestionLoaded(questions);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // The library chooses this overload when the error body parses as a JSON object. That
            // object goes to doResponseError whole, while the callback only learns that the
            // request failed.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The callback is told first, then the error is reported. If onDataNotAvailable
                // throws, doResponseError is never reached.
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            // Chosen when the error body isn't a JSON object. The text passed on comes from the
            // throwable's message, not from responseString.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitPaperAnswer(Integer wareId, Integer courseId, String answerStr, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", courseId);
        params.put("answerStr", answerStr);
        params.put("takeTime", 0);
        RestClient.post(mContext, "phone/course/submitPaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Both keys must be present. A rejected submit that still carries them reaches
                    // onPaperAnswerSubmit with success false. Only a missing key or a wrong type
                    // sends it to onDataNotAvailable instead.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getPaperQuestionAnswer(Integer wareId, Integer courseId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", courseId);
        RestClient.get(mContext, "phone/course/getPaperQuestionAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    // Here data must be a JSON object that maps onto ResPaper. Only its questions
                    // property goes to the callback, and any other fields of the paper are
                    // dropped.
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitSpClassCoursePaperAnswer(Integer wareId, Integer courseId, String answerStr, Integer spClassId, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", courseId);
        params.put("answerStr", answerStr);
        params.put("spClassId", spClassId);
        params.put("takeTime", 0);
        RestClient.post(mContext, "phone/spClass/submitSpClassCoursePaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSpClassCoursePaperQuestionAnswer(Integer wareId, Integer courseId, Integer spClassId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", courseId);
        params.put("spClassId", spClassId);
        RestClient.get(mContext, "phone/spClass/getSpClassCoursePaperQuestionAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSpClassPaperQuestion(Integer classResourceId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classResourceId", classResourceId);
        RestClient.get(mContext, "phone/spClass/getSpClassPaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String questionsStr = response.getString("data");
                    @SuppressWarnings("unchecked")
                    List<ResQuestion> questions = mMapper.readValue(questionsStr, new TypeReference<List<ResQuestion>>() {
                    });
                    callback.onPaperQuestionLoaded(questions);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitSpClassPaperAnswer(Integer courseId, Integer wareId, Integer src, Integer paperId, int classResourceId, String answerStr, int spClassId, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        String url;
        // src is an Integer compared with an int literal, so it is unboxed. A null src throws
        // NullPointerException here, before any request is sent, and no callback runs.
        if (src == 14) {//src 14 goes to the eclass online course endpoint
            params.put("productId", courseId);
            params.put("wareId", wareId);
            params.put("takeTime", 0);
            params.put("answerStr", answerStr);
            // The same spClassId argument goes out under a different key name in this branch than
            // in the other.
            params.put("classId", spClassId);
            url = "phone/eclass/online/submitEclassOnlineCoursePaperAnswer";
        } else {
            params.put("paperId", paperId);
            params.put("classResourceId", classResourceId);
            params.put("takeTime", 0);
            params.put("answerStr", answerStr);
            params.put("spClassId", spClassId);
            url = "phone/spClass/submitSpClassPaperAnswer";
        }
        // One handler serves both branches, so both endpoints must reply with the same success and
        // message envelope.
        RestClient.post(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSpClassPaperQuestionAnswer(Integer paperId, Integer classResourceId, Integer spClassId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("paperId", paperId);
        params.put("classResourceId", classResourceId);
        params.put("spClassId", spClassId);
        RestClient.get(mContext, "phone/spClass/getSpClassPaperQuestionAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getOclassCoursePaperQuestionAnswer(Integer wareId, Integer productId, Integer oclassId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", productId);
        params.put("oclassId", oclassId);
        RestClient.get(mContext, "client/entityonline/getOclassCoursePaperQuestionAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitOclassCoursePaperAnswer(Integer wareId, Integer productId, String answerStr, double takeTime, Integer oclassId, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        params.put("productId", productId);
        params.put("takeTime", takeTime);
        params.put("answerStr", answerStr);
        params.put("oclassId", oclassId);
        RestClient.post(mContext, "phone/oclass/submitOclassCoursePaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getExamPaperQuestion(Integer examId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.get(mContext, "client/oclass/exam/getExamPaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSubClassExamPaperQuestion(ExamDetailParams examParams, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams param = new RequestParams();
        param.put("examId", examParams.getExamId());
        RestClient.get(mContext, "client/eclass/exam/getUserExamDetail", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // A null quList is passed to the callback as it is. Only an exception during
                    // mapping or inside the callback leads to onDataNotAvailable.
                    ResPaper pape = mMapper.readValue(data, ResPaper.class);
                    callback.onPaperQuestionLoaded(pape.getQuList());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getUserExamDetail(Integer examId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.get(mContext, "client/oclass/exam/getUserExamDetail", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuList());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitExamPaperAnswer(Integer euId, String answerStr, double takeTime, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        params.put("takeTime", 0);
        params.put("answerStr", answerStr);
        RestClient.post(mContext, "phone/oclass/submitExamPaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSchdulePaperQuestion(Integer schduleId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("schduleId", schduleId);
        RestClient.get(mContext, "phone/course/getSchdulePaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String questionsStr = response.getString("data");
                    @SuppressWarnings("unchecked")
                    List<ResQuestion> questions = mMapper.readValue(questionsStr, new TypeReference<List<ResQuestion>>() {
                    });
                    callback.onPaperQuestionLoaded(questions);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitSchdulePaperAnswer(Integer schduleId, String answerStr, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("schduleId", schduleId);
        params.put("answerStr", answerStr);
        RestClient.post(mContext, "phone/course/submitSchdulePaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSchdulePaperQuestionAnswer(Integer schduleId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("schduleId", schduleId);
        RestClient.get(mContext, "phone/course/getSchdulePaperQuestionAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    ResPaper data = mMapper.readValue(dataStr, ResPaper.class);
                    callback.onPaperQuestionLoaded(data.getQuestions());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getTestQuestion(int paperId, final ExamContract.getPaperQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("paperId", paperId);
        RestClient.get(mContext, "phone/exam/getTestQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String questionsStr = response.getString("data");
                    @SuppressWarnings("unchecked")
                    List<ResQuestion> questions = mMapper.readValue(questionsStr, new TypeReference<List<ResQuestion>>() {
                    });
                    callback.onPaperQuestionLoaded(questions);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void submitTestPaperAnswer(Integer paperId, String answerStr, int takeTime, final ExamContract.submitTestPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("paperId", paperId);
        params.put("answerStr", answerStr);
        params.put("takeTime", takeTime);
        RestClient.post(mContext, "phone/exam/submitTestAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // success, message and data must all be present as keys. A missing key, or
                    // data that does not map onto MoniSubmitResult, throws before
                    // onPaperAnswerSubmit. An unsuccessful submit therefore reaches it only if
                    // its body still carries data.
                    String dataStr = response.getString("data");
                    // The mapper ignores unknown properties, so a result object carrying fields
                    // MoniSubmitResult doesn't declare still maps. Fields it lacks stay at their
                    // defaults.
                    MoniSubmitResult data = mMapper.readValue(dataStr, MoniSubmitResult.class);
                    callback.onPaperAnswerSubmit(success, message, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getMoniterInfor(int euId, final ExamContract.moniterCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        RestClient.get(mContext, "client/oclass/exam/getMoniterInfor", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    // Decoded with org.json instead of Jackson. new JSONObject throws when the
                    // data text isn't a JSON object, for example when data is JSON null. getInt
                    // throws when overFlag is missing, and both cases go to onDataNotAvailable.
                    JSONObject data  = new JSONObject(dataStr);
                    callback.onMoniter(data.getInt("overFlag"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            // Same failure handling as every other request: the callback first, then
            // doResponseError with the body or the throwable's message.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSubSatanceExamPaperQuestion(int examId, final ExamContract.getPaperSubstanceQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.get(mContext, "phone/eclassexam/getExamPaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    SubstanceExam data = mMapper.readValue(dataStr, SubstanceExam.class);
                    // A null SubstanceExam, for example from a data value mapping to null, throws
                    // NullPointerException on the getter calls. The catch turns that into
                    // onDataNotAvailable rather than a partial load.
                    callback.onPaperQuestionLoaded(data.getQuestions(),data.getEleftTime(),data.getEuId());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }
    @Override
    public void getSubSatanceExamWbPaperQuestion(int examId, final ExamContract.getPaperSubstanceQuestionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.get(mContext, "phone/wclassexam/getExamPaperQuestion", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    SubstanceExam data = mMapper.readValue(dataStr, SubstanceExam.class);
                    callback.onPaperQuestionLoaded(data.getQuestions(),data.getEleftTime(),data.getEuId());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });

    }
    @Override
    public void submitSubstanceExamPaperAnswer(Integer euId, String answerStr, double takeTime, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        params.put("answerStr", answerStr);
        params.put("takeTime", 0);
        RestClient.post(mContext, "phone/eclassexam/submitExamPaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }
    @Override
    public void submitSubstanceWbExamPaperAnswer(Integer euId, String answerStr, double takeTime, final ExamContract.submitPaperAnswerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        params.put("answerStr", answerStr);
        params.put("takeTime", 0);
        RestClient.post(mContext, "phone/wclassexam/submitExamPaperAnswer", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPaperAnswerSubmit(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }

    @Override
    public void getSubstanceMoniterInfor(int euId, final ExamContract.moniterCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        RestClient.get(mContext, "phone/eclassexam/getMoniterInfor", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    JSONObject data  = new JSONObject(dataStr);
                    callback.onMoniter(data.getInt("overFlag"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }
    @Override
    public void getSubstanceWbMoniterInfor(int euId, final ExamContract.moniterCallback callback) {
        RequestParams params = new RequestParams();
        params.put("euId", euId);
        RestClient.get(mContext, "phone/wclassexam/getMoniterInfor", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataStr = response.getString("data");
                    JSONObject data  = new JSONObject(dataStr);
                    // A data object without overFlag, or with a value getInt can't convert, throws
                    // here and ends in onDataNotAvailable, so onMoniter never receives a default
                    // value.
                    callback.onMoniter(data.getInt("overFlag"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }
        });
    }
}
