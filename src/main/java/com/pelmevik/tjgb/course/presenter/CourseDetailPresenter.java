/*
 * Presenter for the course detail screen. It loads the course's static data, loads the user's
 * personal data for the course through one of several model calls, and enrolls the user in the
 * course. Each request shows the loading indicator first, and the success and failure callbacks
 * both hide it.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.model.CourseModel;

public class CourseDetailPresenter implements CourseContract.CourseDetailPresenter {
    private CourseModel mModel = null;
    private CourseContract.CourseDetailView mView = null;
    public CourseDetailPresenter(CourseModel model, CourseContract.CourseDetailView view) {
        mModel = model;
        mView = view;
    }

    /**
     * courseStatic, success and message come from the model together and go to the view
     * unchanged.
     */
    @Override
    public void loadStaticCourse(Integer courseId,Integer productClassId,Integer courseSrc) {
        // The indicator is raised before the request so it covers the whole round trip to the
        // model.
        mView.showLoading();
        mModel.loadStaticCourse(courseId,productClassId,courseSrc,new CourseContract.loadCourseStaticCallBack() {

            @Override
            public void onCourseStaticLoaded(CourseStatic courseStatic, boolean success, String message) {
                mView.showCourseStatic(courseStatic,success,message);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // On failure the view gets no showCourseStatic call, only the hidden indicator.
                mView.hideLoading();
            }
        });
    }

    /**
     * userFrom picks the model call. 0 passes only courseId, 1 adds productClassId, 2 and 4 share
     * one call, and 3 uses the online call. For example, userFrom 4 with courseId 7 and class 3
     * calls loadSpPersonaCourse(4, 7, 3, ...).
     */
    @Override
    public void loadPersonCourse(Integer courseId,Integer userFrom,Integer productClassId) {
        mView.showLoading();
        // 根据课程来源选择加载方式
        switch (userFrom){
            case 0:
                mModel.loadPersonaCourse(courseId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson coursePerson) {
                        mView.showCoursePerson(coursePerson);
                        mView.hideLoading();
                    }
                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            // This overload differs from case 0 only by also passing productClassId.
            case 1:
                mModel.loadPersonaCourse(courseId, productClassId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson coursePerson) {
                        mView.showCoursePerson(coursePerson);
                        mView.hideLoading();
                    }
                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            case 2:
            case 4:
                // Cases 2 and 4 share this call, and userFrom is passed along so the model can
                // still tell them apart.
                mModel.loadSpPersonaCourse(userFrom,courseId,productClassId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson coursePerson) {
                        mView.showCoursePerson(coursePerson);
                        mView.hideLoading();
                    }
                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            case 3:
                // Every branch delivers to the same view method, so the view does not need to know
                // which source produced the CoursePerson.
                mModel.loadPersonOnline(courseId,productClassId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson coursePerson) {
                        mView.showCoursePerson(coursePerson);
                        mView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
            break;

        }
    }

    /**
     * courseId is final because the anonymous callback class captures it.
     */
    @Override
    public void chooseCourse(final Integer courseId) {
        mView.showLoading();
        mModel.chooseCourse(courseId, new CourseContract.collectCourseCallback() {
                    @Override
                    public void onCourseCollected(boolean ok) {
                        // The model's ok flag goes straight to afterChooseCourse. Failure only
                        // hides the indicator.
                        mView.afterChooseCourse(ok);
                        mView.hideLoading();
                    }


                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
    }

}
