package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * The user's daily-assessment total and the first day of the history.
 */
public class AssessScore implements Serializable {

    private Integer assessScore;
    private String firstDate;

    public Integer getAssessScore() {
        return assessScore;
    }

    public void setAssessScore(Integer assessScore) {
        this.assessScore = assessScore;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }
}
