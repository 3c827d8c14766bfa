package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;

/**
 * One option of a ResQuestion. isRight comes from the server (1 marks a right option); checked is
 * kept on the client only and records the user's choice.
 */
public class ResQuestionAnswer implements Serializable {
    private Integer id;
    private String text;
    private int isRight;
    private boolean checked;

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

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
