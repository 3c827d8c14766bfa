/*
 * Plain Serializable holder of three strings: who replied, their department and the reply text. No
 * checks are done, so any field may be null.
 */
package com.pelmevik.tjgb.vote.bean;

import java.io.Serializable;

/**
 * Another class member's reply to a text question, shown in class-survey results.
 */
public class UserAnswer implements Serializable {
    private String realName;
    private String deptName;
    private String answer;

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
