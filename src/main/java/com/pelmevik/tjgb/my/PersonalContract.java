/*
 * Declares the personal-area contract of a model–presenter–view split. The model interface starts
 * asynchronous loads, uploads and deletions, and reports each outcome through a single-purpose
 * callback interface. The presenter interface is what screens and list adapters call, and the view
 * interfaces, which all extend BaseView, receive the results to display. Every callback declared
 * here pairs a success method with onDataNotAvailable, so an implementer must handle both paths.
 * Paged lists come as load, refresh and load-more triples in the presenter, with show, refresh and
 * load-more triples in the matching views.
 */
package com.pelmevik.tjgb.my;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudent;
import com.pelmevik.tjgb.my.bean.PersonalSubStuItem;
import com.pelmevik.tjgb.my.bean.PersonalSubStudent;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;

import java.util.List;

/**
 * Holds only nested interfaces and no state, so it acts as a namespace that keeps the model,
 * callback, presenter and view types of this area together.
 */
public class PersonalContract {
    /**
     * Each method returns nothing and delivers its result later through the callback passed last,
     * so callers must not expect the result on return. Some list methods reuse callback types from
     * the course, special-class and substantive-class contracts instead of ones declared here.
     */
    public interface PersonalModel {
        /**
         *  教室
         * @param lastTime 上一页最后一门课的创建时间，首页传 null
         * @param type  0 未完成   1 已完成
         */
        void loadMyCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, int type, loadMyCourseDataCallback callBack);


        /**
         *
         * @param subId 班级id
         * @param studentId 学生id
         */
        void getPersonalSubItem(Integer subId, Integer studentId, loadPersonalStudentItemCallback callBack);

        /**
         * 提交学生成绩认证
         */
        void submitSubStudentScore(String scoreListStr, submitPersonalStudentCallback callBack);
        /**
         * 删除自己的课程
         * @param courseId 课程Id
         */
        void deleteMyCourse(Integer courseId, deletePersonalCourseCallback callBack);

        //个人主页统计
        void loadPersonData(loadPersonDataCallback callBack);

        //上传图片
        void uploadPhoto(String photoUrl, UploadPhotoCallback callBack);

        //上传文件
        void uploadFile(String filePath, UploadFileCallback callBack);

        //修改密码
        void uploadPas(String oldPassword,String newPassword, UploadPasCallback callBack);

        //获取实体班列表
        void getSubClassList(Integer lastId,Integer pageSize,Integer type, SubstantiveContract.LoadClassListCallback callback);

        //获取网班列表
        void getWbSubClassList(Integer lastId, Integer pageSize, Integer type, SubstantiveContract.LoadClassListCallback callback);

        //获取专题班列表
        void loadMySpecialClassList(Integer lastId, Integer lastSignupUserCount,Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign, final SpecialClassContract.loadSpecialClassListCallBack callback);

        /**
         * Takes pageSize before lastId, the reverse of getSubClassList and getWbSubClassList, so
         * positional arguments need checking at each call. Results arrive through
         * loadPersonalFinalCallback as PersonalSubClass items.
         */
        void getPersonalFinal(Integer pageSize,Integer lastId, loadPersonalFinalCallback callback);

        /**
         * Loads the students of the class given by subId, grouped as PersonalSubClassGroupStudent
         * items rather than as a flat student list.
         */
        void getPersonalSubStudent(Integer pageSize, Integer subId, loadPersonalStudentCallback callback);

        /**
         * 我的下载课程列表
         */
        void getMyDownloadCourse(LoadMyDownloadCourseCallback callback);

        /**
         * 课程详情列表
         */
        void getMyDownlaodCourseDetail(Integer courseId, LoadMyDownloadCourseDetailCallback callback);

        /**
         * 选择课件列表
         */
        void getMyDownloadCourseSelect(Integer courseId, Integer courseWareId, LoadMyDownloadCourseSelectCallback callback);

        //**************下载*****************************
        //设置自己的课件路径
        void loadMulWareFiles(CourseWare courseWare, CourseContract.loadWareMulFilesCallBack callBack);

        /**
         * 记录学习详情
         * @param courseId 课程Id
         */
        void loadStaticCourse(Integer courseId, final CourseContract.loadCourseStaticCallBack callBack);

        /**
         * 下載照片到本地
         */
        void downloadCoursePic(CourseDownload courseDownload, DownloadCoursePicCallback callback);

        /**
         * 删除课程
         */
        void deleteDownloadCourse(List<CourseDownload> courseDownloadList, DeleteDownloadCourseCallback callback);

        /**
         * 删除下载课程中的课件
         */
        void deleteDownloadCourseLesson(List<CourseWareDownload> courseWareDownload, DeleteDownloadCourseLessonCallback callback);
    }

    /**
     * MyCourseView.afterDeleteView takes the same boolean and string pair, so the outcome can be
     * handed on unchanged.
     */
    public interface deletePersonalCourseCallback{
        void onPersonalCourseDeleted(boolean isSuccess, String failureInfo);

        void onDataNotAvailable();
    }

    /**
     * Answers submitSubStudentScore with a flag and text, the same pair that
     * MySubStuScoreView.afterSubStuScore accepts.
     */
    public interface submitPersonalStudentCallback{
        void onPersonalStudentSubmitted(boolean isSuccess, String failureInfo);

        void onDataNotAvailable();
    }

    /**
     * Delivers the score items of one student in one class, the list that
     * MySubStuScoreView.showMySubStuScoreView takes.
     */
    public interface loadPersonalStudentItemCallback{
        void onPersonalStudentItemLoaded(List<PersonalSubStuItem> personalSubStuItem);
        void onDataNotAvailable();
    }

    /**
     * MySubStudentView.showMySubStudentView takes the same grouped list.
     */
    public interface loadPersonalStudentCallback{
        void onPersonalStudentLoaded(List<PersonalSubClassGroupStudent> personalSubClassGroupStudent);
        void onDataNotAvailable();
    }

    public interface loadPersonalFinalCallback{
        void onPersonalFinalLoaded(List<PersonalSubClass> finalSubClassList);

        void onDataNotAvailable();
    }

    /**
     * The model has one course-list method for first, refreshed and further pages alike, so this
     * callback does not tell which kind of page the list belongs to.
     */
    public interface loadMyCourseDataCallback{
        void onMyCourseDataLoaded(List<Course> list);

        void onDataNotAvailable();
    }

    /**
     * The six counts are positional and in the same order as MyMainView.showPersonDataView. They
     * are boxed Integers, so a receiver that unboxes them must allow for null.
     */
    public interface loadPersonDataCallback{
        void onPersonDataLoaded(Integer haveLearnCourse, Integer getLearnHour, Integer eClassCourse,
                                Integer spClassCount, Integer onlineHours, Integer offlineHours);

        void onDataNotAvailable();
    }

    /**
     * The second argument is the server's message. The presenter passes it on as
     * MyMainView.afterUploadPhoto's failureInfo, next to the uploaded photo's path.
     */
    public interface UploadPhotoCallback{
        void onPhotoUploaded(boolean isSuccess, String failureInfo);
        void onDataNotAvailable();
    }

    /**
     * Reports only a path on success and no flag, unlike the photo and password callbacks, so a
     * failure can only come through onDataNotAvailable.
     */
    public interface UploadFileCallback{
        void onFileUploaded(String filePath);
        void onDataNotAvailable();
    }

    /**
     * Result of uploadPas, which sends the old and new password together. The flag and text match
     * MyPasswordView.afterSavePasswordView.
     */
    public interface UploadPasCallback{
        void onPasUploaded(boolean isSuccess, String failureInfo);
        void onDataNotAvailable();
    }

    /**
     * Delivers CourseDownload beans, the type MyDownloadCourseView.showMyDownloadCourse takes.
     */
    public interface LoadMyDownloadCourseCallback{
        void onDownloadCourseLoaded(List<CourseDownload> courseDownloads);
        void onDataNotAvailable();
    }

    /**
     * Lists the CourseWareDownload entries of the course whose courseId was given to
     * getMyDownlaodCourseDetail.
     */
    public interface LoadMyDownloadCourseDetailCallback{
        void onDownloadCourseDetailLoaded(List<CourseWareDownload> courseWareDownloads);
        void onDataNotAvailable();
    }

    /**
     * Unlike the detail callback, this one yields CourseWare items, the type addCourseWareDownload
     * takes when lessons are added to a download.
     */
    public interface LoadMyDownloadCourseSelectCallback{
        void onDownloadCourseSelectCallback(List<CourseWare> courseWares);
        void onDataNotAvailable();
    }

    /**
     * Success carries no data, only that the picture step for the given CourseDownload finished.
     */
    public interface DownloadCoursePicCallback{
        void onCoursePicDownloaded();
        void onDataNotAvailable();
    }

    /**
     * Success has no flag or message, while MyDownloadCourseView.afterDeleteDownloadCourse takes a
     * boolean, so the outcome reaches the view only as true or false.
     */
    public interface DeleteDownloadCourseCallback{
        void onDownloadCourseDeleted();
        void onDataNotAvailable();
    }

    /**
     * Has the same shape as DeleteDownloadCourseCallback but covers single lessons. Its view side
     * is MyDownloadCourseDetailView.afterDeleteDownloadCourseLesson.
     */
    public interface DeleteDownloadCourseLessonCallback{
        void onDownloadCourseLessonDeleted();
        void onDataNotAvailable();
    }

    /**
     * Called by views and adapters; for example, MyCourseAdapter calls toMyCourseDetail on a tap
     * and deleteMyCourse after a confirmed long press. Its methods take no callback; results go
     * into the view interfaces below.
     */
    public interface PersonalPresenter {

        /**
         * 获取学生的成绩
         * @param subClassId 班级Id
         * @param studentId 学生Id
         */
        void loadPersonalSubStuItem(Integer subClassId, Integer studentId);

        /**
         * 提交的成绩
         * @param scoreListStr 成绩列表的JSON
         */
        void submitSubStudentScore(String scoreListStr);

        /**
         * 删除课程
         * @param courseId 课程ID
         */
        void deleteMyCourse(Integer courseId);

        /**
         * 进入课程详情
         * @param item 课程
         */
        void toMyCourseDetail(Course item, int position);

        //个人主页统计
        void loadPersonData();

        //更换头像
        void uploadPhoto(String photoUrl);

        //修改密码
        void uploadPas(String oldPassword,String newPassword);

        //获取实体班列表
        void loadMySubClassList(Integer lastId,Integer pageSize,Integer type,int operationType);

        //刷新实体班列表
        void refreshMySubClassList(Integer lastId,Integer pageSize,Integer type,int operationType);

        //加载更多实体班列表
        void loadMoreMySubClassList(Integer lastId,Integer pageSize,Integer type,int operationType);

        //获取专题班列表
        void loadMySpecialClass(Integer lastId, Integer lastSignupUserCount,Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        /**
         * Takes the same six parameters, in the same order, as loadMySpecialClass and the model's
         * loadMySpecialClassList, so they can be passed straight through.
         */
        void refreshMySpecialClass(Integer lastId, Integer lastSignupUserCount,Integer pageSize,Integer cateId, Integer orderBy, Integer haveSign);

        /**
         * Load-more counterpart, matching MySpClassView.loadMoreMySpClassView.
         */
        void getMoreMySpecialClass(Integer lastId, Integer lastSignupUserCount,Integer pageSize,Integer cateId, Integer orderBy, Integer haveSign);

        /**
         * Navigation only; MySubClassView.toMySubClassDetailView takes the same SubClass.
         */
        void toMySubClassDetail(SubClass subClass);

        /**
         * Navigation only; MySpClassView.toMySpClassDetailView takes the same SpClass.
         */
        void toMySpClassDetail(SpClass spClass);

        /**
         * Takes only pageSize, while the model's getPersonalFinal also needs lastId, so an
         * implementation must supply lastId itself.
         */
        void loadPersonalFinal(Integer pageSize);

        /**
         * The view counterpart is MyPersonalFinalView.toMyPersonalFinalView.
         */
        void toPersonalFinalDetail(PersonalSubClass finalSubClass);

        /**
         * Unlike the model's getPersonalSubStudent, it takes no callback; the grouped result is
         * for MySubStudentView.showMySubStudentView.
         */
        void loadPersonalSubStudent(Integer pageSize, Integer subId);

        /**
         * Counterpart of MySubStudentView.toMySubStudentView.
         */
        void toPersonalSubStudent(PersonalSubStudent subStudent);

        /**
         * 教室
         * @param lastTime 上一页最后一门课的创建时间，首页传 null
         * @param type  0 未完成   1 已完成
         */
        void loadMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type);

        /**
         * 重新刷新
         * @param lastTime 上一页最后一门课的创建时间，首页传 null
         */
        void refreshMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type);

        /**
         * 获取更多教室课程
         * @param lastTime 上一页最后一门课的创建时间，首页传 null
         */
        void getMoreMyCourse(String lastTime, Integer lastLearnCount, Integer pageSize, int type);

        /**
         * 获取我的下载课程
         */
        void loadMyDownloadCourse();

        /**
         * 获取选择课件列表
         */
        void loadMyDownloadCourseSelect(Integer courseId);

        /**
         * 获取课程详情列表
         */
        void loadMyDownloadCourseDetail(Integer courseId);

        /**
         * 刷新我的课程详情
         */
        void refreshMyDownloadCourseDetail(Integer courseId);

        /**
         * 未下载+下载中--->下载中
         */
        void startDownloadCourseLesson(CourseWareDownload courseWareDownload);

        /**
         * 下载中--->未下载
         */
        void stopDownloadCourseLesson(CourseWareDownload courseWare, int oldStatus);

        /**
         * 课程详情--->添加
         */
        void addCourseWareDownload(CourseDownload courseDownload, List<CourseWare> courseWareList);

        /**
         * 已下载--->进入详情页
         */
        void toMyDownloadCourseDetail(CourseDownload courseDownload);

        /**
         * 下载课程代表照片
         */
        void downloadCoursePic(CourseDownload courseDownload);

        /**
         * 删除课程
         */
        void deleteDownloadCourse(List<CourseDownload> courseDownloads);

        /**
         * 删除课程中的单个
         */
        void deleteDownloadCourseLesson(List<CourseWareDownload> courseWareDownloadList, String courseDownloadPic);
    }

    /**
     * Receives the course list of loadMyCourse, refreshMyCourse and getMoreMyCourse through three
     * separate methods, one per presenter call, so the view knows which kind of page arrived.
     */
    public interface MyCourseView extends BaseView {

        void showMyCourseView(List<Course> list);

        void refreshMyCourseView(List<Course> list);

        void getMoreMyCourseView(List<Course> list);

        void afterDeleteView(boolean isSuccess, String failureInfo);

        void toCourseDetailView(Course item, int position);
    }

    public interface MySubStuScoreView extends BaseView {

        void showMySubStuScoreView(List<PersonalSubStuItem> personalSubStuItem);

        void afterSubStuScore(boolean isSuccess, String failureInfo);


    }

    public interface MyMainView extends BaseView{

        void showPersonDataView(Integer haveLearnCourse, Integer getLearnHour, Integer eClassCourse, Integer spClassCount, Integer onlineHours, Integer offlineHours);

        void afterUploadPhoto(boolean isSuccess, String failureInfo, String photoUrl);
    }

    public interface MyPasswordView extends BaseView{

        void afterSavePasswordView(boolean isSuccess, String failureInfo);
    }

    /**
     * Mirrors MySpClassView for SubClass items; its three list methods line up with
     * loadMySubClassList, refreshMySubClassList and loadMoreMySubClassList.
     */
    public interface MySubClassView extends BaseView{

        void showMySubClassView(List<SubClass> list);

        void refreshMySubClassView(List<SubClass> list);

        void loadMoreMySubClassView(List<SubClass> list);

        void toMySubClassDetailView(SubClass subClass);
    }
    public interface MySpClassView extends BaseView{

        void showMySpClassView(List<SpClass> list);

        void refreshMySpClassView(List<SpClass> list);

        void loadMoreMySpClassView(List<SpClass> list);

        void toMySpClassDetailView(SpClass spClass);
    }

    public interface MyPersonalFinalView extends BaseView{

        void showMyPersonalFinalView(List<PersonalSubClass> finalSubClassList);

        void toMyPersonalFinalView(PersonalSubClass finalSubClass);
    }

    public interface MySubStudentView extends BaseView{

        void showMySubStudentView(List<PersonalSubClassGroupStudent> list);

        void toMySubStudentView(PersonalSubStudent subStudent);
    }

    /**
     * afterDeleteDownloadCourse gets only a flag, with no failure text, unlike the other delete
     * results in this contract.
     */
    public interface MyDownloadCourseView extends BaseView{

        void showMyDownloadCourse(List<CourseDownload> courseDownloads);

        void toMyDownloadCourseDetailView(CourseDownload courseDownload);

        void afterDeleteDownloadCourse(boolean isSuccess);
    }

    /**
     * startDownloadCourseLesson and stopDownloadCourseLesson repeat the presenter's signatures,
     * with stop also carrying the oldStatus int.
     */
    public interface MyDownloadCourseDetailView extends BaseView{

        void showMyDownloadCourseDetail(List<CourseWareDownload> courseWareDownload);

        void refreshMyDownloadCourseDetail(List<CourseWareDownload> courseWareDownloads);

        void startDownloadCourseLesson(CourseWareDownload courseWareDownload);

        void stopDownloadCourseLesson(CourseWareDownload courseWareDownload, int oldStatus);

        void afterDeleteDownloadCourseLesson(boolean isSuccess);
    }

    /**
     * afterAddCourseDetailDownload names the course and whether the addition succeeded; it is the
     * view side of addCourseWareDownload.
     */
    public interface MyDownloadCourseSelectView extends BaseView{

        void showMyDownloadCourseSelect(List<CourseWare> courseWares);

        void afterAddCourseDetailDownload(Integer courseId, boolean isSucceed);
    }

}
