/*
 * Declares, as nested interfaces, the callbacks, the Model that sends and fetches class data, the
 * Presenter that screens call, and the view interfaces that receive results. Every Model method
 * returns void and takes a callback as its last argument, so a result arrives later through that
 * callback's result method or its onDataNotAvailable. Presenter methods also return void and take
 * no callback, so their outcome reaches a screen only through a view method. Several Model
 * operations come as a plain and a Wb method with the same parameters and callback type, while the
 * Presenter offers one method for the pair with an extra int otherStutusCode.
 */
package com.pelmevik.tjgb.substantiveClass;

import android.net.Uri;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.bean.AssessScore;
import com.pelmevik.tjgb.substantiveClass.bean.AssessStu;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;
import com.pelmevik.tjgb.substantiveClass.bean.DinnerDetail;
import com.pelmevik.tjgb.substantiveClass.bean.EclassAssess;
import com.pelmevik.tjgb.substantiveClass.bean.EvaluationItem;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDay;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDayTest;
import com.pelmevik.tjgb.substantiveClass.bean.Graduation;
import com.pelmevik.tjgb.substantiveClass.bean.Group;
import com.pelmevik.tjgb.substantiveClass.bean.History;
import com.pelmevik.tjgb.substantiveClass.bean.JoinClass;
import com.pelmevik.tjgb.substantiveClass.bean.Leave;
import com.pelmevik.tjgb.substantiveClass.bean.LeaveStatic;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUp;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUpSchedul;
import com.pelmevik.tjgb.substantiveClass.bean.MenuGrid;
import com.pelmevik.tjgb.substantiveClass.bean.OutClass;
import com.pelmevik.tjgb.substantiveClass.bean.Outcome;
import com.pelmevik.tjgb.substantiveClass.bean.OutcomeTypeBean;
import com.pelmevik.tjgb.substantiveClass.bean.Schedule;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.bean.SubCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReplyRe;

import java.util.List;

/**
 * 将mvp的各部分合并到一个类中
 * 其中包括回调的定义，presenter的定义，view的定义和model的定义
 */


public class SubstantiveContract {

    /**
     * Every callback interface here declares onDataNotAvailable plus exactly one result method, so
     * an implementation must supply both. This one carries the CourseWare list from
     * Model.loadWareFiles, the same list type that SubLiveOldView.showLoadFiles and
     * LiveOldView.showLoadFiles accept.
     */
    public interface  loadWareFilesCallBack{
        void onDataNotAvailable();
        void onWareFilesLoaded(List<CourseWare> wareFiles);
    }

    /**
     * The signature arrives as a plain String, the type that LiveView.afterGetSign and
     * SubLiveView.afterGetSign accept, so it can be passed on unchanged.
     */
    public interface getSignCallback{
        void onDataNotAvailable();
        void onSignLoaded(String result);
    }

    public interface judgeCanExamCallback{

        /**
         * The parameters match ExamListView.afterJudgeCanExam in order and type. Because countdown
         * is a String, any arithmetic on it needs parsing by the receiver. Both judgeCanExam and
         * judgeWbCanExam report here.
         */
        void onCanExamJudged(boolean success, String countdown, String message);

        void onDataNotAvailable();
    }

    /**
     * Both getClassExamList and getWbClassExamList report through this callback, and nothing in it
     * says which of the two produced the list.
     */
    public interface GetClassExamCallback{
        void onClassExam(List<SubstanceExam> substanceExams);

        void onDataNotAvailable();
    }

    public interface GetBookletCallback{
        void onDataNotAvailable();
        /**
         * The (String, boolean, String) order matches SubClassDetailView.afterCanRead(path,
         * canRead, s), which is the view method with this shape.
         */
        void onShowBooklet(String url, boolean success, String message);
    }

    /**
     * Both getGroup and getWbGroup report here with the same key argument. The list has the type
     * that ShowGroupView.showGroupView takes.
     */
    public interface groupGetCallback{
        void onDataNotAvailable();

        void onGroupLoaded(List<Group> groups);
    }

    /**
     * Model.submitDinner reports here. DinnerDetailView.afterSaveDinner has the same (boolean,
     * String) shape.
     */
    public interface afterSubmitDinnerCallback{
        void onDataNotAvailable();

        void onDinnerSubmitCallback(boolean result, String message);
    }

    public interface saveDinnerCallback{
        void onDataNotAvailable();

        void onDinnerSavedCallback(boolean result, String message);
    }

    public interface getDinnerCallback{
        void onDataNotAvailable();

        /**
         * Carries the DinnerDetail list for the id given to Model.getDinner, the type that
         * DinnerDetailView.showDinner accepts.
         */
        void onDinnertCallback(List<DinnerDetail> dinnerDetails);
    }

    public interface getDinnerListCallback{
        void onDataNotAvailable();

        void onDinnerListCallback(List<Dinner> dinners);
    }

    /**
     * Both submitMakeUp and submitWbMakeUp report here. The result has the same shape as
     * MakeUpScheduleView.afterSubmitMakeUp.
     */
    public interface afterSubmitMakeUpCallback{
        void onDataNotAvailable();

        void onMakeUpSubmitCallback(boolean result, String message);
    }

    public interface getMakeUpScheduleListCallback{
        void onDataNotAvailable();

        void onMakeUpScheduleListCallback(List<MakeUpSchedul> makeUpSchedules);
    }

    public interface getEveryDayTestCallback{
        void onDataNotAvailable();

        void onEveryDayTestCallback(List<EveryDay> everyDays);
    }

    /**
     * Delivers a whole EclassAssess object rather than a bare number.
     * AssessStuView.showEclassAssessTeacherId takes that same object.
     */
    public interface getEclassAssessTeacherIdCallback{
        void onDataNotAvailable();
        void onEclassAssessTeacherIdCallback(EclassAssess eclassAssess);
    }

    public interface saveSubEvaluationCallback{
        void onDataNotAvailable();

        void onSubEvaluationSavedCallback(boolean result, String message);
    }

    public interface loadSubEvaluationCallback{
        void onDataNotAvailable();

        void onSubEvaluationLoadedCallback(List<EvaluationItem> evaluationItems);
    }

    /**
     * This callback and loadAssessSettingCallback both deliver List<AssessItem>, the type used by
     * AssessDetailView.showAssessDetail and AssessSettingView.showAssessSetting.
     */
    public interface loadUserDailyAssessCallback{
        void onDataNotAvailable();

        void onUserDailyAssesLoadedCallback(List<AssessItem> assessItems);
    }

    /**
     * Model.saveDailyAssess and Model.deleteUserDailyAssess both report through this callback, so
     * onDailyAssessSavedCallback also carries the result of a deletion. The handler has to know
     * which call it started to pick between AssessDetailView.afterSaveDailyAssess and
     * afterDeleteDailyAssess.
     */
    public interface saveDailyAssessCallback{
        void onDailyAssessSavedCallback(boolean result, String message);

        void onDataNotAvailable();
    }

    public interface loadAssessSettingCallback{
        void onAssessSettingCallback(List<AssessItem> assessItems);

        void onDataNotAvailable();
    }

    public interface loadEClassAssessStuListCallback{
        void onDataNotAvailable();

        void onEClassAssessStuListCallback(List<AssessStu> assessStus);
    }

    public interface loadOutComeListCallback{
        void onDataNotAvailable();

        void onOutComeListCallback(List<Outcome> outcomes);
    }

    /**
     * Only a boolean and a message come back here. TopicDetailView.afterReplyReTopic also expects
     * a list position, so the position given to Presenter.submitReply must be kept by whoever
     * handles this callback.
     */
    public interface submitReplyCallback{
        void onDataNotAvailable();

        void onReplySubmitted(boolean result, String message);
    }

    /**
     * This interface and loadTopicListCallback both declare onTopicListLoaded with List parameters
     * that erase to the same signature. Java rejects one class that implements both as a name
     * clash, so they need separate implementations.
     */
    public interface loadTopicReplyListCallback{
        void onDataNotAvailable();

        void onTopicListLoaded(List<TopicReply> topicReplies);
    }

    /**
     * The matching Model.getTopicList pages by a String lastTime rather than by an Integer lastId
     * as the reply list does.
     */
    public interface loadTopicListCallback{
        void onDataNotAvailable();

        void onTopicListLoaded(List<Topic> topicsList);
    }

    /**
     * Both getMyLeaveList and getWbMyLeaveList report here. LeaveListView offers show, refresh and
     * loadMore methods that all take this list type, so the callback alone cannot choose among
     * them.
     */
    public interface loadLeaveListCallback{
        void onDataNotAvailable();

        void onLeaveListLoaded(List<Leave> leavesList);
    }

    public interface loadLeaveStaticCallback{
        void onDataNotAvailable();

        void onLeaveStaticLoaded(LeaveStatic leaveStatic);
    }

    /**
     * The matching cancelLeave and cancelWbLeave take primitive int ids, so a null Integer throws
     * NullPointerException on unboxing before the request starts. The result has the shape of
     * LeaveListView.afterCancel.
     */
    public interface cancelLeaveCallback{
        void onDataNotAvailable();

        void onLeaveCanceled(boolean b, String message);
    }

    /**
     * This onLoaded and the one in getMyJoinClassListCallback erase to onLoaded(List). One class
     * implementing both would be rejected as a name clash.
     */
    public interface getOutcomeTypeListCallback{
        void onDataNotAvailable();
        void onLoaded(List<OutcomeTypeBean> outcomeTypeBeans);
    }

    public interface getMyJoinClassListCallback{
        void onDataNotAvailable();
        void onLoaded(List<JoinClass> joinClasses);
    }

    /**
     * Shared by Model.uploadPhoto, uploadLeavePhoto, uploadWbLeavePhoto and
     * uploadLeaveSchoolPhoto. Each takes a single local path, and onFileUploaded hands back one
     * String.
     */
    public interface uploadFileCallback{
        void onDataNotAvailable();

        void onFileUploaded(String photoUrl);
    }

    /**
     * Also used by saveOutcome, delOutcome and delWbOutcome, so onLeaveDone reports outcome saves
     * and deletions as well as leave requests. DoLeaveView.afterDoLeave and
     * OutComeView.afterDoLeave share its (boolean, String) shape.
     */
    public interface doLeaveCallback{
        void onDataNotAvailable();

        void onLeaveDone(boolean success, String message);
    }

    /**
     * Delivers a single Graduation, which GraduationView.showGraduationView takes directly.
     */
    public interface loadEvaluationScoreCallback{
        void onDataNotAvailable();

        void onEvaluationScoreLoaded(Graduation graduation);
    }

    /**
     * recordCount is an Integer, not an int, so it may be null; unboxing it into an int throws
     * NullPointerException.
     */
    public interface loadAssessHistoryCallback{
        void onAssessHistoryLoaded(List<History> histories, Integer recordCount);

        void onDataNotAvailable();
    }

    /**
     * The result type matches AssessmentView.showAssessScoreView.
     */
    public interface loadAssessScoreCallback{
        void onAssessScoreLoaded(AssessScore assessScore);

        void onDataNotAvailable();
    }

    /**
     * Reports only a boolean with no message. Every other boolean-result callback here also
     * carries a message String.
     */
    public interface LockNoteMessageCallback{
        void onDataNotAvailable();
        void onNoteMessageLocked(boolean result);
    }

    public interface GetOutClassCallback{
        void onDataNotAvailable();

        void onShowOutClass(OutClass outClass);
    }

    /**
     * The (boolean, String) result matches ApplyOutClassView.afterOutClass. The object read
     * through GetOutClassCallback matches ApplyOutClassView.showOutClass.
     */
    public interface ApplyOutClassCallback{
        void onAfterApplyOutClass(boolean result, String message);

        void onDataNotAvailable();
    }

    /**
     * Fed by getScheduleListNo and getWbScheduleListNo, which take one date string.
     * LoadScheduleListCallback is fed by the start-to-end range calls instead. EnvView can show
     * both kinds.
     */
    public interface LoadScheduleCourseListCallback{
        void onDataNotAvailable();

        void onScheduleCourseListLoaded(List<ScheduleCourse> scheduleCourses);
    }

    public interface LoadScheduleListCallback{
        void onDataNotAvailable();

        void onScheduleListLoaded(List<Schedule> schedules);
    }

    public interface LoadClassCourseCallback{
        void onClassCourseLoaded(List<SubCourse> subCourses);

        void onDataNotAvailable();
    }

    /**
     * The three values match SubClassSignView.afterSignView in order, and signTime is passed as a
     * String.
     */
    public interface SignClassCallback{
        void onClassSigned(boolean success, String message, String signTime);

        void onDataNotAvailable();
    }

    public interface LoadClassDetailCallback{
        void onClassDetailLoaded(SubClassDetail subClassDetail);

        void onDataNotAvailable();
    }

    /**
     * Used by signLive, addLookCount and addSubLookCount, so onLiveSigned also reports look-count
     * updates. LiveView.afterSign and the afterAddLookCount methods of SubLiveOldView and
     * LiveOldView share this shape.
     */
    public interface AftereSignCallback{
        void onDataNotAvailable();

        void onLiveSigned(boolean result, String message);
    }

    /**
     * This interface and LoadLiveListCallback declare the same onLiveListLoaded(List<Live>). A
     * class implementing both gets one method for both and cannot tell which request answered.
     */
    public interface LoadLiveFileListCallback{
        void onDataNotAvailable();

        void onLiveListLoaded(List<Live> lives);
    }

    public interface LoadLiveListCallback{
        void onDataNotAvailable();

        void onLiveListLoaded(List<Live> lives);
    }

    /**
     * Shared by getClassList and getWbClassList. SubClassView has show, refresh and loadMore
     * methods taking this list type.
     */
    public interface LoadClassListCallback{
        void onClassListLoaded(List<SubClass> subClasses);

        void onDataNotAvailable();
    }

    /**
     * Each method returns void and takes its callback as the last argument, so callers continue in
     * the callback rather than on the next line.
     */
    public interface  Model {

        /**
         * Presenter.loadWareFiles and loadSubWareFiles take an int fileId, which boxes to a
         * non-null Integer here.
         */
        void   loadWareFiles(Integer fileId, loadWareFilesCallBack callback);

        /**
         * classId is a primitive int here, unlike most ids in this interface; passing a null
         * Integer unboxes it and throws NullPointerException before the call is made.
         */
        void   getOutClass(int classId, GetOutClassCallback callback);

        /**
         * classId is a primitive int, as in getOutClass, so a null Integer argument fails on
         * unboxing.
         */
        void   applyOutClass(int classId, String picUrls, String reason, ApplyOutClassCallback callback);

        /**
         * liveId is a primitive int while type is an Integer, so only type may be passed as null.
         */
        void   getSignature(int liveId, Integer type, getSignCallback callback);

        /**
         * judgeCanExam and judgeWbCanExam have identical signatures and share
         * judgeCanExamCallback.
         */
        void   judgeCanExam(Integer examId, judgeCanExamCallback callback);

        void   judgeWbCanExam(Integer examId, judgeCanExamCallback callback);

        /**
         * lockNoteMessage and lockWbNoteMessage share LockNoteMessageCallback, which returns only
         * a boolean.
         */
        void   lockNoteMessage(Integer id, LockNoteMessageCallback callback);

        void   lockWbNoteMessage(Integer id, LockNoteMessageCallback callback);

        void   getClassExamList(Integer classId, GetClassExamCallback callback);

        void   getWbClassExamList(Integer classId, GetClassExamCallback callback);

        void   getSubLiveList(Integer classId, LoadLiveListCallback callback);

        /**
         * Reply pages are addressed by lastId and pageSize. Both are Integers, so swapping them
         * still compiles.
         */
        void   getTopicReplyList(Integer topicId, Integer lastId,Integer pageSize, loadTopicReplyListCallback callback);

        void   signLive(Integer id, AftereSignCallback callback);

        /**
         * lastId, pageSize and status are all Integers placed next to each other, so a swapped
         * order compiles without warning.
         */
        void   getLiveList(Integer lastId, Integer pageSize,Integer status, String lastSTime, LoadLiveListCallback callback);

        /**
         * Here address comes before position, while submitMakeUp and submitWbMakeUp take position
         * before address. All are Strings, so a swapped pair compiles.
         */
        void   signSubClass(Integer classId, String address, String position, SignClassCallback callback);

        void   signWbSubClass(Integer classId, String address, String position, SignClassCallback callback);

        void   getClass(Integer id, LoadClassDetailCallback callback);

        void   getGroup(Integer classId, String key, groupGetCallback callback);

        void   getWbGroup(Integer classId, String key, groupGetCallback callback);

        void   getSubLiveFileList(Integer id, LoadLiveFileListCallback callback);

        void   addSubLookCount(Integer id, AftereSignCallback callback);

        void   getLiveFileList(Integer id, LoadLiveFileListCallback callback);

        /**
         * Unlike Presenter.submitReply, this call has no list-position argument, and its callback
         * returns no position either.
         */
        void   submitReply(Integer id, Integer type, String content, String picUrl, submitReplyCallback callback);

        /**
         * Accepts one path. Presenter.uploadReplyPhoto receives a List, which therefore has to
         * reach this method one path at a time.
         */
        void   uploadPhoto(String path, uploadFileCallback callback);

        void   getWbMakeUpScheduleList(Integer classId, String date, getMakeUpScheduleListCallback callback);

        void   getEveryDayList(Integer classId, getEveryDayTestCallback callback);

        /**
         * startTime and endTime are plain Strings, so their format is not checked by the compiler.
         */
        void   getWbScheduleList(Integer classId, String startTime, String endTime, LoadScheduleListCallback callback);

        void   getWbScheduleListNo(Integer classId, String date, LoadScheduleCourseListCallback callback);

        /**
         * getWbClassList and getClassList have identical signatures and share
         * LoadClassListCallback.
         */
        void   getWbClassList(Integer lastId, Integer pageSize, Integer type, LoadClassListCallback callback);

        void   getClassList(Integer lastId, Integer pageSize, Integer type, LoadClassListCallback callback);

        void   getMakeUpScheduleList(Integer classId, String date, getMakeUpScheduleListCallback callback);

        void   getSubCourseList(Integer classId, LoadClassCourseCallback callback);

        void   getWbMyLeaveStatic(Integer classId, loadLeaveStaticCallback callback);

        void   getMyLeaveStatic(Integer classId, loadLeaveStaticCallback callback);

        void   getBooklet(Integer classId, GetBookletCallback callback);

        /**
         * The evaluation arrives as one pre-built String, so its contents are not checked by the
         * compiler.
         */
        void   saveSubEvaluation(Integer classId, String jsonStr, saveSubEvaluationCallback callback);

        /**
         * Takes no arguments. The list type in its callback matches UploadView.joinClassLoaded.
         */
        void   getMyJoinClassList(getMyJoinClassListCallback callback);

        void   getSubEvaluation(Integer classId, String key, loadSubEvaluationCallback callback);

        /**
         * Same signature as getMyOutcomeList. Both feed loadOutComeListCallback.
         */
        void   getWbMyOutcomeList(Integer classId, Integer lastId,Integer pageSize, loadOutComeListCallback callback);

        /**
         * Same signature as doLeave, and both report through doLeaveCallback.
         */
        void   doWbLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, doLeaveCallback callback);

        void   getWbMyLeaveList(Integer classId, Integer lastId,Integer pageSize, loadLeaveListCallback callback);

        void   getMyLeaveList(Integer classId, Integer lastId, Integer pageSize, loadLeaveListCallback callback);

        /**
         * Both ids are primitive ints, so a null Integer throws on unboxing before the request.
         */
        void   cancelWbLeave(int id, int classId, cancelLeaveCallback callback);

        void   addLookCount(Integer id, AftereSignCallback callback);

        void   getWbClass(Integer id, LoadClassDetailCallback callback);

        void   getEclassAssessTeacherId(Integer classId, getEclassAssessTeacherIdCallback callback);

        void   getMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, loadOutComeListCallback callback);

        void   submitDinner(Integer id, Integer classId, String jsonStr, afterSubmitDinnerCallback callback);

        void   getScheduleList(Integer classId, String startTime, String endTime, LoadScheduleListCallback callback);

        void   getScheduleListNo(Integer classId, String date, LoadScheduleCourseListCallback callback);

        /**
         * The order is lastId, key, pageSize, classId, assessTeacherId, date. Four of these are
         * Integers, so a swapped classId, lastId, pageSize or assessTeacherId compiles unnoticed.
         */
        void   getEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer classId, Integer assessTeacherId, String date, loadEClassAssessStuListCallback callback);

        void   getDinnerList(Integer classId, getDinnerListCallback callback);

        void   getDinner(Integer id, getDinnerCallback callback);

        /**
         * position is a String passed with the request. It is not the int list position used by
         * Presenter.toLocation or toReLocation.
         */
        void   submitWbMakeUp(Integer schId, Integer type, String position, String address, afterSubmitMakeUpCallback callback);

        void   submitMakeUp(Integer schId, Integer type, String position, String address, afterSubmitMakeUpCallback callback);

        /**
         * Takes a single itemId, while saveDailyAssess takes itemIds. The result comes through
         * saveDailyAssessCallback, the same callback a save uses.
         */
        void   deleteUserDailyAssess(Integer classId, Integer userId, String itemId, String date, saveDailyAssessCallback callback);

        void   uploadWbLeavePhoto(String path, uploadFileCallback callback);

        /**
         * The parentId argument selects which settings are returned, in the same List<AssessItem>
         * form as the daily assessment.
         */
        void   getAssessSetting(Integer classId, Integer parentId, loadAssessSettingCallback callback);

        void   getEvaluationScore(Integer classId, loadEvaluationScoreCallback callback);

        void   getUserDailyAssess(Integer classId, Integer userId, String date, loadUserDailyAssessCallback callback);

        /**
         * The history callback passes recordCount as a nullable Integer alongside the list.
         */
        void   getAssessHistory(Integer classId, String firstDate, loadAssessHistoryCallback callback);

        void   getAssessScore(Integer classId, loadAssessScoreCallback callback);

        void   doLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, doLeaveCallback callback);

        /**
         * Reports through doLeaveCallback, so the result arrives in onLeaveDone.
         */
        void   saveOutcome(Integer classId, String name, String url, Integer typeId, String memo, doLeaveCallback callback);

        void   getTopicList(Integer classId, String lastTime, Integer pageSize, loadTopicListCallback callback);

        void   saveDailyAssess(Integer classId, Integer userId, String itemIds, String date, saveDailyAssessCallback callback);

        void   cancelLeave(int id, int classId, cancelLeaveCallback callback);

        /**
         * Takes no arguments. Its callback's onLoaded collides by erasure with the join-class
         * callback's onLoaded.
         */
        void   getOutcomeTypeList(getOutcomeTypeListCallback callback);

        void   uploadLeavePhoto(String path, uploadFileCallback callback);

        void   delOutcome(Integer id, doLeaveCallback callback);

        void   delWbOutcome(Integer id, doLeaveCallback callback);

        /**
         * Shares uploadFileCallback with the other upload methods and takes one path.
         */
        void   uploadLeaveSchoolPhoto(String path, uploadFileCallback callback);
    }

    /**
     * 逻辑层
     */

    public interface Presenter {
        /**
         * Presenter methods take no callback and return void, so results reach a screen only
         * through the view interfaces below. Methods with an int otherStutusCode stand in front of
         * Model operations that exist as both a plain and a Wb method.
         */
        void  subSignLive(Integer id);

        /**
         * classId is a primitive int here, as it is in Model.applyOutClass. The Model names the
         * image argument picUrls.
         */
        void  applyOutClass(int classId, String imageUrl, String reason);

        /**
         * Same signature as loadWareFiles. Both feed the int fileId into the Integer parameter of
         * Model.loadWareFiles.
         */
        void  loadSubWareFiles(int fileId);

        /**
         * Same signature as getSignature, matching Model.getSignature's int liveId and Integer
         * type.
         */
        void  getSubSignature(int liveId, Integer type);

        void  canBooklet(Integer classId);

        /**
         * refreshClassExamList has the same arguments. ExamListView separates showExamList from
         * refreshExamList, and both receive the same list type.
         */
        void  loadClassExamList(Integer classId, int otherStutusCode);

        void  loadSubCourseList(Integer id);

        void  refreshSubCourseList(Integer id);

        /**
         * loadClassList, refreshClassList and loadMoreClassList take the same arguments, while the
         * Model has one getClassList per variant. Which SubClassView method receives the list
         * therefore depends on which of the three presenter methods started the load.
         */
        void  loadClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode);

        void  getMakeUpScheduleList(Integer classId, String date, int otherStutusCode);

        void  loadWareFiles(int fileId);

        void  getOutcomeTypeList();

        /**
         * The paths come in as a List, but the Model upload methods accept one path each.
         * TopicDetailView.afterUploadReplyPhoto receives a single String.
         */
        void  uploadReplyPhoto(List<String> photoFilePaths);

        void  loadAssessHistory(Integer classId, String firstDate);

        /**
         * This method is overloaded with uploadPhoto(Uri). A literal null argument matches both,
         * so uploadPhoto(null) does not compile without a cast.
         */
        void  uploadPhoto(String photoFilePath);

        void  getDinner(Integer id);

        void  getDinnerList(Integer id);

        void  submitDinner(Integer dinnerId, Integer classId, String jsonStr);

        /**
         * Takes a bean from the list and has a matching DinnerListView.toDinnerView. No Model call
         * takes a Dinner.
         */
        void  toDinner(Dinner dinner);

        void  loadEclassAssessTeacherId(Integer classId);

        void  loadCourseListNo(Integer classId, String date, int otherStutusCode);

        void  loadLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime);

        void  loadAssessSetting(Integer classId, Integer parentId);

        void  saveSubEvaluation(Integer classId, String jsonStr);

        void  judgeCanExam(Integer examId, int otherStutusCode);

        /**
         * loadEClassAssessStuList, loadMoreEClassAssessStuList and refreshEClassAssessStuList
         * share one signature. They mirror AssessStuView's show, loadMore and refresh methods.
         */
        void  loadEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date);

        void  loadTopicReplyList(Integer topicId, Integer lastId, Integer pageSize);

        void  loadMoreEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date);

        void  addLookCount(Integer id);

        void  loadGroup(Integer classId, String key, int otherStutusCode);

        void  loadMoreMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        /**
         * Both ids are primitive ints, like Model.cancelLeave, so null cannot be passed.
         */
        void  cancelLeave(int leaveId, int classId, int otherStutusCode);

        void  refreshClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode);

        void  loadEvaluationScore(Integer id);

        /**
         * Same signature as submitMakeUp. Here position is a String, not a list index.
         */
        void  reSubmitMakeUp(Integer scheId, Integer type, String position, String address, int otherStutusCode);

        void  refreshEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date);

        /**
         * The Presenter names the user argument assessStuId, while the Model methods call the same
         * slot userId.
         */
        void  deleteUserDailyAssess(Integer classId, Integer assessStuId, String itemId, String date);

        /**
         * The Model's upload methods take only a String path, and none accepts a Uri.
         */
        void  uploadPhoto(Uri image);

        void  loadMoreClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode);

        /**
         * No Model method here yields MenuGrid, so the list given to SubClassDetailView.showMenus
         * comes from these arguments and the SubClassDetail. The many adjacent int flags compile
         * in any order.
         */
        void  loadMenus(Integer isOnline, Integer status, String setting, int classType, int todayDinnerTotal, int outClassFlag, int bookletFlag, int from, int isPromise, SubClassDetail subClassDetail);

        void  toAssessStu(AssessStu assessStu);

        void  toCourseDetail(SubCourse subCourse);

        void  toCourseEvaDetail(ScheduleCourse scheduleCourse);

        /**
         * loadCourseList and loadScheduleList share this shape of class id, start, end and code,
         * matching the Model's range-based schedule calls.
         */
        void  loadCourseList(Integer classId, String startDate, String endDate, int otherStutusCode);

        void  toTopicDetail(Topic topic);

        void  loadUserDailyAssess(Integer classId, Integer assessStuId, String date);

        void  doLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, int otherStutusCode);

        void  submitMakeUp(Integer scheId, Integer type, String position, String address, int otherStutusCode);

        void  getEveryDayTest(Integer id);

        void  refreshLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime);

        void  signLive(Integer id);

        /**
         * Paired with Model.uploadLeavePhoto and uploadWbLeavePhoto. DoLeaveView.afterUploadPhone
         * and ApplyOutClassView.afterUploadPhone accept the resulting String.
         */
        void  uploadLeavePhoto(String photoFilePath, int otherStutusCode);

        void  getSignature(int liveId, Integer type);

        void  loadMyLeaveList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        void  loadMoreMyLeaveList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        void  toExam(SubstanceExam examDetail);

        /**
         * loadTopicList, loadMoreTopicList and refreshTopicList share this signature and page by
         * the String lastTime.
         */
        void  loadTopicList(Integer classId, String lastTime, Integer pageSize);

        void  loadMoreTopicList(Integer classId, String lastTime, Integer pageSize);

        void  saveOutcome(Integer classId, String name, String remoteUrl, Integer typeId, String memo);

        /**
         * position here is an int list index, echoed by MakeUpScheduleView.toReLocation. It is
         * distinct from the String position sent with submitMakeUp.
         */
        void  toReLocation(MakeUp makeUp, int position);

        void  loadSubEvaluation(Integer classId, String key);

        void  loadMoreTopicReplyList(Integer topicId, Integer lastId, Integer pageSize);

        void  toScheduleDetail(ScheduleCourse scheduleCourse);

        void  toLiveOldDetail(Live live);

        void  refreshTopicList(Integer classId, String lastTime, Integer pageSize);

        void  getMyJoinClassList();

        /**
         * Takes a primitive int, matching Model.getOutClass.
         */
        void  getMyOutClass(int id);

        void  refreshMakeUpScheduleList(Integer classId, String date, int otherStutusCode) ;

        /**
         * Unlike uploadLeavePhoto, this method has no otherStutusCode. The Model offers only one
         * method for it.
         */
        void  uploadLeaveSchoolPhoto(String filePath);

        void  refreshMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        void  refreshTopicReplyList(Integer topicId, Integer lastId, Integer pageSize);

        void  toEveryDayTest(EveryDayTest e);

        void  saveDailyAssess(Integer classId, Integer assessStuId, String itemIds, String date);

        void  toLiveDetail(Live live);

        void  toSubLiveDetail(Live live);

        void  toChangeSetting(AssessItem item);

        void  refreshSubLiveList(Integer id);

        void  addSubLookCount(Integer id);

        void  toSubClassDetail(SubClass subClass);

        void  refreshClassExamList(Integer classId, int otherStutusCode);

        void  getLiveFileList(Integer id);

        void  refreshMyLeaveList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        void  loadScheduleList(Integer classId, String startDate, String endDate, int otherStutusCode);

        /**
         * The URL String is passed through to LeaveListView.toShowMyLeavePhoto.
         */
        void  toShowMyLeavePhoto(String myLeaveUrl);

        void  toReplyReply(TopicReply topicReply, int position);

        void  loadMoreLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime);

        void  loadMyOutcomeList(Integer classId, Integer lastId, Integer pageSize, int otherStutusCode);

        void  loadSubLiveList(Integer id);

        /**
         * position has no counterpart in Model.submitReply. It is needed later by
         * TopicDetailView.afterReplyReTopic.
         */
        void  submitReply(Integer id, Integer replyType, String content, String photoUrl, int position);

        void  loadSubClass(Integer classId, int otherStutusCode);

        /**
         * The Model's lock methods return only a boolean through LockNoteMessageCallback.
         */
        void  lockNoteMessage(Integer classId, int otherStutusCode);

        void  toLocation(MakeUp makeUp, int position);

        void  getSubLiveFileList(Integer id);

        void  toSubLiveOldDetail(Live live);

        void  loadMyLeaveStatic(Integer classId, int otherStutusCode);

        void  delOutcome(Integer id, int otherStutusCode);

        void  loadAssessScore(Integer id);

        /**
         * Follows Model.signSubClass's order of address before position.
         */
        void  signSubClass(Integer classId, String address, String position, int otherStutusCode);

    }

    /**
     * 信息层
     */

    public interface  ExamListView extends BaseView {
        /**
         * show and refresh take the same list type, so the caller decides which one applies.
         */
        void   showExamList(List<SubstanceExam> substanceExams);

        void   refreshExamList(List<SubstanceExam> substanceExams);

        void   toExamDetail(SubstanceExam subExam);

        void   afterJudgeCanExam(boolean success, String countdown, String message);
    }

    /**
     * The days are shown as EveryDay beans, but navigation takes an EveryDayTest, which the
     * Presenter receives through toEveryDayTest.
     */
    public interface   EveryDayTestView extends BaseView {
        void   toEveryDayTestDetail(EveryDayTest eve);

        void   showEveryDayTestView(List<EveryDay> everyDays);
    }

    public interface  ScheduleView extends BaseView {
        void   toScheduleDetailView(ScheduleCourse scheduleCourse);

        void   showScheduleView(List<Schedule> schedules);
    }

    /**
     * Can show both the range-based Schedule list and the single-date ScheduleCourse list, while
     * ScheduleView shows only the former.
     */
    public interface  EnvView extends BaseView {
        void   showScheduleViewNo(List<ScheduleCourse> scheduleCourses);

        void   showScheduleView(List<Schedule> schedules);

        void   toScheduleDetailView(ScheduleCourse scheduleCourse);
    }

    public interface  GraduationView extends BaseView {
        void   showGraduationView(Graduation graduations);
    }

    /**
     * Its (boolean, String) result matches the make-up submit callback's shape.
     */
    public interface  RelocatView extends BaseView {
        void   afterSign(boolean result, String message);
    }

    /**
     * showHistory keeps recordCount as an Integer, so forwarding it from the history callback
     * needs no unboxing.
     */
    public interface  AssessmentView extends BaseView {
        void   showHistory(List<History> histories, Integer recordCount);

        void   showAssessScoreView(AssessScore assessScore);
    }

    public interface  SubClassView extends BaseView {
        void   showSubClassView(List<SubClass> subClasses);

        void   toSubClassDetailView(SubClass subClass);

        void   refreshSubClassView(List<SubClass> subClasses);

        void   loadMoreSubClassView(List<SubClass> subClasses);
    }

    /**
     * Receives the three values of SignClassCallback in the same order.
     */
    public interface  SubClassSignView extends BaseView {
        void   afterSignView(boolean success, String message, String signTime);
    }

    /**
     * LiveView and SubLiveView declare the same six methods, so one class can implement both with
     * a single set.
     */
    public interface  LiveView extends BaseView {
        void   afterSign(boolean b, String message);

        void   toSubLiveView(Live live);

        void   afterGetSign(String param);

        void   showLiveView(List<Live> liveList);

        void   refreshLiveView(List<Live> liveList);

        void   loadMoreLiveView(List<Live> liveList);
    }

    /**
     * SubLiveOldView and LiveOldView declare the same six methods, including showLoadFiles for
     * CourseWare lists.
     */
    public interface  SubLiveOldView extends BaseView {
        void   showLiveOldView(List<Live> liveList);

        void   loadMoreLiveOldView(List<Live> liveList);

        void   showLoadFiles(List<CourseWare> wareFiles);

        void   toSubLiveOldView(Live live);

        void   refreshLiveOldView(List<Live> liveList);

        void   afterAddLookCount(boolean b, String message);
    }

    /**
     * afterDeleteOutComeView carries the doLeaveCallback result, since outcome deletion reports
     * through that callback.
     */
    public interface  OutComeView extends BaseView {
        void   loadMoreOutcomeView(List<Outcome> outcomesList);

        void   afterDeleteOutComeView(boolean success, String message);

        void   refreshOutcomeView(List<Outcome> outcomesList);

        void   showOutcomeView(List<Outcome> outcomesList);
    }

    public interface  SubEvaluationView extends BaseView {
        void   afterSaveEvaluationView(boolean result, String message);

        void   showSubEvaluationView(List<EvaluationItem> evaluationItems);
    }

    public interface  ShowGroupView extends BaseView {
        void   showGroupView(List<Group> groups);
    }

    /**
     * showMenus is the only place MenuGrid appears, and it is filled through Presenter.loadMenus.
     */
    public interface  SubClassDetailView extends BaseView {
        void   showMenus(List<MenuGrid> menuGridList);

        void   showSubClassDetailView(SubClassDetail subClassDetail);

        void   afterCanRead(String path, boolean canRead, String s);
    }

    public interface   SubCourseView extends BaseView {
        void   refreshSubCourseView(List<SubCourse> subCourseList);

        void   showSubCourseView(List<SubCourse> subCourseList);

        void   toCourseDetailView(SubCourse subCourse);
    }

    public interface  TopicListView extends BaseView {
        void   loadMoreTopicListView(List<Topic> topicList);

        void   refreshTopicListView(List<Topic> topicList);

        void   toTopicDetail(Topic topic);

        void   showTopicListView(List<Topic> topicList);
    }

    /**
     * joinClassLoaded takes the list from getMyJoinClassListCallback. afterUpload receives the
     * uploaded file String.
     */
    public interface  UploadView extends BaseView {
        void   afterDoUpload(boolean success, String message);

        void   joinClassLoaded(List<JoinClass> joinClasses);

        void   afterUpload(String file);
    }

    /**
     * afterUploadPhone takes the String returned by the leave-photo upload.
     */
    public interface  DoLeaveView extends BaseView {
        void   afterDoLeave(boolean success, String message);

        void   afterUploadPhone(String file);
    }

    public interface  LiveOldView extends BaseView {
        void   toSubLiveOldView(Live live);

        void   loadMoreLiveOldView(List<Live> liveList);

        void   showLiveOldView(List<Live> liveList);

        void   refreshLiveOldView(List<Live> liveList);

        void   afterAddLookCount(boolean b, String message);

        void   showLoadFiles(List<CourseWare> wareFiles);
    }

    public interface  SubLiveView extends BaseView {
        void   toSubLiveView(Live live);

        void   afterSign(boolean b, String message);

        void   afterGetSign(String param);

        void   showLiveView(List<Live> liveList);

        void   refreshLiveView(List<Live> liveList);

        void   loadMoreLiveView(List<Live> liveList);
    }

    /**
     * afterReplyReTopic needs a position and a TopicReplyRe that submitReplyCallback does not
     * carry.
     */
    public interface  TopicDetailView extends BaseView {
        void  showTopicReplyView(List<TopicReply> topicReplyList);

        void  afterReplyTopic(boolean result, String message);

        void  afterUploadReplyPhoto(String file);

        void  afterReplyReTopic(boolean success, String msg, int position, TopicReplyRe topicReplyRe);

        void  getMoreTopicReplyView(List<TopicReply> topicReplyList);

        void  toTopicReplyReplyView(TopicReply topicReply, int position);

        void  refreshTopicReplyView(List<TopicReply> topicReplyList);
    }

    /**
     * Save and delete results arrive through one callback type, so the presenter picks between
     * these two methods.
     */
    public interface  AssessDetailView extends BaseView {
        void   afterDeleteDailyAssess(boolean success, String message);

        void   afterSaveDailyAssess(boolean success, String message);

        void   showAssessDetail(List<AssessItem> assessItemList);
    }

    /**
     * afterUploadPhone has the same shape as in DoLeaveView.
     */
    public interface  ApplyOutClassView extends BaseView {
        void   afterOutClass(boolean result, String message);

        void   afterUploadPhone(String file);

        void   showOutClass(OutClass outClass);
    }

    /**
     * Besides the three list variants, showEclassAssessTeacherId receives the EclassAssess object.
     */
    public interface  AssessStuView extends BaseView {
        void   showAssessStuList(List<AssessStu> assessStusList);

        void   toAssessStuView(AssessStu assessStu);

        void   loadMoreAssessStuView(List<AssessStu> assessStusList);

        void   refreshAssessStuView(List<AssessStu> assessStusList);

        void   showEclassAssessTeacherId(EclassAssess eclassAssess);
    }

    public interface  AssessSettingView extends BaseView {
        void   showAssessSetting(List<AssessItem> assessItemList);

        void   toChangeAssessItem(AssessItem item);
    }

    /**
     * Only navigation and the list are declared here. Submitting a dinner reports to
     * DinnerDetailView.
     */
    public interface  DinnerListView extends BaseView {
        void   toDinnerView(Dinner dinner);

        void   showDinnerList(List<Dinner> dinners);
    }

    public interface  DinnerDetailView extends BaseView {
        void   afterSaveDinner(boolean result, String message);

        void   showDinner(List<DinnerDetail> dinnerDetails);
    }

    /**
     * toLocation and toReLocation carry an int list index alongside the MakeUp bean.
     */
    public interface  MakeUpScheduleView extends BaseView{
        void   toReLocation(MakeUp makeUp, int position);

        void   showMakeUpScheduleView(List<MakeUpSchedul> makeUpSchedules);

        void   toLocation(MakeUp makeUp, int position);

        void   refreshMakeUpScheduleList(List<MakeUpSchedul> makeUpSchedules);

        void   afterSubmitMakeUp(boolean result, String message);
    }

    /**
     * Combines the leave list variants with the LeaveStatic summary and the cancel result, fed by
     * three separate callbacks.
     */
    public interface LeaveListView extends BaseView {
        void showLeaveListView(List<Leave> leavesList);
        void refreshLeaveListView(List<Leave> leavesList);
        void loadMoreLeaveListView(List<Leave> leavesList);
        void showLeaveStaticView(LeaveStatic leaveStatic);
        void afterCancel(boolean b, String message);

        void toShowMyLeavePhoto(String myLeaveUrl);
    }
}
