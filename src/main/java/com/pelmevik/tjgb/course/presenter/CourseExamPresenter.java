/*
 * Loads a course's exam questions and passes them to the view. When the questions are not
 * available, the view receives null instead of a list.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.QuestionView;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.List;

public class CourseExamPresenter implements CourseContract.CourseExamPresenter {
    private CourseModel mModel = null;
    private CourseContract.CourseExamView mView = null;
    public CourseExamPresenter(CourseModel model, CourseContract.CourseExamView view) {
        mModel = model;
        mView = view;
    }


    @Override
    public void loadCourseExam(int courseId) {
        mView.showLoading();
        mModel.courseExamLoaded(courseId, new CourseContract.CourseExamCallbacks() {
            @Override
            public void onCourseExamLoaded(List<QuestionView> questionViews) {
                mView.showExamView(questionViews);
            }
            @Override
            public void onCourseExamNotAvailable() {
                // showExamView must therefore accept null as the sign that no questions were
                // loaded.
                mView.showExamView(null);
            }
        });
        // hideLoading runs once the model call returns, whichever callback fired.
        mView.hideLoading();
    }
}
