/*
 * Holds a list of ResQuestion items together with two ints, eleftTime and euId.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

public class SubstanceExam implements Serializable {
    private int eleftTime;
    private int euId;
    /**
     * questions stays null until set.
     */
    private List<ResQuestion> questions;

    public int getEleftTime() {
        return eleftTime;
    }

    public void setEleftTime(int eleftTime) {
        this.eleftTime = eleftTime;
    }

    public List<ResQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ResQuestion> questions) {
        this.questions = questions;
    }

    public int getEuId() {
        return euId;
    }

    public void setEuId(int euId) {
        this.euId = euId;
    }
}
