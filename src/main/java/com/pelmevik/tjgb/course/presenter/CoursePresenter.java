/*
 * Presenter for the course catalogue and course search screens. It turns view requests into
 * CourseModel.loadCourseList and related lookups, then pushes the callback results to the bound
 * view. The constructor chosen decides which of mView and mSearchView is set, and the other stays
 * null. Catalogue methods use mView, search and hot-tag methods use mSearchView, and only
 * loadDetailCourse checks both. One model call serves both screens, with unused filter slots sent
 * as null, and failure handling varies by method between an empty list, hiding loading, or
 * nothing.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Category;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class CoursePresenter implements CourseContract.Presenter {
    private CourseModel mModel = null;
    /**
     * Exactly one of mView and mSearchView is non-null after construction, since each constructor
     * assigns only one of them.
     */
    private CourseContract.View mView = null;
    private CourseContract.CourseSearchView mSearchView = null;

    /**
     * The key slot is always null here, so the list is filtered only by category, order, choice,
     * year, source and topic. On failure an empty list is shown, so the view gets a result either
     * way.
     */
    @Override
    public void loadCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer haveOrder, Integer haveChoose, Integer targetYear, Integer src, Integer zhuanti) {
        mView.showLoading();
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, categoryId, haveOrder, haveChoose, null, targetYear, src, zhuanti, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mView.showCourseListView(courseList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.showCourseListView(new ArrayList<Course>());
                mView.hideLoading();
            }
        });
    }

    @Override
    public void refreshCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer haveOrder, Integer haveChoose, Integer targetYear, Integer src, Integer zhuanti) {
        // Refresh here and load-more below neither show nor hide loading; on failure they hand the
        // view an empty list so it always receives a result.
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, categoryId, haveOrder, haveChoose, null, targetYear, src, zhuanti, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mView.refreshCourseListView(courseList);
            }

            @Override
            public void onDataNotAvailable() {
                mView.refreshCourseListView(new ArrayList<Course>());
            }
        });
    }

    @Override
    public void loadMoreCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer haveOrder, Integer haveChoose, Integer targetYear, Integer src, Integer zhuanti) {
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, categoryId, haveOrder, haveChoose, null, targetYear, src, zhuanti, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mView.getMoreCourseListView(courseList);
            }

            @Override
            public void onDataNotAvailable() {
                mView.getMoreCourseListView(new ArrayList<Course>());
            }
        });
    }

    @Override
    public void loadCourseType() {
        // Hot categories fall back to an empty list on failure, the same as the course list.
        mView.showLoading();
        mModel.loadHotCategory(new CourseContract.loadHotCategoryCallBack() {
            @Override
            public void onHotCategoryLoaded(List<CourseCategory> courseCategoryList) {
                mView.showHotCategoryView(courseCategoryList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.showHotCategoryView(new ArrayList<CourseCategory>());
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadDeatilCourseCategory(CourseCategory category) {
        // No model call is made; the category is handed straight to the view's
        // toCourseCategoryDetail.
        mView.toCourseCategoryDetail(category);
    }

    @Override
    public void loadDetailCourse(Course course) {
        // mView is checked first, so the catalogue constructor routes to the catalogue view. With
        // the search constructor mView is null and the search view is used instead. If neither is
        // set, nothing happens.
        if (mView != null) {
            mView.toCourseDetail(course);
        } else if (mSearchView != null) {
            mSearchView.toCourseDetail(course);
        }
    }

    /**
     * Search passes only the key, and category, order, choice, year, source and topic are sent as
     * null. Requires the search-view constructor.
     */
    @Override
    public void searchCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, String key) {
        mSearchView.showLoading();
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, null, null, null, key, null, null, null, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mSearchView.showSearchResult(courseList);
                mSearchView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // On failure no result list reaches the search view; only loading is hidden.
                mSearchView.hideLoading();
            }
        });
    }

    @Override
    public void refreshSearchCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, String key) {
        // Search refresh and load-more do not toggle loading and ignore failures entirely, leaving
        // the search view unchanged.
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, null, null, null, key, null, null, null, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mSearchView.refreshCourseListView(courseList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadMoreSearchCourseList(String lastTimeLong, Integer lastLearnCount, Integer pageSize, String key) {
        mModel.loadCourseList(lastTimeLong, lastLearnCount, pageSize, null, null, null, key, null, null, null, new CourseContract.loadCourseListCallBack() {
            @Override
            public void onCourseListLoaded(List<Course> courseList) {
                mSearchView.getMoreCourseListView(courseList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadSearchDetailCourse(Course course) {
        // Calls the search view directly without the null checks of loadDetailCourse, so it
        // requires the search-view constructor.
        mSearchView.toCourseDetail(course);
    }

    @Override
    public void loadHotTags() {
        // Hot tags fall back to an empty list, so showSearchView is called on every outcome.
        mSearchView.showLoading();
        mModel.getHotSearchTags(new CourseContract.getHotSearchTagsCallBack() {
            @Override
            public void onHotSearchTagsLoaded(List<String> hotsearch) {
                mSearchView.showSearchView(hotsearch);
                mSearchView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSearchView.showSearchView(new ArrayList<String>());
                mSearchView.hideLoading();
            }
        });
    }

    @Override
    public void loadCategory() {
        // Category and topic loads only hide loading on failure; the view is sent no list.
        mView.showLoading();
        mModel.getCategory(new CourseContract.getCategoryCallBack() {
            @Override
            public void onCategoryLoaded(List<Category> list) {
                mView.showCategoryView(list);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadZhuanti() {
        mView.showLoading();
        // Topic data returns through the same callback type as hot categories, as a list of
        // CourseCategory.
        mModel.loadZHuanTi(new CourseContract.loadHotCategoryCallBack() {
            @Override
            public void onHotCategoryLoaded(List<CourseCategory> list) {
                mView.showZhuanti(list);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Binds the search view and leaves mView null, so catalogue methods other than
     * loadDetailCourse need the other constructor.
     */
    public CoursePresenter(CourseModel mModel, CourseContract.CourseSearchView mView) {
        this.mModel = mModel;
        this.mSearchView = mView;
    }

    /**
     * Binds the catalogue view and leaves mSearchView null, so search and hot-tag methods need the
     * other constructor.
     */
    public CoursePresenter(CourseModel mModel, CourseContract.View mView) {
        this.mModel = mModel;
        this.mView = mView;
    }

}
