/*
 * Holds the off-the-job study totals: required, completed and converted hours, plus a start time
 * and an end time kept as unparsed strings.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * Full-time (off-the-job) study hours (phone/archive/getOffUserHours).
 */
public class OfficeLine implements Serializable {

    private Integer totalHours; // 应修学时
    private Double baseHours; // 已修学时
    /**
     * Kept as a separate figure from baseHours; nothing in this class adds the two together.
     */
    private Double transHours; // 转换学时
    /**
     * Start and end are kept exactly as received, with no format check, so parse them before
     * comparing or doing date arithmetic.
     */
    private String startTime;
    private String endTime;

    public Integer getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(Integer totalHours) {
        this.totalHours = totalHours;
    }

    public Double getBaseHours() {
        return baseHours;
    }

    public void setBaseHours(Double baseHours) {
        this.baseHours = baseHours;
    }

    public Double getTransHours() {
        return transHours;
    }

    public void setTransHours(Double transHours) {
        this.transHours = transHours;
    }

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
}
