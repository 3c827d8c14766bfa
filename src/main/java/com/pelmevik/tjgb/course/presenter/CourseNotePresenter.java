/*
 * Presenter connecting note screens to CourseModel. Each public method asks the model for note
 * data or a note change, then forwards the asynchronous callback result to a view. Two
 * constructors bind either a note-list view or a playback note view, and the other view field
 * stays null. Loading, refreshing, paging and deleting therefore need the first constructor, while
 * addCourseNote needs the second. Every callback path ends in hideLoading, whether or not data
 * arrived.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.List;

public class CourseNotePresenter implements CourseContract.CourseNotePresenter {
    private CourseModel mModel = null;
    /**
     * Set only by the matching constructor; the other view field remains null.
     */
    private CourseContract.CourseNoteView mView = null;
    private CourseContract.CoursePlayNoteView mPlayNoteView = null;

    public CourseNotePresenter(CourseModel mModel, CourseContract.CourseNoteView mView) {
        this.mModel = mModel;
        this.mView = mView;
    }

    public CourseNotePresenter(CourseModel mModel, CourseContract.CoursePlayNoteView mView) {
        this.mModel = mModel;
        this.mPlayNoteView = mView;
    }

    @Override
    public void loadCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize) {
        // Loading is shown before the request and hidden in both callbacks; on failure the view
        // receives no list at all.
        mView.showLoading();
        mModel.loadCourseNoteList(courseId, wareId, lastId, Constant.LISTVIEW_PAGESIZE, new CourseContract.getCourseNoteCallback() {
            @Override
            public void onCourseNoteLoaded(List<CourseNote> noteList) {
                mView.showCourseNoteView(noteList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void refreshCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize) {
        // Same request as loadCourseNote, differing only in calling refreshCourseNoteView and in
        // not calling showLoading first, though hideLoading is still called.
        mModel.loadCourseNoteList(courseId, wareId, lastId, Constant.LISTVIEW_PAGESIZE, new CourseContract.getCourseNoteCallback() {
            @Override
            public void onCourseNoteLoaded(List<CourseNote> noteList) {
                mView.refreshCourseNoteView(noteList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getMoreCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize) {
        // Same request again, delivering the batch to getMoreCourseNoteView and likewise skipping
        // showLoading.
        mModel.loadCourseNoteList(courseId, wareId, lastId, Constant.LISTVIEW_PAGESIZE, new CourseContract.getCourseNoteCallback() {
            @Override
            public void onCourseNoteLoaded(List<CourseNote> noteList) {
                mView.getMoreCourseNoteView(noteList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void addCourseNote(CourseNote note) {
        mPlayNoteView.showLoading();
        mModel.insertCourseNote(note, new CourseContract.insertCourseNoteCallback() {
            @Override
            public void onCourseNoteInserted(boolean result) {
                mPlayNoteView.afterAddCourseNote(result);
                mPlayNoteView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // A failed insert is reported as false, so afterAddCourseNote is called on every
                // outcome and the playback view can always react.
                mPlayNoteView.afterAddCourseNote(false);
                mPlayNoteView.hideLoading();
            }
        });
    }

    @Override
    public void deleteCourseNote(Integer noteId) {
        mView.showLoading();
        mModel.deleteCourseNote(noteId, new CourseContract.deleteCourseNoteCallback() {
            @Override
            public void onCourseNoteDeleted(boolean result) {
                mView.afterDeleteCourseNote(result);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // Unlike addCourseNote, a failed delete only hides loading; afterDeleteCourseNote
                // is not called.
                mView.hideLoading();
            }
        });
    }

}
