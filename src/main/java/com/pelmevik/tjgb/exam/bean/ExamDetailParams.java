/*
 * Bundles the values passed along when an exam detail screen is opened: the entry source, exam,
 * ware, paper and course ids, scores, pass line, attempt limits, class ids and a countdown length.
 * It is a plain Serializable holder with no checks, so any combination of values can be set.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

public class ExamDetailParams implements Serializable {
    // 进入考试的来源
    private int from;

    /**
     * The ids examId, wareId, paperId and courseId are boxed and stay null when unset, unlike the
     * int spClassId and spClassResId, which default to 0.
     */
    private Integer examId;

    private Integer wareId;

    private Integer paperId;

    // 用户成绩
    private double userScore;

    // 总分成绩, 试卷成绩
    private double totalScore;

    // 及格分数
    private Double passLine;

    // 考试次数
    private int usageCount;

    // 考试允许总次数
    private int limitCount;

    // 考试允许次数, 百分比.
    private int limitPercent;

    /**
     * spClassId and spClassResId are plain ints, so an unset value reads as 0.
     */
    private int spClassId;

    private int spClassResId;

    // 课程考试: courseId
    private Integer courseId;

    /**
     * spDisLookFlag is an int flag whose values get no meaning in this class.
     */
    private int spDisLookFlag;

    /**
     * countDownDuration is a long defaulting to 0; no unit is fixed here.
     */
    private long countDownDuration;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public Integer getWareId() {
        return wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    /**
     * userScore and totalScore are primitive doubles, so they read as 0.0 when never set.
     */
    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitPercent() {
        return limitPercent;
    }

    public void setLimitPercent(int limitPercent) {
        this.limitPercent = limitPercent;
    }

    public int getSpClassId() {
        return spClassId;
    }

    public void setSpClassId(int spClassId) {
        this.spClassId = spClassId;
    }

    public int getSpClassResId() {
        return spClassResId;
    }

    public void setSpClassResId(int spClassResId) {
        this.spClassResId = spClassResId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * passLine is a boxed Double, so null can stand apart from a pass line of 0.0; unboxing it
     * when null throws NullPointerException.
     */
    public Double getPassLine() {
        return passLine;
    }

    public void setPassLine(Double passLine) {
        this.passLine = passLine;
    }

    public long getCountDownDuration() {
        return countDownDuration;
    }

    public void setCountDownDuration(long countDownDuration) {
        this.countDownDuration = countDownDuration;
    }

    public int getSpDisLookFlag() {
        return spDisLookFlag;
    }

    public void setSpDisLookFlag(int spDisLookFlag) {
        this.spDisLookFlag = spDisLookFlag;
    }
}
