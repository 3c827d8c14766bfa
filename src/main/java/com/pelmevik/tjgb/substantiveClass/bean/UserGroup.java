/*
 * Extends User from the greendao bean package with isMe and jobName, so it carries everything User
 * does as well. isMe is an int that defaults to 0.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import com.pelmevik.tjgb.greendao.bean.User;

import java.io.Serializable;

public class UserGroup extends User implements Serializable {

    private int isMe;
    private String jobName;

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
