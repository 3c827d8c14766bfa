/*
 * One selectable option of a survey question: id identifies the option and answer is its text.
 * These options sit in OffSurveyDetailQu.answerList.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One answer option of a class-survey question.
 */
public class OffSurveyDetailAnswer implements Serializable {

    private Integer id;
    private String answer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
