/*
 * Presenter for the all-categories screen. When the user picks a category, it hands that category
 * back to the view, which opens the category's detail.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.model.CourseModel;

public class CourseCategoryAllPresenter implements CourseContract.CourseCategoryAllPresenter {
    private CourseModel mModel = null;
    private CourseContract.CourseCategoryAllView mView = null;


    public CourseCategoryAllPresenter(CourseModel courseModel, CourseContract.CourseCategoryAllView courseCategoryAllView) {
        mModel =courseModel;
        mView = courseCategoryAllView;
    }


    @Override
    public void loadDeatilCourseCategory(CourseCategory courseCategory) {
        // The category object is passed on unchanged. No model request is made on this path.
        mView.showCourseCategoryDetail(courseCategory);
    }
}
