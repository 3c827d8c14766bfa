/*
 * Presenter for one category's course list. Its three list methods send the same model request,
 * and each routes the result to a different view method: initial show, refresh, or append more. A
 * failed request is turned into an empty list, so the view always receives a non-null list. The
 * initial load is the only one that shows and hides the loading indicator.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryDetailPresenter implements CourseContract.CourseCategoryDetailPresenter {
    private CourseContract.CourseCategoryDetailView mView;
    private CourseModel mModel;
    public CourseCategoryDetailPresenter(CourseModel mCourseModel, CourseContract.CourseCategoryDetailView courseCategoryDetailView) {
        mView = courseCategoryDetailView;
        mModel =mCourseModel;
    }

    /**
     * Paging is driven by the caller. maxTime and lastLearnCount are passed through unchanged to
     * mark where the next page starts.
     */
    @Override
    public void loadCourseList(String maxTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer order, Integer haveChoose) {
        mView.showLoading();
        // The four parameters after haveChoose are passed as null on every path in this class.
        mModel.loadCourseList(maxTime, lastLearnCount,pageSize, categoryId, order, haveChoose,null,null,null,null,new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courses) {
                mView.showCourseListView(courses);
                // Hiding comes after showing the list, so the indicator stays up until the rows
                // are in place.
                mView.hideLoading();
            }


            @Override
            public void onDataNotAvailable() {
                // On failure the view still gets a list, an empty one, so it can render an empty
                // state without a null check.
                mView.showCourseListView(new ArrayList<Course>());
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadDetailCourse(Course course) {
        mView.toCourseDetail(course);
    }

    @Override
    public void refreshCourseList(String maxTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer order, Integer haveChoose) {
        // Refresh makes the same request as loadCourseList but shows no loading indicator, because
        // the view's own refresh control is expected to signal progress.
        mModel.loadCourseList(maxTime, lastLearnCount,pageSize, categoryId, order, haveChoose,null, null,null,null,new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courses) {
                mView.refreshCourseListView(courses);
            }


            @Override
            public void onDataNotAvailable() {
                mView.refreshCourseListView(new ArrayList<Course>());
            }
        });
    }

    @Override
    public void loadMoreCourseList(String maxTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer order, Integer haveChoose) {
        mModel.loadCourseList(maxTime, lastLearnCount,pageSize, categoryId, order, haveChoose,null, null,null,null,new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courses) {
                // The view decides how the returned page is appended to what it already shows.
                mView.getMoreCourseListView(courses);
            }


            @Override
            public void onDataNotAvailable() {
                // An empty list here means the load-more request produced no courses.
                mView.getMoreCourseListView(new ArrayList<Course>());
            }
        });
    }
}
