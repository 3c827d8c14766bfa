/*
 * Serializable entry holding one PersonalSubStudent together with details of the group it is shown
 * under. These are the group's index, theme id, theme name, name and open flag. Every field is set
 * and read through plain accessors with no checks, so the entry only carries values its creator
 * supplies.
 */
package com.pelmevik.tjgb.my.bean;

import java.io.Serializable;

public class PersonalSubClassGroupStudentItem implements Serializable {

    private PersonalSubStudent item;
    /**
     * Index of the student's group; defaults to 0 when never set.
     */
    private int groupPosition;
    private Integer groupThemeId;
    private String groupThemeName;
    private String groupName;
    private Boolean isOpen;

    public String getGroupName() {
        return groupName;
    }

    /**
     * Can return null, since the Boolean has no default value.
     */
    public Boolean getOpen() {
        return isOpen;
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


    public void setGroupThemeId(Integer groupThemeId) {
        this.groupThemeId = groupThemeId;
    }

    public void setGroupThemeName(String groupThemeName) {
        this.groupThemeName = groupThemeName;
    }

    /**
     * Returns null until setItem is called.
     */
    public PersonalSubStudent getItem() {
        return item;
    }

    public void setItem(PersonalSubStudent item) {
        this.item = item;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
