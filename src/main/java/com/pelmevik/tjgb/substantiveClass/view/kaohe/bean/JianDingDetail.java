/*
 * Serializable value holder for two int flags, two summary strings and a picture URL string. Each
 * field has a plain getter and setter that store and return the value as given, with no checks, so
 * null strings and any int value pass through.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape and any change
 * to the fields alters it.
 */
public class JianDingDetail implements Serializable {

    private int masterFlag;
    private String masterSignPicUrl;
    private String masterSummary;
    private int personFlag;
    private String personSummary;

    public int getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(int masterFlag) {
        this.masterFlag = masterFlag;
    }

    public String getMasterSignPicUrl() {
        return masterSignPicUrl;
    }

    public void setMasterSignPicUrl(String masterSignPicUrl) {
        this.masterSignPicUrl = masterSignPicUrl;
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
}
