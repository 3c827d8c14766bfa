/*
 * Serializable group of sub-class students: a list of PersonalSubStudent entries with the group's
 * name, theme name, theme id and an open flag. Plain getters and setters hold the state with no
 * checks. The open flag is read and written through getOpen and setOpen.
 */
package com.pelmevik.tjgb.my.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalSubClassGroupStudent implements Serializable {

    private List<PersonalSubStudent> userList;
    private String groupName;
    private String groupThemeName;
    private Integer groupThemeId;
    private Boolean isOpen;

    public String getGroupName() {
        return groupName;
    }

    /**
     * Can return null, since the Boolean is never initialised here.
     */
    public Boolean getOpen() {
        return isOpen;
    }

    public List<PersonalSubStudent> getUserList() {
        // A null list yields a new empty list that is not stored; items added to it are lost, so
        // use setUserList to attach students.
        return userList == null ? new ArrayList() : userList;
    }

    public Integer getGroupThemeId() {
        return groupThemeId;
    }

    public String getGroupThemeName() {
        return groupThemeName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public void setUserList(List<PersonalSubStudent> userList) {
        this.userList = userList;
    }

    public void setGroupThemeId(Integer groupThemeId) {
        this.groupThemeId = groupThemeId;
    }

    public void setGroupThemeName(String groupThemeName) {
        this.groupThemeName = groupThemeName;
    }
}
