/*
 * Presenter for the personal area screens: each public method forwards a request to the
 * PersonalContract.PersonalModel and hands the callback's result to one attached view, wrapping
 * the call in showLoading/hideLoading where the view expects an indicator. An instance serves one
 * screen, because each constructor fills mModel and exactly one view field and leaves the other
 * views null. Download management mixes three sources: the model's remote calls, local records
 * read through GreenDaoHelper, and files deleted straight from storage with java.io.File. Adding
 * wares for offline use runs as a chain of sequential model calls, one ware per step, before
 * anything is saved locally.
 */
package com.pelmevik.tjgb.my.presenter;

import android.content.Context;

import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudent;
import com.pelmevik.tjgb.my.bean.PersonalSubStuItem;
import com.pelmevik.tjgb.my.bean.PersonalSubStudent;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPresenter implements PersonalContract.PersonalPresenter{

    /**
     * Shared by every method; each constructor sets it along with one view, so all remote and
     * local data requests go through this single model.
     */
    PersonalContract.PersonalModel mModel;

    /**
     * Each view field from here on is set by exactly one constructor, so only the methods that
     * report to that view should be called on a given instance; the rest would find their view
     * null.
     */
    PersonalContract.MyDownloadCourseView mView;

    PersonalContract.MyDownloadCourseDetailView mDetailView;

    PersonalContract.MyDownloadCourseSelectView mSelectView;

    PersonalContract.MyMainView myMainView;

    PersonalContract.MyCourseView myCourseView;

    PersonalContract.MySubClassView mySubClassView;

    PersonalContract.MySpClassView mySpClassView;

    PersonalContract.MyPasswordView myPasswordView;

    PersonalContract.MyPersonalFinalView myFinalView;

    PersonalContract.MySubStudentView mySubStudentView;

    PersonalContract.MySubStuScoreView mySubStuScoreView;

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyDownloadCourseView mView) {
        this.mModel = mModel;
        this.mView = mView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyDownloadCourseDetailView mDetailView) {
        this.mModel = mModel;
        this.mDetailView = mDetailView;
    }

    /**
     * The context argument is not stored; only the model and the select view are kept.
     */
    public PersonalPresenter(Context context, PersonalContract.PersonalModel mModel, PersonalContract.MyDownloadCourseSelectView mSelectView) {
        this.mModel = mModel;
        this.mSelectView = mSelectView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyMainView myMainView) {
        this.mModel = mModel;
        this.myMainView = myMainView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyCourseView myCourseView) {
        this.mModel = mModel;
        this.myCourseView = myCourseView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MySubClassView mySubClassView) {
        this.mModel = mModel;
        this.mySubClassView = mySubClassView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MySpClassView mySpClassView) {
        this.mModel = mModel;
        this.mySpClassView = mySpClassView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyPasswordView myPasswordView) {
        this.mModel = mModel;
        this.myPasswordView = myPasswordView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MyPersonalFinalView myFinalView) {
        this.mModel = mModel;
        this.myFinalView = myFinalView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MySubStudentView mySubStudentView) {
        this.mModel = mModel;
        this.mySubStudentView = mySubStudentView;
    }

    public PersonalPresenter(PersonalContract.PersonalModel mModel, PersonalContract.MySubStuScoreView mySubStuScoreView) {
        this.mModel = mModel;
        this.mySubStuScoreView = mySubStuScoreView;
    }

    @Override
    public void loadMyDownloadCourse() {
        // The indicator is hidden in both callback branches, so the view is never left showing
        // loading once the model answers either way.
        mView.showLoading();
        mModel.getMyDownloadCourse(new PersonalContract.LoadMyDownloadCourseCallback() {
            @Override
            public void onDownloadCourseLoaded(List<CourseDownload> list) {
                mView.hideLoading();
                mView.showMyDownloadCourse(list);
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadMyDownloadCourseDetail(Integer courseId) {
        mDetailView.showLoading();
        mModel.getMyDownlaodCourseDetail(courseId, new PersonalContract.LoadMyDownloadCourseDetailCallback() {
            @Override
            public void onDownloadCourseDetailLoaded(List<CourseWareDownload> list) {
                mDetailView.hideLoading();
                mDetailView.showMyDownloadCourseDetail(list);
            }

            @Override
            public void onDataNotAvailable() {
                mDetailView.hideLoading();
            }
        });
    }

    /**
     * Same model query as loadMyDownloadCourseDetail; only the view method differs, letting the
     * view replace its list in place instead of building it anew.
     */
    @Override
    public void refreshMyDownloadCourseDetail(Integer courseId) {
        mDetailView.showLoading();
        mModel.getMyDownlaodCourseDetail(courseId, new PersonalContract.LoadMyDownloadCourseDetailCallback() {
            @Override
            public void onDownloadCourseDetailLoaded(List<CourseWareDownload> list) {
                mDetailView.hideLoading();
                mDetailView.refreshMyDownloadCourseDetail(list);
            }

            @Override
            public void onDataNotAvailable() {
                mDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadMyDownloadCourseSelect(final Integer courseId) {
        mSelectView.showLoading();
        // The flag and msg in the callback are not consulted; the ware tree inside courseStatic is
        // used as delivered.
        mModel.loadStaticCourse(courseId, new CourseContract.loadCourseStaticCallBack() {
            @Override
            public void onCourseStaticLoaded(CourseStatic courseStatic, boolean flag, String msg) {
                // Local download records are looked up by the product id from the fetched course,
                // not by the courseId argument.
                List<CourseWareDownload> list = GreenDaoHelper.getDownloadCoursesWare(courseStatic.getProduct().getId());
                HashMap<Long,Integer> map = new HashMap<>();
                if (list != null && list.size() > 0){
                    for (CourseWareDownload selectedCourseWareByWareList : list) {
                        // When two local records share an id, the first one's status wins and
                        // later ones are skipped.
                        if (!map.containsKey(selectedCourseWareByWareList.getId())){
                            map.put(selectedCourseWareByWareList.getId(),selectedCourseWareByWareList.getStatus());
                        }
                    }
                }
                List<CourseWare> recursionList = new ArrayList<>();
                // recWareList fills recursionList from the ware tree, so the loop below visits the
                // wares it collects rather than only the top level.
                UtilFunction.recWareList(courseStatic.getWare(),recursionList);


                // Each ware gets the stored download status if a local record has its id, else 0;
                // e.g. local records {5 → 2} with collected wares 5 and 7 give ware 5 status 2 and
                // ware 7 status 0. An empty result skips the loop and the view still gets the
                // empty list.
                if (recursionList.size() > 0){
                    for (CourseWare courseWare : recursionList){
                        // downloaded wares are keyed by their id as a Long
                        Long wareKey = Long.valueOf(courseWare.getId().intValue());
                        if (map.containsKey(wareKey)){
                            courseWare.setStatus(map.get(wareKey));
                        }else {
                            courseWare.setStatus(0);
                        }

                    }
                }
                // The list is handed to the view before the indicator is hidden.
                mSelectView.showMyDownloadCourseSelect(recursionList);
                mSelectView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSelectView.hideLoading();
            }
        });
    }

    @Override
    public void downloadCoursePic(CourseDownload course) {
        // Fire-and-forget: both callback bodies are empty, so neither success nor failure reaches
        // any view.
        mModel.downloadCoursePic(course, new PersonalContract.DownloadCoursePicCallback() {
            @Override
            public void onCoursePicDownloaded() {
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void deleteDownloadCourse(List<CourseDownload> downloadCourseList) {
        // A null or empty list returns at once without calling the model or touching the view.
        if (downloadCourseList == null || downloadCourseList.size() == 0){
            return;
        }
        // Files are removed from storage before the model is asked to delete the records, so they
        // are gone whatever the model call reports afterwards.
        for (CourseDownload courseDownload : downloadCourseList){
            // A course without a picture path skips the picture deletion; exists() keeps an
            // already removed file from mattering.
            File courseDownloadPicFile = courseDownload.getPicUrl() == null ? null : new File(courseDownload.getPicUrl());
            if (courseDownloadPicFile != null && courseDownloadPicFile.exists()){
                courseDownloadPicFile.delete();
            }
            if (courseDownload.getFileDownloads() != null && courseDownload.getFileDownloads().size() > 0){
                for (CourseFileDownload courseFileDownload : courseDownload.getFileDownloads()){
                    File courseFileFile = new File(courseFileDownload.getFilePath());
                    if (courseFileFile.exists()){
                        courseFileFile.delete();
                    }
                }
            }
        }
        // The result is reported on the course list view as a boolean, true from the deleted
        // callback and false from onDataNotAvailable.
        mModel.deleteDownloadCourse(downloadCourseList, new PersonalContract.DeleteDownloadCourseCallback() {
            @Override
            public void onDownloadCourseDeleted() {
                mView.hideLoading();
                mView.afterDeleteDownloadCourse(true);
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
                mView.afterDeleteDownloadCourse(false);
            }
        });
    }

    @Override
    public void deleteDownloadCourseLesson(final List<CourseWareDownload> courseWareDownloadList, final String courseDownloadPic) {
        // A null or empty list returns before showLoading, so the indicator is never left on for a
        // no-op.
        if (courseWareDownloadList == null || courseWareDownloadList.size() == 0){
            return;
        }
        mDetailView.showLoading();
        // Unlike deleteDownloadCourse, files here are deleted only after the model reports the
        // records gone; on failure every file stays on storage.
        mModel.deleteDownloadCourseLesson(courseWareDownloadList, new PersonalContract.DeleteDownloadCourseLessonCallback() {
            @Override
            public void onDownloadCourseLessonDeleted() {

                // The course picture passed in is deleted along with the lessons; a null path
                // skips it.
                File courseDownloadPicFile = courseDownloadPic == null ? null : new File(courseDownloadPic);
                if (courseDownloadPicFile != null && courseDownloadPicFile.exists()){
                    courseDownloadPicFile.delete();
                }
                for (CourseWareDownload courseWareDownload : courseWareDownloadList){

                    // Null entries in the list are skipped rather than dereferenced.
                    if (courseWareDownload == null){
                        continue;
                    }
                    if (courseWareDownload.getFileDownloads() != null){
                        for (CourseFileDownload courseFileDownload : courseWareDownload.getFileDownloads()){
                            File courseFileFile = new File(courseFileDownload.getFilePath());
                            if (courseFileFile.exists()){
                                courseFileFile.delete();
                            }
                        }

                    }
                }

                mDetailView.hideLoading();
                mDetailView.afterDeleteDownloadCourseLesson(true);
            }

            @Override
            public void onDataNotAvailable() {
                mDetailView.hideLoading();
                mDetailView.afterDeleteDownloadCourseLesson(false);
            }
        });
    }

    @Override
    public void toMyDownloadCourseDetail(CourseDownload course) {
        // Navigation, starting and stopping lessons are left wholly to the views; the presenter
        // only forwards the arguments.
        mView.toMyDownloadCourseDetailView(course);
    }

    @Override
    public void startDownloadCourseLesson(CourseWareDownload courseWareDownload) {
        mDetailView.startDownloadCourseLesson(courseWareDownload);
    }

    @Override
    public void stopDownloadCourseLesson(CourseWareDownload courseWareDownload, int oldStatus) {
        // oldStatus is passed through unchanged so the view can restore or compare the lesson's
        // previous state.
        mDetailView.stopDownloadCourseLesson(courseWareDownload, oldStatus);
    }

    @Override
    public void addCourseWareDownload(final CourseDownload courseDownload, List<CourseWare> courseWareList) {
        // Nothing happens for a null course or a null or empty ware list; otherwise the chain
        // starts at index 0 and walks the list in order.
        if (courseDownload == null || courseWareList == null || courseWareList.size() == 0){
            return;
        }
        loadMulWareFiles(courseDownload,courseWareList,0);
    }

    @Override
    public void loadPersonData() {
        myMainView.showLoading();
        // The six counts from the model are passed to the main view in the order they arrive.
        mModel.loadPersonData(new PersonalContract.loadPersonDataCallback() {
            @Override
            public void onPersonDataLoaded(Integer haveLearnCourse, Integer getLearnHour, Integer eClassCourse, Integer spClassCount, Integer onlineHours, Integer offlineHours) {
                myMainView.showPersonDataView(haveLearnCourse,getLearnHour,eClassCourse,spClassCount,onlineHours,offlineHours);
                myMainView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myMainView.hideLoading();
            }
        });
    }

    @Override
    public void deleteMyCourse(Integer courseId) {
        myCourseView.showLoading();
        mModel.deleteMyCourse(courseId, new PersonalContract.deletePersonalCourseCallback() {
            @Override
            public void onPersonalCourseDeleted(boolean flag, String msg) {
                myCourseView.afterDeleteView(flag,msg);
                myCourseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myCourseView.hideLoading();
            }
        });
    }

    @Override
    public void loadMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type) {
        myCourseView.showLoading();
        // The pageSize argument is not forwarded; Constant.LISTVIEW_PAGESIZE is sent instead, so
        // every page has that size.
        mModel.loadMyCourseList(lastTime, lastLearnCount, Constant.LISTVIEW_PAGESIZE, type, new PersonalContract.loadMyCourseDataCallback() {
            @Override
            public void onMyCourseDataLoaded(List<Course> list) {
                myCourseView.showMyCourseView(list);
                myCourseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myCourseView.hideLoading();
            }
        });
    }

    @Override
    public void refreshMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type) {
        // Same query as loadMyCourse but with no showLoading, while both branches still call
        // hideLoading; the view receives the list through its refresh method.
        mModel.loadMyCourseList(lastTime, lastLearnCount, Constant.LISTVIEW_PAGESIZE, type, new PersonalContract.loadMyCourseDataCallback() {
            @Override
            public void onMyCourseDataLoaded(List<Course> list) {
                myCourseView.refreshMyCourseView(list);
                myCourseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myCourseView.hideLoading();
            }
        });
    }

    @Override
    public void getMoreMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type) {
        // Used for paging: the caller's lastTime and lastLearnCount mark where the next page
        // starts, and the result goes to the view's append method.
        mModel.loadMyCourseList(lastTime, lastLearnCount, Constant.LISTVIEW_PAGESIZE, type, new PersonalContract.loadMyCourseDataCallback() {
            @Override
            public void onMyCourseDataLoaded(List<Course> list) {
                myCourseView.getMoreMyCourseView(list);
                myCourseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myCourseView.hideLoading();
            }
        });
    }

    @Override
    public void toMyCourseDetail(Course course, int position) {
        myCourseView.toCourseDetailView(course,position);
    }

    @Override
    public void loadMySubClassList(Integer lastId, Integer pageSize, Integer type, int flag) {
        mySubClassView.showLoading();
        // flag == 1 selects getWbSubClassList, any other value getSubClassList; both get the same
        // arguments and report to the same view method.
        if (flag == 1){
            mModel.getWbSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.showMySubClassView(list);
                    mySubClassView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mySubClassView.hideLoading();
                }
            });
        }else {
            mModel.getSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.showMySubClassView(list);
                    mySubClassView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mySubClassView.hideLoading();
                }
            });
        }
    }

    @Override
    public void loadMoreMySubClassList(Integer lastId, Integer pageSize, Integer type, int flag) {
        // Paging variant of loadMySubClassList with the same flag switch; there is no loading
        // indicator, and an unavailable result is ignored, leaving the view unchanged.
        if (flag == 1){
            mModel.getWbSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.loadMoreMySubClassView(list);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }else {
            mModel.getSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.loadMoreMySubClassView(list);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
    }

    @Override
    public void refreshMySubClassList(Integer lastId, Integer pageSize, Integer type, int flag) {
        // Refresh variant with the same flag switch; failures are ignored and no indicator is
        // shown or hidden.
        if (flag == 1){
            mModel.getWbSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.refreshMySubClassView(list);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }else {
            mModel.getSubClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> list) {
                    mySubClassView.refreshMySubClassView(list);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
    }

    @Override
    public void toMySubClassDetail(SubClass subClass) {
        mySubClassView.toMySubClassDetailView(subClass);
    }

    @Override
    public void loadMySpecialClass(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        mySpClassView.showLoading();
        // All six filter and paging arguments go to the model unchanged.
        mModel.loadMySpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> list) {
                mySpClassView.showMySpClassView(list);
                mySpClassView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mySpClassView.hideLoading();
            }
        });
    }

    @Override
    public void refreshMySpecialClass(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // No indicator and no failure handling; a successful result replaces the view's list.
        mModel.loadMySpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> list) {
                mySpClassView.refreshMySpClassView(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void getMoreMySpecialClass(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // Appends the next page to the view; a failed load leaves the list as it was.
        mModel.loadMySpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> list) {
                mySpClassView.loadMoreMySpClassView(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void toMySpClassDetail(SpClass spClass) {
        mySpClassView.toMySpClassDetailView(spClass);
    }

    @Override
    public void uploadPhoto(final String url) {
        myMainView.showLoading();
        // Two steps: the file at url is uploaded first, and the path returned by that upload is
        // then sent as the new photo. The indicator stays on across both and is hidden in each
        // terminal branch.
        mModel.uploadFile(url, new PersonalContract.UploadFileCallback() {
            @Override
            public void onFileUploaded(final String filePath) {
                mModel.uploadPhoto(filePath,new PersonalContract.UploadPhotoCallback() {
                    @Override
                    public void onPhotoUploaded(boolean b, String msg) {
                        // The view receives the uploaded path from the first step, not the
                        // original local url.
                        myMainView.afterUploadPhoto(b,msg,filePath);
                        myMainView.hideLoading();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        myMainView.hideLoading();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                myMainView.hideLoading();
            }
        });
    }

    @Override
    public void uploadPas(String pass, String newpass) {
        myPasswordView.showLoading();
        // The model's flag and message go to the view unchanged.
        mModel.uploadPas(pass, newpass, new PersonalContract.UploadPasCallback() {
            @Override
            public void onPasUploaded(boolean flag, String msg) {
                myPasswordView.afterSavePasswordView(flag,msg);
                myPasswordView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myPasswordView.hideLoading();
            }
        });
    }

    @Override
    public void loadPersonalFinal(Integer pageSize) {
        myFinalView.showLoading();
        // Only the page size is given; the second argument is always null here.
        mModel.getPersonalFinal(pageSize, null, new PersonalContract.loadPersonalFinalCallback() {
            @Override
            public void onPersonalFinalLoaded(List<PersonalSubClass> list) {
                myFinalView.showMyPersonalFinalView(list);
                myFinalView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                myFinalView.hideLoading();
            }
        });
    }

    @Override
    public void toPersonalFinalDetail(PersonalSubClass subClass) {
        myFinalView.toMyPersonalFinalView(subClass);
    }

    @Override
    public void loadPersonalSubStudent(Integer pageSize, Integer subId) {
        mySubStudentView.showLoading();
        // The model returns students grouped as PersonalSubClassGroupStudent entries, and the list
        // is shown as received.
        mModel.getPersonalSubStudent(pageSize, subId, new PersonalContract.loadPersonalStudentCallback() {
            @Override
            public void onPersonalStudentLoaded(List<PersonalSubClassGroupStudent> list) {
                mySubStudentView.showMySubStudentView(list);
                mySubStudentView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mySubStudentView.hideLoading();
            }
        });
    }

    @Override
    public void toPersonalSubStudent(PersonalSubStudent subStudent) {
        mySubStudentView.toMySubStudentView(subStudent);
    }

    @Override
    public void loadPersonalSubStuItem(Integer subId, Integer stuId) {
        mySubStuScoreView.showLoading();
        // Loads the score items of one student (stuId) within one class (subId).
        mModel.getPersonalSubItem(subId, stuId, new PersonalContract.loadPersonalStudentItemCallback() {
            @Override
            public void onPersonalStudentItemLoaded(List<PersonalSubStuItem> list) {
                mySubStuScoreView.showMySubStuScoreView(list);
                mySubStuScoreView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mySubStuScoreView.hideLoading();
            }
        });
    }

    @Override
    public void submitSubStudentScore(String scoreListStr) {
        mySubStuScoreView.showLoading();
        // scoreListStr is sent as built by the caller; its format is not checked here.
        mModel.submitSubStudentScore(scoreListStr, new PersonalContract.submitPersonalStudentCallback() {
            @Override
            public void onPersonalStudentSubmitted(boolean flag, String msg) {
                mySubStuScoreView.afterSubStuScore(flag,msg);
                mySubStuScoreView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mySubStuScoreView.hideLoading();
            }
        });
    }


    // Loads the files of each ware one after another, then stores the course detail once the last ware is done
    private void loadMulWareFiles(final CourseDownload courseDownload,final List<CourseWare> courseWareList,final int num){
        // showLoading runs again on every step of the chain; only the final step or a failure
        // hides it.
        mSelectView.showLoading();
        mModel.loadMulWareFiles(courseWareList.get(num), new CourseContract.loadWareMulFilesCallBack() {
            @Override
            public void onWareFilesLoaded(List<Coursefile> coursefileList) {
                // The loaded files are attached to the ware object itself, so the list given to
                // insertCourseDetail at the end carries every ware's files.
                courseWareList.get(num).setCoursefiles(coursefileList);
                // Only the last index stores the course; e.g. with 3 wares the calls run num 0,
                // then 1, then 2, and the insert happens inside the callback for num 2.
                if (num == courseWareList.size()-1){
                    Course course = new Course();
                    course.setPicUrl(courseDownload.getPicUrl());
                    // The Course built here carries only the picture URL and the id (narrowed to
                    // int), which is what the local insert receives along with the wares.
                    course.setId((int)courseDownload.getId());
                    // A return value of 1 is treated as success; any other value takes the failure
                    // branch.
                    if (GreenDaoHelper.insertCourseDetail(course,courseWareList) == 1){
                        // The cover picture is fetched only for a non-empty URL, and only after
                        // the detail was stored.
                        if (courseDownload.getPicUrl() != null && !"".equals(courseDownload.getPicUrl())){
                            downloadCoursePic(courseDownload);
                        }

                        mSelectView.afterAddCourseDetailDownload(course.getId(),true);
                        mSelectView.hideLoading();
                    }else {
                        //保存课程详情信息失败
                        mSelectView.afterAddCourseDetailDownload(course.getId(),false);
                        mSelectView.hideLoading();
                    }
                }else {
                    // The next ware is requested only from inside this callback, so calls never
                    // overlap and the order of the list is kept.
                    loadMulWareFiles(courseDownload,courseWareList,num+1);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // A failure at any ware stops the chain: later wares are not loaded, nothing is
                // stored, and afterAddCourseDetailDownload is not called.
                mSelectView.hideLoading();
            }
        });
    }
}
