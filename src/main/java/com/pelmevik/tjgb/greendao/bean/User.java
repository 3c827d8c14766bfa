/*
 * Holds the logged-in user's profile and session id, one field per column, with a getter and
 * setter for each. The no-argument constructor plus the setters let Jackson fill an object field
 * by field. The full constructor builds one in a single step.
 */
package com.pelmevik.tjgb.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user who logged in on this device. GreenDaoHelper keeps a single row of it. It is also the
 * Jackson target of the user in the login reply (LoginUser.user) and of phone/checkPhone's data;
 * id is the table's own key, while userId is the server's id of the user.
 */
@Entity
public class User {
    /**
     * Boxed, so a fresh object, including one Jackson builds from a reply, has no key until it is
     * stored. This key is separate from userId, so copying one into the other mixes up the local
     * row key and the server's id.
     */
    @Id
    private Long id;
    private String sessionId;
    /**
     * Boxed, so a reply without this field leaves it null. Callers that unbox it to long must
     * check for null first.
     */
    private Long userId;
    private String userName;
    private String realName;
    private String photo;
    /**
     * Integer rather than int, so a missing value stays null and is told apart from 0.
     */
    private Integer foreignFlag;
    private String userCode;
    private String phone;
    private String sexName;
    private String politicalStatus;
    private String nation;
    private String deptName;
    /**
     * A date kept as text exactly as received; nothing here parses or checks its format.
     */
    private String birthDayStr;

    /**
     * Most parameters are String and several sit next to each other, so a swapped pair still
     * compiles. Pass them in the order the fields are declared above.
     */
    public User(Long id, String sessionId, Long userId, String userName, String realName, String photo, Integer foreignFlag, String userCode, String phone, String sexName, String politicalStatus, String nation, String deptName, String birthDayStr) {
        this.id = id;
        this.sessionId = sessionId;
        this.userId = userId;
        this.userName = userName;
        this.realName = realName;
        this.photo = photo;
        this.foreignFlag = foreignFlag;
        this.userCode = userCode;
        this.phone = phone;
        this.sexName = sexName;
        this.politicalStatus = politicalStatus;
        this.nation = nation;
        this.deptName = deptName;
        this.birthDayStr = birthDayStr;
    }

    /**
     * Jackson creates the object empty and then calls the setters; every field starts null because
     * all of them are boxed or String.
     */
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getForeignFlag() {
        return this.foreignFlag;
    }

    public void setForeignFlag(Integer foreignFlag) {
        this.foreignFlag = foreignFlag;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSexName() {
        return this.sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getPoliticalStatus() {
        return this.politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getNation() {
        return this.nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getBirthDayStr() {
        return this.birthDayStr;
    }

    public void setBirthDayStr(String birthDayStr) {
        this.birthDayStr = birthDayStr;
    }
}
