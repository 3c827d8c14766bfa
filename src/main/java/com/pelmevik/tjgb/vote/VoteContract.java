/*
 * Groups the interfaces of the voting screens into views, a presenter, a model and result
 * callbacks. Views extend BaseView and receive lists, details, results and submit outcomes. The
 * presenter takes survey ids, types and answers. Model methods return nothing directly and hand
 * each outcome to a callback passed as their last argument, which a presenter can turn into the
 * matching view call.
 */
package com.pelmevik.tjgb.vote;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetail;
import com.pelmevik.tjgb.vote.bean.Survey;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;

import java.util.List;

/**
 * The class has no fields or methods of its own, only nested interfaces referenced as
 * VoteContract.X.
 */
public class VoteContract {

    /* 表决视图层操作接口 */
    public interface VoteView extends BaseView {

        /**
         * showVoteList, showMoreVoteList and showRefreshVoteList share one signature, so only the
         * method the caller picks tells the three deliveries apart.
         */
        void showVoteList(List<Survey> mList);

        void showMoreVoteList(List<Survey> mList);
        void showRefreshVoteList(List<Survey> mList);

        void toVoteDetail(Survey survey);
    }

    /**
     * Has the same three methods as VoteSpecialSurveyView, plus showVoteDetailView2, the only view
     * method that takes an OffSurveyDetail.
     */
    public interface VoteDetailView extends BaseView {
        void showVoteDetailView(SurveyDetail mSurveyDetail);

        void showVoteDetailResultView(SurveyDetail mSurveyDetail);

        /**
         * success and msg match the arguments of SaveSurveyAnswerCallback.onSurveyAnswerSaved, so
         * a save outcome can be passed straight through.
         */
        void afterVoteSubmit(boolean success, String msg);

        void showVoteDetailView2(OffSurveyDetail mSurveyDetail);
    }


    public interface VoteSpecialSurveyView extends BaseView {
        void showVoteDetailView(SurveyDetail mSurveyDetail);

        void showVoteDetailResultView(SurveyDetail mSurveyDetail);

        void afterVoteSubmit(boolean success, String msg);
    }



    /**
     * The narrowest view here: it only receives a result detail.
     */
    public interface VoteDetailResultView extends BaseView {
        void showVoteDetailResultView(SurveyDetail mSurveyDetail);
    }


    /* 表决业务代理接口 */
    public interface VotePresenter {

        /**
         * getSurveyList and refreshSurveyList take the same boxed subId, which may be null.
         */
        void getSurveyList(Integer subId);

        void refreshSurveyList(Integer subId);

        /**
         * surveyId and type are boxed and may be null. flag is a primitive and cannot be.
         */
        void getSurveyDetail(Integer surveyId, Integer type, int flag);

        /**
         * Adds isMe and subId to the detail parameters; every parameter except flag is boxed.
         */
        void getSurveyDetailResult(Integer surveyId, Integer type, Integer isMe, Integer subId, int flag);

        /**
         * The answers are passed as a single String, not a list. type is boxed and may be null.
         */
        void saveSurveyAnswer(Integer objId, Integer paperId, String answers, Integer type
                , int flag, String memo);


        /**
         * The special-survey variants take neither a flag nor a memo.
         */
        void getVoteSpecialSurveyDetail(Integer surveyId, Integer type);

        void getVoteSpecialSurveyDetailResult(Integer surveyId, Integer type, Integer isMe, Integer subId);

        void saveVoteSpecialSurveyAnswer(Integer objId, Integer paperId, String answers, Integer type);

        void toSurveyDetail(Survey mSurvey);
    }

    /**
     * Every method is void and delivers its outcome through the callback given as its last
     * argument.
     */
    public interface VoteModel {

        /* 获取投票列表*/
        void getSurveyList(Integer id, LoadSurveyListCallback loadSurveyListCallback);

        /**
         * getSurveyDetail, getSchduleSurvey and getWbSurveyDetail all report through
         * LoadSurveyDetailCallback, so one handler type can serve all three; getSchduleSurvey is
         * keyed by schId rather than a survey id.
         */
        void getSurveyDetail(Integer surveyId, LoadSurveyDetailCallback loadSurveyDetailCallback);

        void getSchduleSurvey(Integer schId,LoadSurveyDetailCallback loadSurveyDetailCallback);

        void getWbSurveyDetail(Integer surveyId, LoadSurveyDetailCallback loadSurveyDetailCallback);

        void getSurveyResult(Integer id, Integer type, Integer isMe, Integer classId,
                             LoadSurveyResultCallback loadSurveyResultCallback);

        void getWbSurveyResult(Integer id, Integer type, Integer isMe, Integer classId,
                               LoadSurveyResultCallback loadSurveyResultCallback);

        /**
         * Unlike the presenter's saveSurveyAnswer, this has no flag parameter; saveWbSurveyAnswer
         * takes exactly the same arguments.
         */
        void saveSurveyAnswer(Integer objId, Integer paperId, String answers,
                              Integer type, String memo, SaveSurveyAnswerCallback saveSurveyAnswerCallback);


        /**
         * The only model method using LoadSurveyDetailCallback2, which yields an OffSurveyDetail
         * rather than a SurveyDetail.
         */
        void getSurveyDetailSpecialAnswer(Integer paperId, Integer couId, LoadSurveyDetailCallback2 loadSurveyDetailCallback);

        void saveWbSurveyAnswer(Integer objId, Integer paperId, String answers,
                                Integer type, String memo, SaveSurveyAnswerCallback saveSurveyAnswerCallback);
    }

    /**
     * Each callback pairs one success method with onDataNotAvailable, which takes no arguments and
     * so carries no detail about why data is missing.
     */
    public interface LoadSurveyListCallback {
        void onSurveyListLoaded(List<Survey> mSurveys);

        void onDataNotAvailable();
    }

    public interface LoadSurveyDetailCallback {
        void onSurveyDetailLoaded(SurveyDetail mSurveyDetail);

        void onDataNotAvailable();
    }

    public interface LoadSurveyResultCallback {
        void onSurveyResultLoaded(SurveyDetail mSurveyDetail);

        void onDataNotAvailable();
    }

    public interface LoadSurveyDetailCallback2 {
        void onSurveyDetailLoaded2(OffSurveyDetail mSurveyDetail);

        void onDataNotAvailable();
    }

    /**
     * Offers both a boolean outcome with a message and onDataNotAvailable, so a handler has to
     * cover both paths for an unsuccessful save.
     */
    public interface SaveSurveyAnswerCallback {
        void onSurveyAnswerSaved(boolean success, String msg);

        void onDataNotAvailable();
    }
}
