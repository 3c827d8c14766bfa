/*
 * Plain get/set holder for one sign-up applicant that a JSON mapper can fill and that, being
 * Serializable, can travel inside an Approval. Nothing here checks or converts values.
 */
package com.pelmevik.tjgb.news.bean;

import java.io.Serializable;

/**
 * An applicant of a sign-up approval (type 2). status is the applicant's state as text; selected
 * is the local check mark and is not sent by the server. The profile fields are shown by
 * ApprovalPersonalInfoFragment.
 */
public class ApprovalSignUser implements Serializable {
    /**
     * Boxed, so an applicant that arrives without an id keeps null here rather than 0; these ids
     * are what a sign-up submit joins with commas.
     */
    private Integer id;
    private String realName;
    private String status;
    /**
     * Primitive, so every applicant starts unchecked (false) until the user marks it, whatever the
     * reply contained.
     */
    private boolean selected;
    private String cultureLevel;
    private String jobName;
    private String workTime;
    private String carCode;
    /**
     * Kept as text; loading the picture is up to whatever shows it.
     */
    private String picUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCultureLevel() {
        return cultureLevel;
    }

    public void setCultureLevel(String cultureLevel) {
        this.cultureLevel = cultureLevel;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
