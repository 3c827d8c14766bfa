/*
 * Describes one survey question with its options in answerList and the user's stored reply in
 * answer and answerContent. Nothing here links the reply to the options, so matching them is left
 * to whoever reads both.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a class survey, with the user's stored answer.
 */
public class OffSurveyDetailQu implements Serializable {

    private Integer id;
    private String text;
    private int checkBox;
    /**
     * Boxed, so sorting questions by it must handle null before comparing.
     */
    private Integer orderIndex;
    private Double score;
    /**
     * A String while the option ids are Integer, so matching a reply to an option needs a
     * conversion, for example "12" against 12.
     */
    private String answer;
    private String answerContent;
    private List<OffSurveyDetailAnswer> answerList;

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

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this question.
     */
    public List<OffSurveyDetailAnswer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<OffSurveyDetailAnswer> answerList) {
        this.answerList = answerList;
    }
}
