/*
 * Plain serializable record of one daily assessment entry: who was assessed, in which class, on
 * what date, with what point and by whom. It also carries details of that point. Every getter and
 * setter only reads or writes its field with no checks, so any field stays null until it is set.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class DailyAssess implements Serializable{

    /**
     * The capitalised fields keep their names while setter parameters are lower case, so an
     * assignment like Id = id reaches the field without needing this, because the two names differ
     * by case.
     */
    private Integer Id;
    private Integer UserId;
    private Integer ClassId;
    /**
     * The date and time are held as strings, so nothing here parses or validates them; whatever
     * text is set comes back unchanged.
     */
    private String AssessDateStr;
    private Integer AssessPoint;
    private Integer AssessUserId;
    private String AssessTimeStr;

    /**
     * The fields from pointName down describe the point itself rather than the assessment event;
     * parentPointId and grandParentPointId are plain Integers, and nothing in this class links
     * them to each other or to AssessPoint.
     */
    private String pointName;
    private Integer pointScore;
    private Integer pointType;
    private Integer parentPointId;
    private Integer grandParentPointId;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public Integer getPointScore() {
        return pointScore;
    }

    public void setPointScore(Integer pointScore) {
        this.pointScore = pointScore;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public Integer getParentPointId() {
        return parentPointId;
    }

    public void setParentPointId(Integer parentPointId) {
        this.parentPointId = parentPointId;
    }

    public Integer getGrandParentPointId() {
        return grandParentPointId;
    }

    public void setGrandParentPointId(Integer grandParentPointId) {
        this.grandParentPointId = grandParentPointId;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public String getAssessDateStr() {
        return AssessDateStr;
    }

    public void setAssessDateStr(String assessDateStr) {
        AssessDateStr = assessDateStr;
    }

    public Integer getAssessPoint() {
        return AssessPoint;
    }

    public void setAssessPoint(Integer assessPoint) {
        AssessPoint = assessPoint;
    }

    public Integer getAssessUserId() {
        return AssessUserId;
    }

    public void setAssessUserId(Integer assessUserId) {
        AssessUserId = assessUserId;
    }

    public String getAssessTimeStr() {
        return AssessTimeStr;
    }

    public void setAssessTimeStr(String assessTimeStr) {
        AssessTimeStr = assessTimeStr;
    }

}
