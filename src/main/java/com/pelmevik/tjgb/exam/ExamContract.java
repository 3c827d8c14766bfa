/*
 * Declares the contracts for the exam-paper screen in a model-view-presenter shape: a Presenter
 * the screen drives, a Model that loads questions, submits answers and queries monitor status, the
 * callback interfaces the Model reports through, and the ExamPaperView that receives results.
 * Every Model method returns void and takes a callback, so each result reaches the caller only
 * through that callback's success method or onDataNotAvailable. The callback payloads line up with
 * the ExamPaperView overloads: a plain question list, a list with a time and an euId, a submit
 * result and a monitor flag.
 */
package com.pelmevik.tjgb.exam;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.util.List;

/**
 * Holds no state or behaviour of its own; it only groups the nested interfaces under one name.
 */
public class ExamContract {

    public interface Presenter {

        /**
         * Takes no callback parameter, so any loaded questions have to reach the screen another
         * way; ExamPaperView.showPaperQuestion is the shown method that accepts a question list.
         */
        void loadPaperQuestion(Integer wareId, Integer spClassResId, Integer courseId, Integer classId, Integer fromSrc);

        /**
         * Same operation as the overload below, but with the ids bundled into one ExamDetailParams
         * object.
         */
        void loadPaperQuestionAnswer(ExamDetailParams params);

        void loadPaperQuestionAnswer(Integer wareId, Integer courseId, Integer spClassId, Integer paperId, Integer classResId, Integer fromSrc);

        /**
         * leftMin and userExAmId are primitives and can never be null, unlike the Integer
         * ids beside them.
         */
        void submitPaperAnswer(Integer wareId, Integer courseId, String jsonAnswer, Integer paperId, Integer classResId, Integer spClassId, Integer fromSrc, int leftMin, int userExAmId);

        void getMoniterInfor(int userExamId, int from);

    }

    /**
     * Each method is fire-and-report: it returns nothing and hands its outcome to the callback it
     * is given.
     */
    public interface Model {

        void getPaperQuestion(Integer wareId, getPaperQuestionCallback callback);

        void getExamPaperQuestion(Integer examId, getPaperQuestionCallback callback);

        void getSchdulePaperQuestion(Integer scheduleId, getPaperQuestionCallback callback);

        /**
         * Substance variants use getPaperSubstanceQuestionCallback, which also returns a time and
         * an euId beside the list.
         */
        void getSubSatanceExamPaperQuestion(int examId, getPaperSubstanceQuestionCallback callback);

        void getTestQuestion(int paperId, getPaperQuestionCallback callback);

        void getSubClassExamPaperQuestion(ExamDetailParams params, getPaperQuestionCallback callback);

        void getSubSatanceExamWbPaperQuestion(int examId, getPaperSubstanceQuestionCallback callback);

        void getPaperQuestionAnswer(Integer wareId, Integer courseId, getPaperQuestionCallback callback);

        void getSchdulePaperQuestionAnswer(Integer scheduleId, getPaperQuestionCallback callback);

        void getUserExamDetail(Integer examId, getPaperQuestionCallback callback);

        void getOclassCoursePaperQuestionAnswer(Integer wareId, Integer productId, Integer oclassId, getPaperQuestionCallback callback);

        void getSpClassCoursePaperQuestionAnswer(Integer wareId, Integer courseId, Integer spClassId, getPaperQuestionCallback callback);

        void getSpClassPaperQuestionAnswer(Integer paperId, Integer classResourceId, Integer spClassId, getPaperQuestionCallback callback);

        void getSpClassPaperQuestion(Integer classResourceId, getPaperQuestionCallback callback);

        void submitPaperAnswer(Integer wareId, Integer courseId, String jsonAnswer, submitPaperAnswerCallback callback);

        void submitOclassCoursePaperAnswer(Integer wareId, Integer productId, String jsonAnswer, double useTime, Integer oclassId, submitPaperAnswerCallback callback);

        void submitSpClassCoursePaperAnswer(Integer wareId, Integer courseId, String jsonAnswer, Integer spClassId, submitPaperAnswerCallback callback);

        /**
         * The argument order here is courseId then wareId, the reverse of submitPaperAnswer, so
         * check the order at call sites.
         */
        void submitSpClassPaperAnswer(Integer courseId, Integer wareId, Integer src, Integer paperId, int classResourceId, String jsonAnswer, int spClassId, submitPaperAnswerCallback callback);

        void submitExamPaperAnswer(Integer euId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        void submitSchdulePaperAnswer(Integer scheduleId, String jsonAnswer, submitPaperAnswerCallback callback);

        void getMoniterInfor(int euId, moniterCallback callback);

        void getSubstanceMoniterInfor(int euId, moniterCallback callback);

        void getSubstanceWbMoniterInfor(int euId, moniterCallback callback);


        void submitSubstanceExamPaperAnswer(Integer euId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        void submitSubstanceWbExamPaperAnswer(Integer euId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        /**
         * Differs from the other submit methods: useTime is an int rather than a double, and its
         * callback also returns a MoniSubmitResult.
         */
        void submitTestPaperAnswer(Integer testId, String jsonAnswer, int useTime, submitTestPaperAnswerCallback callback);
    }

    /**
     * Implementations get exactly one of two outcomes: the loaded list, or onDataNotAvailable with
     * no details.
     */
    public interface getPaperQuestionCallback {
        void onPaperQuestionLoaded(List<ResQuestion> list);

        void onDataNotAvailable();
    }


    public interface getPaperSubstanceQuestionCallback {
        /**
         * Besides the question list, this variant also hands back leftTime and euId.
         */
        void onPaperQuestionLoaded(List<ResQuestion> list, int leftTime, int euId);

        void onDataNotAvailable();
    }


    public interface submitPaperAnswerCallback {
        void onPaperAnswerSubmit(boolean isSuccess, String msg);

        void onDataNotAvailable();
    }

    public interface submitTestPaperAnswerCallback {
        void onPaperAnswerSubmit(boolean isSuccess, String msg, MoniSubmitResult info);

        void onDataNotAvailable();
    }

    /**
     * overFlag is passed through as a raw int; nothing here defines its values.
     */
    public interface moniterCallback {
        void onMoniter(int overFlag);

        void onDataNotAvailable();
    }

    /**
     * afterSubmitPaperAnswer takes a MoniSubmitResult, which among the callbacks only
     * submitTestPaperAnswerCallback supplies.
     */
    public interface ExamPaperView extends BaseView {
        void showPaperQuestion(List<ResQuestion> list);

        /**
         * The takeTime and euId here match the leftTime and euId from
         * getPaperSubstanceQuestionCallback.
         */
        void showPaperQuestion(List<ResQuestion> list,int takeTime,int euId);

        void afterSubmitPaperAnswer(boolean isSuccess, String msg, MoniSubmitResult info);

        void afterMoniter(int overFlag);

    }
}
