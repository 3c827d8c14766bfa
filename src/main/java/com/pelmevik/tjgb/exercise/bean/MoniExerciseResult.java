package com.pelmevik.tjgb.exercise.bean;

import java.io.Serializable;

/**
 * The user's last result on a mock test or topic exam. subType 1 is a topic exam, limited to
 * allowTimes attempts (testTimes used) and leaveTimes leaves of the app; time is in minutes.
 */
public class MoniExerciseResult implements Serializable {
    private int subType;
    private int testTimes;
    private int allowTimes;
    private int leaveTimes;
    private String memo;
    private double score;
    private int time;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(int testTimes) {
        this.testTimes = testTimes;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public int getLeaveTimes() {
        return leaveTimes;
    }

    public void setLeaveTimes(int leaveTimes) {
        this.leaveTimes = leaveTimes;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
