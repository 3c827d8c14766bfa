package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * One schedule entry of a day. It travels as an intent extra to the detail screen.
 */
public class AbroadSchduleDetail implements Serializable {

    private Integer id;
    private int type; // 0 学习, 1 在路上, 2 休息, 3 其他
    private String typeStr;
    private String timeTypeStr; // 上午/下午/全天
    private String memo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getTimeTypeStr() {
        return timeTypeStr;
    }

    public void setTimeTypeStr(String timeTypeStr) {
        this.timeTypeStr = timeTypeStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
