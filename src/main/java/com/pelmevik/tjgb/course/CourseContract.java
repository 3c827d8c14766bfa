/*
 * Declares the course screens' contract as nested interfaces: presenters that take requests, views
 * that receive lists or success flags, callbacks, and one Model. Every Model method returns void
 * and hands its result to a callback passed as the last argument, so results never come back as
 * return values and the implementation decides when the callback fires. Most callbacks pair one
 * method carrying data with onDataNotAvailable for failure. Many view methods take exactly the
 * element types that the matching callbacks deliver, so data can pass from a callback to a view
 * unchanged.
 */
package com.pelmevik.tjgb.course;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.course.bean.Category;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.bean.CourseMulFile;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareLearn;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.bean.PersonCourse;
import com.pelmevik.tjgb.course.bean.QuestionView;

import java.util.List;

/**
 * Serves only as a namespace and has no fields or methods of its own, only nested interfaces.
 */
public class CourseContract {


    /**
     * 课程第一栏的契约接口，定义presenter到view之间的方法
     */
    public interface Presenter extends BasePresenter {

        //加载课程分类
        void loadCategory();

        //加载课程类别
        void loadCourseType();

        //加載课程列表
        void loadCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose, Integer year, Integer src, Integer zhuanti);

        //加载更多课程
        void loadMoreCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose, Integer year, Integer src, Integer zhuanti);

        //刷新课程
        void refreshCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose, Integer year, Integer src, Integer zhuanti);

        //加载课程详情
        void loadDetailCourse(Course course);

        //搜索课程
        void searchCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, String key);

        //刷新搜索课程
        void refreshSearchCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, String key);

        /**
         * This takes the same arguments as searchCourseList and refreshSearchCourseList.
         */
        void loadMoreSearchCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, String key);

        //搜索动态热词
        void loadHotTags();

        //课程类别点击详情
        void loadDeatilCourseCategory(CourseCategory category);

        //获取专题
        void loadZhuanti();

        //跳转搜索详情
        void loadSearchDetailCourse(Course course);
    }

    /**
     * 课程第二栏的契约接口，定义presenter到view之间的方法
     */
    public interface CourseCategoryAllPresenter extends BasePresenter {

        //点击课程详情
        void loadDeatilCourseCategory(CourseCategory category);


    }

    /**
     * 课程分类详情页契约接口
     */
    public interface CourseCategoryDetailPresenter extends BasePresenter {
        //加載课程列表
        void loadCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose);

        //加载更多课程
        void loadMoreCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose);

        //刷新课程
        void refreshCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer categoryId, Integer orderBy, Integer haveChoose);

        //加载课程详情
        void loadDetailCourse(Course course);
    }

    /**
     * 课程详情页契约接口
     */
    public interface CourseDetailPresenter extends BasePresenter {
        //加载单个静态课程详情
        void loadStaticCourse(Integer courseId, Integer classId, Integer courseSrc);

        //加载个人课程详情
        void loadPersonCourse(Integer courseId, Integer courseSrc, Integer classId);

        //选择课程
        void chooseCourse(Integer courseId);
    }

    /**
     * 课程在线预览页契约接口
     */
    public interface CourseLessonPresenter extends BasePresenter {
        //加载单个静态课程详情
        void loadCourseWare(CourseStatic courseStatic, CoursePerson coursePerson);

        //加载个人课程学习详情
        void loadPersonCourse(Integer courseId, Integer courseSrc, Integer classId);

        /**
         * courseSrc and classId are both Integer and adjacent, so their order must be kept at each
         * call site.
         */
        void loadCoursePerson(CourseWare courseWare, Integer courseSrc, Integer classId);

        //加载单个课件的文件列表
        void loadWareFiles(CourseWare ware, CoursePerson person, int spClassId, int eClassId);

        /**
         * There is a single presenter entry point with courseSrc, while the model exposes three
         * record variants. Any routing between them depends on the arguments passed here.
         */
        void recordStudyCourse(CourseWareLearn learn, Integer classId, Integer courseSrc);

        /**
         * Takes six boxed Integer ids in the same order as Model.judgeCanExam, so they can be
         * forwarded as they are. A swapped pair still compiles. The answer matches
         * CourseWareView.afterCanExamView, which takes a flag plus a message.
         */
        void judgeCanExam(Integer wareId, Integer productId, Integer spClassId, Integer eclassId, Integer classResourceId, Integer paperId);
    }

    /**
     * 课程缓存页契约接口
     */
    public interface CourseDownloadPresenter extends BasePresenter {
        //加载单个课件的文件列表
        void loadCourseDownloadSelect(CourseStatic courseStatic);

        //放入视频和文件的下载队列
        void addCourseWareDownload(Course course, List<CourseWare> courseWares);

        //下载课程图片的缓存
        void downloadCoursePic(Course course);
    }

    /**
     * 课程考试页契约接口
     */
    public interface CourseExamPresenter extends BasePresenter {
        /**
         * Unlike most ids in this contract, courseId is a primitive int here, so a caller holding
         * a null Integer gets a NullPointerException on unboxing before the call. The result fits
         * CourseExamView.showExamView, the same QuestionView list that
         * CourseExamCallbacks.onCourseExamLoaded carries.
         */
        void loadCourseExam(int courseId);
    }

    /**
     * 课程评论页契约接口
     */
    public interface CourseCommentPresenter extends BasePresenter {
        //加载课程评论列表
        void loadCourseComment(Integer courseId, Integer lastId, Integer pageSize);

        //刷新课程评论列表
        void refreshCourseCommentList(Integer courseId, Integer lastId, Integer pageSize);

        //加载更多评论
        void loadMoreCourseCommentList(Integer courseId, Integer lastId, Integer pageSize);

        //添加评论
        void addComment(CourseComment courseComment);

        /**
         * The score is a boxed Double.
         */
        void wareEvaluateScore(Integer courseId, Double score);

        /**
         * Takes the same boxed Double score as wareEvaluateScore. CourseCommentCreateView reports
         * each result through its own flag method, matching the two separate Model callbacks.
         */
        void teacherEvaluateScore(Integer courseId, Double score);
    }

    /**
     * 课程笔记页契约接口
     */
    public interface CourseNotePresenter extends BasePresenter {
        //加载课程笔记
        void loadCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize);

        //刷新课程笔记
        void refreshCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize);

        //加载更多课程笔记
        void getMoreCourseNote(Integer courseId, Integer wareId, Integer lastId, Integer pageSize);

        //添加课程笔记
        void addCourseNote(CourseNote courseNote);

        //删除课程笔记
        void deleteCourseNote(Integer noteId);
    }

    /**
     * 课程第一栏的契约接口，定义view到presenter的方法
     */
    public interface View extends BaseView {

        //显示课程分类
        void showCategoryView(List<Category> categoryList);

        //显示课程列表
        void showCourseListView(List<Course> courseList);

        //跳转课程类别详情
        void toCourseCategoryDetail(CourseCategory category);

        //刷新课程列表
        void refreshCourseListView(List<Course> course);

        //加载更多课程
        void getMoreCourseListView(List<Course> courseList);

        //显示热门课程分类
        void showHotCategoryView(List<CourseCategory> courseCategoryList);

        //去课程详情页
        void toCourseDetail(Course course);

        /**
         * Takes the same CourseCategory element type as showHotCategoryView, and Model.loadZHuanTi
         * delivers through loadHotCategoryCallBack. Both lists therefore arrive in the same
         * callback type.
         */
        void showZhuanti(List<CourseCategory> data);
    }

    /**
     * 课程第二栏的契约接口，定义view到presenter的方法
     */
    public interface CourseCategoryAllView extends BaseView {

        //显示课程第三栏详情界面
        void showCourseCategoryDetail(CourseCategory category);
    }

    /**
     * 课程分类详情页契约接口
     */
    public interface CourseCategoryDetailView extends BaseView {

        //显示课程列表
        void showCourseListView(List<Course> courseList);

        //加载更多课程
        void getMoreCourseListView(List<Course> data);

        //刷新课程
        void refreshCourseListView(List<Course> data);

        //课程详情页
        void toCourseDetail(Course data);
    }

    /**
     * 课程详情页契约接口
     */
    public interface CourseDetailView extends BaseView {
        //显示课程详情
        void showCourseStatic(CourseStatic courseStatic, boolean success, String message);

        //显示课程详情
        void showCourseStudy(PersonCourse personCourse);

        //显示课程视频播放列表
        void showCoursePerson(CoursePerson coursePerson);

        //显示课程文件列表
        void showLessonFileView(List<Coursefile> coursefileList, Integer size, Integer pageNo, Integer pageSize, String orderBy);

        //选择课程
        void afterChooseCourse(boolean isSuccess);

        /**
         * progress is a boxed Double, while recordStudyCourseCallBack delivers a primitive double
         * named progress.
         */
        void afterStudyRecord(boolean success, Double progress, CourseWareLearn ware);
    }

    /**
     * 课程在线预览页契约接口
     */
    public interface CourseWareView extends BaseView {
        //显示课程视频播放列表
        void showWareView(List<CourseWare> courseWareList);

        //显示课程视频播放详情
        void showCoursePersonView(CoursePerson coursePerson, CourseWare ware);

        //显示课程的课件文件列表
        void showFileView(List<CourseWare> coursefileList);

        /**
         * Takes the same List<CourseWare> type as showWareView and showFileView, so the method
         * that is called is the only thing telling the screen how to treat the list.
         */
        void refreshLessonView(List<CourseWare> courseWareList);

        /**
         * Differs from showCoursePersonView only in lacking the CourseWare argument. Both carry
         * the CoursePerson that loadCoursePersonCallBack delivers.
         */
        void showCoursePerson(CoursePerson coursePerson);

        /**
         * Takes the same (boolean, String) pair as judgeCanExamCallback.onCanExamJudged, so a
         * message can come with either answer.
         */
        void afterCanExamView(boolean canExam, String message);
    }

    /**
     * 课程缓存页契约接口
     */
    public interface CourseDownloadSelectView extends BaseView {
        //显示课程文件列表
        void showCourseDownloadSelectView(List<CourseWare> courseWareList);

        /**
         * Reports the result per course id, while addCourseWareDownload takes a whole Course. An
         * implementation must take the id from that Course when it reports back.
         */
        void afterAddCourseDetailDownload(Integer courseId, boolean isSuccess);
    }

    /**
     * 课程考试页契约接口
     */
    public interface CourseExamView extends BaseView {
        //显示课程试题列表
        void showExamView(List<QuestionView> courseExamView);
    }

    /**
     * 课程评论页契约接口
     */
    public interface CourseCommentCreateView extends BaseView {

        /**
         * Carries only the flag that addCommentCallBack.onCommentAdded delivers. No comment data
         * comes back with it.
         */
        void afterCourseComment(boolean isComment);

        /**
         * Takes the same single flag as wareEvaluateScoreCallback.onWareScoreEvaluated.
         */
        void afterWareEvaluateScore(boolean isEvaluate);

        /**
         * Takes the same single flag as teacherEvaluateScoreCallback.onTeacherScoreEvaluated.
         */
        void afterTeacherEvaluateScore(boolean isEvaluate);
    }

    /**
     * 课程评论页契约接口
     */
    public interface CourseCommentView extends BaseView {
        //显示课程评论列表
        void showCommentView(List<CourseComment> courseComments);

        //刷新课程评论列表
        void refreshCourseCommentListView(List<CourseComment> commentList);

        //加载更多课程评论列表
        void getMoreCourseCommentListView(List<CourseComment> data);

    }

    /**
     * 课程笔记页契约接口
     */
    public interface CourseNoteView extends BaseView {
        //显示课程笔记
        void showCourseNoteView(List<CourseNote> courseNotes);

        //刷新课程笔记
        void refreshCourseNoteView(List<CourseNote> data);

        //加载更多课程笔记
        void getMoreCourseNoteView(List<CourseNote> data);

        //删除课程笔记
        void afterDeleteCourseNote(boolean isSuccess);
    }

    /**
     * 课程笔记添加的契约接口
     */
    public interface CoursePlayNoteView extends BaseView {
        //添加课程笔记
        void afterAddCourseNote(boolean isSuccess);

    }

    /**
     * 课程搜索页契约接口
     */
    public interface CourseSearchView extends BaseView {

        //显示搜索结果
        void showSearchResult(List<Course> data);

        //显示搜索热词
        void showSearchView(List<String> tags);

        //刷新搜索结果
        void refreshCourseListView(List<Course> courses);

        //加载更多搜索结果
        void getMoreCourseListView(List<Course> courses);

        /**
         * Has the same signature as toCourseDetail in View and CourseCategoryDetailView, and
         * refreshCourseListView and getMoreCourseListView also match View. One class can implement
         * several of these interfaces without a clash.
         */
        void toCourseDetail(Course data);
    }


    /**
     * 获取人员信息的回调接口
     */
    public interface loadPersonCallBack {
        //获取数据
        void onPersonLoaded(CoursePerson coursePerson);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程分类的回调接口
     */
    public interface getCategoryCallBack {
        //获取数据
        void onCategoryLoaded(List<Category> categoryTabSingleData);

        //数据不可获得
        void onDataNotAvailable();

    }

    /**
     * 获取课程热门标签的回调接口
     */
    public interface getHotSearchTagsCallBack {
        //获取数据
        void onHotSearchTagsLoaded(List<String> hotTagsLoaded);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程笔记的回调接口
     */
    public interface getCourseNoteCallback {
        //获取数据
        void onCourseNoteLoaded(List<CourseNote> courseNotes);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 添加课程笔记的回调接口
     */
    public interface insertCourseNoteCallback {
        //获取数据
        void onCourseNoteInserted(boolean isInsert);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 删除课程笔记的回调接口
     */
    public interface deleteCourseNoteCallback {
        //获取数据
        void onCourseNoteDeleted(boolean isDelete);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 下载课程图片的回调接口
     */
    public interface downloadCoursePicCallback {
        //获取数据
        void onCoursePicDownloaded();

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 选择课程的回调接口
     */
    public interface collectCourseCallback {
        //获取数据
        void onCourseCollected(boolean data);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 在线试题的回调接口
     */
    public interface goInExamCallback {
        //获取数据
        void onGoInExam(Integer examId);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 课程试题的回调接口
     */
    public interface CourseExamCallbacks {
        //获取数据
        void onCourseExamLoaded(List<QuestionView> questionViews);

        //数据不可获得
        void onCourseExamNotAvailable();
    }

    /**
     * 课件评分的回调接口
     */
    public interface wareEvaluateScoreCallback {
        //获取数据
        void onWareScoreEvaluated(boolean isEvaluated);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 老师评分的回调接口
     */
    public interface teacherEvaluateScoreCallback {
        //获取数据
        void onTeacherScoreEvaluated(boolean isEvaluated);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 考试状态的回调接口
     */
    public interface judgeCanExamCallback {
        //获取数据
        void onCanExamJudged(boolean canExam, String message);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 播放进度的回调接口
     */
    public interface recordStudyCourseCallBack {
        //获取数据
        void onStudyCourseRecorded(boolean success, double progress);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 添加评论的回调接口
     */
    public interface addCommentCallBack {
        //获取数据
        void onCommentAdded(boolean isAdded);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程文件的回调接口
     */
    public interface loadWareMulFilesCallBack {
        //获取数据
        void onWareFilesLoaded(List<Coursefile> courseFiles);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课件视频的回调接口
     */
    public interface loadWareFilesCallBack {
        //获取数据
        void onWareFilesLoaded(List<CourseWare> courseFiles);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取个人课程的回调接口
     */
    public interface loadCoursePersonCallBack {
        //获取数据
        void onCoursePersonLoaded(CoursePerson coursePerson);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取静态课程的回调接口
     */
    public interface loadCourseStaticCallBack {
        //获取数据
        void onCourseStaticLoaded(CourseStatic courseStatic, boolean success, String message);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取多个课件的文件列表的回调接口
     */
    public interface loadMulLessonFileListCallBack {
        //获取数据
        void onMulLessonFileListLoaded(List<CourseMulFile> coursefiles);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取单个课程的文件列表的回调接口
     */
    public interface loadLessonFileListCallBack {
        //获取数据
        void onLessonFileListLoaded(List<Coursefile> coursefiles, Integer size, String orderBy, boolean reverse);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程评论的回调接口
     */
    public interface loadCourseCommentListCallBack {
        //获取数据
        void onCourseCommentListLoaded(List<CourseComment> courseComments);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程列表的回调接口
     */
    public interface loadCourseListCallBack {
        //获取数据
        void onCourseListLoaded(List<Course> courses);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 获取课程分类的回调接口
     */
    public interface loadHotCategoryCallBack {
        //获取数据
        void onHotCategoryLoaded(List<CourseCategory> courseCategories);

        //数据不可获得
        void onDataNotAvailable();
    }

    /**
     * 定义课程中presenter到model之间的方法
     */
    public interface Model {

        /**
         * Delivers a List<Category> to getCategoryCallBack, the element type that
         * View.showCategoryView takes.
         */
        void getCategory(getCategoryCallBack callback);

        /**
         * Tags arrive as plain strings, matching CourseSearchView.showSearchView. The final
         * modifier on an interface parameter does not bind implementers.
         */
        void getHotSearchTags(final getHotSearchTagsCallBack callback);

        /**
         * Shares loadHotCategoryCallBack with loadZHuanTi, so one callback object could serve both
         * but could not tell them apart from the data alone.
         */
        void loadHotCategory(final loadHotCategoryCallBack callback);

        /**
         * The parameter order is courseId, lastId, pageSize, which matches
         * CourseCommentPresenter.loadCourseComment.
         */
        void loadCourseCommentList(Integer courseId, Integer lastId, Integer pageSize, final loadCourseCommentListCallBack callback);

        /**
         * courseId, wareId, lastId and pageSize are all Integer and adjacent, so a reordered call
         * still compiles.
         */
        void loadCourseNoteList(Integer courseId, Integer wareId, Integer lastId, Integer pageSize, final getCourseNoteCallback callback);

        /**
         * Success arrives as a single flag in onCourseNoteInserted, which is the same shape that
         * CoursePlayNoteView.afterAddCourseNote takes.
         */
        void insertCourseNote(CourseNote note, final insertCourseNoteCallback callback);

        /**
         * Takes only the note id, with no course or ware id. The result flag matches
         * CourseNoteView.afterDeleteCourseNote.
         */
        void deleteCourseNote(Integer noteId, final deleteCourseNoteCallback callback);

        /**
         * onCoursePicDownloaded carries no data, so the caller learns only that the step finished.
         */
        void downloadCoursePic(Course course, final downloadCoursePicCallback callback);

        /**
         * Takes just the course id, as CourseDetailPresenter.chooseCourse does. The flag from
         * collectCourseCallback.onCourseCollected fits CourseDetailView.afterChooseCourse.
         */
        void chooseCourse(Integer courseId, final collectCourseCallback callback);

        /**
         * The parameter order is lastTime, lastLearnCount, pageSize, cateId, orderBy, haveChoose,
         * key, year, src, zhuanti. This differs from Presenter.loadCourseList, and most adjacent
         * arguments are Integer, so a swapped argument still compiles.
         */
        void loadCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveChoose, String key, Integer year, Integer src, Integer zhuanti, final loadCourseListCallBack callback);

        /**
         * Uses the same loadCoursePersonCallBack as both loadPersonaCourse overloads and
         * loadSpPersonaCourse, so all four lookups end in a CoursePerson.
         */
        void loadPersonOnline(Integer courseId, Integer oclassId, loadCoursePersonCallBack callback);

        /**
         * This callback's payload is List<Coursefile>, while loadWareFilesCallBack passes
         * List<CourseWare> to a method with the same name. Both onWareFilesLoaded methods erase to
         * the same signature, so no single class can implement both callback interfaces.
         */
        void loadMulWareFiles(CourseWare ware, loadWareMulFilesCallBack callback);

        /**
         * The two class ids are primitive int here and in CourseLessonPresenter.loadWareFiles,
         * so null class ids fail on unboxing.
         */
        void loadWareFiles(CourseWare ware, int canDrag, int spclassId, int subClassId, final loadWareFilesCallBack callback);

        /**
         * The overloads differ only in arity. Passing two Integer arguments selects the
         * courseId-plus-eclassId form.
         */
        void loadPersonaCourse(Integer courseId, final loadCoursePersonCallBack callback);

        /**
         * courseId comes first and eclassId second, so the call order must match.
         */
        void loadPersonaCourse(Integer courseId, Integer eclassId, final loadCoursePersonCallBack callback);

        /**
         * Puts src first, unlike CourseDetailPresenter.loadPersonCourse(courseId, courseSrc,
         * classId), so forwarding needs the arguments reordered. All three are Integer, so a wrong
         * order still compiles.
         */
        void loadSpPersonaCourse(Integer src, Integer courseId, Integer spclassId, final loadCoursePersonCallBack callback);

        /**
         * The result arrives as (CourseStatic, boolean, String), which has the same shape as
         * CourseDetailView.showCourseStatic.
         */
        void loadStaticCourse(Integer courseId, Integer spClassId, Integer courseSrc, final loadCourseStaticCallBack callback);

        /**
         * The three record variants share recordStudyCourseCallBack. Only recordSpStudyCourse
         * takes an extra leading src argument.
         */
        void recordStudyCourse(CourseWareLearn learn, Integer classId, final recordStudyCourseCallBack callback);

        /**
         * Has the same shape as recordStudyCourse, and only the meaning of the Integer id differs.
         * The compiler cannot catch a call to the wrong variant.
         */
        void recordOclassStudyCourse(CourseWareLearn learn, Integer oclassId, final recordStudyCourseCallBack callback);

        /**
         * CourseLessonPresenter.recordStudyCourse takes (learn, classId, courseSrc), so forwarding
         * to this variant moves courseSrc from last to first.
         */
        void recordSpStudyCourse(Integer src, CourseWareLearn learn, Integer classId, final recordStudyCourseCallBack callback);

        /**
         * The score stays a boxed Double from presenter to model, so a null score fits the
         * signature unchanged.
         */
        void wareEvaluateScore(Integer courseId, Double score, wareEvaluateScoreCallback callback);

        /**
         * Takes the same parameters as wareEvaluateScore but a distinct callback type, so the
         * compiler keeps the two results from being mixed up.
         */
        void teacherEvaluateScore(Integer courseId, Double score, teacherEvaluateScoreCallback callback);

        /**
         * Takes six Integer ids in the same order as the presenter method, then the callback.
         * onCanExamJudged supplies both the verdict and a message.
         */
        void judgeCanExam(Integer wareId, Integer productId, Integer spClassId, Integer eclassId, Integer classResourceId, Integer paperId, final judgeCanExamCallback callback);

        /**
         * Takes no filter or paging arguments. The CourseCategory list it delivers fits
         * View.showZhuanti.
         */
        void loadZHuanTi(final loadHotCategoryCallBack callback);

    }
}
