/*
 * Carries one approval request between the list, the detail screens and server replies. It is a
 * Serializable bean with plain getters and setters. A list row and a detail reply fill different
 * subsets of the fields, and any field a reply lacks stays null. Every numeric field is a boxed
 * Integer, so comparing type or oneStatus with an int literal throws NullPointerException when
 * that field is null.
 */
package com.pelmevik.tjgb.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An approval request. type: 0 transfer (调入), 1 leave (请假), 2 sign-up (报名). The list
 * (phone/approval/list) fills the row fields; the details (phone/approval/getApproval and
 * phone/approval/getSignApproval) add the history steps and, for sign-ups, the applicants.
 * Serializable because the screens pass it to each other as the "data" extra.
 */
public class Approval implements Serializable {
    private Integer id;
    /**
     * Unboxing this in a switch or comparison throws NullPointerException when the reply left it
     * out.
     */
    private Integer type;
    private Integer appType;
    private Integer deptId;
    private String name;
    private Integer oneStatus;
    /**
     * Status text kept as sent; nothing in this class derives it from oneStatus or keeps the two
     * in step.
     */
    private String statusStr;
    private String realName;
    private String time;
    private String oldDeptName;
    private String newDeptName;
    private String reason;
    /**
     * Start and end times stay as the server's strings; nothing here parses them or checks that
     * the end follows the start.
     */
    private String startTime;
    private String endTime;
    private String attechUrl;
    /**
     * Null unless a sign-up detail filled it; every ApprovalSignUser in it must itself be
     * serializable, or passing this request as an extra fails with NotSerializableException.
     */
    private List<ApprovalSignUser> userList;
    /**
     * Filled only from a detail reply, so a request taken straight from the list has null here.
     */
    private List<ApprovalDetail> steps;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOneStatus() {
        return oneStatus;
    }

    public void setOneStatus(Integer oneStatus) {
        this.oneStatus = oneStatus;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOldDeptName() {
        return oldDeptName;
    }

    public void setOldDeptName(String oldDeptName) {
        this.oldDeptName = oldDeptName;
    }

    public String getNewDeptName() {
        return newDeptName;
    }

    public void setNewDeptName(String newDeptName) {
        this.newDeptName = newDeptName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getAttechUrl() {
        return attechUrl;
    }

    public void setAttechUrl(String attechUrl) {
        this.attechUrl = attechUrl;
    }

    public List<ApprovalSignUser> getUserList() {
        return userList;
    }

    public void setUserList(List<ApprovalSignUser> userList) {
        this.userList = userList;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this request and
     * anything it is later serialized into.
     */
    public List<ApprovalDetail> getSteps() {
        return steps;
    }

    public void setSteps(List<ApprovalDetail> steps) {
        this.steps = steps;
    }
}
