/*
 * Holds one option's id, text, right flag and order as plain fields with no checks.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

/**
 * One option of an ExamPaper question. answerFlag is nonzero for a right option.
 */
public class QuestionAnswer implements Serializable {
    private Integer optionId;
    private String answerContent;
    /**
     * Primitive int, so an option whose flag was never set reads 0, the value for a wrong option.
     */
    private int answerFlag;
    /**
     * Boxed, so an option without an order stays null, and any sort by this value must handle
     * null.
     */
    private Integer order;

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getAnswerFlag() {
        return answerFlag;
    }

    public void setAnswerFlag(int answerFlag) {
        this.answerFlag = answerFlag;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
