package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One score of the peer evaluation, written as JSON for saveMutualEvaluation.
 */
public class SubmitEvaluationItem implements Serializable {

    private Integer userId;
    private Double score;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
