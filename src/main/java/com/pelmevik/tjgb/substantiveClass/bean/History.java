/*
 * Groups daily assessments under one date with a score. assessScore is set on its own and is never
 * computed from the dailyAssess list, so keeping the two consistent is up to the caller.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

public class History implements Serializable{

    private String assessDate;
    private Integer assessScore;
    private List<DailyAssess> dailyAssess;

    public String getAssessDate() {
        return assessDate;
    }

    public void setAssessDate(String assessDate) {
        this.assessDate = assessDate;
    }

    public List<DailyAssess> getDailyAssess() {
        return dailyAssess;
    }

    public void setDailyAssess(List<DailyAssess> dailyAssess) {
        this.dailyAssess = dailyAssess;
    }

    public Integer getAssessScore() {
        return assessScore;
    }

    public void setAssessScore(Integer assessScore) {
        this.assessScore = assessScore;
    }
}
