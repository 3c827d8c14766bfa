package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One daily-assessment item. The picker uses three levels ("0", "1", "2"); hasChild is 1 when a
 * deeper level exists. checked is kept on the device only.
 */
public class AssessItem implements Serializable {

    private Integer id;
    private String name;
    private String level;
    private int hasChild;
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
