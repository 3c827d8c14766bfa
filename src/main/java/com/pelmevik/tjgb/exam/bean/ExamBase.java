/*
 * Carries the summary data for one exam: its identifier, rule texts, title, start and end times,
 * attempt counters, length, score limits and several int flags. Only plain getters and setters are
 * defined, with no checks or derived values.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamBase implements Serializable {
    /**
     * Every int field defaults to 0, so a value that was never set cannot be told apart from a
     * real zero.
     */
    private int euId;
    /**
     * examRuleList stays null until set; readers must check before iterating.
     */
    private List<String> examRuleList;
    /**
     * Start and end times are kept as text and are neither parsed nor compared here.
     */
    private String examEndTime;
    private String examStartTime;
    private String examTitle;
    /**
     * testTimes and goInTestTimes are independent counters; nothing here keeps one within the
     * other.
     */
    private int testTimes;
    private int goInTestTimes;
    private int examLength;
    private int passScore;
    private int examScore;
    private int totalScore;
    private int userRemainingTime;
    /**
     * isGoIn, pass and resultFlag are stored as ints, and no value is given a meaning in this
     * class.
     */
    private int isGoIn;
    private int pass;
    private int resultFlag;

    public int getEuId() {
        return euId;
    }

    public void setEuId(int euId) {
        this.euId = euId;
    }

    public List<String> getExamRuleList() {
        return examRuleList;
    }

    public void setExamRuleList(List<String> examRuleList) {
        this.examRuleList = examRuleList;
    }

    public String getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(String examEndTime) {
        this.examEndTime = examEndTime;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public int getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(int testTimes) {
        this.testTimes = testTimes;
    }

    public int getGoInTestTimes() {
        return goInTestTimes;
    }

    public void setGoInTestTimes(int goInTestTimes) {
        this.goInTestTimes = goInTestTimes;
    }

    public int getExamLength() {
        return examLength;
    }

    public void setExamLength(int examLength) {
        this.examLength = examLength;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getUserRemainingTime() {
        return userRemainingTime;
    }

    public void setUserRemainingTime(int userRemainingTime) {
        this.userRemainingTime = userRemainingTime;
    }

    public int getIsGoIn() {
        return isGoIn;
    }

    public void setIsGoIn(int isGoIn) {
        this.isGoIn = isGoIn;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }
}
