/*
 * Holds one course exam record: the paper detail with its questions, plus boxed result, userScore,
 * totalScore, isPass and leftTimes values. Each Integer stays null when not set, and unboxing a
 * null into an int throws NullPointerException.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

public class CourseExam implements Serializable {
    /**
     * Fields have package access, so classes in this package can read them without the getters;
     * exampaper carries the ExamPaper list that ExamUtil.ExamPaperChange converts for display.
     */
    ExamPaperDetail exampaper;
    Integer result;
    Integer userScore;
    Integer totalScore;
    Integer isPass;
    Integer leftTimes;

    public ExamPaperDetail getExampaper() {
        return exampaper;
    }

    public void setExampaper(ExamPaperDetail exampaper) {
        this.exampaper = exampaper;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getUserScore() {
        return userScore;
    }

    public void setUserScore(Integer userScore) {
        this.userScore = userScore;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public Integer getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(Integer leftTimes) {
        this.leftTimes = leftTimes;
    }
}
