/*
 * Presenter for a course's lesson tree, lesson files, learner progress and exam eligibility.
 * loadCourseWare builds its data locally, while the other methods call CourseModel and forward the
 * callback result to a view. The course source code decides which model call is made for progress
 * records and learner data. Three constructors bind a lesson view, a detail view or no view.
 * Loading, file, learner and exam methods use mView while recordStudyCourse reports to
 * mViewDetail, so each method needs the constructor that sets its view.
 */
package com.pelmevik.tjgb.course.presenter;

import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareLearn;
import com.pelmevik.tjgb.course.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseWarePresenter implements CourseContract.CourseLessonPresenter {
    private CourseModel mModel = null;
    private CourseContract.CourseWareView mView = null;
    /**
     * Only the constructor for a view type sets that field; the other view fields stay null.
     */
    private CourseContract.CourseDetailView mViewDetail = null;

    public CourseWarePresenter(CourseModel mModel, CourseContract.CourseDetailView mViewDetail) {
        this.mViewDetail = mViewDetail;
        this.mModel = mModel;
    }

    public CourseWarePresenter(CourseModel mModel, CourseContract.CourseWareView mView) {
        this.mModel = mModel;
        this.mView = mView;
    }

    public CourseWarePresenter(CourseModel mModel) {
        this.mModel = mModel;
    }

    @Override
    public void loadCourseWare(CourseStatic stasic, CoursePerson person) {
        // Returns before showLoading when there is no course data or ware, so the loading
        // indicator is never left showing.
        if (stasic == null || stasic.getWare() == null) return;
        mView.showLoading();
        ArrayList<CourseWare> wareList = new ArrayList<>();
        // wareList is filled from the course's ware data by UtilFunction.recWareList, then passed
        // with person to UtilFunction.setPersonWare before display. The work is synchronous, so
        // loading is shown and hidden within this call.
        UtilFunction.recWareList(stasic.getWare(), wareList);
        UtilFunction.setPersonWare(wareList, person);
        mView.showWareView(wareList);
        mView.hideLoading();
    }

    @Override
    public void loadWareFiles(CourseWare courseWare, CoursePerson person, int stageId, int classId) {

        if (courseWare == null) return;
        //处理进度条
        if (person != null && person.getLearnWareList() != null && person.getLearnWareList().size() > 0) {
            for (CourseWareLearn learnWare : person.getLearnWareList()) {
                if (learnWare.getWareId() != null && courseWare.getId() != null
                        && learnWare.getWareId().intValue() == courseWare.getId().intValue()) {
                    courseWare.setDuration(learnWare.getDuration());
                }
            }
        }
        mView.showLoading();
        // A missing learner or a learner without a product is sent to the model as 1; a learner
        // with a product is sent as 0.
        boolean notChosen = (person == null || person.getLearnProduct() == null);
        mModel.loadWareFiles(courseWare, (notChosen) ? 1 : 0, stageId, classId, new CourseContract.loadWareFilesCallBack() {
            @Override
            public void onWareFilesLoaded(List<CourseWare> fileList) {
                mView.showFileView(fileList);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                // Failure only hides loading; showFileView is not called.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void recordStudyCourse(final CourseWareLearn learn, Integer classId, Integer CourseSrc) {

        // Unboxing requires CourseSrc to be non-null, or it throws NullPointerException here.
        // Source codes outside 0 to 4 match no case, so nothing is recorded and the view is not
        // told.
        final int courseSrc = CourseSrc;

        // Source 0 records without classId and 1 passes classId. Sources 2 and 4 share
        // recordSpStudyCourse, with the source code itself forwarded, and 3 uses
        // recordOclassStudyCourse.
        switch (courseSrc) {
            case 0:
                mModel.recordStudyCourse(learn, new CourseContract.recordStudyCourseCallBack() {
                    @Override
                    public void onStudyCourseRecorded(boolean result, double progress) {
                        // learn is final so each anonymous callback can return the same record to
                        // afterStudyRecord with the result and progress; failures in every branch
                        // are silent.
                        mViewDetail.afterStudyRecord(result, progress, learn);
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
                break;
            case 1:
                mModel.recordStudyCourse(learn, classId, new CourseContract.recordStudyCourseCallBack() {
                    @Override
                    public void onStudyCourseRecorded(boolean result, double progress) {
                        mViewDetail.afterStudyRecord(result, progress, learn);
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
                break;
            case 2:
            case 4:
                mModel.recordSpStudyCourse(CourseSrc, learn, classId, new CourseContract.recordStudyCourseCallBack() {
                    @Override
                    public void onStudyCourseRecorded(boolean result, double progress) {
                        mViewDetail.afterStudyRecord(result, progress, learn);
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
                break;
            //线上班
            case 3:
                mModel.recordOclassStudyCourse(learn, classId, new CourseContract.recordStudyCourseCallBack() {
                    @Override
                    public void onStudyCourseRecorded(boolean result, double progress) {
                        mViewDetail.afterStudyRecord(result, progress, learn);
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
                break;
        }
    }

    @Override
    public void loadCoursePerson(CourseWare courseWare, Integer courseSrc, Integer classId) {

        // Same source routing as recordStudyCourse, mapped to loadPersonaCourse,
        // loadSpPersonaCourse and loadPersonOnline. A null courseSrc throws on unboxing, and an
        // unmatched code makes no request. No showLoading is called here, though each callback
        // hides loading.
        switch (courseSrc) {
            case 0:
                mModel.loadPersonaCourse(courseWare.getCourseId(), new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        // The courseWare given to this method is handed back together with the
                        // learner data.
                        mView.showCoursePersonView(person, courseWare);
                        mView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            case 1:
                mModel.loadPersonaCourse(courseWare.getCourseId(), classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePersonView(person, courseWare);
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
                mModel.loadSpPersonaCourse(courseSrc, courseWare.getCourseId(), classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePersonView(person, courseWare);
                        mView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            //线上班
            case 3:
                mModel.loadPersonOnline(courseWare.getCourseId(), classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePersonView(person, courseWare);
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

    @Override
    public void judgeCanExam(Integer wareId, Integer productId, Integer spClassId, Integer eclassId, Integer classResourceId, Integer paperId) {
        // Only a completed judgement reaches the view, through afterCanExamView with its message;
        // on failure the view gets nothing.
        mModel.judgeCanExam(wareId, productId, spClassId, eclassId, classResourceId, paperId, new CourseContract.judgeCanExamCallback() {
            @Override
            public void onCanExamJudged(boolean result, String msg) {
                mView.afterCanExamView(result, msg);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadPersonCourse(Integer courseId, Integer courseSrc, Integer classId) {
        // Loading is shown before the switch. With an unmatched source code no callback runs, so
        // hideLoading is never called.
        mView.showLoading();

        switch (courseSrc) {
            case 0:
                mModel.loadPersonaCourse(courseId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePerson(person);
                        mView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            case 1:
                mModel.loadPersonaCourse(courseId, classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePerson(person);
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
                mModel.loadSpPersonaCourse(courseSrc, courseId, classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        // This branch hides loading before showing the learner, the reverse order
                        // of the other branches.
                        mView.hideLoading();
                        mView.showCoursePerson(person);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        mView.hideLoading();
                    }
                });
                break;
            //线上班
            case 3:
                mModel.loadPersonOnline(courseId, classId, new CourseContract.loadCoursePersonCallBack() {
                    @Override
                    public void onCoursePersonLoaded(CoursePerson person) {
                        mView.showCoursePerson(person);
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

}
