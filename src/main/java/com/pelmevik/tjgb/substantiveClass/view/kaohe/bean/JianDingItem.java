/*
 * Serializable row holder for a department name, a real name, an int user id, a khSetting string
 * and two int flags, each read and written through a plain accessor pair with no checks.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe.bean;

import java.io.Serializable;

public class JianDingItem implements Serializable {

    private String deptName;
    private String khSetting;
    /**
     * masterFlag and personFlag have the same names and int type as the flags in JianDingDetail.
     */
    private int masterFlag;
    private int personFlag;
    private String realName;
    /**
     * As a primitive int, userId reads as 0 until set and is never null.
     */
    private int userId;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public int getPersonFlag() {
        return personFlag;
    }

    public void setPersonFlag(int personFlag) {
        this.personFlag = personFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
