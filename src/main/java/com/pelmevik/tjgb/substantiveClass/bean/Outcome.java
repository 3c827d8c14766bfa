/*
 * Carries one uploaded outcome as a list row. It holds the name, the approver's name, already
 * formatted status, time and type text, a memo, and a numeric status kept alongside the text.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One uploaded outcome and its approval.
 */
public class Outcome implements Serializable {

    private Integer id;
    private String name;
    private String appRealName;
    /**
     * statusStr is display text only; the numeric status below is what a comparison can rely on,
     * because the wording may change while 1 stays 1.
     */
    private String statusStr;
    private String appTimeStr;
    private String typeStr;
    private String memo;
    /**
     * 1 approved; other values may be deleted.
     */
    private int status;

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

    public String getAppRealName() {
        return appRealName;
    }

    public void setAppRealName(String appRealName) {
        this.appRealName = appRealName;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getAppTimeStr() {
        return appTimeStr;
    }

    public void setAppTimeStr(String appTimeStr) {
        this.appTimeStr = appTimeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Primitive, so an unset status reads 0, which is not the approved value 1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
