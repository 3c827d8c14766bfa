/*
 * Holds two leave figures: leaveLength is an Integer and leftLength is a Double, so only the
 * second can carry a fraction such as 1.5. Both start null.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class LeaveStatic implements Serializable {

    private Integer leaveLength;
    private Double leftLength;

    public Integer getLeaveLength() {
        return leaveLength;
    }

    public void setLeaveLength(Integer leaveLength) {
        this.leaveLength = leaveLength;
    }

    public Double getLeftLength() {
        return leftLength;
    }

    public void setLeftLength(Double leftLength) {
        this.leftLength = leftLength;
    }
}
