/*
 * Carries one leave request as the server sends it. It holds the requested period, the hours
 * counted, the stated reason, an optional picture link and the approval state. Every field is
 * stored and returned unchanged.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One leave request.
 */
public class Leave implements Serializable {

    private Integer id;
    /**
     * 0 pending, 1 approved, 2 refused.
     */
    private int status;
    private String startTime;
    private String endTime;
    private Double hour;
    private String reason;
    private String time;
    private String picUrl;
    private String appReason;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Primitive, so an unset status reads 0, the same as pending.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * startTime and endTime are kept as unparsed text, so any ordering or duration check has to
     * parse them first. Comparing the raw strings only orders them correctly when both share one
     * fixed-width format.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Boxed, so it is null when absent, and unboxing it for arithmetic then throws
     * NullPointerException.
     */
    public Double getHour() {
        return hour;
    }

    public void setHour(Double hour) {
        this.hour = hour;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAppReason() {
        return appReason;
    }

    public void setAppReason(String appReason) {
        this.appReason = appReason;
    }
}
