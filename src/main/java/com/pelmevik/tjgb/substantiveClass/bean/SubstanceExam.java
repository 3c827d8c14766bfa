/*
 * Carries one exam of a class with its timing, attempt counts, scores and the user's state, all as
 * plain fields set from the server. A list combines status, doStatus, examStatus, isCanJoin,
 * isCanLook and the attempt counts to pick what to show. Nothing here checks that these values
 * agree.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One exam of a class (phone/eclassexam/getExamList and its wclassexam twin).
 */
public class SubstanceExam implements Serializable {

    private Integer examId;
    private String name;
    private String sTime;
    private String eTime;
    /**
     * 0 not started, 3 ended.
     */
    private int status;
    /**
     * Both counts are primitive and read 0 until set, and nothing here keeps leftTimes between 0
     * and allowTimes.
     */
    private int leftTimes;
    private int allowTimes;
    /**
     * Primitive doubles, so a missing score reads 0.0 and cannot be told apart from a real zero,
     * unlike the boxed passLine.
     */
    private double totalScore;
    private double score;
    /**
     * Boxed, so it may be null. A comparison such as 59.5 >= 60.0, which is false, first needs a
     * null check, because unboxing null throws NullPointerException.
     */
    private Double passLine;
    /**
     * Boxed Integer flags: testing them with == 1 unboxes and throws on null, while
     * Integer.valueOf(1).equals(isCanJoin) simply returns false.
     */
    private Integer isCanJoin;
    private Integer isCanLook;
    /**
     * How often the user may leave the exam screen.
     */
    private Integer leaveTimes;
    /**
     * 1 when leaving the exam screen is counted.
     */
    private Integer isCheating;
    /**
     * 0 while the user has not finished the exam.
     */
    private int doStatus;
    private int examStatus;
    /**
     * 0 not passed.
     */
    private int isPass;

    public Integer getExamId() {
        return examId;
    }

    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Double getPassLine() {
        return passLine;
    }

    public void setPassLine(Double passLine) {
        this.passLine = passLine;
    }

    public Integer getIsCanJoin() {
        return isCanJoin;
    }

    public void setIsCanJoin(Integer isCanJoin) {
        this.isCanJoin = isCanJoin;
    }

    public Integer getIsCanLook() {
        return isCanLook;
    }

    public void setIsCanLook(Integer isCanLook) {
        this.isCanLook = isCanLook;
    }

    /**
     * Boxed, so a reader counting departures must handle null before comparing a count against it.
     */
    public Integer getLeaveTimes() {
        return leaveTimes;
    }

    public void setLeaveTimes(Integer leaveTimes) {
        this.leaveTimes = leaveTimes;
    }

    public Integer getIsCheating() {
        return isCheating;
    }

    public void setIsCheating(Integer isCheating) {
        this.isCheating = isCheating;
    }

    /**
     * Reads 0 until set, so an exam missing this value looks unfinished.
     */
    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    /**
     * Reads 0 until set, which is the not-passed value.
     */
    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
}
