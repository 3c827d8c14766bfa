/*
 * Turns each news, station-message and approval request into one HTTP call and hands the parsed
 * beans to the caller's callback. Every method builds RequestParams, calls RestClient.get (post
 * only for the submit), and attaches a JsonHttpResponseHandler with the same three branches. The
 * success branch parses the reply with the shared ObjectMapper. Either failure branch first calls
 * onDataNotAvailable and then passes the error to RestClient.doResponseError. The only shared
 * state is the context and the mapper, both set in the constructor, and the calls need no
 * particular order.
 */
package com.pelmevik.tjgb.news.model;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.bean.NewsType;
import com.pelmevik.tjgb.news.bean.StationNews;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * Network model for news, station messages (站内信) and approvals. Each call sends one request
 * through RestClient and reports the outcome to the callback it was given.
 *
 * Queries answer {data:...}; the lists also carry a count next to data (news: the total, station
 * messages: the unread ones, approvals: the ones waiting on me). The submit command answers
 * {success, message}.
 */
public class NewsModel implements NewsContract.NewsModel {
    /**
     * Used by every request and by error reporting, so it must stay valid for as long as a request
     * from this model can still complete.
     */
    private Context mContext;
    /**
     * Shared by every handler and configured only in the constructor, so all parsing uses the
     * lenient setting made there.
     */
    private ObjectMapper mMapper;

    public NewsModel(Context context) {
        mContext = context;
        // Always true here, since a new instance's field starts null; each model therefore builds
        // its own mapper once.
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Fields the beans don't declare are ignored instead of making readValue throw.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    @Override
    public void getNewsType(final NewsContract.loadNewsTypeCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "phone/news/getNewsType", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Android's getString turns a nested array or object into its JSON text, which
                    // Jackson then parses; a missing data key throws JSONException and lands in
                    // the catch.
                    String data = response.getString("data");
                    // The anonymous TypeReference keeps the element type, so Jackson builds
                    // NewsType objects instead of plain maps.
                    List<NewsType> typeList = mMapper.readValue(data, new TypeReference<List<NewsType>>(){});
                    callback.onNewsTypeLoaded(typeList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The callback runs before doResponseError, so an exception from the callback
                // skips the error report.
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
     * lastId is the id of the last news shown (null for the first page), type the NewsType id.
     */
    @Override
    public void getNews(Integer lastId, Integer pageSize, Integer type, final NewsContract.loadNewsCallback callback) {
        RequestParams params = new RequestParams();
        // The three values go out as request parameters under these same names.
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        params.put("type", type);
        RestClient.get(mContext, "phone/news/list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<News> newsList = mMapper.readValue(data, new TypeReference<List<News>>(){});
                    // getInt throws if count is absent or not numeric. A reply with a good data
                    // list but no count is then reported as no data, and the parsed list is
                    // dropped.
                    Integer count = response.getInt("count");
                    // Example: data holding 10 items and count 57 gives onNewsLoaded(those 10
                    // items, 57).
                    callback.onNewsLoaded(newsList, count);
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

    @Override
    public void getNewsDetail(Integer id, final NewsContract.loadNewsDetailCallback callback) {
        RequestParams params = new RequestParams();
        // Only the id is sent; data here is a single object, read straight into News.class.
        params.put("id", id);
        RestClient.get(mContext, "phone/news/getNews", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    News news = mMapper.readValue(data, News.class);
                    callback.onNewsDetailLoaded(news);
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
     * lastId is the id of the last message shown (null for the first page). The count is the
     * number of unread messages.
     */
    @Override
    public void getStationNews(Integer lastId, Integer pageSize, final NewsContract.loadStationNewsCallback callback) {
        RequestParams params = new RequestParams();
        // Same cursor scheme as news: the first page passes null, later pages pass the last shown
        // StationNews id.
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        RestClient.get(mContext, "phone/message/list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<StationNews> newsList = mMapper.readValue(data, new TypeReference<List<StationNews>>(){});
                    // As in getNews, a missing count turns the whole page into onDataNotAvailable.
                    Integer count = response.getInt("count");
                    callback.onStationNewsLoaded(newsList, count);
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
     * id is the message id (StationNews.messageId, or the push's messageId).
     */
    @Override
    public void getStationNewsDetail(Integer id, final NewsContract.loadStationNewsDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        RestClient.get(mContext, "phone/message/getMessage", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    StationNews stationNews = mMapper.readValue(data, StationNews.class);
                    // The single message goes to a method with the same name as the list's, but on
                    // the detail callback interface.
                    callback.onStationNewsLoaded(stationNews);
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
     * lastTime is the time of the last approval shown ("" or null for the first page); status 1
     * lists the approvals waiting on me, 2 the handled ones. The count is the number waiting.
     */
    @Override
    public void getApproval(String lastTime, Integer pageSize, Integer status, final NewsContract.loadApprovalCallback callback) {
        RequestParams params = new RequestParams();
        // Unlike the other lists, this one pages by time text rather than by id.
        params.put("lastTime", lastTime);
        params.put("pageSize", pageSize);
        // status picks the list, so load-more within one list must send the same status with each
        // lastTime.
        params.put("status", status);
        RestClient.get(mContext, "phone/approval/list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<Approval> approvalList = mMapper.readValue(data, new TypeReference<List<Approval>>(){});
                    Integer count = response.getInt("count");
                    callback.onApprovalLoaded(approvalList, count);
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
     * Detail of a transfer or leave approval, with its history steps.
     */
    @Override
    public void getApprovalDetail(Integer id, Integer type, Integer appType, final NewsContract.loadApprovalDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        // type and appType are passed through as given; this model attaches no meaning to them.
        params.put("appType", appType);
        RestClient.get(mContext, "phone/approval/getApproval", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    Approval approval = mMapper.readValue(data, Approval.class);
                    callback.onApprovalDetailLoaded(approval);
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
     * Detail of a sign-up approval: the applicants (userList) and the history steps.
     */
    @Override
    public void getApprovalDetailSign(Integer id, Integer appType, Integer deptId, final NewsContract.loadApprovalDetailSignCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("appType", appType);
        // Unlike getApprovalDetail, this sends deptId and no type, and calls a separate endpoint;
        // the reply is still parsed as Approval.
        params.put("deptId", deptId);
        RestClient.get(mContext, "phone/approval/getSignApproval", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    Approval approval = mMapper.readValue(data, Approval.class);
                    callback.onApprovalDetailSigned(approval);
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
     * ids is the approval id, or for a sign-up (type 2) the chosen applicants' ids joined with
     * commas. status 1 approves, 2 refuses. shijian is the switch of a leave approval (1 on, 0 off).
     */
    @Override
    public void submitApproval(String ids, Integer type, Integer status, String opinion, Integer shijian, Integer oneStatus, final NewsContract.submitApprovalCallback callback) {
        RequestParams params = new RequestParams();
        params.put("ids", ids);
        params.put("type", type);
        params.put("status", status);
        params.put("opinion", opinion);
        params.put("shijian", shijian);
        params.put("oneStatus", oneStatus);
        // The only POST in this model. The reply is a command result rather than data, so nothing
        // goes through the mapper.
        RestClient.post(mContext, "phone/approval/submit", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply missing success or message goes to the catch, and the caller then
                    // never sees the server's verdict.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A refusal from the server (success false) still arrives here with its
                    // message; only transport and parse failures use onDataNotAvailable.
                    callback.onApprovalSubmitted(success, message);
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
