/*
 * Holds one question's submitted result: id, order, the user's answer text, a right flag and two
 * boxed scores. All fields are boxed, so each may be null.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

public class SubmitResQuestion implements Serializable {

    private Integer id;
    private Integer orderIndex;
    private String userAnswerContent;
    /**
     * isRight stays an Integer here, unlike ExamDetailAnswerModel, where ExamUtil turns a nonzero
     * flag into a boolean.
     */
    private Integer isRight;

    private Double score;
    /**
     * Because this field is named getScore, its generated getter reads getGetScore.
     */
    private Double getScore;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public Integer getIsRight() {
        return isRight;
    }

    public void setIsRight(Integer isRight) {
        this.isRight = isRight;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getGetScore() {
        return getScore;
    }

    public void setGetScore(Double getScore) {
        this.getScore = getScore;
    }
}
