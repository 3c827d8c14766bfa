/*
 * Holds one row of exam grade data: sender, paper and exam ids, title, start and end times,
 * publishing and pass flags, time length, attempt counts, scores, rank, user status and user
 * count. It only stores values and checks none of them.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

public class ExamGradeList implements Serializable {
    /**
     * Every numeric field is a boxed Integer, so each stays null when absent, and assigning one to
     * an int while null throws NullPointerException.
     */
    private Integer senduserId;
    private Integer exampaperId;
    private Integer examId;
    private String examTitle;
    /**
     * startTime and endTime are kept as strings; no parsing or ordering is done here.
     */
    private String startTime;
    private String endTime;
    /**
     * isOpenScore, isPublishScore and isPass are Integer flags; this class gives their values no
     * meaning.
     */
    private Integer isOpenScore;
    private Integer isPublishScore;
    private Integer isPass;
    private Integer timeLength;
    /**
     * testTimes and allowTimes are stored separately, and nothing here keeps testTimes within
     * allowTimes.
     */
    private Integer testTimes;
    private Integer allowTimes;
    /**
     * score, passScore and totalScore are independent Integers; no pass check is derived from them
     * in this class.
     */
    private Integer score;
    private Integer passScore;
    private Integer totalScore;
    private Integer examRank;//我的考试排名
    private Integer examUserStatus;//考试人员状态

    private Integer examUserCount;//考试总人数


    public Integer getSenduserId() {
        return senduserId;
    }

    public void setSenduserId(Integer senduserId) {
        this.senduserId = senduserId;
    }

    public Integer getExampaperId() {
        return exampaperId;
    }

    public void setExampaperId(Integer exampaperId) {
        this.exampaperId = exampaperId;
    }

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getIsOpenScore() {
        return isOpenScore;
    }

    public void setIsOpenScore(Integer isOpenScore) {
        this.isOpenScore = isOpenScore;
    }

    public Integer getIsPublishScore() {
        return isPublishScore;
    }

    public void setIsPublishScore(Integer isPublishScore) {
        this.isPublishScore = isPublishScore;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public Integer getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(Integer testTimes) {
        this.testTimes = testTimes;
    }

    public Integer getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(Integer allowTimes) {
        this.allowTimes = allowTimes;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getPassScore() {
        return passScore;
    }

    public void setPassScore(Integer passScore) {
        this.passScore = passScore;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * May return null when no rank was set, so callers that unbox it must check first.
     */
    public Integer getExamRank() {
        return examRank;
    }

    public void setExamRank(Integer examRank) {
        this.examRank = examRank;
    }

    public Integer getExamUserStatus() {
        return examUserStatus;
    }

    public void setExamUserStatus(Integer examUserStatus) {
        this.examUserStatus = examUserStatus;
    }

    /**
     * Like the other counts, may return null when no user count was set.
     */
    public Integer getExamUserCount() {
        return examUserCount;
    }

    public void setExamUserCount(Integer examUserCount) {
        this.examUserCount = examUserCount;
    }
}
