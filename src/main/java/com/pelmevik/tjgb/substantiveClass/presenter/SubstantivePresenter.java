/*
 * Connects many class screens to one SubstantiveModel: each public method takes a request from a
 * view, calls one model method with an anonymous callback, and passes the result to one stored
 * view. Each constructor stores the model and exactly one view field and leaves the others null,
 * so an instance can serve only the methods that use that view. Methods that take otherStutusCode
 * choose between a model call and its Wb counterpart. Load methods bracket the request with
 * showLoading and hideLoading, while most refresh and load-more methods skip the loader and drop
 * failures. loadMenus makes no request and builds its menu grid locally from class state and flag
 * strings.
 */
package com.pelmevik.tjgb.substantiveClass.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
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
import com.pelmevik.tjgb.substantiveClass.bean.Schedule;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.bean.SubCourse;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReplyRe;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;

import java.util.ArrayList;
import java.util.List;

public class SubstantivePresenter implements SubstantiveContract.Presenter {
    /**
     * Every constructor sets this, and every method that requests data goes through it. Each
     * result comes back through the anonymous callback handed to the model call, and the presenter
     * keeps nothing from it between calls.
     */
    private SubstantiveModel mModel = null;
    /**
     * One field per screen. Each constructor fills exactly one of these fields, plus the model,
     * and the rest stay null. A method that reaches an unset view throws NullPointerException when
     * it runs, so the constructor that was used decides which methods the instance can serve. For
     * example, an instance built with a SubClassView can run loadClassList but not loadMenus,
     * which writes to mSubDetailView.
     */
    private SubstantiveContract.ScheduleView mScheduleView = null;
    private SubstantiveContract.SubClassView mSubClassView = null;
    private SubstantiveContract.SubClassDetailView mSubDetailView = null;
    private SubstantiveContract.SubClassSignView mSignView = null;
    private SubstantiveContract.SubCourseView mCourseView = null;
    private SubstantiveContract.AssessmentView mAssessmentView = null;
    private SubstantiveContract.GraduationView mGraduationView = null;
    private SubstantiveContract.DoLeaveView mDoLeaveView = null;
    private SubstantiveContract.LeaveListView mLeaveListView = null;
    private SubstantiveContract.TopicListView mTopicListView = null;
    private SubstantiveContract.TopicDetailView mTopicDetailView = null;
    private SubstantiveContract.OutComeView mOutComeView = null;
    private SubstantiveContract.AssessStuView mAssessStuView = null;
    private SubstantiveContract.AssessSettingView mAssessSettingView = null;
    private SubstantiveContract.AssessDetailView mAssessDetailView = null;
    private SubstantiveContract.SubEvaluationView mSubEvaluationView = null;
    private SubstantiveContract.EveryDayTestView mEveryDayTestView = null;
    private SubstantiveContract.MakeUpScheduleView mMakeUpScheduleView = null;
    private SubstantiveContract.RelocatView mRelocatView = null;
    private SubstantiveContract.EnvView mEnvView = null;
    private SubstantiveContract.DinnerListView mDinnerListView = null;
    private SubstantiveContract.DinnerDetailView mDinnerDetailView = null;
    private SubstantiveContract.ApplyOutClassView mApplyOutClassView = null;
    /**
     * These fields drop the m prefix but follow the same rule of one view per instance.
     * showGroupView backs loadGroup, and uploadView backs both uploadPhoto overloads,
     * getMyJoinClassList and saveOutcome.
     */
    private SubstantiveContract.ShowGroupView showGroupView = null;
    private SubstantiveContract.UploadView uploadView = null;
    private SubstantiveContract.ExamListView examListView = null;
    /**
     * liveView and liveOldView serve the paged live list and its file list. subLiveView and
     * subLiveOldView serve the per-class variants, whose list call takes a classId instead of
     * paging values.
     */
    private SubstantiveContract.LiveView liveView = null;
    private SubstantiveContract.LiveOldView liveOldView = null;
    private SubstantiveContract.SubLiveView subLiveView = null;
    private SubstantiveContract.SubLiveOldView subLiveOldView = null;

    /**
     * The overloads differ only in the view type, so Java picks the constructor from the static
     * type of the argument. The view is stored as given, with no null check, and the presenter
     * holds no other state. This one serves loadClassList, loadMoreClassList, refreshClassList and
     * toSubClassDetail.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubClassView mSubClassView) {
        this.mModel = mModel;
        this.mSubClassView = mSubClassView;
    }

    /**
     * Serves loadScheduleList and toScheduleDetail, which both report to mScheduleView.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.ScheduleView mScheduleView) {
        this.mModel = mModel;
        this.mScheduleView = mScheduleView;
    }

    /**
     * Serves loadMenus, loadSubClass and canBooklet, which all report to mSubDetailView.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubClassDetailView mSubDetailView) {
        this.mModel = mModel;
        this.mSubDetailView = mSubDetailView;
    }

    /**
     * Serves signSubClass only.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubClassSignView mSignView) {
        this.mModel = mModel;
        this.mSignView = mSignView;
    }

    /**
     * Serves loadSubCourseList, refreshSubCourseList and toCourseDetail.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubCourseView mCourseView) {
        this.mModel = mModel;
        this.mCourseView = mCourseView;
    }

    /**
     * Serves loadAssessScore and loadAssessHistory, which share this view and its loader.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.AssessmentView mAssessmentView) {
        this.mModel = mModel;
        this.mAssessmentView = mAssessmentView;
    }

    /**
     * Serves loadEvaluationScore only.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.GraduationView mGraduationView) {
        this.mModel = mModel;
        this.mGraduationView = mGraduationView;
    }

    /**
     * Serves doLeave and uploadLeavePhoto.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.DoLeaveView mDoLeaveView) {
        this.mModel = mModel;
        this.mDoLeaveView = mDoLeaveView;
    }
    /**
     * Serves the leave statistics and leave list methods, toShowMyLeavePhoto and cancelLeave.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.LeaveListView mLeaveListView) {
        this.mModel = mModel;
        this.mLeaveListView = mLeaveListView;
    }
    /**
     * Serves loadTopicList, its refresh and load-more variants, and toTopicDetail.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.TopicListView mTopicListView) {
        this.mModel = mModel;
        this.mTopicListView = mTopicListView;
    }
    /**
     * Serves the reply list methods, submitReply, uploadReplyPhoto and toReplyReply.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.TopicDetailView mTopicDetailView) {
        this.mModel = mModel;
        this.mTopicDetailView = mTopicDetailView;
    }
    /**
     * Serves the three outcome list methods and delOutcome.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.OutComeView mOutComeView) {
        this.mModel = mModel;
        this.mOutComeView = mOutComeView;
    }
    /**
     * Serves loadEclassAssessTeacherId, the three assess-student list methods and toAssessStu.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.AssessStuView mAssessStuView) {
        this.mModel = mModel;
        this.mAssessStuView = mAssessStuView;
    }

    /**
     * Serves loadAssessSetting and toChangeSetting.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.AssessSettingView mAssessSettingView) {
        this.mModel = mModel;
        this.mAssessSettingView = mAssessSettingView;
    }

    /**
     * Serves saveDailyAssess, loadUserDailyAssess and deleteUserDailyAssess.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.AssessDetailView mAssessDetailView) {
        this.mModel = mModel;
        this.mAssessDetailView = mAssessDetailView;
    }

    /**
     * Serves loadSubEvaluation and saveSubEvaluation.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubEvaluationView mSubEvaluationView) {
        this.mModel = mModel;
        this.mSubEvaluationView = mSubEvaluationView;
    }
    /**
     * Serves getEveryDayTest and toEveryDayTest.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.EveryDayTestView mEveryDayTestView) {
        this.mModel = mModel;
        this.mEveryDayTestView = mEveryDayTestView;
    }
    /**
     * Serves getMakeUpScheduleList, refreshMakeUpScheduleList, toReLocation, toLocation and
     * submitMakeUp.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.MakeUpScheduleView mMakeUpScheduleView) {
        this.mModel = mModel;
        this.mMakeUpScheduleView = mMakeUpScheduleView;
    }
    /**
     * Serves reSubmitMakeUp only.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.RelocatView mRelocatView) {
        this.mModel = mModel;
        this.mRelocatView = mRelocatView;
    }

    /**
     * Serves loadCourseList, loadCourseListNo and toCourseEvaDetail.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.EnvView mEnvView) {
        this.mModel = mModel;
        this.mEnvView = mEnvView;
    }

    /**
     * Serves getDinnerList and toDinner.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.DinnerListView mDinnerListView) {
        this.mModel = mModel;
        this.mDinnerListView = mDinnerListView;
    }

    /**
     * Serves submitDinner and getDinner.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.DinnerDetailView mDinnerDetailView) {
        this.mModel = mModel;
        this.mDinnerDetailView = mDinnerDetailView;
    }
    /**
     * Serves applyOutClass, getMyOutClass and uploadLeaveSchoolPhoto.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.ApplyOutClassView mApplyOutClassView) {
        this.mModel = mModel;
        this.mApplyOutClassView = mApplyOutClassView;
    }
    /**
     * Serves loadGroup only.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.ShowGroupView showGroupView) {
        this.mModel = mModel;
        this.showGroupView = showGroupView;
    }

    /**
     * Serves both uploadPhoto overloads, getMyJoinClassList and saveOutcome.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.UploadView uploadView) {
        this.mModel = mModel;
        this.uploadView = uploadView;
    }

    /**
     * Serves loadClassExamList, refreshClassExamList, toExam and judgeCanExam.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.ExamListView examListView) {
        this.mModel = mModel;
        this.examListView = examListView;
    }

    /**
     * Serves loadLiveList, its load-more and refresh variants, toLiveDetail, signLive and
     * getSignature.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.LiveView liveView) {
        this.mModel = mModel;
        this.liveView = liveView;
    }

    /**
     * Serves getLiveFileList, addLookCount, toLiveOldDetail and loadWareFiles.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.LiveOldView liveOldView) {
        this.mModel = mModel;
        this.liveOldView = liveOldView;
    }

    /**
     * Serves loadSubLiveList, refreshSubLiveList, subSignLive, toSubLiveDetail and
     * getSubSignature. getSignature also reaches it after a null check.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubLiveView subLiveView) {
        this.mModel = mModel;
        this.subLiveView = subLiveView;
    }
    /**
     * Serves getSubLiveFileList, addSubLookCount, toSubLiveOldDetail and loadSubWareFiles.
     */
    public SubstantivePresenter(SubstantiveModel mModel, SubstantiveContract.SubLiveOldView subLiveOldView) {
        this.mModel = mModel;
        this.subLiveOldView = subLiveOldView;
    }
    /**
     * Builds a fresh menu list on each call and hands it to mSubDetailView in one showMenus call.
     * Nothing is cached between calls, and no model request or loader is involved. subClassDetail
     * must be non-null, because getIsNeedSign is read before any branch. Within a branch, the
     * inputs are status, outClassFlag, the parsed setting flags, hasSign, todayDinnerTotal,
     * bookletFlag, isPromise, isOnline and fields of subClassDetail.
     */
    @Override
    public void loadMenus(Integer isOnline,Integer status,String setting, int classType, int todayDinnerTotal, int outClassFlag, int bookletFlag, int from, int isPromise, SubClassDetail subClassDetail) {
        MyApplication.getInstances().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
        // These five flags only guard optional items. Each guarded item also passes its flag as
        // the last MenuGrid argument, so that argument is true whenever the item is added.
        boolean showPreview =false;
        boolean showSurvey =false;
        boolean showAssessment =false;
        boolean showFinal =false;
        boolean showSpace =false;
        // setting is a digit string; a "0" at a position hides the matching menu item
        if (!TextUtils.isEmpty(setting)){
            // Reading index 9 needs a setting of at least ten characters; a shorter non-empty
            // string makes substring throw StringIndexOutOfBoundsException. Index 0 drives both
            // items 1 and 2, index 8 drives item 6, index 9 drives item 7 and index 4 drives item
            // 9. Any character other than "0" counts as on, so "2" behaves like "1". For example,
            // "1000100010" shows items 1, 2, 6 and 9 and hides item 7. A null or empty setting
            // skips this block, and all five flags stay false.
            showPreview = !setting.substring(0, 1).equals("0");
            showSurvey = !setting.substring(0, 1).equals("0");
            showAssessment = !setting.substring(8, 9).equals("0");
            showFinal = !setting.substring(9, 10).equals("0");
            showSpace = !setting.substring(4, 5).equals("0");
        }
        // Items reach showMenus in the order they are added here, so moving an add call changes
        // where that item sits in the list.
        List<MenuGrid> menuGrids = new ArrayList<>();
        // hasSign is true only when getIsNeedSign() equals 1. Any other value leaves out the
        // CODE_SUBSTANTIVE_CLASS_ATTENDANCE item in every branch that can add it, including the
        // list built when from is not 0.
        boolean hasSign =subClassDetail.getIsNeedSign()==1?true:false;
        // from 0 builds the full menu. Any other value builds a fixed short list: no status
        // switch, no setting flags, no dinner or manual state, and no items 18, 33, 34 or 35.
        if (from==0){
            // outClassFlag 2 replaces the whole status-driven list with items 15 and 16. The
            // items appended after the switch are still added.
            if (outClassFlag==2){
                menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_TUIXUE,R.drawable.offline_btn15,"退学申请",true,true));
                menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_GROUP, R.drawable.offline_btn16, "班级成员", true, true));
            }else {
                // status is an Integer that the switch unboxes, so a null status throws
                // NullPointerException here. There is no default case: a status such as 3 adds
                // nothing in this block, and the menu then holds only the items appended after the
                // switch.
                switch (status) {
                    // Case 0 differs from cases 1 and 2 in seven items: attendance, everyday test,
                    // assessment, final, evaluation, outcome and space. In case 0 these use the _g
                    // drawables with false as the fourth MenuGrid argument, while cases 1 and 2
                    // use the plain drawables with true. Every other item is built the same way in
                    // all three cases.
                    case 0:
                        if (showPreview) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_PREVIEW, R.drawable.offline_btn01, "课前预习", true, showPreview));
                        }
                        if (showSurvey) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SURVEY, R.drawable.offline_btn02, "需求调研", true, showSurvey));
                        }
                        // CODE_SUBSTANTIVE_CLASS_ARRANGEMENT is added without a condition in each
                        // of the three status cases and in the list built when from is not 0. It
                        // is not added when outClassFlag is 2.
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ARRANGEMENT, R.drawable.offline_btn04, "课程安排", true, true));
                        if (hasSign) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ATTENDANCE, R.drawable.offline_btn11_g, "考勤签到", false, true));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVERYDAY, R.drawable.offline_btn12_g, "每课一测", false, true));
                        if (showAssessment) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ASSESSMENT, R.drawable.offline_btn06_g, "日常考核", false, showAssessment));
                        }
                        if (showFinal) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_FINAL, R.drawable.offline_btn07_g, "结业考核", false, showFinal));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_LEAVE, R.drawable.offline_btn05, "我要请假", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVALUATION, R.drawable.offline_btn10_g, "学员互评", false, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_OUTCOME, R.drawable.offline_btn08_g, "成果物", false, true));
                        if (showSpace) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SPACE, R.drawable.offline_btn09_g, "班级空间", false, showSpace));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV, R.drawable.offline_btn13, "课程评价", true, true));
                        // The item is added whatever the count. Only its drawable and fourth
                        // argument change: a todayDinnerTotal of 3 gives offline_btn14 and true,
                        // while 0 or any negative count gives offline_btn14_g and false.
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_REPAST, todayDinnerTotal > 0 ? R.drawable.offline_btn14 : R.drawable.offline_btn14_g, "就餐统计", todayDinnerTotal > 0, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_TUIXUE, R.drawable.offline_btn15, "退学申请", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_GROUP, R.drawable.offline_btn16, "班级成员", true, true));
                        // Only bookletFlag 1 gives item 17 the plain drawable and true. Any
                        // other value, including 0, gives the "_g" drawable and false.
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_MANUAL, bookletFlag == 1 ? R.drawable.offline_btn17 : R.drawable.offline_btn17_g, "学员手册", bookletFlag == 1, true));
                        // CODE_SUBSTANTIVE_LIVE has no guard and is added in each status case,
                        // right after the manual item.
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_LIVE, R.drawable.offline_btn30, "直播", true, true));
                        // isPromise is a primitive int, so unlike isOnline it cannot be null here.
                        // Only the value 1 adds the CODE_SUBSTANTIVE_PROMISE item.
                        if (isPromise == 1) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_PROMISE, R.drawable.offline_btn31, "承诺书", true, true));
                        }
                        // isOnline is an Integer unboxed by this comparison, so null throws once a
                        // status case reaches this line. Only 1 adds item 32. With outClassFlag
                        // 2, or a status outside 0 to 2, isOnline is never read.
                        if (isOnline==1){
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_OFFON, R.drawable.btn222, "在线课程", true, true));
                        }
                        break;
                    case 1:
                        if (showPreview) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_PREVIEW, R.drawable.offline_btn01, "课前预习", true, showPreview));
                        }
                        // This guard reads showPreview, not showSurvey. Both come from setting
                        // index 0, so the survey item appears in exactly the same cases as in case
                        // 0 and case 2.
                        if (showPreview) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SURVEY, R.drawable.offline_btn02, "需求调研", true, showPreview));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ARRANGEMENT, R.drawable.offline_btn04, "课程安排", true, true));
                        if (hasSign) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ATTENDANCE, R.drawable.offline_btn11, "考勤签到", true, true));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVERYDAY, R.drawable.offline_btn12, "每课一测", true, true));
                        if (showAssessment) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ASSESSMENT, R.drawable.offline_btn06, "日常考核", true, showAssessment));
                        }
                        if (showFinal) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_FINAL, R.drawable.offline_btn07, "结业考核", true, showFinal));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_LEAVE, R.drawable.offline_btn05, "我要请假", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVALUATION, R.drawable.offline_btn10, "学员互评", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_OUTCOME, R.drawable.offline_btn08, "成果物", true, true));
                        if (showSpace) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SPACE, R.drawable.offline_btn09, "班级空间", true, showSpace));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV, R.drawable.offline_btn13, "课程评价", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_REPAST, todayDinnerTotal > 0 ? R.drawable.offline_btn14 : R.drawable.offline_btn14_g, "就餐统计", todayDinnerTotal > 0, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_TUIXUE, R.drawable.offline_btn15, "退学申请", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_GROUP, R.drawable.offline_btn16, "班级成员", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_MANUAL, bookletFlag == 1 ? R.drawable.offline_btn17 : R.drawable.offline_btn17_g, "学员手册", bookletFlag == 1, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_LIVE, R.drawable.offline_btn30, "直播", true, true));
                        if (isPromise == 1) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_PROMISE, R.drawable.offline_btn31, "承诺书", true, true));
                        }
                        if (isOnline==1){
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_OFFON, R.drawable.btn222, "在线课程", true, true));
                        }
                        break;
                    // Builds the same list as case 1, item for item: the same codes, drawables and
                    // flags in the same order.
                    case 2:
                        if (showPreview) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_PREVIEW, R.drawable.offline_btn01, "课前预习", true, showPreview));
                        }
                        if (showSurvey) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SURVEY, R.drawable.offline_btn02, "需求调研", true, showSurvey));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ARRANGEMENT, R.drawable.offline_btn04, "课程安排", true, true));
                        if (hasSign) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ATTENDANCE, R.drawable.offline_btn11, "考勤签到", true, true));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVERYDAY, R.drawable.offline_btn12, "每课一测", true, true));
                        if (showAssessment) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ASSESSMENT, R.drawable.offline_btn06, "日常考核", true, showAssessment));
                        }
                        if (showFinal) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_FINAL, R.drawable.offline_btn07, "结业考核", true, showFinal));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_LEAVE, R.drawable.offline_btn05, "我要请假", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_EVALUATION, R.drawable.offline_btn10, "学员互评", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_OUTCOME, R.drawable.offline_btn08, "成果物", true, true));
                        if (showSpace) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_SPACE, R.drawable.offline_btn09, "班级空间", true, showSpace));
                        }
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV, R.drawable.offline_btn13, "课程评价", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_REPAST, todayDinnerTotal > 0 ? R.drawable.offline_btn14 : R.drawable.offline_btn14_g, "就餐统计", todayDinnerTotal > 0, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_TUIXUE, R.drawable.offline_btn15, "退学申请", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_GROUP, R.drawable.offline_btn16, "班级成员", true, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_MANUAL, bookletFlag == 1 ? R.drawable.offline_btn17 : R.drawable.offline_btn17_g, "学员手册", bookletFlag == 1, true));
                        menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_LIVE, R.drawable.offline_btn30, "直播", true, true));
                        if (isPromise == 1) {
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_PROMISE, R.drawable.offline_btn31, "承诺书", true, true));
                        }
                        if (isOnline==1){
                            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_OFFON, R.drawable.btn222, "在线课程", true, true));
                        }
                        break;
                }
            }
            // Items 18 and 33 are appended to every from-0 menu. That includes outClassFlag 2
            // and status values outside 0 to 2.
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_EXAM,R.drawable.offline_btn18,"班次测验",true,true));
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_XXKBM,R.drawable.offline_btn04,"选修课报名",true,true));
            // The && short-circuits, so getKhgSetting is read only when getKaoHeRegisterFlag() is
            // 1, and then it must be non-null with at least one character. Unlike setting, only an
            // exact "1" turns the item on, so a "2" at index 0 adds no CODE_SUBSTANTIVE_DENGJI
            // item.
            if (subClassDetail.getKaoHeRegisterFlag() ==1 && subClassDetail.getKhgSetting().substring(0, 1).equals("1")) {
                menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_DENGJI,R.drawable.offline_btn10,"考核登记",true,true));
            }
            // Index 1 of the same string gates CODE_SUBSTANTIVE_JIANDING, so this check needs at
            // least two characters. A one-character khgSetting such as "1" passes the check above,
            // then makes this substring throw StringIndexOutOfBoundsException.
            if (subClassDetail.getKaoHeRegisterFlag() ==1 && subClassDetail.getKhgSetting().substring(1, 2).equals("1")) {
                // Even with the flag and index 1 set, only classPostType 1 or 3 adds the item.
                // Example: khgSetting "11" with classPostType 2 adds CODE_SUBSTANTIVE_DENGJI but
                // not CODE_SUBSTANTIVE_JIANDING.
                if (subClassDetail.getClassPostType()==1 || subClassDetail.getClassPostType()==3 ){
                    menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_JIANDING,R.drawable.offline_btn10,"考核鉴定",true,true));
                }
            }
        }else {
            // Only hasSign changes this list, so it holds six items, or seven with the sign-in
            // item. outClassFlag, isPromise and isOnline are not read on this path, so a null
            // isOnline does no harm here.
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ARRANGEMENT, R.drawable.offline_btn04, "课程安排", true, true));
            if (hasSign) {
                menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_ATTENDANCE, R.drawable.offline_btn11, "考勤签到", true, true));
            }
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_LEAVE, R.drawable.offline_btn05, "我要请假", true, true));
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_CLASS_OUTCOME, R.drawable.offline_btn08, "成果物", true, true));
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV, R.drawable.offline_btn13, "课程评价", true, true));
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_GROUP, R.drawable.offline_btn16, "班级成员", true, true));
            // Uses the offline_btn18 drawable like the exam item of the from-0 list, but carries
            // CODE_SUBSTANTIVE_EXAM_WB instead of CODE_SUBSTANTIVE_EXAM.
            menuGrids.add(new MenuGrid(MenuGrid.CODE_SUBSTANTIVE_EXAM_WB,R.drawable.offline_btn18,"班次测验",true,true));
        }
        // Runs once per call, after whichever branch ran has finished adding items. Nothing here
        // waits on the model, so no loader is shown or hidden.
        mSubDetailView.showMenus(menuGrids);
    }

    /**
     * otherStutusCode 0 uses getClassList, and any other value uses getWbClassList, with the same
     * three arguments and the same reporting. The loader is shown first, and success shows the
     * list before hiding the loader.
     */
    @Override
    public void loadClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode) {
        mSubClassView.showLoading();
        if (otherStutusCode==0){
            mModel.getClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    // Shows the list, then hides the loader. The other load callbacks in this
                    // class follow the same order.
                    mSubClassView.showSubClassView(classList);
                    mSubClassView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    // Failure only hides the loader. The view gets no list call, not even an empty
                    // one.
                    mSubClassView.hideLoading();
                }
            });
        }else {
            mModel.getWbClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    mSubClassView.showSubClassView(classList);
                    mSubClassView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    mSubClassView.hideLoading();
                }
            });
        }
    }

    /**
     * Takes the same branch on otherStutusCode as loadClassList, but appends through
     * loadMoreSubClassView and never touches the loader. A failed page is dropped:
     * onDataNotAvailable is empty, so the view hears nothing.
     */
    @Override
    public void loadMoreClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    mSubClassView.loadMoreSubClassView(classList);
                }
                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    mSubClassView.loadMoreSubClassView(classList);
                }
                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    /**
     * Makes the same request as loadClassList, but the result goes to refreshSubClassView. Neither
     * the loader nor a failure reaches the view.
     */
    @Override
    public void refreshClassList(Integer lastId, Integer pageSize, Integer type, int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    mSubClassView.refreshSubClassView(classList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbClassList(lastId, pageSize, type, new SubstantiveContract.LoadClassListCallback() {
                @Override
                public void onClassListLoaded(List<SubClass> classList) {
                    mSubClassView.refreshSubClassView(classList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    /**
     * Navigation only. The chosen SubClass goes straight to the view, and no request is made.
     */
    @Override
    public void toSubClassDetail(SubClass subClass) {
        mSubClassView.toSubClassDetailView(subClass);
    }

    /**
     * 0 picks getClass, and any other value picks getWbClass. Both branches report the same way
     * through showSubClassDetailView, so the view cannot tell which backend answered. A failure
     * only hides the loader.
     */
    @Override
    public void loadSubClass(Integer classId, int otherStutusCode) {
        mSubDetailView.showLoading();
        if (otherStutusCode==0){
            mModel.getClass(classId, new SubstantiveContract.LoadClassDetailCallback() {
                @Override
                public void onClassDetailLoaded(SubClassDetail classDetail) {
                    mSubDetailView.showSubClassDetailView(classDetail);
                    mSubDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mSubDetailView.hideLoading();
                }
            });
        }else {
            mModel.getWbClass(classId, new SubstantiveContract.LoadClassDetailCallback() {
                @Override
                public void onClassDetailLoaded(SubClassDetail classDetail) {
                    mSubDetailView.showSubClassDetailView(classDetail);
                    mSubDetailView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mSubDetailView.hideLoading();
                }
            });
        }

    }

    /**
     * Here the branch tests otherStutusCode == 1 for the Wb call, while most methods test == 0 for
     * the plain call. Values 0 and 1 route alike in both styles, but a value such as 2 reaches
     * signSubClass here and the Wb variant elsewhere. address, position, errorMsg and signTime all
     * pass through unchanged.
     */
    @Override
    public void signSubClass(Integer classId, String address, String position, int otherStutusCode) {
        mSignView.showLoading();
        if (otherStutusCode==1){
            mModel.signWbSubClass(classId, address, position, new SubstantiveContract.SignClassCallback() {
                @Override
                public void onClassSigned(boolean isSuccess, String errorMsg, String signTime) {
                    mSignView.afterSignView(isSuccess, errorMsg, signTime);
                    mSignView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mSignView.hideLoading();
                }
            });
        }else {
            mModel.signSubClass(classId, address, position, new SubstantiveContract.SignClassCallback() {
                @Override
                public void onClassSigned(boolean isSuccess, String errorMsg, String signTime) {
                    mSignView.afterSignView(isSuccess, errorMsg, signTime);
                    mSignView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mSignView.hideLoading();
                }
            });
        }

    }

    /**
     * Has no otherStutusCode branch: course lists come only from getSubCourseList. The loader
     * brackets the request, and a failure only hides it.
     */
    @Override
    public void loadSubCourseList(Integer classId) {
        mCourseView.showLoading();
        mModel.getSubCourseList(classId, new SubstantiveContract.LoadClassCourseCallback() {
            @Override
            public void onClassCourseLoaded(List<SubCourse> classCourseList) {
                mCourseView.showSubCourseView(classCourseList);
                mCourseView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mCourseView.hideLoading();
            }
        });
    }

    /**
     * Starts no loader. Success goes to refreshSubCourseView alone, while a failure calls
     * hideLoading on the course view.
     */
    @Override
    public void refreshSubCourseList(Integer classId) {
        mModel.getSubCourseList(classId, new SubstantiveContract.LoadClassCourseCallback() {
            @Override
            public void onClassCourseLoaded(List<SubCourse> classCourseList) {
                mCourseView.refreshSubCourseView(classCourseList);
            }

            @Override
            public void onDataNotAvailable() {
                mCourseView.hideLoading();
            }
        });
    }

    /**
     * Forwards the tapped SubCourse to the course view with no request.
     */
    @Override
    public void toCourseDetail(SubCourse subCourse) {
        mCourseView.toCourseDetailView(subCourse);
    }

    /**
     * startDate and endDate pass through as strings with no parsing or checks, so their format is
     * whatever the model expects. 0 selects getScheduleList, and any other value selects
     * getWbScheduleList. Both report List<Schedule> to showScheduleView.
     */
    @Override
    public void loadScheduleList(Integer classId, String startDate,String endDate, int otherStutusCode) {
        mScheduleView.showLoading();
        if (otherStutusCode==0){
            mModel.getScheduleList(classId, startDate, endDate,new SubstantiveContract.LoadScheduleListCallback() {
                @Override
                public void onScheduleListLoaded(List<Schedule> classCourseList) {
                    mScheduleView.showScheduleView(classCourseList);
                    mScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mScheduleView.hideLoading();
                }
            });
        }else {
            mModel.getWbScheduleList(classId, startDate,endDate, new SubstantiveContract.LoadScheduleListCallback() {
                @Override
                public void onScheduleListLoaded(List<Schedule> classCourseList) {
                    mScheduleView.showScheduleView(classCourseList);
                    mScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mScheduleView.hideLoading();
                }
            });
        }

    }

    /**
     * Navigation only: the ScheduleCourse goes straight to the schedule view.
     */
    @Override
    public void toScheduleDetail(ScheduleCourse scheduleCourse) {
        mScheduleView.toScheduleDetailView(scheduleCourse);
    }

    /**
     * Makes the same getScheduleList or getWbScheduleList request as loadScheduleList, but reports
     * to mEnvView. So two different views share one request and one result type.
     */
    @Override
    public void loadCourseList(Integer classId, String startDate, String endDate,int otherStutusCode) {
        mEnvView.showLoading();
        if (otherStutusCode==0){
            mModel.getScheduleList(classId, startDate, endDate,new SubstantiveContract.LoadScheduleListCallback() {
                @Override
                public void onScheduleListLoaded(List<Schedule> classCourseList) {
                    mEnvView.showScheduleView(classCourseList);
                    mEnvView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mEnvView.hideLoading();
                }
            });
        }else {
            mModel.getWbScheduleList(classId, startDate,endDate, new SubstantiveContract.LoadScheduleListCallback() {
                @Override
                public void onScheduleListLoaded(List<Schedule> classCourseList) {
                    mEnvView.showScheduleView(classCourseList);
                    mEnvView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mEnvView.hideLoading();
                }
            });
        }
    }

    /**
     * Takes a single date, not a range, and uses getScheduleListNo or getWbScheduleListNo. These
     * return ScheduleCourse items instead of Schedule, and the items go to showScheduleViewNo on
     * the same mEnvView.
     */
    @Override
    public void loadCourseListNo(Integer classId, String date, int otherStutusCode) {
        mEnvView.showLoading();
        if (otherStutusCode==0){
            mModel.getScheduleListNo(classId, date,new SubstantiveContract.LoadScheduleCourseListCallback() {
                @Override
                public void onScheduleCourseListLoaded(List<ScheduleCourse> schedules) {
                    mEnvView.showScheduleViewNo(schedules);
                    mEnvView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mEnvView.hideLoading();
                }
            });
        }else {
            mModel.getWbScheduleListNo(classId, date, new SubstantiveContract.LoadScheduleCourseListCallback() {
                @Override
                public void onScheduleCourseListLoaded(List<ScheduleCourse> schedules) {
                    mEnvView.showScheduleViewNo(schedules);
                    mEnvView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mEnvView.hideLoading();
                }
            });
        }
    }

    /**
     * Calls toScheduleDetailView, the method name the schedule screen also uses, but on mEnvView
     * rather than mScheduleView.
     */
    @Override
    public void toCourseEvaDetail(ScheduleCourse scheduleCourse) {
        mEnvView.toScheduleDetailView(scheduleCourse);
    }

    /**
     * Both callbacks are empty, so isSuccess is dropped and no view field is read. It therefore
     * works whichever constructor built the presenter. 0 picks lockNoteMessage, and any other
     * value picks lockWbNoteMessage.
     */
    @Override
    public void lockNoteMessage(Integer classId, int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.lockNoteMessage(classId, new SubstantiveContract.LockNoteMessageCallback() {
                @Override
                public void onNoteMessageLocked(boolean isSuccess) {

                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }else {
            mModel.lockWbNoteMessage(classId, new SubstantiveContract.LockNoteMessageCallback() {
                @Override
                public void onNoteMessageLocked(boolean isSuccess) {

                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }

    }

    /**
     * Has one backend and no otherStutusCode. A single AssessScore object goes to
     * showAssessScoreView, followed by the loader hide.
     */
    @Override
    public void loadAssessScore(Integer classId) {
        mAssessmentView.showLoading();
        mModel.getAssessScore(classId, new SubstantiveContract.loadAssessScoreCallback() {
            @Override
            public void onAssessScoreLoaded(AssessScore assessScore) {
                mAssessmentView.showAssessScoreView(assessScore);
                mAssessmentView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessmentView.hideLoading();
            }
        });
    }

    /**
     * firstDate is passed through untouched. recordCount is forwarded unchanged to showHistory
     * together with the History list.
     */
    @Override
    public void loadAssessHistory(Integer classId, String firstDate) {
        mAssessmentView.showLoading();
        mModel.getAssessHistory(classId, firstDate, new SubstantiveContract.loadAssessHistoryCallback() {
            @Override
            public void onAssessHistoryLoaded(List<History> data, Integer recordCount) {
                mAssessmentView.showHistory(data,recordCount);
                mAssessmentView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessmentView.hideLoading();
            }
        });
    }

    /**
     * Loads a Graduation object through getEvaluationScore and shows it on mGraduationView. There
     * is no Wb branch.
     */
    @Override
    public void loadEvaluationScore(Integer classId) {
        mGraduationView.showLoading();
        mModel.getEvaluationScore(classId, new SubstantiveContract.loadEvaluationScoreCallback() {
            @Override
            public void onEvaluationScoreLoaded(Graduation graduation) {
                mGraduationView.showGraduationView(graduation);
                mGraduationView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mGraduationView.hideLoading();
            }
        });
    }

    /**
     * All five values go to the model unchanged. On success, the view gets isSuccess and the
     * message through afterDoLeave before the loader hides. A failed request only hides the
     * loader, so afterDoLeave is not called.
     */
    @Override
    public void doLeave(Integer classId, String picUrl, String reason, String startTime, String endTime, int otherStutusCode) {
        mDoLeaveView.showLoading();
        if (otherStutusCode==0){
            mModel.doLeave(classId,picUrl,reason,startTime,endTime, new SubstantiveContract.doLeaveCallback() {
                @Override
                public void onLeaveDone(boolean isSuccess, String message) {
                    mDoLeaveView.afterDoLeave(isSuccess,message);
                    mDoLeaveView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDoLeaveView.hideLoading();
                }
            });
        }else {
            mModel.doWbLeave(classId,picUrl,reason,startTime,endTime, new SubstantiveContract.doLeaveCallback() {
                @Override
                public void onLeaveDone(boolean isSuccess, String message) {
                    mDoLeaveView.afterDoLeave(isSuccess,message);
                    mDoLeaveView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDoLeaveView.hideLoading();
                }
            });
        }

    }

    /**
     * Uploads one local file and hands remoteUrl to afterUploadPhone. 0 uses uploadLeavePhoto and
     * other values use uploadWbLeavePhoto. uploadReplyPhoto also calls the plain
     * mModel.uploadLeavePhoto, for reply photos.
     */
    @Override
    public void uploadLeavePhoto(String photoFilePath, int otherStutusCode) {
        mDoLeaveView.showLoading();
        if (otherStutusCode==0){
            mModel.uploadLeavePhoto(photoFilePath, new SubstantiveContract.uploadFileCallback() {
                @Override
                public void onFileUploaded(String remoteUrl) {
                    mDoLeaveView.afterUploadPhone(remoteUrl);
                    mDoLeaveView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDoLeaveView.hideLoading();
                }
            });
        }else {
            mModel.uploadWbLeavePhoto(photoFilePath, new SubstantiveContract.uploadFileCallback() {
                @Override
                public void onFileUploaded(String remoteUrl) {
                    mDoLeaveView.afterUploadPhone(remoteUrl);
                    mDoLeaveView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mDoLeaveView.hideLoading();
                }
            });
        }

    }

    /**
     * Loads one LeaveStatic summary and shows it with showLeaveStaticView. It shares
     * mLeaveListView with the leave list methods and cancelLeave.
     */
    @Override
    public void loadMyLeaveStatic(Integer classId, int otherStutusCode) {
        mLeaveListView.showLoading();
        if (otherStutusCode==0){
            mModel.getMyLeaveStatic(classId, new SubstantiveContract.loadLeaveStaticCallback() {
                @Override
                public void onLeaveStaticLoaded(LeaveStatic myLeaveStatic) {
                    mLeaveListView.showLeaveStaticView(myLeaveStatic);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }else {
            mModel.getWbMyLeaveStatic(classId, new SubstantiveContract.loadLeaveStaticCallback() {
                @Override
                public void onLeaveStaticLoaded(LeaveStatic myLeaveStatic) {
                    mLeaveListView.showLeaveStaticView(myLeaveStatic);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }

    }

    /**
     * lastId and pageSize page the list, and the plain and Wb calls take the same three values.
     * Unlike the refresh and load-more variants below, which reuse these model calls, this method
     * shows the loader.
     */
    @Override
    public void loadMyLeaveList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        mLeaveListView.showLoading();
        if (otherStutusCode==0){
            mModel.getMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.showLeaveListView(leaveList);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }else {
            mModel.getWbMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.showLeaveListView(leaveList);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }

    }

    /**
     * Passes the photo URL string straight to the view, with no request.
     */
    @Override
    public void toShowMyLeavePhoto(String url) {
        mLeaveListView.toShowMyLeavePhoto(url);
    }

    /**
     * Makes the same requests as loadMyLeaveList. Success calls refreshLeaveListView, and a
     * failure is ignored with no loader shown.
     */
    @Override
    public void refreshMyLeaveList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.refreshLeaveListView(leaveList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.refreshLeaveListView(leaveList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    /**
     * Appends through loadMoreLeaveListView. A failed page produces no view call.
     */
    @Override
    public void loadMoreMyLeaveList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.loadMoreLeaveListView(leaveList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbMyLeaveList(classId, lastId, pageSize, new SubstantiveContract.loadLeaveListCallback() {
                @Override
                public void onLeaveListLoaded(List<Leave> leaveList) {
                    mLeaveListView.loadMoreLeaveListView(leaveList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    /**
     * Has one backend only. classId is a primitive int here, unlike the Integer ids elsewhere, so
     * it cannot be null. The result and message go to afterOutClass.
     */
    @Override
    public void applyOutClass(int classId, String imageUrl, String reason) {
        mApplyOutClassView.showLoading();
        mModel.applyOutClass(classId, imageUrl, reason, new SubstantiveContract.ApplyOutClassCallback() {
            @Override
            public void onAfterApplyOutClass(boolean isSuccess, String message) {
                mApplyOutClassView.afterOutClass(isSuccess,message);
                mApplyOutClassView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApplyOutClassView.hideLoading();
            }
        });
    }

    /**
     * Loads the OutClass record for classId through getOutClass and passes it to showOutClass.
     */
    @Override
    public void getMyOutClass(int classId) {
        mApplyOutClassView.showLoading();
        mModel.getOutClass(classId, new SubstantiveContract.GetOutClassCallback() {
            @Override
            public void onShowOutClass(OutClass outClass) {
                mApplyOutClassView.showOutClass(outClass);
                mApplyOutClassView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mApplyOutClassView.hideLoading();
            }
        });
    }

    /**
     * On success, only afterUploadPhone runs, and hideLoading is called only from
     * onDataNotAvailable. There is no Wb branch.
     */
    @Override
    public void uploadLeaveSchoolPhoto(String filePath) {
        mApplyOutClassView.showLoading();
        mModel.uploadLeaveSchoolPhoto(filePath, new SubstantiveContract.uploadFileCallback() {
            @Override
            public void onFileUploaded(String remoteUrl) {
                mApplyOutClassView.afterUploadPhone(remoteUrl);
            }

            @Override
            public void onDataNotAvailable() {
                mApplyOutClassView.hideLoading();
            }
        });
    }

    /**
     * leaveId and classId are both primitive ints. 0 picks cancelLeave and other values pick
     * cancelWbLeave, and both report to afterCancel on the leave list view.
     */
    @Override
    public void cancelLeave(int leaveId, int classId, int otherStutusCode) {
        mLeaveListView.showLoading();
        if (otherStutusCode==0){
            mModel.cancelLeave(leaveId, classId, new SubstantiveContract.cancelLeaveCallback() {
                @Override
                public void onLeaveCanceled(boolean isSuccess, String message) {
                    mLeaveListView.afterCancel(isSuccess,message);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }else {
            mModel.cancelWbLeave(leaveId, classId, new SubstantiveContract.cancelLeaveCallback() {
                @Override
                public void onLeaveCanceled(boolean isSuccess, String message) {
                    mLeaveListView.afterCancel(isSuccess,message);
                    mLeaveListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mLeaveListView.hideLoading();
                }
            });
        }

    }

    /**
     * No Wb branch. topicId, lastId and pageSize go unchanged to getTopicReplyList, and the
     * replies go to showTopicReplyView.
     */
    @Override
    public void loadTopicReplyList(Integer topicId, Integer lastId, Integer pageSize) {
        mTopicDetailView.showLoading();
        mModel.getTopicReplyList(topicId,lastId,pageSize, new SubstantiveContract.loadTopicReplyListCallback() {
            @Override
            public void onTopicListLoaded(List<TopicReply> topicReplyList) {
                mTopicDetailView.showTopicReplyView(topicReplyList);
                mTopicDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mTopicDetailView.hideLoading();
            }
        });
    }

    /**
     * Same request as loadTopicReplyList, with no loader. Success calls refreshTopicReplyView, and
     * a failure is ignored.
     */
    @Override
    public void refreshTopicReplyList(Integer topicId, Integer lastId, Integer pageSize) {
        mModel.getTopicReplyList(topicId,lastId,pageSize, new SubstantiveContract.loadTopicReplyListCallback() {
            @Override
            public void onTopicListLoaded(List<TopicReply> topicReplyList) {
                mTopicDetailView.refreshTopicReplyView(topicReplyList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Same request again, appended through getMoreTopicReplyView. A failed page is dropped.
     */
    @Override
    public void loadMoreTopicReplyList(Integer topicId, Integer lastId, Integer pageSize) {
        mModel.getTopicReplyList(topicId,lastId,pageSize, new SubstantiveContract.loadTopicReplyListCallback() {
            @Override
            public void onTopicListLoaded(List<TopicReply> topicReplyList) {
                mTopicDetailView.getMoreTopicReplyView(topicReplyList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Pages by lastTime, a string, rather than by the numeric lastId that most lists here use.
     */
    @Override
    public void loadTopicList(Integer classId, String lastTime, Integer pageSize) {
        mTopicListView.showLoading();
        mModel.getTopicList(classId, lastTime, pageSize, new SubstantiveContract.loadTopicListCallback() {
            @Override
            public void onTopicListLoaded(List<Topic> topicList) {
                mTopicListView.showTopicListView(topicList);
                mTopicListView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mTopicListView.hideLoading();
            }
        });
    }

    /**
     * Same getTopicList request, with no loader. Success goes to refreshTopicListView, and a
     * failure is ignored.
     */
    @Override
    public void refreshTopicList(Integer classId, String lastTime, Integer pageSize) {
        mModel.getTopicList(classId, lastTime, pageSize, new SubstantiveContract.loadTopicListCallback() {
            @Override
            public void onTopicListLoaded(List<Topic> topicList) {
                mTopicListView.refreshTopicListView(topicList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Appends through loadMoreTopicListView. A failed page produces no view call.
     */
    @Override
    public void loadMoreTopicList(Integer classId, String lastTime, Integer pageSize) {
        mModel.getTopicList(classId, lastTime, pageSize, new SubstantiveContract.loadTopicListCallback() {
            @Override
            public void onTopicListLoaded(List<Topic> topicList) {
                mTopicListView.loadMoreTopicListView(topicList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * replyType, content and position are final because the anonymous callback reads them after
     * this method has returned. The reply is submitted with photoUrl as given.
     */
    @Override
    public void submitReply(Integer id, final Integer replyType, final String content, String photoUrl, final int position) {
        mTopicDetailView.showLoading();
        mModel.submitReply(id, replyType, content, photoUrl, new SubstantiveContract.submitReplyCallback() {
            @Override
            public void onReplySubmitted(boolean isSuccess, String message) {
                // replyType is an Integer unboxed by this test, so a null value throws inside the
                // callback. 0 goes to afterReplyTopic, and any other value takes the
                // afterReplyReTopic path below.
                if (replyType==0){
                    mTopicDetailView.afterReplyTopic(isSuccess,message);
                }else {
                    // The TopicReplyRe is built locally from the submitted content, not from the
                    // server response. It is built even when isSuccess is false, and the position
                    // given to submitReply goes with it.
                    TopicReplyRe topicReplyRe =new TopicReplyRe();
                    // GreenDaoHelper.getUser() is read when the callback runs, so the user it
                    // returns at that moment supplies the name.
                    topicReplyRe.setName(GreenDaoHelper.getUser().getRealName());
                    topicReplyRe.setContent(content);
                    mTopicDetailView.afterReplyReTopic(isSuccess,message,position,topicReplyRe);
                }
                mTopicDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mTopicDetailView.hideLoading();
            }
        });
    }

    /**
     * Navigation only: the Topic goes straight to the topic list view.
     */
    @Override
    public void toTopicDetail(Topic topic) {
        mTopicListView.toTopicDetail(topic);
    }

    /**
     * Starts one uploadLeavePhoto request per path without waiting for earlier ones, so several
     * uploads can run at once. Each returned URL is appended to a shared builder. Once every
     * request has called back, the joined string of the URLs that arrived goes to
     * afterUploadReplyPhoto. An empty list starts no request, so neither
     * callback runs and the view gets no result.
     */
    @Override
    public void uploadReplyPhoto(final List<String> photoFilePaths) {
        // The loader goes up even for an empty list. With no request started, nothing hides it
        // again.
        mTopicDetailView.showLoading();
        final StringBuilder stringBuilder = new StringBuilder();
        // A one-element array holds the counter, because the anonymous callbacks can capture only
        // effectively final locals. Each callback increments this one shared slot.
        final int[] doneCount = {0};
        // Each path gets its own callback object. All of them share stringBuilder, doneCount and
        // photoFilePaths, and countDone reads the list size as the target count.
        for (int i = 0; i < photoFilePaths.size(); i++) {
            mModel.uploadLeavePhoto(photoFilePaths.get(i), new SubstantiveContract.uploadFileCallback() {
                @Override
                public void onFileUploaded(String remoteUrl) {
                    // URLs are appended in the order the callbacks arrive, which need not match
                    // the order of photoFilePaths.
                    stringBuilder.append(remoteUrl).append(",");
                    countDone();
                }

                @Override
                public void onDataNotAvailable() {
                    // A failure still counts toward the total, so the other uploads can still
                    // finish the batch. Example: paths a, b and c, where b fails and a and c
                    // return u1 and u3, leave the builder at "u1,u3," once the third callback
                    // lands.
                    countDone();
                    // Hides the loader on each failure at once, even while other uploads are still
                    // running.
                    mTopicDetailView.hideLoading();
                }

                /** After the last callback, reports the URLs that arrived, if any. */
                private void countDone() {
                    doneCount[0]++;
                    // Both conditions must hold: every callback has arrived, and at least one URL
                    // came back. If all uploads fail, the builder stays empty,
                    // afterUploadReplyPhoto is skipped, and only the per-failure hideLoading calls
                    // run.
                    if (doneCount[0] == photoFilePaths.size() && stringBuilder.length() > 0) {
                        // Cuts the trailing comma, turning "a,b," into "a,b".
                        String url = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                        mTopicDetailView.afterUploadReplyPhoto(url);
                        mTopicDetailView.hideLoading();
                    }
                }
            });

        }
    }

    /**
     * Hands the reply and its list position to the view. Nothing is loaded.
     */
    @Override
    public void toReplyReply(TopicReply topicReply, int position) {
        mTopicDetailView.toTopicReplyReplyView(topicReply, position);
    }

    /**
     * 0 picks getMyOutcomeList, and other values pick getWbMyOutcomeList, with classId, lastId and
     * pageSize unchanged. The outcomes go to showOutcomeView inside the loader bracket.
     */
    @Override
    public void loadMyOutcomeList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        mOutComeView.showLoading();
        if (otherStutusCode==0){
            mModel.getMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.showOutcomeView(outcomeList);
                    mOutComeView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mOutComeView.hideLoading();
                }
            });
        }else {
            mModel.getWbMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.showOutcomeView(outcomeList);
                    mOutComeView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mOutComeView.hideLoading();
                }
            });
        }

    }

    /**
     * Appends through loadMoreOutcomeView without a loader. A failed page is ignored.
     */
    @Override
    public void loadMoreMyOutcomeList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.loadMoreOutcomeView(outcomeList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.loadMoreOutcomeView(outcomeList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    /**
     * Same requests again, reported through refreshOutcomeView. A failure produces no view call.
     */
    @Override
    public void refreshMyOutcomeList(Integer classId, Integer lastId, Integer pageSize,int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.refreshOutcomeView(outcomeList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }else {
            mModel.getWbMyOutcomeList(classId, lastId, pageSize, new SubstantiveContract.loadOutComeListCallback() {
                @Override
                public void onOutComeListCallback(List<Outcome> outcomeList) {
                    mOutComeView.refreshOutcomeView(outcomeList);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

    }

    @Override
    public void getOutcomeTypeList() {
    }

    /**
     * Loads one EclassAssess for eclassId and shows it with showEclassAssessTeacherId. The list
     * methods below take an eclassAssessTeacherId argument from their caller.
     */
    @Override
    public void loadEclassAssessTeacherId(Integer eclassId) {
        mAssessStuView.showLoading();
        mModel.getEclassAssessTeacherId(eclassId, new SubstantiveContract.getEclassAssessTeacherIdCallback() {
            @Override
            public void onEclassAssessTeacherIdCallback(EclassAssess eclassAssess) {
                mAssessStuView.showEclassAssessTeacherId(eclassAssess);
                mAssessStuView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessStuView.hideLoading();
            }
        });
    }

    /**
     * All six filters go to getEClassAssessStuList as given: lastId, key, pageSize, eclassId,
     * eclassAssessTeacherId and date. The refresh and load-more variants send the same six.
     */
    @Override
    public void loadEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date) {
        mAssessStuView.showLoading();
        mModel.getEClassAssessStuList(lastId, key, pageSize, eclassId, eclassAssessTeacherId, date, new SubstantiveContract.loadEClassAssessStuListCallback() {
            @Override
            public void onEClassAssessStuListCallback(List<AssessStu> data) {
                mAssessStuView.showAssessStuList(data);
                mAssessStuView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessStuView.hideLoading();
            }
        });
    }

    /**
     * Starts no loader. Success goes to refreshAssessStuView, and a failure is ignored.
     */
    @Override
    public void refreshEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date) {
        mModel.getEClassAssessStuList(lastId, key, pageSize, eclassId, eclassAssessTeacherId, date, new SubstantiveContract.loadEClassAssessStuListCallback() {
            @Override
            public void onEClassAssessStuListCallback(List<AssessStu> data) {
                mAssessStuView.refreshAssessStuView(data);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Appends through loadMoreAssessStuView. A failed page produces no view call.
     */
    @Override
    public void loadMoreEClassAssessStuList(Integer lastId, String key, Integer pageSize, Integer eclassId, Integer eclassAssessTeacherId, String date) {
        mModel.getEClassAssessStuList(lastId, key, pageSize, eclassId, eclassAssessTeacherId, date, new SubstantiveContract.loadEClassAssessStuListCallback() {
            @Override
            public void onEClassAssessStuListCallback(List<AssessStu> data) {
                mAssessStuView.loadMoreAssessStuView(data);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Navigation only: the AssessStu goes to the view without a request.
     */
    @Override
    public void toAssessStu(AssessStu assessStu) {
        mAssessStuView.toAssessStuView(assessStu);
    }

    /**
     * parentId is forwarded along with classId, and the AssessItem list goes to showAssessSetting.
     */
    @Override
    public void loadAssessSetting(Integer classId, Integer parentId) {
        mAssessSettingView.showLoading();
        mModel.getAssessSetting(classId, parentId, new SubstantiveContract.loadAssessSettingCallback() {
            @Override
            public void onAssessSettingCallback(List<AssessItem> data) {
                mAssessSettingView.showAssessSetting(data);
                mAssessSettingView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessSettingView.hideLoading();
            }
        });
    }

    /**
     * itemIds is passed as one string, and its format is set by the caller and the model, not
     * here. The result and message go to afterSaveDailyAssess.
     */
    @Override
    public void saveDailyAssess(Integer classId, Integer assessStuId, String itemIds, String date) {
        mAssessDetailView.showLoading();
        mModel.saveDailyAssess(classId, assessStuId, itemIds, date, new SubstantiveContract.saveDailyAssessCallback() {
            @Override
            public void onDailyAssessSavedCallback(boolean isSuccess, String msg) {
                mAssessDetailView.afterSaveDailyAssess(isSuccess, msg);
                mAssessDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessDetailView.hideLoading();
            }
        });
    }

    /**
     * Navigation only: the chosen AssessItem goes to toChangeAssessItem on the settings view.
     */
    @Override
    public void toChangeSetting(AssessItem assessItem) {
        mAssessSettingView.toChangeAssessItem(assessItem);
    }

    /**
     * Fetches the AssessItem list for the given class, student id and date, and shows it through
     * showAssessDetail.
     */
    @Override
    public void loadUserDailyAssess(Integer classId, Integer assessStuId, String date) {
        mAssessDetailView.showLoading();
        mModel.getUserDailyAssess(classId, assessStuId, date, new SubstantiveContract.loadUserDailyAssessCallback() {
            @Override
            public void onUserDailyAssesLoadedCallback(List<AssessItem> data) {
                mAssessDetailView.showAssessDetail(data);
                mAssessDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessDetailView.hideLoading();
            }
        });
    }

    /**
     * Reuses saveDailyAssessCallback. Here onDailyAssessSavedCallback carries the result of the
     * delete and is routed to afterDeleteDailyAssess. itemId is passed through as one string.
     */
    @Override
    public void deleteUserDailyAssess(Integer classId, Integer assessStuId, String itemId, String date) {
        // Shares mAssessDetailView and its loader with saveDailyAssess and loadUserDailyAssess.
        mAssessDetailView.showLoading();
        mModel.deleteUserDailyAssess(classId, assessStuId, itemId, date, new SubstantiveContract.saveDailyAssessCallback() {
            @Override
            public void onDailyAssessSavedCallback(boolean isSuccess, String msg) {
                mAssessDetailView.afterDeleteDailyAssess(isSuccess,msg);
                mAssessDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAssessDetailView.hideLoading();
            }
        });
    }

    /**
     * key is forwarded with classId, and the EvaluationItem list goes to showSubEvaluationView.
     */
    @Override
    public void loadSubEvaluation(Integer classId, String key) {
        mSubEvaluationView.showLoading();
        mModel.getSubEvaluation(classId, key, new SubstantiveContract.loadSubEvaluationCallback() {
            @Override
            public void onSubEvaluationLoadedCallback(List<EvaluationItem> data) {
                mSubEvaluationView.showSubEvaluationView(data);
                mSubEvaluationView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSubEvaluationView.hideLoading();
            }
        });
    }

    /**
     * jsonStr is forwarded as a single string.
     */
    @Override
    public void saveSubEvaluation(Integer classId, String jsonStr) {
        // The result and message go to afterSaveEvaluationView. A failed request only hides the
        // loader.
        mSubEvaluationView.showLoading();
        mModel.saveSubEvaluation(classId, jsonStr, new SubstantiveContract.saveSubEvaluationCallback() {
            @Override
            public void onSubEvaluationSavedCallback(boolean isSuccess, String msg) {
                mSubEvaluationView.afterSaveEvaluationView(isSuccess,msg);
                mSubEvaluationView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSubEvaluationView.hideLoading();
            }
        });
    }

    /**
     * Works like the load methods despite its name: it calls getEveryDayList, shows the
     * List<EveryDay> result and hides the loader.
     */
    @Override
    public void getEveryDayTest(Integer subClassId) {
        mEveryDayTestView.showLoading();
        mModel.getEveryDayList(subClassId, new SubstantiveContract.getEveryDayTestCallback() {
            @Override
            public void onEveryDayTestCallback(List<EveryDay> everyDays) {
                mEveryDayTestView.showEveryDayTestView(everyDays);
                mEveryDayTestView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mEveryDayTestView.hideLoading();
            }
        });
    }

    /**
     * Navigation only: the EveryDayTest goes to toEveryDayTestDetail.
     */
    @Override
    public void toEveryDayTest(EveryDayTest everyDayTest) {
        mEveryDayTestView.toEveryDayTestDetail(everyDayTest);
    }

    /**
     * 0 picks getMakeUpScheduleList, and other values pick getWbMakeUpScheduleList. The single
     * date passes through unchanged.
     */
    @Override
    public void getMakeUpScheduleList(Integer classId, String date,int otherStutusCode) {
        mMakeUpScheduleView.showLoading();
        if (otherStutusCode==0){
            mModel.getMakeUpScheduleList(classId, date,new SubstantiveContract.getMakeUpScheduleListCallback() {
                @Override
                public void onMakeUpScheduleListCallback(List<MakeUpSchedul> makeUpSchedules) {
                    mMakeUpScheduleView.showMakeUpScheduleView(makeUpSchedules);
                    mMakeUpScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }else {
            mModel.getWbMakeUpScheduleList(classId, date, new SubstantiveContract.getMakeUpScheduleListCallback() {
                @Override
                public void onMakeUpScheduleListCallback(List<MakeUpSchedul> makeUpSchedules) {
                    mMakeUpScheduleView.showMakeUpScheduleView(makeUpSchedules);
                    mMakeUpScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }

    }

    /**
     * Unlike most refresh methods here, it shows the loader and hides it on both success and
     * failure. The list goes to refreshMakeUpScheduleList on the view.
     */
    @Override
    public void refreshMakeUpScheduleList(Integer classId, String date,int otherStutusCode) {
        mMakeUpScheduleView.showLoading();
        if (otherStutusCode==0){
            mModel.getMakeUpScheduleList(classId, date,new SubstantiveContract.getMakeUpScheduleListCallback() {
                @Override
                public void onMakeUpScheduleListCallback(List<MakeUpSchedul> makeUpSchedules) {
                    mMakeUpScheduleView.refreshMakeUpScheduleList(makeUpSchedules);
                    mMakeUpScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }else {
            mModel.getWbMakeUpScheduleList(classId, date, new SubstantiveContract.getMakeUpScheduleListCallback() {
                @Override
                public void onMakeUpScheduleListCallback(List<MakeUpSchedul> makeUpSchedules) {
                    mMakeUpScheduleView.refreshMakeUpScheduleList(makeUpSchedules);
                    mMakeUpScheduleView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }

    }

    /**
     * Passes the MakeUp and its position to the view with no request.
     */
    @Override
    public void toReLocation(MakeUp makeUp, int position) {
        mMakeUpScheduleView.toReLocation(makeUp,position);
    }

    /**
     * Same as toReLocation except that the view's toLocation is called.
     */
    @Override
    public void toLocation(MakeUp makeUp, int position) {
        mMakeUpScheduleView.toLocation(makeUp,position);
    }

    /**
     * type, position and address are forwarded as given. position is a String here, unlike the int
     * list positions used elsewhere. 0 picks submitMakeUp and other values pick submitWbMakeUp.
     */
    @Override
    public void submitMakeUp(Integer scheId, Integer type, String position, String address,int otherStutusCode) {
        mMakeUpScheduleView.showLoading();
        if (otherStutusCode==0){
            mModel.submitMakeUp(scheId, type, position, address,new SubstantiveContract.afterSubmitMakeUpCallback() {
                @Override
                public void onMakeUpSubmitCallback(boolean isSuccess, String message) {
                    mMakeUpScheduleView.afterSubmitMakeUp(isSuccess,message);
                    mMakeUpScheduleView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }else {
            mModel.submitWbMakeUp(scheId, type, position, address, new SubstantiveContract.afterSubmitMakeUpCallback() {
                @Override
                public void onMakeUpSubmitCallback(boolean isSuccess, String message) {
                    mMakeUpScheduleView.afterSubmitMakeUp(isSuccess,message);
                    mMakeUpScheduleView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    mMakeUpScheduleView.hideLoading();
                }
            });
        }

    }

    /**
     * Sends the same submitMakeUp or submitWbMakeUp request as submitMakeUp, but the result goes
     * to afterSign on mRelocatView instead of the make-up schedule view.
     */
    @Override
    public void reSubmitMakeUp(Integer scheId, Integer type, String position, String address,int otherStutusCode) {
        mRelocatView.showLoading();
        if (otherStutusCode==0){
            mModel.submitMakeUp(scheId, type, position, address,new SubstantiveContract.afterSubmitMakeUpCallback() {
                @Override
                public void onMakeUpSubmitCallback(boolean isSuccess, String message) {
                    mRelocatView.afterSign(isSuccess,message);
                    mRelocatView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    mRelocatView.hideLoading();
                }
            });
        }else {
            mModel.submitWbMakeUp(scheId, type, position, address, new SubstantiveContract.afterSubmitMakeUpCallback() {
                @Override
                public void onMakeUpSubmitCallback(boolean isSuccess, String message) {
                    mRelocatView.afterSign(isSuccess,message);
                    mRelocatView.hideLoading();
                }
                @Override
                public void onDataNotAvailable() {
                    mRelocatView.hideLoading();
                }
            });
        }

    }

    /**
     * Loads the Dinner list for classId and shows it with showDinnerList. There is no Wb branch.
     */
    @Override
    public void getDinnerList(Integer classId) {
        mDinnerListView.showLoading();
        mModel.getDinnerList(classId, new SubstantiveContract.getDinnerListCallback() {
            @Override
            public void onDinnerListCallback(List<Dinner> dinnerList) {
                mDinnerListView.showDinnerList(dinnerList);
                mDinnerListView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mDinnerListView.hideLoading();
            }
        });
    }

    /**
     * Navigation only: the chosen Dinner goes to toDinnerView.
     */
    @Override
    public void toDinner(Dinner dinner) {
        mDinnerListView.toDinnerView(dinner);
    }

    /**
     * jsonStr is forwarded as one string. The result and message go to
     * afterSaveDinner on the detail view.
     */
    @Override
    public void submitDinner(Integer dinnerId, Integer classId, String jsonStr) {
        // A failed request only hides the loader, without calling afterSaveDinner.
        mDinnerDetailView.showLoading();
        mModel.submitDinner(dinnerId, classId, jsonStr, new SubstantiveContract.afterSubmitDinnerCallback() {
            @Override
            public void onDinnerSubmitCallback(boolean isSuccess, String msg) {
                mDinnerDetailView.afterSaveDinner(isSuccess,msg);
                mDinnerDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mDinnerDetailView.hideLoading();
            }
        });
    }

    /**
     * Loads the DinnerDetail list for dinnerId and shows it with showDinner.
     */
    @Override
    public void getDinner(Integer dinnerId) {
        mDinnerDetailView.showLoading();
        mModel.getDinner(dinnerId, new SubstantiveContract.getDinnerCallback() {
            @Override
            public void onDinnertCallback(List<DinnerDetail> dinnerDetailList) {
                mDinnerDetailView.showDinner(dinnerDetailList);
                mDinnerDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mDinnerDetailView.hideLoading();
            }
        });
    }

    /**
     * key is forwarded with classId to getGroup or getWbGroup, chosen by otherStutusCode. The
     * Group list goes to showGroupView on the view of the same name.
     */
    @Override
    public void loadGroup(Integer classId, String key, int otherStutusCode) {
        showGroupView.showLoading();
        if (otherStutusCode==0){
            mModel.getGroup(classId, key, new SubstantiveContract.groupGetCallback() {
                @Override
                public void onGroupLoaded(List<Group> groupList) {
                    showGroupView.showGroupView(groupList);
                    showGroupView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    showGroupView.hideLoading();
                }
            });
        }else {
            mModel.getWbGroup(classId, key, new SubstantiveContract.groupGetCallback() {
                @Override
                public void onGroupLoaded(List<Group> groupList) {
                    showGroupView.showGroupView(groupList);
                    showGroupView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    showGroupView.hideLoading();
                }
            });
        }

    }

    /**
     * The two overloads share uploadView and afterUpload. This one takes a file path and the next
     * takes a Uri.
     */
    @Override
    public void uploadPhoto(String photoFilePath) {
        uploadView.showLoading();
        mModel.uploadPhoto(photoFilePath, new SubstantiveContract.uploadFileCallback() {
            @Override
            public void onFileUploaded(String remoteUrl) {
                uploadView.afterUpload(remoteUrl);
                uploadView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                uploadView.hideLoading();
            }
        });
    }

    /**
     * The same flow for a Uri, which goes to the matching model overload.
     */
    @Override
    public void uploadPhoto(Uri image) {
        uploadView.showLoading();
        mModel.uploadPhoto(image, new SubstantiveContract.uploadFileCallback() {
            @Override
            public void onFileUploaded(String remoteUrl) {
                uploadView.afterUpload(remoteUrl);
                uploadView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                uploadView.hideLoading();
            }
        });
    }

    /**
     * Uses uploadView, the same view as the upload methods and saveOutcome. The joined classes go
     * to joinClassLoaded.
     */
    @Override
    public void getMyJoinClassList() {
        uploadView.showLoading();
        mModel.getMyJoinClassList(new SubstantiveContract.getMyJoinClassListCallback() {
            @Override
            public void onLoaded(List<JoinClass> classList) {
                uploadView.joinClassLoaded(classList);
                uploadView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                uploadView.hideLoading();
            }
        });
    }

    /**
     * Reuses doLeaveCallback: onLeaveDone carries the save result here, which goes to
     * afterDoUpload. All five values are forwarded unchanged.
     */
    @Override
    public void saveOutcome(Integer classId, String name, String remoteUrl, Integer typeId, String memo) {
        uploadView.showLoading();
        mModel.saveOutcome(classId, name, remoteUrl, typeId, memo,new SubstantiveContract.doLeaveCallback() {
            @Override
            public void onLeaveDone(boolean isSuccess, String message) {
                uploadView.afterDoUpload(isSuccess,message);
                uploadView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                uploadView.hideLoading();
            }
        });
    }

    /**
     * Also reuses doLeaveCallback, whose onLeaveDone carries the delete result to
     * afterDeleteOutComeView. 0 picks delOutcome, and other values pick delWbOutcome.
     */
    @Override
    public void delOutcome(Integer id,int otherStutusCode) {
        mOutComeView.showLoading();
        if (otherStutusCode==0){
            mModel.delOutcome(id, new SubstantiveContract.doLeaveCallback() {
                @Override
                public void onLeaveDone(boolean isSuccess, String message) {
                    mOutComeView.afterDeleteOutComeView(isSuccess,message);
                    mOutComeView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mOutComeView.hideLoading();
                }
            });
        }else {
            mModel.delWbOutcome(id, new SubstantiveContract.doLeaveCallback() {
                @Override
                public void onLeaveDone(boolean isSuccess, String message) {
                    mOutComeView.afterDeleteOutComeView(isSuccess,message);
                    mOutComeView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mOutComeView.hideLoading();
                }
            });
        }

    }

    /**
     * Calls getBooklet and passes data, isSuccess and message together to afterCanRead on the
     * detail view. A failed request only hides the loader.
     */
    @Override
    public void canBooklet(Integer classId) {
        mSubDetailView.showLoading();
        mModel.getBooklet(classId, new SubstantiveContract.GetBookletCallback() {
            @Override
            public void onShowBooklet(String data, boolean isSuccess, String message) {
                mSubDetailView.afterCanRead(data,isSuccess,message);
                mSubDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSubDetailView.hideLoading();
            }
        });
    }

    /**
     * 0 picks getClassExamList, and other values pick getWbClassExamList. The SubstanceExam list
     * goes to showExamList inside the loader bracket.
     */
    @Override
    public void loadClassExamList(Integer classId,int otherStutusCode) {
        examListView.showLoading();
        if (otherStutusCode==0){
            mModel.getClassExamList(classId, new SubstantiveContract.GetClassExamCallback() {
                @Override
                public void onClassExam(List<SubstanceExam> examList) {
                    examListView.showExamList(examList);
                    examListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    examListView.hideLoading();
                }
            });
        }else {
            mModel.getWbClassExamList(classId, new SubstantiveContract.GetClassExamCallback() {
                @Override
                public void onClassExam(List<SubstanceExam> examList) {
                    examListView.showExamList(examList);
                    examListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    examListView.hideLoading();
                }
            });
        }

    }

    /**
     * Navigation only: the SubstanceExam goes to toExamDetail.
     */
    @Override
    public void toExam(SubstanceExam subExam) {
        examListView.toExamDetail(subExam);
    }

    /**
     * Same requests as loadClassExamList, without a loader. The list goes to refreshExamList, and
     * a failure is ignored.
     */
    @Override
    public void refreshClassExamList(Integer classId, int otherStutusCode) {
        if (otherStutusCode==0){
            mModel.getClassExamList(classId, new SubstantiveContract.GetClassExamCallback() {
                @Override
                public void onClassExam(List<SubstanceExam> examList) {
                    examListView.refreshExamList(examList);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }else {
            mModel.getWbClassExamList(classId, new SubstantiveContract.GetClassExamCallback() {
                @Override
                public void onClassExam(List<SubstanceExam> examList) {
                    examListView.refreshExamList(examList);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }

    }

    /**
     * The data string from the model goes unchanged to afterJudgeCanExam, next to isSuccess and
     * message. 0 picks judgeCanExam, and other values pick judgeWbCanExam.
     */
    @Override
    public void judgeCanExam(Integer examId,int otherStutusCode) {
        examListView.showLoading();
        if (otherStutusCode==0){
            mModel.judgeCanExam(examId, new SubstantiveContract.judgeCanExamCallback() {
                @Override
                public void onCanExamJudged(boolean isSuccess, String data, String message) {
                    examListView.afterJudgeCanExam(isSuccess,data,message);
                    examListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    examListView.hideLoading();
                }
            });
        }else {
            mModel.judgeWbCanExam(examId, new SubstantiveContract.judgeCanExamCallback() {
                @Override
                public void onCanExamJudged(boolean isSuccess, String data, String message) {
                    examListView.afterJudgeCanExam(isSuccess,data,message);
                    examListView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    examListView.hideLoading();
                }
            });
        }

    }

    /**
     * Pages by both lastId and lastSTime, and status is forwarded as well. All four values go to
     * getLiveList unchanged.
     */
    @Override
    public void loadLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime) {
        liveView.showLoading();
        mModel.getLiveList(lastId, pageSize, status, lastSTime, new SubstantiveContract.LoadLiveListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                liveView.showLiveView(liveList);
                liveView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                liveView.hideLoading();
            }
        });
    }

    /**
     * Appends through loadMoreLiveView without a loader. A failed page is ignored.
     */
    @Override
    public void loadMoreLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime) {
        mModel.getLiveList(lastId, pageSize, status, lastSTime, new SubstantiveContract.LoadLiveListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                liveView.loadMoreLiveView(liveList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Same getLiveList request. Success goes to refreshLiveView, and a failure produces no view
     * call.
     */
    @Override
    public void refreshLiveList(Integer lastId, Integer pageSize, Integer status, String lastSTime) {
        mModel.getLiveList(lastId, pageSize, status, lastSTime, new SubstantiveContract.LoadLiveListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                liveView.refreshLiveView(liveList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Calls toSubLiveView on liveView, the method name that toSubLiveDetail also calls on
     * subLiveView.
     */
    @Override
    public void toLiveDetail(Live live) {
        liveView.toSubLiveView(live);
    }

    /**
     * Shows no loader. The Live list goes to showLiveOldView, and a failure is ignored.
     */
    @Override
    public void getLiveFileList(Integer liveId) {
        mModel.getLiveFileList(liveId, new SubstantiveContract.LoadLiveFileListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                liveOldView.showLiveOldView(liveList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * subSignLive makes this same signLive request but reports to subLiveView.
     */
    @Override
    public void signLive(Integer liveId) {
        liveView.showLoading();
        mModel.signLive(liveId, new SubstantiveContract.AftereSignCallback() {
            @Override
            public void onLiveSigned(boolean isSuccess, String msg) {
                liveView.afterSign(isSuccess,msg);
                liveView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                liveView.hideLoading();
            }
        });
    }

    /**
     * Reuses AftereSignCallback, whose onLiveSigned carries this request's result to
     * afterAddLookCount. No loader is used.
     */
    @Override
    public void addLookCount(Integer oldLiveId) {
        mModel.addLookCount(oldLiveId, new SubstantiveContract.AftereSignCallback() {
            @Override
            public void onLiveSigned(boolean isSuccess, String msg) {
                liveOldView.afterAddLookCount(isSuccess,msg);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Its callback checks both views for null before use. Every constructor sets only one view, so
     * at most one of the two is non-null, and the sign reaches that one or neither.
     */
    @Override
    public void getSignature(int liveId, Integer type) {
        mModel.getSignature(liveId, type, new SubstantiveContract.getSignCallback() {
            @Override
            public void onSignLoaded(String sign) {
                if (liveView!=null){
                    liveView.afterGetSign(sign);
                }
                if (subLiveView!=null){
                    subLiveView.afterGetSign(sign);
                }

            }
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Navigation only: the Live goes to toSubLiveOldView on liveOldView.
     */
    @Override
    public void toLiveOldDetail(Live live) {
        liveOldView.toSubLiveOldView(live);
    }

    /**
     * Takes a classId instead of paging values and shows the result with no loader. A failure is
     * ignored.
     */
    @Override
    public void loadSubLiveList(Integer classId) {
        mModel.getSubLiveList(classId, new SubstantiveContract.LoadLiveListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                subLiveView.showLiveView(liveList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Same getSubLiveList request as loadSubLiveList, with the result going to refreshLiveView.
     */
    @Override
    public void refreshSubLiveList(Integer classId) {
        mModel.getSubLiveList(classId, new SubstantiveContract.LoadLiveListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                subLiveView.refreshLiveView(liveList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Same signLive model call as signLive, but the loader and afterSign run on subLiveView.
     */
    @Override
    public void subSignLive(Integer liveId) {
        subLiveView.showLoading();
        mModel.signLive(liveId, new SubstantiveContract.AftereSignCallback() {
            @Override
            public void onLiveSigned(boolean isSuccess, String msg) {
                subLiveView.afterSign(isSuccess,msg);
                subLiveView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                subLiveView.hideLoading();
            }
        });
    }

    /**
     * Navigation only: the Live goes to toSubLiveView on subLiveView.
     */
    @Override
    public void toSubLiveDetail(Live live) {
        subLiveView.toSubLiveView(live);
    }

    /**
     * Uses getSubLiveFileList rather than getLiveFileList, and reports to subLiveOldView. No
     * loader is used, and a failure is ignored.
     */
    @Override
    public void getSubLiveFileList(Integer liveId) {
        mModel.getSubLiveFileList(liveId, new SubstantiveContract.LoadLiveFileListCallback() {
            @Override
            public void onLiveListLoaded(List<Live> liveList) {
                subLiveOldView.showLiveOldView(liveList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Calls addSubLookCount, and the result reaches subLiveOldView through afterAddLookCount.
     */
    @Override
    public void addSubLookCount(Integer oldLiveId) {
        mModel.addSubLookCount(oldLiveId, new SubstantiveContract.AftereSignCallback() {
            @Override
            public void onLiveSigned(boolean isSuccess, String msg) {
                subLiveOldView.afterAddLookCount(isSuccess,msg);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Makes the same getSignature request as getSignature, but calls subLiveView without a null
     * check.
     */
    @Override
    public void getSubSignature(int liveId, Integer type) {
        mModel.getSignature(liveId, type, new SubstantiveContract.getSignCallback() {
            @Override
            public void onSignLoaded(String sign) {
                subLiveView.afterGetSign(sign);
            }
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Navigation only: the Live goes to toSubLiveOldView on subLiveOldView.
     */
    @Override
    public void toSubLiveOldDetail(Live live) {
        subLiveOldView.toSubLiveOldView(live);
    }


    /**
     * fileId is a primitive int. The CourseWare list goes to showLoadFiles on liveOldView. No
     * loader is used, and a failure is ignored.
     */
    @Override
    public void loadWareFiles(int fileId) {
        mModel.loadWareFiles(fileId, new SubstantiveContract.loadWareFilesCallBack() {
            @Override
            public void onWareFilesLoaded(List<CourseWare> courseWares) {
                liveOldView.showLoadFiles(courseWares);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }
    /**
     * Same mModel.loadWareFiles call as loadWareFiles. Only the receiving view, subLiveOldView,
     * differs.
     */
    @Override
    public void loadSubWareFiles(int fileId) {
        mModel.loadWareFiles(fileId, new SubstantiveContract.loadWareFilesCallBack() {
            @Override
            public void onWareFilesLoaded(List<CourseWare> courseWares) {
                subLiveOldView.showLoadFiles(courseWares);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }
}
