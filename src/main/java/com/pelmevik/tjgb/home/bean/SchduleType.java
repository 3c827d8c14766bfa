package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A schedule entry type offered by the type picker. It is returned as an intent extra.
 */
public class SchduleType implements Serializable {

    private int type; // 0 学习, 1 在路上, 2 休息, 3 其他
    private String typeStr;
    private boolean selected;

    public SchduleType() {
    }

    public SchduleType(int type, String typeStr, boolean selected) {
        this.type = type;
        this.typeStr = typeStr;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
