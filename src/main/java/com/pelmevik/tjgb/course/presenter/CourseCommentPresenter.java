/*
 * Presenter for a course's comments and ratings. Each constructor binds one kind of view and
 * leaves the other null. List methods therefore need the CourseCommentView constructor, while
 * score and comment methods need the CourseCommentCreateView one. Every request shows the loading
 * indicator only where the matching callback hides it again.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.List;

public class CourseCommentPresenter implements CourseContract.CourseCommentPresenter{
    /*数据中心*/
    private CourseModel mModel = null;
    /**
     * Exactly one of these two view fields is set, depending on which constructor ran.
     */
    private CourseContract.CourseCommentView mView = null;
    private CourseContract.CourseCommentCreateView mCreateView = null;
    public CourseCommentPresenter(CourseModel model,CourseContract.CourseCommentCreateView view) {
        mModel = model;
        mCreateView = view;
    }
    public CourseCommentPresenter(CourseModel model,CourseContract.CourseCommentView view) {
        mModel = model;
        mView = view;
    }

    @Override
    public void loadCourseComment(Integer courseId, Integer lastId, Integer pageSize) {
       // A null course or page size makes the call a silent no-op. lastId may be null (first page)
       // and is passed through.
       if(pageSize == null|| courseId == null)
            return;
        // The indicator is shown only after the null guard passes, so an early return never leaves
        // it visible.
        mView.showLoading();
        mModel.loadCourseCommentList(courseId, lastId, pageSize, new CourseContract.loadCourseCommentListCallBack() {

            @Override
            public void onCourseCommentListLoaded(List<CourseComment> list) {
                mView.showCommentView(list);
                mView.hideLoading();
            }

            // On failure the indicator is hidden and the currently shown comments are left as they
            // are.
            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });

    }

    @Override
    public void refreshCourseCommentList(Integer courseId, Integer lastId, Integer pageSize) {
        // Refresh and load-more apply the same null guard as the initial load but show no
        // indicator.
        if(pageSize == null|| courseId == null)
            return;
        mModel.loadCourseCommentList(courseId, lastId, pageSize, new CourseContract.loadCourseCommentListCallBack() {
            @Override
            public void onCourseCommentListLoaded(List<CourseComment> list) {
                mView.refreshCourseCommentListView(list);
            }

            // A failed refresh changes nothing on screen.
            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreCourseCommentList(Integer courseId, Integer lastId, Integer pageSize) {
        if(pageSize == null|| courseId == null)
            return;
        mModel.loadCourseCommentList(courseId, lastId, pageSize, new CourseContract.loadCourseCommentListCallBack() {
            @Override
            public void onCourseCommentListLoaded(List<CourseComment> list) {
                // lastId marks where this page continues, so passing the id of the last shown
                // comment fetches the following page.
                mView.getMoreCourseCommentListView(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void teacherEvaluateScore(Integer courseId, Double score) {
        // The teacher score and ware score methods follow the same pattern. Each reports the
        // model's ok flag to the create view and then hides the indicator.
        mCreateView.showLoading();
        mModel.teacherEvaluateScore(courseId, score, new CourseContract.teacherEvaluateScoreCallback() {
            @Override
            public void onTeacherScoreEvaluated(boolean ok) {
                mCreateView.afterTeacherEvaluateScore(ok);
                mCreateView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // On failure afterTeacherEvaluateScore is not called, so the view hears of the
                // failure only through the indicator being hidden.
                mCreateView.hideLoading();
            }
        });
    }
    @Override
    public void wareEvaluateScore(Integer courseId, Double score) {
        mCreateView.showLoading();
        mModel.wareEvaluateScore(courseId, score, new CourseContract.wareEvaluateScoreCallback() {
            @Override
            public void onWareScoreEvaluated(boolean ok) {
                mCreateView.afterWareEvaluateScore(ok);
                mCreateView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mCreateView.hideLoading();

            }
        });
    }

    @Override
    public void addComment(CourseComment courseComment) {
        // A null comment returns before showLoading, so nothing is sent and nothing on screen
        // changes.
        if (courseComment == null) return;
        mCreateView.showLoading();
        mModel.addComment(courseComment, new CourseContract.addCommentCallBack() {
            @Override
            public void onCommentAdded(boolean ok) {
                // The ok flag from the model is forwarded unchanged. The view decides how to
                // report a comment that was not accepted.
                mCreateView.afterCourseComment(ok);
                mCreateView.hideLoading();
            }


            @Override
            public void onDataNotAvailable() {
                mCreateView.hideLoading();
            }
        });

    }

}
