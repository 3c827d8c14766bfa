/*
 * Plain holder of one option's display data, with getters and setters only. Nothing here checks or
 * derives a value.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

/**
 * Display form of one option, built by ExamUtil/ExerciseUtil. blankIndex is the 1-based blank a
 * fill answer belongs to.
 */
public class ExamDetailAnswerModel implements Serializable {
    private Integer id;
    private String text;
    private boolean isRight;
    /**
     * Reads 0 until it is set. Because blanks are counted from 1, a 0 means no blank was assigned.
     */
    private int blankIndex;
    private Integer orderIndex;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * The setter is named setIsRight while the getter is isRight.
     */
    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    public int getBlankIndex() {
        return blankIndex;
    }

    public void setBlankIndex(int blankIndex) {
        this.blankIndex = blankIndex;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }
}
