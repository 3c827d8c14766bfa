/*
 * Pairs one final-assessment item's label with two numbers, the earned score and the full score,
 * read together as, for example, 8.5 of 10.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One item of the final assessment.
 */
public class GraduationSetting implements Serializable {

    private String name;
    /**
     * The user's score.
     */
    private Double evaluationScore;
    /**
     * The item's full score.
     */
    private Integer score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed Double, so an item not yet scored holds null rather than 0.
     */
    public Double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
