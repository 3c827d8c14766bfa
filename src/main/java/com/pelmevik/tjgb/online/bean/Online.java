/*
 * Serializable data holder for one online class, with one getter and setter per field and no
 * logic. Boxed fields and lists are null until set, and primitives read 0 until set. Each list
 * getter returns the stored list itself.
 */
package com.pelmevik.tjgb.online.bean;

import com.pelmevik.tjgb.specialClass.bean.SpClassResource;
import com.pelmevik.tjgb.specialClass.bean.SpTeacher;

import java.io.Serializable;
import java.util.List;

/**
 * An online class. The list (phone/oclass/getMyClassList) fills the summary fields and the
 * teachers; the detail (phone/oclass/getClass) adds the hours, the course resources and the exams.
 * status picks the row's tag: 1 opens learning (进入学习), 3 opens study details (学习详情), 0 and 2
 * have no action.
 * time is the list cursor sent back as lastTime.
 */
public class Online implements Serializable {
    /**
     * Boxed, so it can be null. Unboxing it to an int without a check throws.
     */
    private Integer id;
    private String name;
    private String time;
    /**
     * Primitive, so it reads 0 (no action) until set.
     */
    private int status;
    private int couCount;
    private String learnDayStr;
    /**
     * The getter and setter are named getsTime/setsTime, and geteTime/seteTime for eTime.
     */
    private String sTime;
    private String eTime;
    /**
     * Primitive, so a list entry that carries no hours reads 0.0.
     */
    private double totalHours;
    /**
     * Can be null. HorizontalAdapter.setHorizontalDataList shows no teachers for a null list.
     */
    private List<SpTeacher> teaList;
    /**
     * Null on entries that did not come from the detail call.
     */
    private List<SpClassResource> resourceList;
    private List<OnlineExam> examList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouCount() {
        return couCount;
    }

    public void setCouCount(int couCount) {
        this.couCount = couCount;
    }

    public String getLearnDayStr() {
        return learnDayStr;
    }

    public void setLearnDayStr(String learnDayStr) {
        this.learnDayStr = learnDayStr;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this object.
     */
    public List<SpTeacher> getTeaList() {
        return teaList;
    }

    public void setTeaList(List<SpTeacher> teaList) {
        this.teaList = teaList;
    }

    public List<SpClassResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<SpClassResource> resourceList) {
        this.resourceList = resourceList;
    }

    public List<OnlineExam> getExamList() {
        return examList;
    }

    public void setExamList(List<OnlineExam> examList) {
        this.examList = examList;
    }
}
