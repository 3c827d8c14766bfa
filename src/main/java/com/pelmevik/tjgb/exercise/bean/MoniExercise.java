package com.pelmevik.tjgb.exercise.bean;

import java.io.Serializable;

/**
 * A mock test or topic exam paper. id is also the paging cursor (null on a blank cursor, so no
 * lastId is sent). timeLength is in minutes; maxScore is the user's best score,
 * -1 when never taken.
 */
public class MoniExercise implements Serializable {
    private Integer id;
    private String name;
    private int timeLength;
    private int count;
    private double maxScore;
    private int passScore;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }
}
