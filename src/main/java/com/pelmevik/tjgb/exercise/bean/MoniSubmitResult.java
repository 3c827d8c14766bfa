/*
 * Serializable holder for a submission result. It carries a pass flag stored as an int, a time
 * value as an int, and the user's score and the maximum score as doubles. Plain getters and
 * setters expose each field without any validation or range checks.
 */
package com.pelmevik.tjgb.exercise.bean;

import java.io.Serializable;

public class MoniSubmitResult implements Serializable {
    private int isPass;
    private int time;
    private double userScore;
    private double maxScore;

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }
}
