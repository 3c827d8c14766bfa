/*
 * Holds one classmate row of the peer evaluation as plain fields, each with a getter and setter.
 * Nothing is computed or checked here. The server values and the device-side showInput live in the
 * same object, so a setter call on a shared instance changes what every holder of that reference
 * sees.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A classmate to score in the peer evaluation. showInput is kept on the device only.
 */
public class EvaluationItem implements Serializable {

    private Integer userId;
    private String realName;
    private String deptName;
    private String photo;
    /**
     * The server spells the key this way.
     */
    private Double mutualEvaluationSocre;
    /**
     * Boxed, so it stays null when no maximum is given; code comparing a typed score against it
     * must handle null before unboxing.
     */
    private Double maxEvaluationScore;
    /**
     * A primitive boolean starts false, so a fresh item keeps its input hidden until
     * setShowInput(true) is called.
     */
    private boolean showInput;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Double getMutualEvaluationSocre() {
        return mutualEvaluationSocre;
    }

    public void setMutualEvaluationSocre(Double mutualEvaluationSocre) {
        this.mutualEvaluationSocre = mutualEvaluationSocre;
    }

    public Double getMaxEvaluationScore() {
        return maxEvaluationScore;
    }

    public void setMaxEvaluationScore(Double maxEvaluationScore) {
        this.maxEvaluationScore = maxEvaluationScore;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }
}
