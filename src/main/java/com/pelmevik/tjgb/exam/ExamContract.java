package com.pelmevik.tjgb.exam;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.util.List;

/**
 * Groups the MVP pieces of the exam screen: the presenter the view calls, the model it loads and
 * submits through, the result callbacks and the view.
 */
public class ExamContract {

    public interface Presenter {

        void loadPaperQuestion(Integer paperId, Integer classId, Integer courseId, Integer userId, Integer type);

        /**
         * Same load as the overload below, with the ids carried in one params object.
         */
        void loadPaperQuestionAnswer(ExamDetailParams params);

        void loadPaperQuestionAnswer(Integer paperId, Integer userId, Integer courseId, Integer classId, Integer type, Integer scheduleId);

        /**
         * answerSrcType and examTactics are primitives and can never be null, unlike the Integer
         * ids beside them.
         */
        void submitPaperAnswer(Integer paperId, Integer studentId, String jsonAnswer, Integer courseId, Integer type, Integer scheduleId, Integer classId, int answerSrcType, int examTactics);

        void getMoniterInfor(int paperTpye, int paperId);

    }

    public interface Model {

        /**
         * Model methods return void, so every result, including failure, arrives only through the
         * callback passed in.
         */
        void getPaperQuestion(Integer paperId, getPaperQuestionCallback callback);

        void getExamPaperQuestion(Integer paperId, getPaperQuestionCallback callback);

        void getSchdulePaperQuestion(Integer paperId, getPaperQuestionCallback callback);

        void getSubSatanceExamPaperQuestion(int paperId, getPaperSubstanceQuestionCallback callback);

        void getTestQuestion(int paperId, getPaperQuestionCallback callback);

        void getSubClassExamPaperQuestion(ExamDetailParams params, getPaperQuestionCallback callback);

        void getSubSatanceExamWbPaperQuestion(int paperId, getPaperSubstanceQuestionCallback callback);

        void getPaperQuestionAnswer(Integer userId, Integer paperId, getPaperQuestionCallback callback);

        void getSchdulePaperQuestionAnswer(Integer scheduleId, getPaperQuestionCallback callback);

        void getUserExamDetail(Integer userId, getPaperQuestionCallback callback);

        void getOclassCoursePaperQuestionAnswer(Integer userId, Integer paperId, Integer courseId, getPaperQuestionCallback callback);

        void getSpClassCoursePaperQuestionAnswer(Integer userId, Integer paperId, Integer courseId, getPaperQuestionCallback callback);

        void getSpClassPaperQuestionAnswer(Integer userId, Integer paperId, Integer classId, getPaperQuestionCallback callback);

        void getSpClassPaperQuestion(Integer userId, getPaperQuestionCallback callback);

        void submitPaperAnswer(Integer userId, Integer paperId, String jsonAnswer, submitPaperAnswerCallback callback);

        void submitOclassCoursePaperAnswer(Integer userId, Integer paperId, String jsonAnswer, double useTime, Integer courseId, submitPaperAnswerCallback callback);

        void submitSpClassCoursePaperAnswer(Integer userId, Integer paperId, String jsonAnswer, Integer classId, submitPaperAnswerCallback callback);

        void submitSpClassPaperAnswer(Integer userId, Integer paperId, Integer classId, Integer scheduleId, int answerSrcType, String jsonAnswer, int examTactics, submitPaperAnswerCallback callback);

        void submitExamPaperAnswer(Integer paperId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        void submitSchdulePaperAnswer(Integer scheduleId, String jsonAnswer, submitPaperAnswerCallback callback);

        void getMoniterInfor(int paperId, moniterCallback callback);

        void getSubstanceMoniterInfor(int paperId, moniterCallback callback);

        void getSubstanceWbMoniterInfor(int paperId, moniterCallback callback);


        void submitSubstanceExamPaperAnswer(Integer paperId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        void submitSubstanceWbExamPaperAnswer(Integer paperId, String jsonAnswer, double useTime, submitPaperAnswerCallback callback);

        /**
         * Unlike the other submits, useTime is an int here, and the result comes back through the
         * callback that also carries a MoniSubmitResult.
         */
        void submitTestPaperAnswer(Integer testId, String jsonAnswer, int useTime, submitTestPaperAnswerCallback callback);
    }

    /**
     * A call ends in either onPaperQuestionLoaded or onDataNotAvailable.
     */
    public interface getPaperQuestionCallback {
        void onPaperQuestionLoaded(List<ResQuestion> list);

        void onDataNotAvailable();
    }


    public interface getPaperSubstanceQuestionCallback {
        /**
         * Besides the question list, this variant also hands back recordId and arrangeId.
         */
        void onPaperQuestionLoaded(List<ResQuestion> list, int recordId, int arrangeId);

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

    public interface moniterCallback {
        void onMoniter(int mt);

        void onDataNotAvailable();
    }

    public interface ExamPaperView extends BaseView {
        void showPaperQuestion(List<ResQuestion> list);

        /**
         * Overload used with the values from getPaperSubstanceQuestionCallback.
         */
        void showPaperQuestion(List<ResQuestion> list,int recordId,int arrangeId);

        /**
         * Takes the same three values as submitTestPaperAnswerCallback.
         */
        void afterSubmitPaperAnswer(boolean isSuccess, String msg, MoniSubmitResult info);

        void afterMoniter(int isLeft);

    }
}
