/*
 * Defines the contracts for the online-class screens in a model-view-presenter split. Model
 * methods return nothing and hand results to a callback instead. Each callback has a success
 * method carrying the data and an onDataNotAvailable method. Presenter methods are the entry
 * points that views and adapters invoke; for instance, OnlineAdapter calls toDetail when a row's
 * action label is tapped. The View interfaces each extend BaseView and receive finished results,
 * so one presenter can serve a list, detail, course or exam screen.
 */
package com.pelmevik.tjgb.online;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.course.BasePresenter;
import com.pelmevik.tjgb.online.bean.Online;

import java.util.List;

public class OnlineContract {
    public interface Model {
        void getMyClassList(Integer lastId, String lastTime, Integer pageSize, loadMyClassCallBack callBack);//加载个人线上列表
        void getClass(Integer classId,loadClassCallBack callBack);//加载课程
        /**
         * The canPlay and message handed to afterCheckCallBack have the same shape as
         * OnlineCourseView.afterCheckView, so a presenter can forward them unchanged.
         */
        void afterCheck(int planId, afterCheckCallBack callBack);
        /**
         * Likewise, the pair given to judgeCanExamCallBack matches ExamView.showExamView.
         */
        void judgeCanExam(int examId, judgeCanExamCallBack callBack);
    }
    public interface View extends BaseView {
        void showOnlineListView(List<Online> data);//显示线上表格数据
        void refreshOnlineListView(List<Online> data);//刷新列表
        void getMoreOnlineListView(List<Online> data);//加载更多
        void toDetailView(int planId);//点击项进入详情
    }
    public interface DetailView extends BaseView {
        void showOnlineView(Online online);
    }
    public interface OnlineCourseView extends BaseView {//课程视图
        void afterCheckView(int canPlay, String message);
    }
    public interface ExamView  extends BaseView {
        void showExamView(int canExam,String message);
        void showOnlineView(Online online);
    }
    public interface loadMyClassCallBack {
        void onMyClassLoaded(List<Online> data);

        void onDataNotAvailable();
    }
    public interface loadClassCallBack{
        void onClassLoaded(Online data);

        void onDataNotAvailable();
    }
    public interface afterCheckCallBack{
        void onAfterCheck(int canPlay, String message);
        void onDataNotAvailable();
    }

    public interface judgeCanExamCallBack {
        void onJudgeCanExam(int canExam, String message);
        void onDataNotAvailable();
    }

    public interface Presenter extends BasePresenter {
        void loadOnlineList(Integer lastId, String lastTime, Integer pageSize);//加载列表
        void refreshOnlineList(Integer lastId, String lastTime, Integer pageSize);//刷新列表
        void loadMoreOnlineList(Integer lastId, String lastTime, Integer pageSize);//加载更多
        void toDetail(Integer planID);//点击项进入详情

        void loadOnline(Integer planID);//加载线上数据
        void checkPlay(Integer planID);
        void getOnline(Integer planID);//加载线上课程
        void judgeCanExam(int planId);//判断是否能考试
        void loadPersonOnline(Integer c_userId, Integer grade);//加载个人的线上课程
    }
}
