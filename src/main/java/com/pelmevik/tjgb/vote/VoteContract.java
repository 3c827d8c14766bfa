package com.pelmevik.tjgb.vote;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetail;
import com.pelmevik.tjgb.vote.bean.Survey;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;

import java.util.List;

/**
 * Groups the view, presenter, model and callback interfaces for the vote screens. The class itself
 * has no members.
 */
public class VoteContract {

    /* 表决视图层操作接口 */
    public interface VoteView extends BaseView {

        void showVoteList(List<Survey> mList);

        void showMoreVoteList(List<Survey> mList);
        void showRefreshVoteList(List<Survey> mList);

        void toVoteDetail(Survey survey);
    }

    public interface VoteDetailView extends BaseView {
        void showVoteDetailView(SurveyDetail mSurveyDetail);

        void showVoteDetailResultView(SurveyDetail mSurveyDetail);

        /**
         * Carries the success flag and message in the same shape as
         * SaveSurveyAnswerCallback.onSurveyAnswerSaved.
         */
        void afterVoteSubmit(boolean success, String msg);

        /**
         * Takes OffSurveyDetail, matching LoadSurveyDetailCallback2, rather than SurveyDetail.
         */
        void showVoteDetailView2(OffSurveyDetail mSurveyDetail);
    }


    public interface VoteSpecialSurveyView extends BaseView {
        void showVoteDetailView(SurveyDetail mSurveyDetail);

        void showVoteDetailResultView(SurveyDetail mSurveyDetail);

        void afterVoteSubmit(boolean success, String msg);
    }



    public interface VoteDetailResultView extends BaseView {
        void showVoteDetailResultView(SurveyDetail mSurveyDetail);
    }


    /* 表决业务代理接口 */
    public interface VotePresenter {

        void getSurveyList(Integer userId);

        void refreshSurveyList(Integer userId);

        /**
         * The ids are boxed and may be null. questionType is a primitive and cannot be.
         */
        void getSurveyDetail(Integer surveyId, Integer currentQuestion, int questionType);

        void getSurveyDetailResult(Integer surveyId, Integer userId, Integer questionId, Integer type, int flag);

        /**
         * The feedback is passed as a single String, not a list. isOver is boxed and may be null.
         */
        void saveSurveyAnswer(Integer surveyId, Integer questionId, String feedbackArray, Integer isOver
                , int questionType, String feedbackContent);


        void getVoteSpecialSurveyDetail(Integer surveyId, Integer currentQuestion);

        void getVoteSpecialSurveyDetailResult(Integer surveyId, Integer questionId, Integer userId, Integer type);

        void saveVoteSpecialSurveyAnswer(Integer surveyId, Integer questionId, String feedbackArray, Integer isOver);

        void toSurveyDetail(Survey mSurvey);
    }

    public interface VoteModel {

        /* 获取投票列表*/
        void getSurveyList(Integer userId, LoadSurveyListCallback loadSurveyListCallback);

        void getSurveyDetail(Integer surveyId, LoadSurveyDetailCallback loadSurveyDetailCallback);

        void getSchduleSurvey(Integer bdsId,LoadSurveyDetailCallback loadSurveyDetailCallback);

        void getWbSurveyDetail(Integer surveyId, LoadSurveyDetailCallback loadSurveyDetailCallback);

        /**
         * Same callback as getWbSurveyResult, but the third argument here is userId where that
         * method takes isMy.
         */
        void getSurveyResult(Integer surveyId, Integer questionId, Integer userId, Integer type,
                             LoadSurveyResultCallback loadSurveyResultCallback);

        void getWbSurveyResult(Integer surveyId, Integer questionId, Integer isMy, Integer type,
                               LoadSurveyResultCallback loadSurveyResultCallback);

        void saveSurveyAnswer(Integer surveyId, Integer questionId, String feedbackArray,
                              Integer isOver, String feedbackContent, SaveSurveyAnswerCallback saveSurveyAnswerCallback);


        /**
         * This is the only model method that reports through LoadSurveyDetailCallback2 with an
         * OffSurveyDetail.
         */
        void getSurveyDetailSpecialAnswer(Integer iType, Integer userId, LoadSurveyDetailCallback2 loadSurveyDetailCallback);

        void saveWbSurveyAnswer(Integer surveyId, Integer questionId, String feedbackArray,
                                Integer isOver, String feedbackContent, SaveSurveyAnswerCallback saveSurveyAnswerCallback);
    }

    /**
     * Each callback pairs a result method with onDataNotAvailable for the path where no data comes
     * back.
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
     * A save reported with success false and a message is distinct from onDataNotAvailable.
     * Implementers must handle both.
     */
    public interface SaveSurveyAnswerCallback {
        void onSurveyAnswerSaved(boolean success, String msg);

        void onDataNotAvailable();
    }
}
