package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of a class with its members (phone/eclass/getGroupList).
 */
public class Group implements Serializable {

    private String name;
    /**
     * 1 when the current user belongs to this group.
     */
    private int isContainMe;
    private List<UserGroup> userList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsContainMe() {
        return isContainMe;
    }

    public void setIsContainMe(int isContainMe) {
        this.isContainMe = isContainMe;
    }

    public List<UserGroup> getUserList() {
        return userList;
    }

    public void setUserList(List<UserGroup> userList) {
        this.userList = userList;
    }
}
