/*
 * Connects OnlineModel to one of four view interfaces. Each constructor stores the model and
 * exactly one view, so only the methods that use that view are usable; the others would
 * dereference a null field. For example, a Presenter built with a DetailView can call loadOnline,
 * but loadOnlineList would reach a null mView. The loading methods call showLoading, ask the
 * model, pass the result to the view and call hideLoading on both success and failure.
 * refreshOnlineList and loadMoreOnlineList show no loading indicator and ignore failures.
 */
package com.pelmevik.tjgb.online.presenter;

import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.online.model.OnlineModel;

import java.util.List;

public class Presenter implements OnlineContract.Presenter {
    /**
     * Every view-facing method below reads one of these view fields. Which field is non-null
     * depends only on the constructor that was used.
     */
    private OnlineModel mModel;
    private OnlineContract.View mView;
    private OnlineContract.DetailView mDetailView;
    private OnlineContract.ExamView mExamView;
    private OnlineContract.OnlineCourseView mCourseView;

    /**
     * Java picks this overload from the static type of the view argument. A class implementing
     * more than one of these view interfaces would need a cast to choose.
     */
    public Presenter(OnlineModel model, OnlineContract.DetailView view) {
        mModel = null;
        mView = null;
        mDetailView  = null;
        mExamView = null;
        mCourseView = null;

        this.mModel = model;
        this.mDetailView = view;
    }

    /**
     * Only mExamView is set, which supports judgeCanExam and getOnline.
     */
    public Presenter(OnlineModel model, OnlineContract.ExamView view) {
        mModel = null;
        mView = null;
        mDetailView  = null;
        mExamView = null;
        mCourseView = null;

        this.mModel = model;
        this.mExamView = view;
    }

    /**
     * Only mCourseView is set, which supports checkPlay.
     */
    public Presenter(OnlineModel model, OnlineContract.OnlineCourseView view) {
        mModel = null;
        mView = null;
        mDetailView  = null;
        mExamView = null;
        mCourseView = null;

        this.mModel = model;
        this.mCourseView = view;
    }

    /**
     * Only mView is set, which supports the list loading methods and toDetail.
     */
    public Presenter(OnlineModel model, OnlineContract.View view) {
        mModel = null;
        mView = null;
        mDetailView  = null;
        mExamView = null;
        mCourseView = null;

        this.mModel = model;
        this.mView = view;
    }

    @Override
    public void loadOnlineList(Integer lastId, String lastTime, Integer pageSize) {
        // Showing the indicator before the request is what both callbacks balance with
        // hideLoading, so the indicator is cleared whether the load succeeds or fails.
        mView.showLoading();
        mModel.getMyClassList(lastId, lastTime, pageSize, new OnlineContract.loadMyClassCallBack() {
            @Override
            public void onMyClassLoaded(List<Online> onlineList) {
                // The list is shown before the indicator is hidden, so the view never appears idle
                // with stale content.
                mView.showOnlineListView(onlineList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void refreshOnlineList(Integer lastId, String lastTime, Integer pageSize){
        // Goes through the same model call as loadOnlineList but passes the page to
        // refreshOnlineListView. A failure leaves the view untouched.
        mModel.getMyClassList(lastId, lastTime, pageSize, new OnlineContract.loadMyClassCallBack() {
            @Override
            public void onMyClassLoaded(List<Online> onlineList) {
                mView.refreshOnlineListView(onlineList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreOnlineList(Integer lastId, String lastTime, Integer pageSize){
        // The fetched page goes to getMoreOnlineListView. As with refresh, a failure is silently
        // dropped.
        mModel.getMyClassList(lastId, lastTime, pageSize, new OnlineContract.loadMyClassCallBack() {
            @Override
            public void onMyClassLoaded(List<Online> onlineList) {
                mView.getMoreOnlineListView(onlineList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Requires the DetailView constructor. The loaded Online goes to showOnlineView, and
     * hideLoading runs on either outcome.
     */
    @Override
    public void loadOnline(Integer id) {
        mDetailView.showLoading();
        mModel.getClass(id, new OnlineContract.loadClassCallBack() {
            @Override
            public void onClassLoaded(Online online) {
                mDetailView.showOnlineView(online);
                mDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadPersonOnline(Integer id, Integer oclassId) {

    }


    /**
     * Pure navigation that delegates straight to the list view; the model is not involved.
     */
    @Override
    public void toDetail(Integer id) {
        mView.toDetailView(id);
    }

    /**
     * Passes the server's canExam value and message through to the exam view unchanged.
     */
    @Override
    public void judgeCanExam(int examId) {
        mExamView.showLoading();
        mModel.judgeCanExam(examId, new OnlineContract.judgeCanExamCallBack() {
            @Override
            public void onJudgeCanExam(int canExam, String message) {
                mExamView.showExamView(canExam, message);
                mExamView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExamView.hideLoading();
            }
        });
    }

    /**
     * Makes the same model request as loadOnline but delivers the result to the exam view.
     */
    @Override
    public void getOnline(Integer id) {
        mExamView.showLoading();
        mModel.getClass(id, new OnlineContract.loadClassCallBack() {
            @Override
            public void onClassLoaded(Online online) {
                mExamView.showOnlineView(online);
                mExamView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExamView.hideLoading();
            }
        });
    }

    /**
     * The id is a resource id, which the model sends to its learn-permission check. The answer
     * goes to afterCheckView.
     */
    @Override
    public void checkPlay(Integer id) {
        mCourseView.showLoading();
        mModel.afterCheck(id, new OnlineContract.afterCheckCallBack() {
            @Override
            public void onAfterCheck(int canPlay, String message) {
                mCourseView.afterCheckView(canPlay, message);
                mCourseView.hideLoading();

            }

            @Override
            public void onDataNotAvailable() {
                mCourseView.hideLoading();

            }
        });
    }




}
