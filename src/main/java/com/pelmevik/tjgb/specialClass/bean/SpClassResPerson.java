/*
 * Holds one user's progress on one resource of a special class: viewing progress, the last ware
 * reached, exam score, time taken and right rate, the completion flag and the number of exam
 * attempts. Every method only reads or writes one field, with no checks.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;

/*
* 专题资源成员实体类
*
* */

public class SpClassResPerson implements Serializable {


    /**
     * Boxed like every field here, so each is null until its setter runs.
     */
    private Integer Id;
    private Integer UserId;
    private Integer SpClassId;
    private Integer ResType;//资源类型
    private Integer ResId;//资源Id
    /**
     * The setter enforces no range, and nothing here copies this value into SpClassPerson's
     * ProgressPercent.
     */
    private Double ProgressPercent;//完成进度百分比 
    private Integer LastWareId;//最后视频id
    private Double Duration;//时长
    private Double ExamScore;//考试得分 考试成绩
    private Double ExamTakeTime;// 用时
    /**
     * A String, so the rate arrives preformatted and is not worked out from ExamScore here.
     */
    private String ExamRightRate;//正确率
    /**
     * SpClassPerson's comments describe its completed-resource counts in terms of Complete=1, so
     * only the value 1 matches that description.
     */
    private Integer Complete;//是否完成1是，0否
    /**
     * No attempt limit is checked in this class; SpClassResource holds LimitedUsageCount but
     * nothing here compares the two.
     */
    private Integer ExamUsageCount;//考试使用次数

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

    public Integer getSpClassId() {
        return SpClassId;
    }

    public void setSpClassId(Integer spClassId) {
        SpClassId = spClassId;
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

    public Double getProgressPercent() {
        return ProgressPercent;
    }

    public void setProgressPercent(Double progressPercent) {
        ProgressPercent = progressPercent;
    }

    public Integer getLastWareId() {
        return LastWareId;
    }

    public void setLastWareId(Integer lastWareId) {
        LastWareId = lastWareId;
    }

    public Double getDuration() {
        return Duration;
    }

    public void setDuration(Double duration) {
        Duration = duration;
    }

    public Double getExamScore() {
        return ExamScore;
    }

    public void setExamScore(Double examScore) {
        ExamScore = examScore;
    }

    public Double getExamTakeTime() {
        return ExamTakeTime;
    }

    public void setExamTakeTime(Double examTakeTime) {
        ExamTakeTime = examTakeTime;
    }

    public String getExamRightRate() {
        return ExamRightRate;
    }

    public void setExamRightRate(String examRightRate) {
        ExamRightRate = examRightRate;
    }

    public Integer getComplete() {
        return Complete;
    }

    public void setComplete(Integer complete) {
        Complete = complete;
    }

    public Integer getExamUsageCount() {
        return ExamUsageCount;
    }

    public void setExamUsageCount(Integer examUsageCount) {
        ExamUsageCount = examUsageCount;
    }

}
