/*
 * Bridges calls from web page JavaScript to native screens. Each @JavascriptInterface method takes
 * an id or a JSON string from the page and then does one of three things: it starts an activity
 * with that id in its extras, posts a navigation event on the default EventBus, or fetches
 * practice questions from the server before opening the exercise screen. Every method catches all
 * exceptions and only prints them, so bad input from the page never throws back into JavaScript.
 * The constructor's context starts every activity; a non-Activity context without
 * FLAG_ACTIVITY_NEW_TASK makes startActivity throw, and the catch blocks swallow that.
 */
package com.pelmevik.tjgb.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.news.view.NewsDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JSToNative {

    private Context mContext;

    public JSToNative(Context context) {
        mContext = context;
    }

    /**
     * Holds the last id passed to learnCourse; it is written here and not read within this class.
     */
    public int courseId;
    //打开课程详情
    @JavascriptInterface
    public void learnCourse(int data) {
        try {
            courseId = data;
            // The extras give CourseDetailActivity the course id under "data", a "from" value of 0
            // and an exam-source flag of 1.
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("data", courseId);
            intent.putExtra("from", 0);
            intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * description:  解析跳转参数并通过 EventBus 发送跳转事件
     */
    @JavascriptInterface
    public void commonGoTo(String flag) {
        try {
            //url跳转地址，flag类型，id
            JSONObject jsonObject = new JSONObject(flag);
            // Expects an object with url, flag and id; a missing key throws and nothing is posted.
            // Reading each value through toString accepts numbers sent as JSON numbers or as
            // strings: {"url":"a","flag":"2","id":15} gives type 2 and id 15. A non-numeric flag
            // or id throws NumberFormatException, which is also caught.
            String url = jsonObject.get("url").toString();
            int type = Integer.valueOf(jsonObject.get("flag").toString());
            int id = Integer.valueOf(jsonObject.get("id").toString());
            EventBus.getDefault().post(HomeEvent.getInstance(url, type, id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first commonPractice call and reused afterwards. Turning off failure on
     * unknown properties lets the parse succeed when the server sends fields that ResQuestion
     * lacks.
     */
    private ObjectMapper mMapper;

    //试题
    @JavascriptInterface
    public void commonPractice(int sortId) {
        try {
            if (mMapper == null) {
                mMapper = new ObjectMapper();
                mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            }
            final RequestParams requestParams = new RequestParams();
            requestParams.put("sortId", sortId);
            // The request is asynchronous: this method returns at once and the screen opens later
            // from onSuccess. Exceptions thrown there are caught by the inner try, not the outer
            // one.
            RestClient.get(mContext, "client/common/getPracticeQuestionList", requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // The data field holds the question list as a JSON string, which Jackson
                        // parses a second time. If the field is absent, getString throws and no
                        // screen opens.
                        String data = response.getString("data");
                        List<ResQuestion> lst = mMapper.readValue(data, new TypeReference<List<ResQuestion>>() {
                        });
                        /*
                          跳转到考题的详情界面，并把需要的数据传递给详情界面
                         */
                        Intent intent = new Intent(mContext, ExerciseDetailActivity.class);
                        // The cast relies on Jackson building the List as an ArrayList, which is
                        // Serializable. The sortId is passed on as the detail id.
                        intent.putExtra("exam.detail.model", (Serializable) lst);
                        intent.putExtra("exam.from", 7);
                        intent.putExtra("exam.show.delete", 1);
                        intent.putExtra("exam.detail.id", sortId);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // This overload runs when the error body is not JSON; it passes the
                    // throwable's message, not the body, to the shared error handler.
                    RestClient.doResponseError(statusCode
                            , throwable.getMessage(), mContext);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // This overload runs when the error body parsed as JSON, and it hands that
                    // object to the handler.
                    RestClient.doResponseError(statusCode
                            , errorResponse, mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //查看新闻公告
    @JavascriptInterface
    public void lookNews(int id) {
        try {
            // Uses the same "data" extra key that learnCourse uses for its course id.
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("data", id);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
