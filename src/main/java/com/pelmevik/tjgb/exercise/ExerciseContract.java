package com.pelmevik.tjgb.exercise;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;
import com.pelmevik.tjgb.exercise.bean.MoniExerciseResult;

import java.util.List;

/**
 * Contract for the exercise feature: callbacks, the data-layer Model, the Presenter and the view
 * interfaces. Each callback pairs a success method with onDataNotAvailable for the case where no
 * data is obtained.
 */
public class ExerciseContract {

    /**
     * 通用回调
     */
    public interface commonCallback {

        /**
         * Carries an outcome flag and a message. onDataNotAvailable below is the separate no-data
         * path.
         */
        void onCallback(boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * 获取错题回调
     */
    public interface getMistakeCallback {

        /**
         * Has the same shape as getExerciseCallback. Model.getMistakeList takes
         * getExerciseCallback, not this type.
         */
        void onExerciseLoaded(List<Exercise> exercises);

        void onDataNotAvailable();
    }

    /**
     * 获取练习清单回调
     */
    public interface getExerciseCallback {

        void onExerciseLoaded(List<Exercise> exercises);

        void onDataNotAvailable();
    }

    /**
     * 获取模拟练习回调
     */
    public interface getMoniExerciseCallback {

        /**
         * Delivers a list of MoniExercise items, while getMoniExerciseResultCallback delivers one
         * result object.
         */
        void onMoniExerciseLoaded(List<MoniExercise> exercises);

        void onDataNotAvailable();
    }

    /**
     * 获取模拟练习结果回调
     */
    public interface getMoniExerciseResultCallback {

        /**
         * A single result object, not a list.
         */
        void onMoniExerciseResultLoaded(MoniExerciseResult result);

        void onDataNotAvailable();
    }

    /**
     * 获取练习回调
     */
    public interface getPracticeQuestionCallback {

        /**
         * Used both by getPracticeQuestionList and by getMyMistakeQuestion in the Model.
         */
        void onQuestionLoaded(List<ResQuestion> exercises);

        void onDataNotAvailable();
    }

    /**
     * 提交章节练习错题记录回调
     */
    public interface submitQuestionCallback {

        void onQuestionSubmited(boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * 收藏题目回调
     */
    public interface collectQuestionCallback {

        void onQuestionCollected(boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * 获取总错题数回调
     */
    public interface getMistakeTotalCountCallback {

        /**
         * The total arrives as a plain int.
         */
        void onMistakeTotalCount(int count);

        void onDataNotAvailable();
    }

    /**
     * 清空错题本回调
     */
    public interface clearMistakeCallback {

        void onQuestionCleared(boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * 获取我的收藏回调
     */
    public interface getCollectedQuestionCallback {

        /**
         * The first parameter holds the question list. The flag and message
         * travel alongside it, in the same order as ExerciseMainView.showMainExercise.
         */
        void onQuestionCollected(List<ResQuestion> questions, boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * Data side of the feature. No method returns a value; every result is reported only through
     * the callback passed in. The boxed Integer parameters can be null, but the int ones cannot.
     */
    public interface Model {

        /**
         * 获取练习清单
         *
         * @param lastId
         * @param pageSize
         * @param parentId
         * @param callback
         */
        void getExercise(Integer lastId, Integer pageSize, int parentId, getExerciseCallback callback);

        /**
         * 获取模拟练习
         *
         * @param type
         * @param lastId
         * @param pageSize
         * @param callback
         */
        void getMoniExercise(int type, Integer lastId, Integer pageSize, getMoniExerciseCallback callback);

        /**
         * 获取指定卷号正确率
         *
         * @param paperId
         * @param callback
         */
        void getLastMoniExerciseResult(int paperId, getMoniExerciseResultCallback callback);

        /**
         * 获取练习
         *
         * @param sortId
         * @param qType
         * @param qLevel
         * @param qCount
         * @param callback
         */
        void getPracticeQuestionList(Integer sortId, Integer qType, Integer qLevel, Integer qCount, getPracticeQuestionCallback callback);

        /**
         * 提交章节练习错题记录
         *
         * @param id
         * @param isTure
         * @param answer
         * @param doFlag
         * @param callback
         */
        void submitWrongExercise(int id, int isTure, String answer, int doFlag, submitQuestionCallback callback);

        /**
         * 获取练习收藏题目
         *
         * @param callback
         */
        void getMyCollect(getCollectedQuestionCallback callback);

        /**
         * 收藏题目
         *
         * @param quesId
         * @param callback
         */
        void collectQuestion(Integer quesId, ExerciseContract.collectQuestionCallback callback);

        /**
         * 取消收藏题目
         *
         * @param quesId
         * @param callback
         */
        void CancelCollectQuestion(Integer quesId, collectQuestionCallback callback);

        /**
         * 获取错误题目
         *
         * @param sortId
         * @param callback
         */
        void getMyMistakeQuestion(Integer sortId, getPracticeQuestionCallback callback);

        /**
         * 获取我的错题清单
         * @param lastId
         * @param pageSize
         * @param callback
         */
        void getMistakeList(Integer lastId,Integer pageSize, getExerciseCallback callback);

        /**
         * 获取总错题数
         */
        void getMistakeTotalCount(getMistakeTotalCountCallback callback);
        /**
         * 清空错题本
         *
         * @param sortId
         * @param quId
         * @param callback
         */
        void clearMyMistakes(Integer sortId,Integer quId, clearMistakeCallback callback);
    }

    /**
     * Paged data comes in load, refresh and getMore triples, each taking a pageSize. The view
     * interfaces mirror these with show, refresh and getMore methods. toExercise is overloaded:
     * ExerciseGroupAdapter calls the int variant and ExerciseAdapter the Exercise variant.
     */
    public interface Presenter {

        /**
         * 取模拟练习
         *
         * @param type
         * @param lastId
         * @param pageSize
         */
        void loadMoniExercise(int type, Integer lastId, int pageSize);

        /**
         * 刷新模拟练习
         *
         * @param type
         * @param lastId
         * @param pageSize
         */
        void refreshMoniExercise(int type, Integer lastId, int pageSize);

        /**
         * 获取更多模拟练习
         *
         * @param type
         * @param lastId
         * @param pageSize
         */
        void getMoreMoniExercise(int type, Integer lastId, int pageSize);

        /**
         * 获取练习清单
         *
         * @param lastId
         * @param pageSize
         * @param parentId
         */
        void loadExercise(Integer lastId, int pageSize, int parentId);

        /**
         * 刷新练习清单
         *
         * @param lastId
         * @param pageSize
         * @param parentId
         */
        void refreshExercise(Integer lastId, int pageSize, int parentId);

        /**
         * 获取更多练习清单
         *
         * @param lastId
         * @param pageSize
         * @param parentId
         */
        void getMoreExercise(Integer lastId, int pageSize, int parentId);

        /**
         * 获取练习分组列表
         *
         * @param sortId
         * @param qType
         * @param qLevel
         * @param qCount
         */
        void groupExercise(Integer sortId, Integer qType, Integer qLevel, Integer qCount);

        /**
         * 提交练习
         *
         * @param id
         * @param isTure
         * @param answer
         * @param doFlag
         */
        void submitWrongExercise(int id, int isTure, String answer, int doFlag);

        /**
         * 获取练习收藏题目
         */
        void loadMyCollect();

        /**
         * 收藏题目
         *
         * @param questionId
         */
        void collectQuestion(Integer questionId);

        /**
         * 取消收藏题目
         *
         * @param questionId
         */
        void cancelCollectQuestion(Integer questionId);

        /**
         * 删除错题
         *
         * @param questionId
         */
        void deleteMyMistake(Integer questionId);
        /**
         * 删除所有错题
         *
         * @param sortId
         */
        void deleteMyMistakes(Integer sortId);

        /**
         * 获取错题一览界面
         */
        void loadMyMistakeQuestionForCxzAll(Integer sortId);

        /**
         * 获取错题页面
         */
        void loadMyMistakeQuestionForCxz(Integer sortId);

        /**
         * 加载所有错误题目
         */
        void loadMyMistakeQuestionForCkAll(Integer sortId);
        /**
         * 获取错题清单
         *
         * @param lastId
         * @param pageSize
         */
        void loadMistakeList(Integer lastId, int pageSize);

        void refreshMistakeList(Integer lastId, int pageSize);

        /**
         * 获取更多错题清单
         *
         * @param lastId
         * @param pageSize
         */
        void getMoreMistakeList(Integer lastId, int pageSize);

        /**
         * 清空错题本
         *
         * @param sortId
         * @param quId
         */
        void clearMyMistakes(Integer sortId,Integer quId);

        /**
         * 获取总错题数
         */
        void loadMistakeTotalCount();
        /**
         * 进入练习页面
         *
         * @param exercise
         */
        void toMoniExercise(MoniExercise exercise);

        /**
         * 进入练习页面
         *
         * @param exercise
         */
        void toMistake(Exercise exercise);

        /**
         * 进入练习页面
         *
         * @param position
         */
        void toExercise(int position);

        /**
         * 进入练习页面
         *
         * @param exercise
         */
        void toExercise(Exercise exercise);

        /**
         * 加载正确率
         *
         * @param paperId
         */
        void loadLastMoniExerciseResult(int paperId);
    }

    /**
     * The only method takes parentId. ExerciseAdapter also treats parentId 0 as a separate mode.
     */
    public interface ExerciseSelView extends BaseView {

        void showExerciseSelView(int parentId);
    }

    /**
     * The three list methods parallel loadMoniExercise, refreshMoniExercise and
     * getMoreMoniExercise. showMoniExercise takes a single item, like toMoniExercise.
     */
    public interface ExerciseMoniView extends BaseView {

        void showMoniExerciseView(List<MoniExercise> exercise);

        void refreshMoniExerciseView(List<MoniExercise> exercise);

        void getMoreMoniExerciseView(List<MoniExercise> exercise);

        void showMoniExercise(MoniExercise exercise);
    }

    public interface ExerciseMoniResultView extends BaseView {

        void showMoniExerciseResult(MoniExerciseResult exercise);
    }

    /**
     * Has the same shape as ExerciseMoniView. showExercise is overloaded for a whole list and for
     * one item.
     */
    public interface ExerciseView extends BaseView {

        void showExercise(List<Exercise> exercise);

        void refreshExercise(List<Exercise> exercise);

        void getMoreExercise(List<Exercise> exercise);

        void showExercise(Exercise exercise);
    }

    public interface ExerciseMainView extends BaseView {

        /**
         * Same parameter order as getCollectedQuestionCallback.onQuestionCollected, so those
         * arguments can be handed over unchanged.
         */
        void showMainExercise(List<ResQuestion> questions, boolean result, String message);
    }

    public interface GroupExerciseView extends BaseView {

        void showGroupExercise(List<ResQuestion> resQuestion);
    }

    /**
     * One hook per Presenter action: submit, collect, cancel collect, delete one mistake and
     * delete all. Each receives a flag and a message.
     */
    public interface ExerciseDetailView extends BaseView {

        void afterSubmitExercise(boolean result, String message);

        void afterCollected(boolean result, String message);

        void afterCancelCollected(boolean result, String message);

        void afterDeleteMistake(boolean result, String message);

        void afterDeleteMistakes(boolean result, String message);
    }

    /**
     * Same list triple as the other views, plus total count, per-mode question lists and the
     * clear-all result.
     */
    public interface MistakeView extends BaseView {

        void showMistake(List<Exercise> exercise);

        void refreshMistake(List<Exercise> exercise);

        void getMoreMistake(List<Exercise> exercise);

        void showMistake(Exercise exercise);

        void showMistakeTotalCount(int count);

        void showAllMistakeQuestionForCxz(List<ResQuestion> questions);

        /**
         * Only the Cxz single-page variant also receives the source.
         */
        void showMistakeQuestionForCxz(int source,List<ResQuestion> questions);

        void showAllMistakeQuestionForCk(List<ResQuestion> questions);

        void afterClearMistakes(boolean result, String message);
    }
}
