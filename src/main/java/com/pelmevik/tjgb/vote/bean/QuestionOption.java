package com.pelmevik.tjgb.vote.bean;

import java.io.Serializable;

/**
 * An option of a survey question, or a reason option built on the client from reasonStr.
 * voteCount and selectPercent (0..1) come with results; checked is the user's choice.
 */
public class QuestionOption implements Serializable {
    private Integer id;
    private String answer;
    private Integer voteCount;
    private Double selectPercent;
    private boolean checked;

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

    public Integer getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

    public Double getSelectPercent() {
        return selectPercent;
    }

    public void setSelectPercent(Double selectPercent) {
        this.selectPercent = selectPercent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
