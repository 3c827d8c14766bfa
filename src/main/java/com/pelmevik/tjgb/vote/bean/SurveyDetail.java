/*
 * Holds a survey's id, its isSpecial flag and its question list. isSpecial is a primitive int, so
 * a survey without the key reads 0 rather than 1.
 */
package com.pelmevik.tjgb.vote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A survey with its questions under votes. isSpecial 1 marks the scored teaching-evaluation form.
 */
public class SurveyDetail implements Serializable {
    private Integer id;
    private int isSpecial;
    /**
     * Nullable until set; each element is a Question bean.
     */
    private List<Question> votes;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public List<Question> getVotes() {
        return votes;
    }

    public void setVotes(List<Question> votes) {
        this.votes = votes;
    }
}
