/*
 * Connects the class screens to the server. Each public method fills a RequestParams, sends it
 * with RestClient.get or RestClient.post, and an anonymous JsonHttpResponseHandler later turns the
 * reply into calls on the passed callback. Methods that have an eclass and a wclass form delegate
 * to a private helper ending in At that takes the path, so both forms share one handler body; the
 * other methods write their handler inline. The mapper built in the constructor maps every data
 * payload. Uploads take their own route: a local path or a content Uri becomes a multipart "file"
 * part that postFile sends to the file server, while loadWareFiles parses the file service's reply
 * by hand.
 */
package com.pelmevik.tjgb.substantiveClass.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.config.ServerSetting;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.bean.AssessScore;
import com.pelmevik.tjgb.substantiveClass.bean.AssessStu;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;
import com.pelmevik.tjgb.substantiveClass.bean.DinnerDetail;
import com.pelmevik.tjgb.substantiveClass.bean.EclassAssess;
import com.pelmevik.tjgb.substantiveClass.bean.EvaluationItem;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDay;
import com.pelmevik.tjgb.substantiveClass.bean.Graduation;
import com.pelmevik.tjgb.substantiveClass.bean.Group;
import com.pelmevik.tjgb.substantiveClass.bean.History;
import com.pelmevik.tjgb.substantiveClass.bean.JoinClass;
import com.pelmevik.tjgb.substantiveClass.bean.Leave;
import com.pelmevik.tjgb.substantiveClass.bean.LeaveStatic;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUpSchedul;
import com.pelmevik.tjgb.substantiveClass.bean.OutClass;
import com.pelmevik.tjgb.substantiveClass.bean.Outcome;
import com.pelmevik.tjgb.substantiveClass.bean.OutcomeTypeBean;
import com.pelmevik.tjgb.substantiveClass.bean.Schedule;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.bean.SubCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.bean.UploadFile;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Server calls of the in-person class screens. Paths are relative to RestClient's base address; a
 * Wb method sends the same request as its plain twin to the phone/wclass copy of the phone/eclass
 * path. Replies carry success, message and data. Lists and objects are mapped from data with
 * Jackson; actions hand success and message to the callback. A reply that does not parse is
 * logged and reported through onDataNotAvailable. Both failure overloads call onDataNotAvailable
 * first and then pass the error to RestClient.doResponseError.
 */
public class SubstantiveModel implements SubstantiveContract.Model {

    /**
     * Prefix of the eclass endpoints; ECLASS + "getClass" gives the relative path
     * "phone/eclass/getClass" that RestClient receives.
     */
    private static final String ECLASS = "phone/eclass/";
    /**
     * Prefix that the Wb variants use in place of ECLASS. The exam and live calls use their own
     * literal paths instead of either prefix.
     */
    private static final String WCLASS = "phone/wclass/";
    /**
     * The file server that stores uploaded photos and files; the upload reply gives a path relative
     * to it.
     */
    private static final String FILE_HOST = "https://video.training.example:8889/";
    /**
     * Absolute upload address, FILE_HOST followed by a fixed query string. Unlike the relative
     * paths, it is passed through ServerSetting.url before RestClient.uploadFile gets it.
     */
    private static final String UPLOAD_URL = FILE_HOST + "FS/UpLoadFile?FileType=-1&ServerType=1&DirName=TRAINING/Mobile";

    /**
     * Passed to every RestClient call and to doResponseError, and the source of the
     * ContentResolver for Uri uploads; the model holds it for its whole lifetime.
     */
    private Context mContext;
    /**
     * Shared by every response handler of this instance. Jackson's ObjectMapper can be used from
     * several threads once it is configured, and its configuration is finished in the constructor
     * before any request can be sent.
     */
    private ObjectMapper mMapper;

    public SubstantiveModel(Context context) {
        this.mContext = context;
        // The field has no initializer and nothing runs before this body, so mMapper is null here
        // on every construction and each model instance builds its own mapper.
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Replies may carry fields the beans do not declare; they are skipped instead of
            // failing the parse.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    /**
     * One page of my classes with the given status (0 not started, 1 running, 2 finished). lastId is
     * the signId of the last class shown, or null for the first page.
     */
    @Override
    public void getClassList(Integer lastId, Integer pageSize, Integer type, final SubstantiveContract.LoadClassListCallback callback) {
        // Only the path differs between this method and its Wb twin. Request building and reply
        // handling both live in getClassListAt, so a change there applies to both.
        getClassListAt(ECLASS + "getClassList", lastId, pageSize, type, callback);
    }

    /**
     * Same request as getClassList, sent to the wclass path.
     */
    @Override
    public void getWbClassList(Integer lastId, Integer pageSize, Integer type, final SubstantiveContract.LoadClassListCallback callback) {
        getClassListAt(WCLASS + "getClassList", lastId, pageSize, type, callback);
    }

    /**
     * Issues a GET with lastId, pageSize and type. The handler runs later, when the reply arrives,
     * so this method returns before any callback method is called; the caller learns the outcome
     * only through the callback.
     */
    private void getClassListAt(String path, Integer lastId, Integer pageSize, Integer type, final SubstantiveContract.LoadClassListCallback callback) {
        RequestParams params = new RequestParams();
        // An Integer argument selects RequestParams.put(String, Object), which stores nothing for
        // a null value instead of unboxing it. A null lastId is therefore absent from the query
        // and cannot throw here.
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        params.put("type", type);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString returns a nested array or object as its JSON text, which is what
                    // Jackson reads next. A reply without data throws JSONException and lands in
                    // the catch. A JSON null data gives the text "null", which Jackson maps to a
                    // null list that the callback then receives.
                    String data = response.getString("data");
                    // The anonymous TypeReference subclass keeps List<SubClass> at run time, so
                    // Jackson builds SubClass objects rather than maps; fields that SubClass does
                    // not declare are skipped because of the constructor's setting.
                    List<SubClass> list = mMapper.readValue(data, new TypeReference<List<SubClass>>() {
                    });
                    // The callback runs inside the try, so an exception thrown from
                    // onClassListLoaded is caught too and followed by onDataNotAvailable; one
                    // reply can therefore produce both calls.
                    callback.onClassListLoaded(list);
                } catch (Exception e) {
                    // printStackTrace only logs the cause. The parse failure is not passed to
                    // doResponseError; only onDataNotAvailable reports it.
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // android-async-http calls this overload when the failure body is not JSON. Only the
            // throwable's message reaches doResponseError, and that message may be null.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            // This overload fires when the failure body parsed as a JSON object, and also with
            // null when there was no body; that object goes to doResponseError unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Detail of one class. A null data value reaches the callback as null.
     */
    @Override
    public void getClass(Integer id, final SubstantiveContract.LoadClassDetailCallback callback) {
        getClassAt(ECLASS + "getClass", id, callback);
    }

    /**
     * Same request as getClass, sent to the wclass path.
     */
    @Override
    public void getWbClass(Integer id, final SubstantiveContract.LoadClassDetailCallback callback) {
        getClassAt(WCLASS + "getClass", id, callback);
    }

    /**
     * Fetches one class by id with GET. The reply's data must be a single object; an array fails
     * the mapping and reaches onDataNotAvailable.
     */
    private void getClassAt(String path, Integer id, final SubstantiveContract.LoadClassDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // readValue with SubClassDetail.class builds one bean. The text "null" from a
                    // JSON null data yields null, which is how a null result reaches the callback.
                    SubClassDetail result = mMapper.readValue(data, SubClassDetail.class);
                    callback.onClassDetailLoaded(result);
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
     * The class's courses from startTime to endTime (yyyy-MM-dd, both included), one Schedule per day.
     */
    @Override
    public void getScheduleList(Integer classId, String startTime, String endTime, final SubstantiveContract.LoadScheduleListCallback callback) {
        getScheduleListAt(ECLASS + "getScheduleList", classId, startTime, endTime, callback);
    }

    /**
     * Same request as getScheduleList, sent to the wclass path.
     */
    @Override
    public void getWbScheduleList(Integer classId, String startTime, String endTime, final SubstantiveContract.LoadScheduleListCallback callback) {
        getScheduleListAt(WCLASS + "getScheduleList", classId, startTime, endTime, callback);
    }

    /**
     * GETs the schedule for a date range. startTime and endTime go out exactly as given; the model
     * checks neither their format nor their order.
     */
    private void getScheduleListAt(String path, Integer classId, String startTime, String endTime, final SubstantiveContract.LoadScheduleListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // One Schedule per element of data, in the order the server sent them; the
                    // model does not sort them.
                    List<Schedule> list = mMapper.readValue(data, new TypeReference<List<Schedule>>() {
                    });
                    callback.onScheduleListLoaded(list);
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
     * Courses before date (yyyy-MM-dd) that the user has not evaluated yet.
     */
    @Override
    public void getScheduleListNo(Integer classId, String date, final SubstantiveContract.LoadScheduleCourseListCallback callback) {
        getScheduleListNoAt(ECLASS + "getScheduleListNo", classId, date, callback);
    }

    /**
     * Same request as getScheduleListNo, sent to the wclass path.
     */
    @Override
    public void getWbScheduleListNo(Integer classId, String date, final SubstantiveContract.LoadScheduleCourseListCallback callback) {
        getScheduleListNoAt(WCLASS + "getScheduleListNo", classId, date, callback);
    }

    /**
     * GETs the courses not yet evaluated up to one date. Unlike getScheduleListAt, it sends a
     * single date instead of a range.
     */
    private void getScheduleListNoAt(String path, Integer classId, String date, final SubstantiveContract.LoadScheduleCourseListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("date", date);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Elements map to ScheduleCourse rather than to Schedule, a different bean
                    // from the one the range query uses.
                    List<ScheduleCourse> list = mMapper.readValue(data, new TypeReference<List<ScheduleCourse>>() {
                    });
                    callback.onScheduleCourseListLoaded(list);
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
     * The attendance slots of one day (yyyy-MM-dd) with their check-in and check-out records.
     */
    @Override
    public void getMakeUpScheduleList(Integer classId, String date, final SubstantiveContract.getMakeUpScheduleListCallback callback) {
        getMakeUpScheduleListAt(ECLASS + "getMakeUpScheduleList", classId, date, callback);
    }

    /**
     * Same request as getMakeUpScheduleList, sent to the wclass path.
     */
    @Override
    public void getWbMakeUpScheduleList(Integer classId, String date, final SubstantiveContract.getMakeUpScheduleListCallback callback) {
        getMakeUpScheduleListAt(WCLASS + "getMakeUpScheduleList", classId, date, callback);
    }

    /**
     * GETs the attendance slots of a single date for the class, with the same envelope handling as
     * the other list reads.
     */
    private void getMakeUpScheduleListAt(String path, Integer classId, String date, final SubstantiveContract.getMakeUpScheduleListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("date", date);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // MakeUpSchedul is the bean's declared name. A JSON null data reaches
                    // onMakeUpScheduleListCallback as a null list.
                    List<MakeUpSchedul> list = mMapper.readValue(data, new TypeReference<List<MakeUpSchedul>>() {
                    });
                    callback.onMakeUpScheduleListCallback(list);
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
     * Punches one attendance slot. type is 0 for check-in and 1 for check-out, position is
     * "latitude,longitude" of the current fix and address its reverse-geocoded text.
     */
    @Override
    public void submitMakeUp(Integer schId, Integer type, String position, String address, final SubstantiveContract.afterSubmitMakeUpCallback callback) {
        // type is forwarded unchecked, so any value other than 0 or 1 goes to the server as it is.
        submitMakeUpAt(ECLASS + "submitMakeUp", schId, type, position, address, callback);
    }

    /**
     * Same request as submitMakeUp, sent to the wclass path.
     */
    @Override
    public void submitWbMakeUp(Integer schId, Integer type, String position, String address, final SubstantiveContract.afterSubmitMakeUpCallback callback) {
        submitMakeUpAt(WCLASS + "submitMakeUp", schId, type, position, address, callback);
    }

    /**
     * POSTs the punch as form fields. Like the other actions, it reads only success and message;
     * any data in the reply is ignored.
     */
    private void submitMakeUpAt(String path, Integer schId, Integer type, String position, String address, final SubstantiveContract.afterSubmitMakeUpCallback callback) {
        RequestParams params = new RequestParams();
        params.put("schId", schId);
        params.put("type", type);
        // position is sent verbatim: the model neither splits the "latitude,longitude" text nor
        // checks it, so "31.2,121.5" goes out unchanged.
        params.put("position", position);
        params.put("address", address);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getBoolean also accepts the strings "true" and "false". A missing or
                    // non-boolean success throws, and the action is then reported through
                    // onDataNotAvailable even if the server carried it out.
                    boolean success = response.getBoolean("success");
                    // message is required: a reply that has success but no message key throws
                    // here, so the callback sees onDataNotAvailable instead of the outcome.
                    String message = response.getString("message");
                    callback.onMakeUpSubmitCallback(success, message);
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
     * The user's leave hours taken and left in the class.
     */
    @Override
    public void getMyLeaveStatic(Integer classId, final SubstantiveContract.loadLeaveStaticCallback callback) {
        getMyLeaveStaticAt(ECLASS + "getMyLeaveStatic", classId, callback);
    }

    /**
     * Same request as getMyLeaveStatic, sent to the wclass path.
     */
    @Override
    public void getWbMyLeaveStatic(Integer classId, final SubstantiveContract.loadLeaveStaticCallback callback) {
        getMyLeaveStaticAt(WCLASS + "getMyLeaveStatic", classId, callback);
    }

    /**
     * GETs the leave totals for one class; data must be a single object, which is mapped to
     * LeaveStatic.
     */
    private void getMyLeaveStaticAt(String path, Integer classId, final SubstantiveContract.loadLeaveStaticCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // A JSON null data gives a null LeaveStatic, which is passed on as it is.
                    LeaveStatic result = mMapper.readValue(data, LeaveStatic.class);
                    callback.onLeaveStaticLoaded(result);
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
     * One page of the user's leave requests; lastId is the id of the last request shown, or null.
     */
    @Override
    public void getMyLeaveList(Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadLeaveListCallback callback) {
        getMyLeaveListAt(ECLASS + "getMyLeaveList", classId, lastId, pageSize, callback);
    }

    /**
     * Same request as getMyLeaveList, sent to the wclass path.
     */
    @Override
    public void getWbMyLeaveList(Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadLeaveListCallback callback) {
        getMyLeaveListAt(WCLASS + "getMyLeaveList", classId, lastId, pageSize, callback);
    }

    /**
     * GETs one page of leave requests for the class. The next page is requested by sending the id
     * of the last request shown as lastId.
     */
    private void getMyLeaveListAt(String path, Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadLeaveListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        // A null lastId is left out of the query by RequestParams, which is how the first page is
        // requested.
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<Leave> list = mMapper.readValue(data, new TypeReference<List<Leave>>() {
                    });
                    callback.onLeaveListLoaded(list);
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
     * Applies for leave. picUrl is the uploaded proof photo; the times are yyyy-MM-dd HH:mm:ss.
     */
    @Override
    public void doLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, final SubstantiveContract.doLeaveCallback callback) {
        doLeaveAt(ECLASS + "doLeave", classId, picUrl, reason, startTime, endTime, callback);
    }

    /**
     * Same request as doLeave, sent to the wclass path.
     */
    @Override
    public void doWbLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, final SubstantiveContract.doLeaveCallback callback) {
        doLeaveAt(WCLASS + "doLeave", classId, picUrl, reason, startTime, endTime, callback);
    }

    /**
     * POSTs the leave application. picUrl is an address that an earlier upload returned, so the
     * proof photo is uploaded first and the address from onFileUploaded is passed in.
     */
    private void doLeaveAt(String path, Integer classId, String picUrl, String reason, String startTime, String endTime, final SubstantiveContract.doLeaveCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("picUrl", picUrl);
        params.put("reason", reason);
        // The times go out as strings; the model checks neither the yyyy-MM-dd HH:mm:ss form nor
        // that startTime comes before endTime.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // onLeaveDone gets the server's flag and text as they came; false with a
                    // reason in message is a normal reply, not a failure of the request.
                    callback.onLeaveDone(success, message);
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
     * One page of the user's outcomes; lastId is the id of the last outcome shown, or null.
     */
    @Override
    public void getMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadOutComeListCallback callback) {
        getMyOutcomeListAt(ECLASS + "getMyOutcomeList", classId, lastId, pageSize, callback);
    }

    /**
     * Same request as getMyOutcomeList, sent to the wclass path.
     */
    @Override
    public void getWbMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadOutComeListCallback callback) {
        getMyOutcomeListAt(WCLASS + "getMyOutcomeList", classId, lastId, pageSize, callback);
    }

    /**
     * GETs one page of outcomes, paged by lastId and pageSize in the same way as the leave list.
     */
    private void getMyOutcomeListAt(String path, Integer classId, Integer lastId, Integer pageSize, final SubstantiveContract.loadOutComeListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Each element maps to Outcome. A JSON null data gives a null list rather than
                    // an empty one.
                    List<Outcome> list = mMapper.readValue(data, new TypeReference<List<Outcome>>() {
                    });
                    callback.onOutComeListCallback(list);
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
     * Deletes one outcome by id through the shared helper. Its result arrives through onLeaveDone,
     * the same method that doLeave and saveOutcome report through, so a callback serving several
     * of them cannot tell from the call alone which one finished.
     */
    @Override
    public void delOutcome(Integer id, final SubstantiveContract.doLeaveCallback callback) {
        delOutcomeAt(ECLASS + "delOutcome", id, callback);
    }

    /**
     * Same request as delOutcome, sent to the wclass path.
     */
    @Override
    public void delWbOutcome(Integer id, final SubstantiveContract.doLeaveCallback callback) {
        delOutcomeAt(WCLASS + "delOutcome", id, callback);
    }

    /**
     * POSTs only the id of the outcome; the class is not part of the request.
     */
    private void delOutcomeAt(String path, Integer id, final SubstantiveContract.doLeaveCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onLeaveDone(success, message);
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
     * The class's groups with their members; key filters members by name and may be empty.
     */
    @Override
    public void getGroup(Integer classId, String key, final SubstantiveContract.groupGetCallback callback) {
        // The server path is getGroupList while the method is named getGroup, so a search by path
        // finds only this line and its twin.
        getGroupAt(ECLASS + "getGroupList", classId, key, callback);
    }

    /**
     * Same request as getGroup, sent to the wclass path.
     */
    @Override
    public void getWbGroup(Integer classId, String key, final SubstantiveContract.groupGetCallback callback) {
        getGroupAt(WCLASS + "getGroupList", classId, key, callback);
    }

    /**
     * GETs the groups of a class. A null key is left out of the query; any other key is sent as
     * given.
     */
    private void getGroupAt(String path, Integer classId, String key, final SubstantiveContract.groupGetCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("key", key);
        RestClient.get(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The groups and their nested members are mapped in a single readValue, so a
                    // member that fails to map fails the whole list.
                    List<Group> list = mMapper.readValue(data, new TypeReference<List<Group>>() {
                    });
                    callback.onGroupLoaded(list);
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
     * The class's pre-class preview courses.
     */
    @Override
    public void getSubCourseList(Integer classId, final SubstantiveContract.LoadClassCourseCallback callback) {
        // This method has no Wb twin in the class and calls RestClient directly; its path,
        // getCourseList, differs from the method name.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getCourseList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<SubCourse> list = mMapper.readValue(data, new TypeReference<List<SubCourse>>() {
                    });
                    // A JSON null data reaches onClassCourseLoaded as a null list, and an
                    // exception thrown from that method also triggers onDataNotAvailable.
                    callback.onClassCourseLoaded(list);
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
     * The user's daily-assessment total and the first day of the history.
     */
    @Override
    public void getAssessScore(Integer classId, final SubstantiveContract.loadAssessScoreCallback callback) {
        // GETs a single AssessScore object for the class; no paging value or date is sent.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getAssessScore", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // data must be one object; a missing data key fails the reply before Jackson
                    // runs.
                    AssessScore result = mMapper.readValue(data, AssessScore.class);
                    callback.onAssessScoreLoaded(result);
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
     * The assessment items under parentId; 0 gives the top level.
     */
    @Override
    public void getAssessSetting(Integer classId, Integer parentId, final SubstantiveContract.loadAssessSettingCallback callback) {
        // Each call returns one level of the item tree. Deeper items need another call with a
        // returned item's id as parentId.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        // An Integer parentId of null is left out of the query instead of being sent as 0.
        params.put("parentId", parentId);
        RestClient.get(mContext, ECLASS + "getAssessSetting", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<AssessItem> list = mMapper.readValue(data, new TypeReference<List<AssessItem>>() {
                    });
                    callback.onAssessSettingCallback(list);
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
     * The items recorded for one student on one day.
     */
    @Override
    public void getUserDailyAssess(Integer classId, Integer userId, String date, final SubstantiveContract.loadUserDailyAssessCallback callback) {
        // GETs the items recorded for the student on date. userId picks the student, which need
        // not be the current user.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("userId", userId);
        params.put("date", date);
        RestClient.get(mContext, ECLASS + "getUserDailyAssess", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Reports through onUserDailyAssesLoadedCallback with the same AssessItem bean
                    // that getAssessSetting uses.
                    List<AssessItem> list = mMapper.readValue(data, new TypeReference<List<AssessItem>>() {
                    });
                    callback.onUserDailyAssesLoadedCallback(list);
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
     * Records the picked items (comma-separated ids) for one student on one day.
     */
    @Override
    public void saveDailyAssess(Integer classId, Integer userId, String itemIds, String date, final SubstantiveContract.saveDailyAssessCallback callback) {
        // POSTs the choice for one student and date. itemIds such as "3,7,9" is one form field,
        // which the model neither splits nor checks.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("userId", userId);
        params.put("itemIds", itemIds);
        params.put("date", date);
        RestClient.post(mContext, ECLASS + "saveDailyAssess", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // The save reply carries no data that the model reads; only success and
                    // message go to onDailyAssessSavedCallback.
                    callback.onDailyAssessSavedCallback(success, message);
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
     * Removes one recorded item of one student on one day.
     */
    @Override
    public void deleteUserDailyAssess(Integer classId, Integer userId, String itemId, String date, final SubstantiveContract.saveDailyAssessCallback callback) {
        // POSTs the removal of one item. The result reuses onDailyAssessSavedCallback, so a save
        // and a delete look the same to the callback.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("userId", userId);
        // itemId is a single id string, unlike the comma-separated list that saveDailyAssess
        // sends.
        params.put("itemId", itemId);
        params.put("date", date);
        RestClient.post(mContext, ECLASS + "deleteUserDailyAssess", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onDailyAssessSavedCallback(success, message);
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
     * The current user's assessing-teacher record in the class.
     */
    @Override
    public void getEclassAssessTeacherId(Integer classId, final SubstantiveContract.getEclassAssessTeacherIdCallback callback) {
        // GETs the teacher record under the path getAssessTeacher; data must be one object, which
        // is mapped to EclassAssess.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getAssessTeacher", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    EclassAssess result = mMapper.readValue(data, EclassAssess.class);
                    callback.onEclassAssessTeacherIdCallback(result);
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
     * One page of the students the teacher assesses, with each one's score on date. lastId is the
     * userId of the last student shown, or null; key filters by name.
     */
    @Override
    public void getEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer classId, Integer assessTeacherId, String date, final SubstantiveContract.loadEClassAssessStuListCallback callback) {
        // GETs one page of assessed students. All six values go out in one query; any null among
        // them, such as lastId for the first page, is left out.
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("key", key);
        params.put("pageSize", pageSize);
        params.put("classId", classId);
        params.put("assessTeacherId", assessTeacherId);
        params.put("date", date);
        RestClient.get(mContext, ECLASS + "getAssessStuList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Each AssessStu carries one student's score for the requested date; the list
                    // is delivered in the server's order.
                    List<AssessStu> list = mMapper.readValue(data, new TypeReference<List<AssessStu>>() {
                    });
                    callback.onEClassAssessStuListCallback(list);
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
     * The classmates to score; an empty key gives all of them.
     */
    @Override
    public void getSubEvaluation(Integer classId, String key, final SubstantiveContract.loadSubEvaluationCallback callback) {
        // GETs the classmates to score, under the path getMutualEvaluation rather than one named
        // after the method.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("key", key);
        RestClient.get(mContext, ECLASS + "getMutualEvaluation", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // A JSON null data reaches onSubEvaluationLoadedCallback as a null list.
                    List<EvaluationItem> list = mMapper.readValue(data, new TypeReference<List<EvaluationItem>>() {
                    });
                    callback.onSubEvaluationLoadedCallback(list);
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
     * Saves the scores, a JSON array of {userId, score}.
     */
    @Override
    public void saveSubEvaluation(Integer classId, String jsonStr, final SubstantiveContract.saveSubEvaluationCallback callback) {
        // POSTs the scores as one form field: jsonStr such as [{"userId":5,"score":90}] is sent as
        // text, not as a JSON request body, and is not parsed here.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("jsonStr", jsonStr);
        RestClient.post(mContext, ECLASS + "saveMutualEvaluation", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // Only the envelope flags are handed on; the server's validation result
                    // arrives as success false with its reason in message.
                    callback.onSubEvaluationSavedCallback(success, message);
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
     * The daily tests of the class, grouped by day.
     */
    @Override
    public void getEveryDayList(Integer classId, final SubstantiveContract.getEveryDayTestCallback callback) {
        // GETs the tests under the path getEveryDayTestList, with one EveryDay element per day.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getEveryDayTestList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<EveryDay> list = mMapper.readValue(data, new TypeReference<List<EveryDay>>() {
                    });
                    callback.onEveryDayTestCallback(list);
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
     * The user's final-assessment result.
     */
    @Override
    public void getEvaluationScore(Integer classId, final SubstantiveContract.loadEvaluationScoreCallback callback) {
        // GETs the final result; data is one object, which is mapped to Graduation.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getEvaluationScore", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    Graduation result = mMapper.readValue(data, Graduation.class);
                    callback.onEvaluationScoreLoaded(result);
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
     * Withdraws a pending leave request.
     */
    @Override
    public void cancelLeave(int id, int classId, final SubstantiveContract.cancelLeaveCallback callback) {
        // The int parameters use RequestParams.put(String, int), so both values are always sent.
        // This body is a full copy of cancelWbLeave's apart from the path, so a change to one has
        // to be repeated in the other.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("classId", classId);
        RestClient.post(mContext, ECLASS + "cancelLeave", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A pending request that the server refuses to cancel still arrives here as
                    // success false with a message.
                    callback.onLeaveCanceled(success, message);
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
     * Same request as cancelLeave, sent to the wclass path.
     */
    @Override
    public void cancelWbLeave(int id, int classId, final SubstantiveContract.cancelLeaveCallback callback) {
        // Differs from cancelLeave only by WCLASS; there is no shared helper for this pair.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("classId", classId);
        RestClient.post(mContext, WCLASS + "cancelLeave", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onLeaveCanceled(success, message);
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
     * The user's out-of-school application in the class and its approvals.
     */
    @Override
    public void getOutClass(int classId, final SubstantiveContract.GetOutClassCallback callback) {
        // classId is an int, so it is always in the query; data maps to one OutClass.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getOutClass", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // A JSON null data gives a null OutClass, which onShowOutClass receives as it
                    // is.
                    OutClass result = mMapper.readValue(data, OutClass.class);
                    callback.onShowOutClass(result);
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
     * Applies to leave the class. The caller passes the uploaded photo before the reason, which is
     * the order the parameters take here.
     */
    @Override
    public void applyOutClass(int classId, String picUrls, String reason, final SubstantiveContract.ApplyOutClassCallback callback) {
        // POSTs the application. The form fields are named, so their order in the request does not
        // matter; only the caller's argument order does.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        // picUrls is sent as the single string passed in, however many addresses it holds.
        params.put("picUrls", picUrls);
        params.put("reason", reason);
        RestClient.post(mContext, ECLASS + "applyOutClass", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onAfterApplyOutClass(success, message);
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
     * The class's meal headcounts.
     */
    @Override
    public void getDinnerList(Integer classId, final SubstantiveContract.getDinnerListCallback callback) {
        // GETs every meal headcount of the class in one list, with no paging.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getDinnerList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<Dinner> list = mMapper.readValue(data, new TypeReference<List<Dinner>>() {
                    });
                    callback.onDinnerListCallback(list);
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
     * The per-person rows of one meal headcount.
     */
    @Override
    public void getDinner(Integer id, final SubstantiveContract.getDinnerCallback callback) {
        // GETs the rows of one headcount by that headcount's own id, not by class.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, ECLASS + "getDinner", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<DinnerDetail> list = mMapper.readValue(data, new TypeReference<List<DinnerDetail>>() {
                    });
                    // onDinnertCallback is the callback's declared name; it receives the
                    // DinnerDetail list, or null for a JSON null data.
                    callback.onDinnertCallback(list);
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
     * Submits one meal headcount: the dinner id, its class, and the edited rows as JSON.
     */
    @Override
    public void submitDinner(Integer id, Integer classId, String jsonStr, final SubstantiveContract.afterSubmitDinnerCallback callback) {
        // POSTs the edited rows. jsonStr is a form field holding JSON text, sent next to id and
        // classId, and the model does not check it.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("classId", classId);
        params.put("jsonStr", jsonStr);
        RestClient.post(mContext, ECLASS + "submitDinner", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // The submit reply is reduced to success and message; the model does not
                    // reload the rows afterwards.
                    callback.onDinnerSubmitCallback(success, message);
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
     * Records an uploaded outcome file.
     */
    @Override
    public void saveOutcome(Integer classId, String name, String url, Integer typeId, String memo, final SubstantiveContract.doLeaveCallback callback) {
        // POSTs the outcome record after its file has been uploaded. url is the address that
        // postFile handed to onFileUploaded; a null memo or typeId is left out of the form.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("name", name);
        params.put("url", url);
        params.put("typeId", typeId);
        params.put("memo", memo);
        RestClient.post(mContext, ECLASS + "saveOutcome", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // Reports through onLeaveDone, the method shared with doLeave and delOutcome.
                    callback.onLeaveDone(success, message);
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
     * The outcome types, the list ApiService reads from the same path.
     */
    @Override
    public void getOutcomeTypeList(final SubstantiveContract.getOutcomeTypeListCallback callback) {
        // The RequestParams is empty, so the GET carries no query and the result depends on
        // nothing that this model sends.
        RequestParams params = new RequestParams();
        RestClient.get(mContext, ECLASS + "getOutcomeTypeList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<OutcomeTypeBean> list = mMapper.readValue(data, new TypeReference<List<OutcomeTypeBean>>() {
                    });
                    // OutcomeTypeBean elements are passed to onLoaded in the server's order.
                    callback.onLoaded(list);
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
     * The classes the user has joined.
     */
    @Override
    public void getMyJoinClassList(final SubstantiveContract.getMyJoinClassListCallback callback) {
        // Also sent with empty params; the list is not narrowed by any value from this model.
        RequestParams params = new RequestParams();
        RestClient.get(mContext, ECLASS + "getMyJoinClassList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // A JSON null data reaches onLoaded as a null list.
                    List<JoinClass> list = mMapper.readValue(data, new TypeReference<List<JoinClass>>() {
                    });
                    callback.onLoaded(list);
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
     * One page of class-space topics; lastTime is the time of the last topic shown, or null.
     */
    @Override
    public void getTopicList(Integer classId, String lastTime, Integer pageSize, final SubstantiveContract.loadTopicListCallback callback) {
        // GETs one page of topics. The cursor is the last topic's time string instead of an id.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        // A null lastTime is left out, which requests the first page; later pages pass the time of
        // the last shown topic unchanged, without reformatting it.
        params.put("lastTime", lastTime);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, ECLASS + "getTopicList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Topic's wrapper-typed fields stay null for anything the reply omits.
                    List<Topic> list = mMapper.readValue(data, new TypeReference<List<Topic>>() {
                    });
                    callback.onTopicListLoaded(list);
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
     * One page of a topic's replies; lastId is the id of the last reply shown, or null.
     */
    @Override
    public void getTopicReplyList(Integer topicId, Integer lastId, Integer pageSize, final SubstantiveContract.loadTopicReplyListCallback callback) {
        // GETs one page of replies to topicId, paged by reply id rather than by time as the topics
        // are.
        RequestParams params = new RequestParams();
        params.put("topicId", topicId);
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, ECLASS + "getTopicReplyList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<TopicReply> list = mMapper.readValue(data, new TypeReference<List<TopicReply>>() {
                    });
                    // The reply callback's method is also named onTopicListLoaded, but it takes
                    // the TopicReply list.
                    callback.onTopicListLoaded(list);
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
     * Replies to a topic (type 0, id is the topic) or to a reply (type 1, id is the reply). picUrl
     * holds comma-separated photo urls and may be empty.
     */
    @Override
    public void submitReply(Integer id, Integer type, String content, String picUrl, final SubstantiveContract.submitReplyCallback callback) {
        // POSTs the reply. id is taken as a topic id or a reply id according to type, which the
        // model forwards unchecked.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("content", content);
        // A null picUrl drops the field from the form.
        params.put("picUrl", picUrl);
        RestClient.post(mContext, ECLASS + "submitReply", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onReplySubmitted(success, message);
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
     * One page of the portal's live sessions with the given status (0 not started, 1 running,
     * 2 ended). lastId and lastSTime come from the last session shown, or are null.
     */
    @Override
    public void getLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime, final SubstantiveContract.LoadLiveListCallback callback) {
        // GETs from phone/live, outside both class prefixes. The page is keyed by two cursors,
        // lastId and lastSTime, both taken from the last session shown and both left out when
        // null.
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        params.put("status", status);
        params.put("lastSTime", lastSTime);
        RestClient.get(mContext, "phone/live/getLiveList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Each element maps to Live; a JSON null data gives a null list.
                    List<Live> list = mMapper.readValue(data, new TypeReference<List<Live>>() {
                    });
                    callback.onLiveListLoaded(list);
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
     * Signs the user up for a live session.
     */
    @Override
    public void signLive(Integer id, final SubstantiveContract.AftereSignCallback callback) {
        // POSTs the sign-up under phone/live; the outcome goes to onLiveSigned.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.post(mContext, "phone/live/signLive", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onLiveSigned(success, message);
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
     * The recorded files of a live session.
     */
    @Override
    public void getLiveFileList(Integer id, final SubstantiveContract.LoadLiveFileListCallback callback) {
        // GETs a session's recorded files; they are mapped into Live beans as well.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/live/getLiveFileList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<Live> list = mMapper.readValue(data, new TypeReference<List<Live>>() {
                    });
                    // Uses onLiveListLoaded, the same method name as the session list, on the
                    // file-list callback.
                    callback.onLiveListLoaded(list);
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
     * Counts one viewing of a recorded file.
     */
    @Override
    public void addLookCount(Integer id, final SubstantiveContract.AftereSignCallback callback) {
        // POSTs the view count; its result goes through onLiveSigned, the sign-up's callback
        // method.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.post(mContext, "phone/live/addLookCount", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onLiveSigned(success, message);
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
     * The class's live sessions.
     */
    @Override
    public void getSubLiveList(Integer classId, final SubstantiveContract.LoadLiveListCallback callback) {
        // The class variant sends only classId: unlike getLiveList, it takes no paging cursor or
        // status.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getLiveList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The whole list comes in one reply, since no page size is sent.
                    List<Live> list = mMapper.readValue(data, new TypeReference<List<Live>>() {
                    });
                    callback.onLiveListLoaded(list);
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
     * The recorded files of a class live session.
     */
    @Override
    public void getSubLiveFileList(Integer id, final SubstantiveContract.LoadLiveFileListCallback callback) {
        // Class counterpart of getLiveFileList under the eclass path, with the same Live mapping.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, ECLASS + "getLiveFileList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<Live> list = mMapper.readValue(data, new TypeReference<List<Live>>() {
                    });
                    callback.onLiveListLoaded(list);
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
     * Counts one viewing of a recorded file of a class live session.
     */
    @Override
    public void addSubLookCount(Integer id, final SubstantiveContract.AftereSignCallback callback) {
        // The eclass path is addLiveLookCount, not addLookCount, even though the method names
        // match.
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.post(mContext, ECLASS + "addLiveLookCount", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onLiveSigned(success, message);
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
     * The class's exams.
     */
    @Override
    public void getClassExamList(Integer classId, final SubstantiveContract.GetClassExamCallback callback) {
        // The exam list comes from phone/eclassexam rather than from a path under ECLASS.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, "phone/eclassexam/getExamList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // Each element maps to SubstanceExam; a JSON null data gives a null list.
                    List<SubstanceExam> list = mMapper.readValue(data, new TypeReference<List<SubstanceExam>>() {
                    });
                    callback.onClassExam(list);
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
     * Same request as getClassExamList, sent to the wclassexam path.
     */
    @Override
    public void getWbClassExamList(Integer classId, final SubstantiveContract.GetClassExamCallback callback) {
        // Copy of getClassExamList with the wclassexam path; a change to one has to be repeated in
        // the other.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, "phone/wclassexam/getExamList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<SubstanceExam> list = mMapper.readValue(data, new TypeReference<List<SubstanceExam>>() {
                    });
                    callback.onClassExam(list);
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
     * Marks the class's admission notice as read. Only the success flag is handed on.
     */
    @Override
    public void lockNoteMessage(Integer id, final SubstantiveContract.LockNoteMessageCallback callback) {
        lockNoteMessageAt(ECLASS + "lockNoteMessage", id, callback);
    }

    /**
     * Same request as lockNoteMessage, sent to the wclass path.
     */
    @Override
    public void lockWbNoteMessage(Integer id, final SubstantiveContract.LockNoteMessageCallback callback) {
        lockNoteMessageAt(WCLASS + "lockNoteMessage", id, callback);
    }

    /**
     * POSTs the read mark and reads only success.
     */
    private void lockNoteMessageAt(String path, Integer id, final SubstantiveContract.LockNoteMessageCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // message is not read, so unlike the other actions a reply without message
                    // still reaches onNoteMessageLocked.
                    boolean success = response.getBoolean("success");
                    callback.onNoteMessageLocked(success);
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
     * Asks for the class's student manual. On success data is the manual's address, which the
     * class screen opens; otherwise the message says why it cannot be read.
     */
    @Override
    public void getBooklet(Integer classId, final SubstantiveContract.GetBookletCallback callback) {
        // GETs the manual, but reads the envelope like an action instead of mapping data.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(mContext, ECLASS + "getBooklet", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // optString gives "" when data is absent, so a refusal without data still
                    // reaches onShowBooklet; the arguments go in the order data, success, message.
                    String data = response.optString("data");
                    callback.onShowBooklet(data, success, message);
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
     * Signs the user in to the class at the current place. position is "latitude,longitude" and
     * address its reverse-geocoded text. On success data is the sign-in time.
     */
    @Override
    public void signSubClass(Integer classId, String address, String position, final SubstantiveContract.SignClassCallback callback) {
        signClassAt(ECLASS + "signClass", classId, address, position, callback);
    }

    /**
     * Same request as signSubClass, sent to the wclass path.
     */
    @Override
    public void signWbSubClass(Integer classId, String address, String position, final SubstantiveContract.SignClassCallback callback) {
        signClassAt(WCLASS + "signClass", classId, address, position, callback);
    }

    /**
     * POSTs the sign-in. Each form field is named, so the order of the puts does not matter;
     * callers pass address before position here, the reverse of submitMakeUp's parameters.
     */
    private void signClassAt(String path, Integer classId, String address, String position, final SubstantiveContract.SignClassCallback callback) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("address", address);
        params.put("position", position);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // data is optional: when it is absent, signTime is "", so a failed sign-in
                    // without data is still reported with its message.
                    String signTime = response.optString("data");
                    callback.onClassSigned(success, message, signTime);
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
     * The user's daily-assessment history from firstDate on, one History per day. recordCount, the
     * number of days the server holds, is null when the reply leaves it out.
     */
    @Override
    public void getAssessHistory(Integer classId, String firstDate, final SubstantiveContract.loadAssessHistoryCallback callback) {
        // GETs the history starting at firstDate, which is sent as given.
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("firstDate", firstDate);
        RestClient.get(mContext, ECLASS + "getAssessHistory", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<History> list = mMapper.readValue(data, new TypeReference<List<History>>() {
                    });
                    // recordCount sits beside data, not inside it. {"data":[...],"recordCount":12}
                    // gives 12, and a reply without the key gives null; a key present with JSON
                    // null passes has(), but getInt then throws, so that reply ends in
                    // onDataNotAvailable.
                    Integer recordCount = response.has("recordCount") ? response.getInt("recordCount") : null;
                    callback.onAssessHistoryLoaded(list, recordCount);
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
     * Asks whether the user may start the exam now. The callback gets success, then data (the
     * countdown in minutes, which the exam screen parses) and then the refusal message.
     */
    @Override
    public void judgeCanExam(Integer examId, final SubstantiveContract.judgeCanExamCallback callback) {
        judgeCanExamAt("phone/eclassexam/judgeCanExam", examId, callback);
    }

    /**
     * Same request as judgeCanExam, sent to the wclassexam path.
     */
    @Override
    public void judgeWbCanExam(Integer examId, final SubstantiveContract.judgeCanExamCallback callback) {
        judgeCanExamAt("phone/wclassexam/judgeCanExam", examId, callback);
    }

    /**
     * POSTs examId; both exam paths share the handler below.
     */
    private void judgeCanExamAt(String path, Integer examId, final SubstantiveContract.judgeCanExamCallback callback) {
        RequestParams params = new RequestParams();
        params.put("examId", examId);
        RestClient.post(mContext, path, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // optString gives "" when data is absent, so a refusal still reaches the
                    // callback; the countdown text, e.g. "5", is not parsed here.
                    String countdown = response.optString("data");
                    // The arguments go in the order success, countdown, message, unlike
                    // onShowBooklet, which gets data first.
                    callback.onCanExamJudged(success, countdown, message);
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
     * The sign that lets the user enter a live room. The callers pass the live id first and then
     * the kind of live: 0 for the portal's sessions, 1 for a class's sessions. data is the sign.
     */
    @Override
    public void getSignature(int liveId, Integer type, final SubstantiveContract.getSignCallback callback) {
        // This call takes liveId as an int, so it cannot be null; it is sent under the key "id"
        // next to type.
        RequestParams params = new RequestParams();
        params.put("id", liveId);
        params.put("type", type);
        RestClient.get(mContext, "phone/live/getSignature", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // data is required here: getString throws without it and the callback gets
                    // onDataNotAvailable; the sign is passed on as text without checks.
                    String sign = response.getString("data");
                    callback.onSignLoaded(sign);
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
     * Asks the file service for a recorded live file and gives one CourseWare per stored entry.
     * The video list in OtherInformation ("标清|url,原画|url") supplies the standard-quality address
     * and, when present, the original one; without it the first stored url is used. An empty
     * DataList gives an empty list.
     */
    @Override
    public void loadWareFiles(final Integer fileId, final SubstantiveContract.loadWareFilesCallBack callback) {
        RequestParams params = new RequestParams();
        // The key is the capitalised Id, unlike the lowercase id that the other calls send.
        params.put("Id", fileId);
        // No path is passed; the file-service address is chosen inside RestClient.getFileData.
        RestClient.getFileData(mContext, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Filled per entry below. It stays empty when DataList is empty, and the empty
                    // list is still delivered through onWareFilesLoaded.
                    List<CourseWare> courseWares = new ArrayList<>();
                    // DataList may come as an array or as a string holding one; both parse here.
                    JSONArray dataList = new JSONArray(response.getString("DataList"));
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject file = dataList.getJSONObject(i);
                        CourseWare courseWare = new CourseWare();
                        // Every CourseWare gets the requested fileId, not an id read from the
                        // entry, so several entries of one reply share it.
                        courseWare.setFileId(fileId);
                        // optString returns "" for a missing key, so the length check below is
                        // what skips the label parsing.
                        String otherInformation = file.optString("OtherInformation");
                        if (otherInformation != null && otherInformation.length() > 0) {
                            // Worked case: "标清|v1.mp4,原画|v2.mp4" splits into two entries; the
                            // first sets fileUrl to "v1.mp4" and the second sets fileUrl2 to
                            // "v2.mp4". Entries with other labels are ignored, a repeated label
                            // keeps its last value, and a space after a comma stops the prefix
                            // from matching.
                            for (String entry : otherInformation.split(",")) {
                                if (entry.startsWith("标清|")) {
                                    // substring(3) drops exactly the prefix: two characters of
                                    // label plus the bar.
                                    courseWare.setFileUrl(entry.substring(3));
                                } else if (entry.startsWith("原画|")) {
                                    courseWare.setFileUrl2(entry.substring(3));
                                }
                            }
                        }
                        // The fallback runs only when no standard-quality label was found. An
                        // original-quality address alone does not count, so fileUrl2 may be set
                        // while fileUrl comes from Url.
                        if (courseWare.getFileUrl() == null && file.has("Url")) {
                            // getString returns an array value as its JSON text and a string value
                            // as it is, and both are parsed again here; a Url that is not an array
                            // fails the whole reply.
                            JSONArray urls = new JSONArray(file.getString("Url"));
                            if (urls.length() > 0) {
                                // Only the first element's FileUrl is used. If that element lacks
                                // FileUrl, the JSONException fails the whole reply, not just this
                                // entry.
                                courseWare.setFileUrl(urls.getJSONObject(0).getString("FileUrl"));
                            }
                        }
                        // Entries that produced no fileUrl are dropped, so the list can be shorter
                        // than DataList; three entries, one of which lacks both sources, give two
                        // CourseWare.
                        if (courseWare.getFileUrl() != null) {
                            courseWares.add(courseWare);
                        }
                    }
                    callback.onWareFilesLoaded(courseWares);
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
     * Uploads a local file for an outcome and hands on its address on the file server.
     */
    @Override
    public void uploadPhoto(String path, SubstantiveContract.uploadFileCallback callback) {
        // Same upload as the leave photos: the contract keeps separate names, but all four
        // path-based methods go through uploadFile.
        uploadFile(path, callback);
    }

    /**
     * Uploads the leave request's proof photo.
     */
    @Override
    public void uploadLeavePhoto(String path, SubstantiveContract.uploadFileCallback callback) {
        uploadFile(path, callback);
    }

    /**
     * The file server is shared by both kinds of class, so this is the same upload as
     * uploadLeavePhoto.
     */
    @Override
    public void uploadWbLeavePhoto(String path, SubstantiveContract.uploadFileCallback callback) {
        uploadFile(path, callback);
    }

    /**
     * Uploads the leave-school application's photo.
     */
    @Override
    public void uploadLeaveSchoolPhoto(String path, SubstantiveContract.uploadFileCallback callback) {
        uploadFile(path, callback);
    }

    /**
     * Local-path route of the upload: builds the multipart part and hands it to postFile, which
     * does the request and the reply handling.
     */
    private void uploadFile(String path, final SubstantiveContract.uploadFileCallback callback) {
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put(String, File) throws FileNotFoundException when the path does not
            // point at an existing file, before any request is made.
            params.put("file", new File(path));
        } catch (FileNotFoundException e) {
            // Without its file part the upload is not sent.
            e.printStackTrace();
            callback.onDataNotAvailable();
            return;
        }
        // Reached only after the file part has been added.
        postFile(params, callback);
    }

    /**
     * Uploads a document the user picked through the system file picker. The content is read
     * from the content resolver and sent under the document's display name.
     */
    public void uploadPhoto(Uri uri, SubstantiveContract.uploadFileCallback callback) {
        // Uri route of the upload: resolves a display name, reads the content into memory, then
        // uses the same postFile as the path route.
        ContentResolver resolver = mContext.getContentResolver();
        // Default upload name, kept when the query below yields no display name.
        String name = uri.getLastPathSegment();
        // query may return null; the default name then stays.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // moveToFirst is false for an empty cursor, and getColumnIndex gives -1 when the
            // column is missing; either case keeps the default name.
            if (cursor.moveToFirst() && nameIndex != -1) {
                name = cursor.getString(nameIndex);
            }
            cursor.close();
        }
        RequestParams params = new RequestParams();
        InputStream stream = null;
        try {
            // openInputStream throws FileNotFoundException, an IOException, when the content
            // cannot be opened; the catch below reports it.
            stream = resolver.openInputStream(uri);
            if (stream != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // Reads in 8192-byte chunks into memory, so the whole document is held at once; a
                // 20 MB file needs about 20 MB here plus a second copy from toByteArray.
                byte[] chunk = new byte[8192];
                int read;
                while ((read = stream.read(chunk)) != -1) {
                    // Writes only the count of bytes read, so a short last chunk adds no stale
                    // bytes from the previous read.
                    buffer.write(chunk, 0, read);
                }
                // Sent with the resolved name and the resolver's MIME type as a stream part, under
                // the same key "file" that the path route uses.
                params.put("file", new ByteArrayInputStream(buffer.toByteArray()), name, resolver.getType(uri));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block runs after this return and still closes the stream.
            callback.onDataNotAvailable();
            return;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached after a successful read, with the stream already closed.
        postFile(params, callback);
    }

    /**
     * Sends a multipart "file" part to the file server. The reply's DataList maps to UploadFile,
     * whose relative convertfileurl is joined to the server address.
     */
    private void postFile(RequestParams params, final SubstantiveContract.uploadFileCallback callback) {
        // The only request with an absolute address: it goes through ServerSetting.url and then
        // RestClient.uploadFile rather than get or post.
        RestClient.uploadFile(mContext, ServerSetting.url(UPLOAD_URL), params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // DataList is mapped as one UploadFile object here, while loadWareFiles treats
                    // the file service's DataList as an array.
                    String dataList = response.getString("DataList");
                    UploadFile uploadFile = mMapper.readValue(dataList, UploadFile.class);
                    // The result joins ServerSetting.url(FILE_HOST) and the relative path
                    // directly, so a convertfileurl of "dir/a.jpg" follows the host's trailing
                    // slash; a leading slash in it would give a double slash.
                    callback.onFileUploaded(ServerSetting.url(FILE_HOST) + uploadFile.getConvertfileurl());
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
}
