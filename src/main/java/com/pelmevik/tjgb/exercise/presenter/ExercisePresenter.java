/*
 * Connects an ExerciseModel to one of several exercise screens, turning screen requests into
 * asynchronous model calls and passing the results back through anonymous callbacks. Each
 * constructor stores the model and exactly one view, so an instance can only serve the methods
 * that use that view. Initial loads and user actions show a loading indicator before calling the
 * model and hide it in both the success and data-not-available branches. Refresh and load-more
 * variants show no indicator and ignore failures. Paged lists are fetched with a lastId and
 * pageSize, and the results go to a show, refresh or get-more method on the view depending on
 * which entry point was called.
 */
package com.pelmevik.tjgb.exercise.presenter;

import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;
import com.pelmevik.tjgb.exercise.bean.MoniExerciseResult;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;

import java.util.List;

/**
 * The presenter implements the whole ExerciseContract.Presenter interface, but which of its
 * methods can be used depends on the constructor that built the instance.
 */
public class ExercisePresenter implements ExerciseContract.Presenter {
    /**
     * Every request goes through this model with a new anonymous callback, so results reach the
     * view only from inside the callback, never as return values.
     */
    private ExerciseModel mModel = null;
    /**
     * Only the view given to the constructor is set; the others keep their null defaults, and
     * calling a method that uses one of them throws NullPointerException.
     */
    private ExerciseContract.ExerciseView mExerciseView = null;
    private ExerciseContract.GroupExerciseView mGroupExerciseView = null;
    private ExerciseContract.ExerciseDetailView mExerciseDetailView = null;
    private ExerciseContract.ExerciseSelView mExerciseSelView = null;
    private ExerciseContract.ExerciseMoniView mExerciseMoniView = null;
    private ExerciseContract.ExerciseMoniResultView mExerciseMoniResultView = null;
    private ExerciseContract.ExerciseMainView mExerciseMainView = null;
    private ExerciseContract.MistakeView mMistakeView = null;

    /**
     * Used by the detail screen; it enables collectQuestion, cancelCollectQuestion,
     * submitWrongExercise, deleteMyMistake and deleteMyMistakes.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseDetailView view) {
        mModel = model;
        mExerciseDetailView = view;
    }

    /**
     * Enables loadMyCollect only.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseMainView view) {
        mModel = model;
        mExerciseMainView = view;
    }

    /**
     * Enables loadLastMoniExerciseResult only.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseMoniResultView view) {
        mModel = model;
        mExerciseMoniResultView = view;
    }

    /**
     * Enables the four MoniExercise list methods, including toMoniExercise.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseMoniView view) {
        mModel = model;
        mExerciseMoniView = view;
    }

    /**
     * Enables toExercise(int) only.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseSelView view) {
        mModel = model;
        mExerciseSelView = view;
    }

    /**
     * Enables loadExercise, refreshExercise, getMoreExercise and toExercise(Exercise).
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.ExerciseView view) {
        mModel = model;
        mExerciseView = view;
    }

    /**
     * Enables groupExercise only.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.GroupExerciseView view) {
        mModel = model;
        mGroupExerciseView = view;
    }

    /**
     * Enables the mistake methods, from loadMistakeTotalCount through clearMyMistakes.
     */
    public ExercisePresenter(ExerciseModel model,
                             ExerciseContract.MistakeView view) {
        mModel = model;
        mMistakeView = view;
    }

    @Override
    public void loadExercise(Integer lastId, int pageSize, int parentId) {
        // The indicator is shown before the request so that either callback branch can close it;
        // if the model never calls back, it stays visible.
        mExerciseView.showLoading();
        mModel.getExercise(lastId, pageSize, parentId, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                // The list is handed to the view exactly as the model delivered it, with no
                // filtering or empty check here; the indicator is hidden afterwards.
                mExerciseView.showExercise(exerciseList);
                mExerciseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // A failure only closes the indicator, so the view keeps whatever it already
                // showed and gets no reason.
                mExerciseView.hideLoading();
            }
        });
    }

    @Override
    public void refreshExercise(Integer lastId, int pageSize, int parentId) {
        // Runs the same model query as loadExercise, but shows no indicator and sends the result
        // to the view's refreshExercise instead of showExercise.
        mModel.getExercise(lastId, pageSize, parentId, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                mExerciseView.refreshExercise(exerciseList);
            }

            // Nothing is done on failure, because nothing was shown that would need hiding.
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void getMoreExercise(Integer lastId, int pageSize, int parentId) {
        // Same query again, with the caller's lastId and pageSize; the page goes to
        // getMoreExercise, and a failure is silently dropped.
        mModel.getExercise(lastId, pageSize, parentId, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                mExerciseView.getMoreExercise(exerciseList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void toExercise(Exercise exercise) {
        // No model call is made; the selected item is passed straight to the view.
        mExerciseView.showExercise(exercise);
    }

    @Override
    public void groupExercise(Integer sortId, Integer qType, Integer qLevel, Integer qCount) {
        // All four filter values, including nulls, are passed to getPracticeQuestionList
        // unchanged.
        mGroupExerciseView.showLoading();
        mModel.getPracticeQuestionList(sortId, qType, qLevel, qCount, new ExerciseContract.getPracticeQuestionCallback() {
            @Override
            public void onQuestionLoaded(List<ResQuestion> exerciseList) {
                mGroupExerciseView.showGroupExercise(exerciseList);
                mGroupExerciseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mGroupExerciseView.hideLoading();
            }
        });
    }

    @Override
    public void collectQuestion(Integer quId) {
        mExerciseDetailView.showLoading();
        mModel.collectQuestion(quId, new ExerciseContract.collectQuestionCallback() {
            @Override
            public void onQuestionCollected(boolean success, String message) {
                // The view gets the model's success flag and message, so it decides how to report
                // a rejected collect.
                mExerciseDetailView.afterCollected(success,message);
                mExerciseDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseDetailView.hideLoading();
            }
        });
    }

    @Override
    public void cancelCollectQuestion(Integer quId) {
        mExerciseDetailView.showLoading();
        // Mirrors collectQuestion but calls the model's CancelCollectQuestion; both reuse
        // collectQuestionCallback, and the outcome is reported through afterCancelCollected.
        mModel.CancelCollectQuestion(quId, new ExerciseContract.collectQuestionCallback() {
            @Override
            public void onQuestionCollected(boolean success, String message) {
                mExerciseDetailView.afterCancelCollected(success,message);
                mExerciseDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseDetailView.hideLoading();
            }
        });
    }

    @Override
    public void submitWrongExercise(int id, int isTure, String answer, int doFlag) {
        // No indicator is used, and isTure, answer and doFlag are forwarded unchanged.
        mModel.submitWrongExercise(id, isTure, answer, doFlag, new ExerciseContract.submitQuestionCallback() {
            @Override
            public void onQuestionSubmited(boolean success, String message) {
                mExerciseDetailView.afterSubmitExercise(success,message);
            }

            // On failure the view never receives afterSubmitExercise, so it gets no signal that
            // the submit did not complete.
            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void toExercise(int position) {
        // The position is forwarded without a bounds check.
        mExerciseSelView.showExerciseSelView(position);
    }

    @Override
    public void loadMoniExercise(int type, Integer lastId, int pageSize) {
        mExerciseMoniView.showLoading();
        // The same paging pattern as loadExercise, with type as an extra first argument passed to
        // getMoniExercise.
        mModel.getMoniExercise(type, lastId, pageSize, new ExerciseContract.getMoniExerciseCallback() {
            @Override
            public void onMoniExerciseLoaded(List<MoniExercise> exerciseList) {
                mExerciseMoniView.showMoniExerciseView(exerciseList);
                mExerciseMoniView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseMoniView.hideLoading();
            }
        });
    }

    @Override
    public void refreshMoniExercise(int type, Integer lastId, int pageSize) {
        // No indicator; results go to refreshMoniExerciseView, and failures are ignored.
        mModel.getMoniExercise(type, lastId, pageSize, new ExerciseContract.getMoniExerciseCallback() {
            @Override
            public void onMoniExerciseLoaded(List<MoniExercise> exerciseList) {
                mExerciseMoniView.refreshMoniExerciseView(exerciseList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void getMoreMoniExercise(int type, Integer lastId, int pageSize) {
        // Uses the caller's lastId cursor; results go to getMoreMoniExerciseView, and failures are
        // ignored.
        mModel.getMoniExercise(type, lastId, pageSize, new ExerciseContract.getMoniExerciseCallback() {
            @Override
            public void onMoniExerciseLoaded(List<MoniExercise> exerciseList) {
                mExerciseMoniView.getMoreMoniExerciseView(exerciseList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void toMoniExercise(MoniExercise moniExercise) {
        // Forwards the selected MoniExercise to the view without touching the model.
        mExerciseMoniView.showMoniExercise(moniExercise);
    }

    @Override
    public void loadLastMoniExerciseResult(int paperId) {
        mExerciseMoniResultView.showLoading();
        // Fetches a single result for paperId rather than a page.
        mModel.getLastMoniExerciseResult(paperId, new ExerciseContract.getMoniExerciseResultCallback() {

            @Override
            public void onMoniExerciseResultLoaded(MoniExerciseResult result) {
                mExerciseMoniResultView.showMoniExerciseResult(result);
                mExerciseMoniResultView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseMoniResultView.hideLoading();
            }
        });
    }

    @Override
    public void loadMyCollect() {
        mExerciseMainView.showLoading();
        mModel.getMyCollect(new ExerciseContract.getCollectedQuestionCallback() {
            @Override
            public void onQuestionCollected(List<ResQuestion> exerciseList, boolean success, String message) {
                // The list, success flag and message arrive together, and the view receives all
                // three so it can tell an unsuccessful response apart from data.
                mExerciseMainView.showMainExercise(exerciseList,success,message);
                mExerciseMainView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseMainView.hideLoading();
            }
        });
    }

    @Override
    public void loadMistakeTotalCount() {
        mMistakeView.showLoading();
        // A plain count is returned and handed to the view before the indicator is hidden.
        mModel.getMistakeTotalCount(new ExerciseContract.getMistakeTotalCountCallback() {
            @Override
            public void onMistakeTotalCount(int count) {
                mMistakeView.showMistakeTotalCount(count);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });
    }

    @Override
    public void loadMistakeList(Integer lastId, int pageSize) {
        mMistakeView.showLoading();
        // Mistake pages reuse getExerciseCallback, so they arrive as Exercise objects just like
        // ordinary exercise lists.
        mModel.getMistakeList(lastId, pageSize, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                // showMistake is overloaded: this call passes the list, while toMistake passes a
                // single Exercise.
                mMistakeView.showMistake(exerciseList);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });

    }

    @Override
    public void refreshMistakeList(Integer lastId, int pageSize) {
        // Refresh variant of loadMistakeList: no indicator, results go to refreshMistake, and
        // failures are ignored.
        mModel.getMistakeList(lastId, pageSize, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                mMistakeView.refreshMistake(exerciseList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void getMoreMistakeList(Integer lastId, int pageSize) {
        // Results go to getMoreMistake; a failure leaves the view unchanged.
        mModel.getMistakeList(lastId, pageSize, new ExerciseContract.getExerciseCallback() {
            @Override
            public void onExerciseLoaded(List<Exercise> exerciseList) {
                mMistakeView.getMoreMistake(exerciseList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void toMistake(Exercise exercise) {
        // No model call; the chosen mistake goes straight to the view.
        mMistakeView.showMistake(exercise);
    }

    @Override
    public void loadMyMistakeQuestionForCkAll(Integer sortId) {
        mMistakeView.showLoading();
        // The Ck and Cxz "All" loaders run the identical getMyMistakeQuestion query and differ
        // only in which view method receives the list.
        mModel.getMyMistakeQuestion(sortId, new ExerciseContract.getPracticeQuestionCallback() {
            @Override
            public void onQuestionLoaded(List<ResQuestion> exerciseList) {
                mMistakeView.showAllMistakeQuestionForCk(exerciseList);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });

    }

    @Override
    public void loadMyMistakeQuestionForCxzAll(Integer sortId) {
        mMistakeView.showLoading();
        // Same query as the Ck variant; the list goes to showAllMistakeQuestionForCxz.
        mModel.getMyMistakeQuestion(sortId, new ExerciseContract.getPracticeQuestionCallback() {
            @Override
            public void onQuestionLoaded(List<ResQuestion> exerciseList) {
                mMistakeView.showAllMistakeQuestionForCxz(exerciseList);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });

    }

    @Override
    public void loadMyMistakeQuestionForCxz(final Integer sortId) {
        mMistakeView.showLoading();
        mModel.getMyMistakeQuestion(sortId, new ExerciseContract.getPracticeQuestionCallback() {
            @Override
            public void onQuestionLoaded(List<ResQuestion> exerciseList) {
                // Unlike the "All" variants, the requested sortId is passed back with the list, so
                // the view knows which group the questions belong to.
                mMistakeView.showMistakeQuestionForCxz(sortId,exerciseList);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });

    }

    @Override
    public void clearMyMistakes(Integer sortId, Integer quId) {
        mMistakeView.showLoading();
        // Both sortId and quId are forwarded as given, and the result goes to the mistake view's
        // afterClearMistakes.
        mModel.clearMyMistakes(sortId, quId, new ExerciseContract.clearMistakeCallback() {
            @Override
            public void onQuestionCleared(boolean success, String message) {
                mMistakeView.afterClearMistakes(success,message);
                mMistakeView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mMistakeView.hideLoading();
            }
        });

    }

    @Override
    public void deleteMyMistake(Integer quId) {
        mExerciseDetailView.showLoading();
        // Reuses the model's clearMyMistakes with 0 as sortId and the given quId, and reports to
        // the detail view's afterDeleteMistake.
        mModel.clearMyMistakes(0, quId, new ExerciseContract.clearMistakeCallback() {
            @Override
            public void onQuestionCleared(boolean success, String message) {
                mExerciseDetailView.afterDeleteMistake(success,message);
                mExerciseDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseDetailView.hideLoading();
            }
        });
    }

    @Override
    public void deleteMyMistakes(Integer sortId) {
        mExerciseDetailView.showLoading();
        // The counterpart of deleteMyMistake: it passes the given sortId with 0 as quId, and the
        // result goes to afterDeleteMistakes.
        mModel.clearMyMistakes(sortId, 0, new ExerciseContract.clearMistakeCallback() {
            @Override
            public void onQuestionCleared(boolean success, String message) {
                mExerciseDetailView.afterDeleteMistakes(success,message);
                mExerciseDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mExerciseDetailView.hideLoading();
            }
        });
    }

}
