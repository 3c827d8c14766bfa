package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One check-in (type 0) or check-out (type 1) record. status: -1 not allowed, 0 pending, 1 normal,
 * 2 abnormal, 3 missed.
 */
public class MakeUp implements Serializable {

    private int type;
    private int status;
    private String argTime;
    private String time;
    /**
     * Set on the device to the current address once the user is within range.
     */
    private String address;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArgTime() {
        return argTime;
    }

    public void setArgTime(String argTime) {
        this.argTime = argTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
