package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A paper as the answer-history and exam endpoints return it. Paper endpoints fill questions;
 * the user-exam-detail endpoints fill quList.
 */
public class ResPaper implements Serializable {
    private List<ResQuestion> questions;
    private List<ResQuestion> quList;

    public List<ResQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ResQuestion> questions) {
        this.questions = questions;
    }

    public List<ResQuestion> getQuList() {
        return quList;
    }

    public void setQuList(List<ResQuestion> quList) {
        this.quList = quList;
    }
}
