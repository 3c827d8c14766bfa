/*
 * Holds one year's required and completed online study hours.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * Online study hours of one year (phone/archive/getOnUserHours).
 */
public class NetWork implements Serializable {

    private Integer totalHours; // 应修学时
    /**
     * Required hours are whole numbers and completed hours are Double, so 12 required and 7.5 done
     * leave a gap of 4.5 hours.
     */
    private Double baseHours; // 已修学时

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
}
