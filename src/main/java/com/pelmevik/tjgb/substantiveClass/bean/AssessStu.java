/*
 * Carries one student's id, name, department, photo and day score as a Serializable bean. Every
 * field is a boxed or reference type, so any of them can be null until set.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A student of the class as the assessing teacher lists them, with the score of the chosen day.
 */
public class AssessStu implements Serializable {

    private Integer userId;
    private String realName;
    private String deptName;
    private String photo;
    /**
     * Boxed Integer, so callers must check for null before unboxing it into arithmetic or a format
     * string.
     */
    private Integer assessScore;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getAssessScore() {
        return assessScore;
    }

    public void setAssessScore(Integer assessScore) {
        this.assessScore = assessScore;
    }
}
