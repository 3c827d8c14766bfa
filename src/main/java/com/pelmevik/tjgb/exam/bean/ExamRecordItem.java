/*
 * Holds one exam attempt entry: a float score, an int leftTimes and a time string, with no checks.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

public class ExamRecordItem implements Serializable {
    private float score;
    private int leftTimes;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
