/*
 * Describes one resource attached to a special class, either a course or an exam, with the
 * settings of both kinds side by side: study hours and optional flag, exam limits and question
 * rule, course display data, usage figures and the viewing user's completion and progress. Fields
 * of the kind that does not apply are left unset, null for boxed types and 0 for the int ones.
 * Every method only reads or writes one field, with no checks.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;

/*
 * 专题资源实体类
 * */
public class SpClassResource implements Serializable {

    private Integer Id;
    /**
     * Links the resource to its special class by id only; the class object itself is not held.
     */
    private Integer SpecialId;//专题id
    private Integer ResType;//资源类型0课程，1考试
    /**
     * ResType and ResId are set independently, so nothing here stops an exam row from carrying a
     * course id; callers keep the pair consistent.
     */
    private Integer ResId;//资源id，当id=0时，跳转到考试进行考试，当为课程id时跳转到课程详情
    /**
     * An Integer while LearnHours is a Double, so it can only hold whole hours: 1.5 would have to
     * be rounded before it is set.
     */
    private Integer NeedLearn;//必修学时数
    /**
     * A null here is neither required nor optional, so code that splits resources by this flag
     * must decide where null goes.
     */
    private Integer IsOptional;//是否选修
    private Double LearnHours;//选修-学时数
    private String ExamName;//考试名称
    private Integer LimitedUsageMinute;//考试时长
    private Integer LimitedUsageCount;//限定使用次数
    /**
     * Not compared with ExamScore in this class; pass or fail is decided by whatever reads both.
     */
    private Integer LimitedPassPercent;//及格分数线
    private Double ExamScore;//考试分数值
    private Integer ExamQuestionCount;//考试题目数量
    /**
     * Following the comment's pattern, a rule of 101 would draw at the first and third positions
     * and skip the second; the string is not parsed or checked here.
     */
    private String ExamRandomRule;//题目随机规则 -1为默认，010101 第几个字符 1抽取 0不抽
    private Integer CourseLearnDuration;//课程时长 课程学时
    private Integer usageCount;//使用量
    /**
     * An Integer, so a rate such as 66.7 percent has to be rounded or cut to 66 or 67 before it is
     * stored.
     */
    private Integer usagePercent ;//完成率
    
    private String CourseName;//课程名称
    private String CourseCode;//课程编号
    private String CoursePicUrl;//封面图
    private String CourseTags;//标签
    private Double CourseEvaluateScore;//评价分数
    /**
     * Primitive, so it reads 0 when unset, which cannot be told apart from a course nobody has
     * studied.
     */
    private int CourseLearnCount;//学习人数
    private Integer Complete;//完成 0否，1是
    private Double ProgressPercent;//完成进度
    /**
     * Also primitive and 0 until set; which value blocks viewing is left to the code that reads
     * it.
     */
    private int disLookFlag;// 过投光抽查不可查看
    
    /**
     * Separate from the boxed usageCount above; the two are set independently and can differ.
     */
    private int examUsageCount; // 考试使用量
    private int CourseSpLearnCount;// 学习资源个数
    
    /**
     * Both etime and stime are plain Strings, so comparing them as times needs parsing by the
     * reader.
     */
    private String etime;//过投光的资源时间
    private String stime;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public String getCoursePicUrl() {
        return CoursePicUrl;
    }

    public void setCoursePicUrl(String coursePicUrl) {
        CoursePicUrl = coursePicUrl;
    }

    public String getCourseTags() {
        return CourseTags;
    }

    public void setCourseTags(String courseTags) {
        CourseTags = courseTags;
    }

    public Double getCourseEvaluateScore() {
        return CourseEvaluateScore;
    }

    public void setCourseEvaluateScore(Double courseEvaluateScore) {
        CourseEvaluateScore = courseEvaluateScore;
    }

    public int getCourseLearnCount() {
        return CourseLearnCount;
    }

    public void setCourseLearnCount(int courseLearnCount) {
        CourseLearnCount = courseLearnCount;
    }

    public Integer getComplete() {
        return Complete;
    }

    public void setComplete(Integer complete) {
        Complete = complete;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getSpecialId() {
        return SpecialId;
    }

    public void setSpecialId(Integer specialId) {
        SpecialId = specialId;
    }

    public Integer getResType() {
        return ResType;
    }

    public void setResType(Integer resType) {
        ResType = resType;
    }

    public Integer getResId() {
        return ResId;
    }

    public void setResId(Integer resId) {
        ResId = resId;
    }

    public Integer getNeedLearn() {
        return NeedLearn;
    }

    public void setNeedLearn(Integer needLearn) {
        NeedLearn = needLearn;
    }

    public Integer getIsOptional() {
        return IsOptional;
    }

    public void setIsOptional(Integer isOptional) {
        IsOptional = isOptional;
    }

    public Double getLearnHours() {
        return LearnHours;
    }

    public void setLearnHours(Double learnHours) {
        LearnHours = learnHours;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public Integer getLimitedUsageMinute() {
        return LimitedUsageMinute;
    }

    public void setLimitedUsageMinute(Integer limitedUsageMinute) {
        LimitedUsageMinute = limitedUsageMinute;
    }

    public Integer getLimitedUsageCount() {
        return LimitedUsageCount;
    }

    public void setLimitedUsageCount(Integer limitedUsageCount) {
        LimitedUsageCount = limitedUsageCount;
    }

    public Integer getLimitedPassPercent() {
        return LimitedPassPercent;
    }

    public void setLimitedPassPercent(Integer limitedPassPercent) {
        LimitedPassPercent = limitedPassPercent;
    }

    public Double getExamScore() {
        return ExamScore;
    }

    public void setExamScore(Double examScore) {
        ExamScore = examScore;
    }

    public Integer getExamQuestionCount() {
        return ExamQuestionCount;
    }

    public void setExamQuestionCount(Integer examQuestionCount) {
        ExamQuestionCount = examQuestionCount;
    }

    public String getExamRandomRule() {
        return ExamRandomRule;
    }

    public void setExamRandomRule(String examRandomRule) {
        ExamRandomRule = examRandomRule;
    }

    public Integer getCourseLearnDuration() {
        return CourseLearnDuration;
    }

    public void setCourseLearnDuration(Integer courseLearnDuration) {
        CourseLearnDuration = courseLearnDuration;
    }

    public Integer getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(Integer usageCount) {
        this.usageCount = usageCount;
    }

    public Integer getUsagePercent() {
        return usagePercent;
    }

    public void setUsagePercent(Integer usagePercent) {
        this.usagePercent = usagePercent;
    }

    public Double getProgressPercent() {
        return ProgressPercent;
    }

    public void setProgressPercent(Double progressPercent) {
        ProgressPercent = progressPercent;
    }

    public int getDisLookFlag() {
        return disLookFlag;
    }

    public void setDisLookFlag(int disLookFlag) {
        this.disLookFlag = disLookFlag;
    }

    public int getExamUsageCount() {
        return examUsageCount;
    }

    public void setExamUsageCount(int examUsageCount) {
        this.examUsageCount = examUsageCount;
    }

    public int getCourseSpLearnCount() {
        return CourseSpLearnCount;
    }

    public void setCourseSpLearnCount(int courseSpLearnCount) {
        CourseSpLearnCount = courseSpLearnCount;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }
}
