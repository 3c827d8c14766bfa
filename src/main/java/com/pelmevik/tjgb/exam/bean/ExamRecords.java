/*
 * Holds a summary score, leftTimes and useTime, plus a list of ExamRecordItem entries that each
 * carry their own score, leftTimes and time.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamRecords implements Serializable {
    private float score;
    private int leftTimes;
    private String useTime;
    /**
     * recordList stays null until set; the summary fields are not computed from it here.
     */
    private List<ExamRecordItem> recordList;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public List<ExamRecordItem> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ExamRecordItem> recordList) {
        this.recordList = recordList;
    }
}
