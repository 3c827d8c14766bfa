/*
 * Puts server endpoints behind HomeContract.Model: each method builds RequestParams, issues one
 * RestClient GET or POST, and answers through its own callback. On a JSON object reply, the data
 * field is read as JSON text and mapped by one shared Jackson ObjectMapper into a bean or a typed
 * list. Any exception while reading or mapping, such as a missing key or a type mismatch, becomes
 * onDataNotAvailable. Both HTTP failure forms call onDataNotAvailable first and then
 * RestClient.doResponseError with the status and either a message or the JSON error body. The
 * methods return nothing, so results arrive later, only through the callbacks.
 */
package com.pelmevik.tjgb.home.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.Abroad;
import com.pelmevik.tjgb.home.bean.AbroadPeople;
import com.pelmevik.tjgb.home.bean.AbroadSchdule;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetailDetail;
import com.pelmevik.tjgb.home.bean.CourseSeven;
import com.pelmevik.tjgb.home.bean.HomeData;
import com.pelmevik.tjgb.home.bean.NetWork;
import com.pelmevik.tjgb.home.bean.NewHome;
import com.pelmevik.tjgb.home.bean.OfficeLine;
import com.pelmevik.tjgb.home.bean.OtherHours;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class HomeModel implements HomeContract.Model {

    /**
     * Passed to every RestClient call and to doResponseError, and held for as long as the model
     * lives.
     */
    private Context mContext;
    /**
     * One mapper serves every request in this class; each readValue call uses the configuration
     * set in the constructor.
     */
    private ObjectMapper mMapper;

    public HomeModel(Context mContext) {
        this.mContext = mContext;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Extra JSON properties that a bean does not declare are skipped instead of raising an
            // exception, so a reply that gains new fields still maps.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }


    @Override
    public void getHomeData(final HomeContract.homeDataCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/getHomeData", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // For a nested object, getString returns its JSON text, which readValue then
                    // parses into the bean; a missing data key throws JSONException, which the
                    // catch below handles.
                    String dataString = response.getString("data");
                    // Example: with unknown-property failure off, data {"weekCou":{...},"extra":1}
                    // fills weekCou, skips extra, and leaves both lists null.
                    HomeData homeData = mMapper.readValue(dataString, HomeData.class);
                    // The callback runs inside the try, so if onHomeData itself throws, the catch
                    // also calls onDataNotAvailable and one reply reaches both methods.
                    callback.onHomeData(homeData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and mapping errors end in the same onDataNotAvailable as network
                    // failures, so the caller cannot tell them apart.
                    callback.onDataNotAvailable();
                }

            }

            // Used when the error body is not a JSON object: doResponseError receives the
            // throwable's message, not the body text.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
            }

            // Used when the error body parsed as a JSON object; that object is handed to
            // doResponseError so the server's own error fields reach it.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
            }
        });
    }

    /**
     * Unlike getHomeData, this reads the success flag first and maps data into a SubClass only
     * when it is true.
     */
    @Override
    public void loadSubClass(Integer id, final HomeContract.loadSubClassCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/eclass/getClass", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply without a boolean success key throws here and ends in
                    // onDataNotAvailable.
                    boolean success = response.getBoolean("success");
                    if(success){
                        String dataString = response.getString("data");
                        SubClass subClass = mMapper.readValue(dataString, SubClass.class);
                        // On success the message argument is always an empty string, never the
                        // server's message.
                        callback.onSubClassLoaded(subClass, true,"");
                    }else {
                        // Example: {"success":false,"message":"m"} yields onSubClassLoaded(null,
                        // false, "m"). Message is read only on this branch, so a false reply that
                        // lacks it falls into the catch.
                        String message = response.getString("message");
                        callback.onSubClassLoaded(null, false,message);
                    }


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
     * Sends year and maps data into one NetWork object. The success flag is not checked, so any
     * reply with a data key that maps to NetWork is delivered as loaded.
     */
    @Override
    public void getNetWork(Integer year, final HomeContract.loadNetWorkCallback callback) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        RestClient.get(mContext, "phone/archive/getOnUserHours", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    // A data value that is not an object compatible with NetWork makes readValue
                    // throw, which reaches the caller as onDataNotAvailable.
                    NetWork netWork = mMapper.readValue(dataString, NetWork.class);
                    callback.onNetWorkLoaded(netWork);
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
     * Sends no parameters and maps data into one OfficeLine, with the same unchecked success flag
     * as getNetWork.
     */
    @Override
    public void getOfficeLine(final HomeContract.loadOfficeLineCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/archive/getOffUserHours", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    OfficeLine officeLine = mMapper.readValue(dataString, OfficeLine.class);
                    callback.onOfficeLineLoaded(officeLine);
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
     * Year-scoped like getNetWork. Each of the four hour values it fills may stay null when the
     * reply omits it.
     */
    @Override
    public void getOtherHours(Integer year, final HomeContract.loadOtherHoursCallback callback) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        RestClient.get(mContext, "phone/archive/getOtherUserHours", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    OtherHours otherHours = mMapper.readValue(dataString, OtherHours.class);
                    callback.onOtherHoursLoaded(otherHours);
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
     * Requests one page of Abroad items. lastId and pageSize are passed through unchanged; the
     * client does no paging arithmetic of its own.
     */
    @Override
    public void getAbroadList(Integer lastId,Integer pageSize, final HomeContract.loadAbroadCallback callback) {
        RequestParams params = new RequestParams();
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, "phone/flight/getFlightList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    // The anonymous TypeReference keeps the element type List<Abroad> at runtime;
                    // passing List.class instead would yield a list of maps. An empty JSON array
                    // yields an empty list and still calls onAbroadLoaded.
                    List<Abroad> abroadList = mMapper.readValue(dataString, new TypeReference<List<Abroad>>() {
                    });
                    callback.onAbroadLoaded(abroadList);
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
     * Sends id with startTime and endTime exactly as given; no format or order of the two times is
     * checked here.
     */
    @Override
    public void getAbroadScheduleList(Integer id, String startTime, String endTime, final HomeContract.LoadScheduleListCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        RestClient.get(mContext, "phone/flight/getScheduleList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    // The reply's data must be a JSON array of AbroadSchdule objects; a single
                    // object there makes readValue throw.
                    List<AbroadSchdule> abroadSchduleList = mMapper.readValue(dataString, new TypeReference<List<AbroadSchdule>>() {
                    });
                    callback.onScheduleListLoaded(abroadSchduleList);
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
     * Maps one AbroadSchduleDetailDetail for id. Its four string fields share their names with
     * SaveAbroad's last four parameters.
     */
    @Override
    public void loadAbroadDetailDetail(Integer id, final HomeContract.LoadAroadDetailDetailCallback callback){
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/flight/getSchedule", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    AbroadSchduleDetailDetail abroadSchduleDetailDetail = mMapper.readValue(dataString, AbroadSchduleDetailDetail.class);
                    callback.onAbroadDetailDetailLoaded(abroadSchduleDetailDetail);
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
     * Maps data into a List of AbroadPeople for the given id, using a TypeReference for the same
     * reason as getAbroadList.
     */
    @Override
    public void loadAbroadUserList(Integer id, final HomeContract.LoadAroadUserCallback callback){
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/flight/getUserList", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    List<AbroadPeople> abroadPeoples = mMapper.readValue(dataString, new TypeReference<List<AbroadPeople>>() {
                    });
                    callback.onAbroadUserListLoaded(abroadPeoples);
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
     * The only POST in this class. All ten values go into RequestParams under the names shown, and
     * no reply data is mapped.
     */
    @Override
    public void SaveAbroad(Integer flightId, Integer type, String name, String date, String memo, Integer timeType, String lateStr, String outStr, String leaveStr, String noComeStr, final HomeContract.SaveAroadUserCallback callback){
        RequestParams params = new RequestParams();
        params.put("flightId", flightId);
        params.put("type", type);
        params.put("name", name);
        params.put("date", date);
        params.put("memo", memo);
        params.put("timeType", timeType);
        params.put("lateStr", lateStr);
        params.put("outStr", outStr);
        params.put("leaveStr", leaveStr);
        params.put("noComeStr", noComeStr);
        RestClient.post(mContext, "phone/flight/saveSchedule", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                   // Both success and message must be present. A reply lacking message ends in
                   // onDataNotAvailable even when the save itself succeeded.
                   boolean success = response.getBoolean("success");
                   String message = response.getString("message");
                    callback.onAbroadUserSaveed(success,message);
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
     * Same endpoint as loadSubClass, but mapped to SubClassDetail. Here success and message are
     * read before the callback, and data is read only when success is true.
     */
    @Override
    public void getClass(Integer id, final HomeContract.LoadClassDetailCallback callback){
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/eclass/getClass", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // data is parsed only when success is true; a false reply passes a null
                    // SubClassDetail with the server message.
                    boolean success = response.getBoolean("success");
                    // Message is read on both branches, so a success reply without message still
                    // ends in onDataNotAvailable, unlike in loadSubClass.
                    String message = response.getString("message");
                    SubClassDetail subClassDetail = null;
                    if (success) {
                        String dataString = response.getString("data");
                        subClassDetail = mMapper.readValue(dataString, SubClassDetail.class);
                    }
                    callback.onClassDetailLoaded(success,message,subClassDetail);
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
     * Matches getClass except for the path phone/wclass/getClass. Both report through
     * LoadClassDetailCallback with the same success, message and possibly null SubClassDetail.
     */
    @Override
    public void getWbClass(Integer id, final HomeContract.LoadClassDetailCallback callback){
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/wclass/getClass", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    SubClassDetail subClassDetail = null;
                    if (success) {
                        String dataString = response.getString("data");
                        subClassDetail = mMapper.readValue(dataString, SubClassDetail.class);
                    }
                    callback.onClassDetailLoaded(success,message,subClassDetail);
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
     * Sends no parameters and reads only success and message; no data is mapped.
     */
    @Override
    public void weakPas(final HomeContract.LoadWeakCallback callback){
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/weakPas", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // Like SaveAbroad, a reply missing either key goes to onDataNotAvailable
                    // instead of onWeakLoaded.
                    callback.onWeakLoaded(success,message);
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
     * Fetches a list of NewHome from client/getGovCourseist, a client path rather than phone. The
     * success flag is not checked.
     */
    @Override
    public void loadNewHome(final HomeContract.LoadNewHomeCallback callback){
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "client/getGovCourseist", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    // Each array element must map to NewHome; a non-array data value throws and
                    // ends in onDataNotAvailable.
                    List<NewHome> newHomes = mMapper.readValue(dataString, new TypeReference<List<NewHome>>() {
                    });
                    callback.onNewHomeLoaded(newHomes);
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
     * Same flow as loadNewHome, but from client/getZhouNianCourseist, mapped into a list of
     * CourseSeven.
     */
    @Override
    public void loadNewHome70(final HomeContract.LoadNewHome70Callback callback){
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "client/getZhouNianCourseist", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataString = response.getString("data");
                    List<CourseSeven> courseSevens = mMapper.readValue(dataString, new TypeReference<List<CourseSeven>>() {
                    });
                    // As elsewhere, an exception thrown inside onNewHome70Loaded is caught and
                    // followed by onDataNotAvailable.
                    callback.onNewHome70Loaded(courseSevens);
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
