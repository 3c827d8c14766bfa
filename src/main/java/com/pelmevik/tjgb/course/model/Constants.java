/*
 * Shared constants for the course screens. They cover intent action strings for music playback,
 * course broadcasts and exercises, plus integer codes for exam state, course category, sort order,
 * page sizes and yes/no flags. Most fields are public static and are read directly by other
 * classes.
 */
package com.pelmevik.tjgb.course.model;

public class Constants {
    public static final String ACTION_MUSIC_PAUSE = "action.music.pause";
    public static final String ACTION_MUSIC_STOP = "action.music.stop";
    public static final String ACTION_MUSIC_PLAY = "action.music.play";
    /** 播放上一首 */
    public static final String ACTION_MUSIC_PRE = "action.music.pre";
    /** 播放下一首 */
    public static final String ACTION_MUSIC_NEXT = "action.music.next";
    /**
     * Exam states run from 1 to 3 in time order, so a value below EXAM_ONGOING means the exam has
     * not started yet.
     */
    public static final int EXAM_UNSTART = 1;  // 即将开始
    public static final int EXAM_ONGOING = 2;  // 进行中
    public static final int EXAM_FINISHED = 3; // 已结束

    // 我的课程分类标志
    public static Integer COURSE_CATEGORY_QB;
    public static Integer COURSE_CATEGORY_MY = 1;
    /**
     * Page sizes are item counts per request: 5 for category pages and 10 for course list views.
     */
    public static Integer CourseCategory_PageSize = 5;
    public static Integer Course_ListView_PageSize = 10;
    // 课程排序（0：最新，1：热门推荐，2：评价最高）
    public static Integer COURSE_ORDER_INDEX_PJ = 2;
    /**
     * Sort codes follow the comment above: 0 newest, 1 popular, 2 highest rated. The field names
     * are ordered PJ, ZX, RQ, which differs from the order of their values.
     */
    public static Integer COURSE_ORDER_INDEX_ZX =0;
    public static Integer COURSE_ORDER_INDEX_RQ =1;
    // 全部课程
    public static Integer COURSE_LISTVIEW_FLG_QB =0;
    // 精品课程
    public static Integer COURSE_LISTVIEW_FLG_SC =1;
    // 课程类型（0：课程，1：测试
    public static Integer COURSE_TYPE_COURSE_WARE =0;
    /**
     * Type codes share the values 0 and 1 with the list flags above, so a bare 1 only has meaning
     * together with the field it was read from.
     */
    public static Integer COURSE_TYPE_TEST =1;
    // 课程是否关注
    public static int Course_IsLike_Yes =1;
    public static int Course_IsLike_No =0;
    // 课程是否可选
    public static int COURSE_IS_CHOOSE_YES =1;
    public static int COURSE_IS_CHOOSE_NO =0;
    // 课程排序是否逆序
    public static int COURSE_ORDER_DESC =1;
    /**
     * Yes/no flags in this class use 1 for yes or descending and 0 for no or ascending.
     */
    public static int COURSE_ORDER_ASC =0;
    // 是否可以学习
    public static int COURSE_CAN_LEARN_YES =1;
    // 该课程下，课时是否学完
    public static int COURSE_CHAPTER_END =1;
    // 资源类型
    public static int RESOURCE_TYPE_WARE= 1;
    // 动作ACTION_BROADCAST
    public static String ACTION_WARE_NOTE= "action_ware_note";
    public static String ACTION_WARE_COMMENT= "action_ware_comment";
    public static String ACTION_WARE_EXAM= "action_ware_exam";
    public static String ACTION_SP_CLASS_EXAM= "action_sp_class_exam";
    public static String ACTION_COURSE_SEEK_BAR_DRAG = "action_course_seek_bar_drag";
    public static String ACTION_COURSE_INFO_PROGRESS = "action_course_info_progress";
    public static String ACTION_COURSE_WARE_PROGRESS= "action_course_ware_progress";
    /**
     * These two values are repeated in CourseBroadcast and must be kept identical to its fields of
     * the same names.
     */
    public static final String ACTION_STUDY_HISTORY="com.course.send.studyhistory";
    public static final String ACTION_STUDY_HISTORY_SCORM="com.course.send.studyhistory.scorm";
    /**
     * The exercise actions are plain string tags. A receiver only matches if it registers the
     * exact same string.
     */
    public static String ACTION_EXERCISE_ANSWER= "action_exercise_answer";
    public static String ACTION_EXERCISE_SEL= "action_exercise_sel";
    public static String ACTION_EXERCISE_COLLECT= "action_exercise_collect";
    public static String ACTION_EXERCISE_FINISHED= "action_exercise_finished";
}
