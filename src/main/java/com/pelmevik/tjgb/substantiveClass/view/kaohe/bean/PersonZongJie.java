/*
 * Serializable holder with six int flags and five strings, each behind a plain getter and setter
 * that store values unchanged. It repeats the master and person flag-and-summary pairs of
 * JianDingDetail and the khSetting string of JianDingItem. It adds a self flag, a self summary and
 * a self picture URL, alongside openLookFlag, zjLimitFlag and adminFlag.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe.bean;

import java.io.Serializable;

public class PersonZongJie implements Serializable {

    /**
     * Every int flag here is 0 until its setter is called, and no setter limits the range of
     * values it accepts.
     */
    private int openLookFlag;
    private int zjLimitFlag;
    private int adminFlag;
    /**
     * khSetting is kept as a raw String and never parsed here, so any format it carries is left to
     * whoever reads it.
     */
    private String khSetting;
    private int masterFlag;
    private String masterSummary;
    private int personFlag;
    private String personSummary;
    private int selfFlag;
    /**
     * selfPicUrl sits beside selfSummary and selfFlag, the same way masterSignPicUrl sits beside
     * the master fields in JianDingDetail.
     */
    private String selfPicUrl;
    private String selfSummary;



    public int getOpenLookFlag() {
        return openLookFlag;
    }

    public void setOpenLookFlag(int openLookFlag) {
        this.openLookFlag = openLookFlag;
    }

    public int getZjLimitFlag() {
        return zjLimitFlag;
    }

    public void setZjLimitFlag(int zjLimitFlag) {
        this.zjLimitFlag = zjLimitFlag;
    }

    public int getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(int adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getKhSetting() {
        return khSetting;
    }

    public void setKhSetting(String khSetting) {
        this.khSetting = khSetting;
    }

    public int getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(int masterFlag) {
        this.masterFlag = masterFlag;
    }

    public String getMasterSummary() {
        return masterSummary;
    }

    public void setMasterSummary(String masterSummary) {
        this.masterSummary = masterSummary;
    }

    public int getPersonFlag() {
        return personFlag;
    }

    public void setPersonFlag(int personFlag) {
        this.personFlag = personFlag;
    }

    public String getPersonSummary() {
        return personSummary;
    }

    public void setPersonSummary(String personSummary) {
        this.personSummary = personSummary;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getSelfPicUrl() {
        return selfPicUrl;
    }

    public void setSelfPicUrl(String selfPicUrl) {
        this.selfPicUrl = selfPicUrl;
    }

    public String getSelfSummary() {
        return selfSummary;
    }

    public void setSelfSummary(String selfSummary) {
        this.selfSummary = selfSummary;
    }
}
