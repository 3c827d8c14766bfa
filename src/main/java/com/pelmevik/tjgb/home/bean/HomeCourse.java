/*
 * Holds one course row under a SubChapter. newHomeDetailGroupFragment binds it through
 * MemberViewHolder and, when the row is tapped, passes its id on to CourseDetailActivity.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A course row of a NewHome chapter.
 */
public class HomeCourse implements Serializable {

    /**
     * The click handler in newHomeDetailGroupFragment reads this as the course to open.
     */
    private Integer id;
    private Integer order; // 序号
    private String name;
    /**
     * The accessors are named getcType and setcType, with a lowercase c after get and set, and
     * must keep that spelling.
     */
    private String cType; // 课程类型
    private String teacher;
    private String memo;
    /**
     * Reads 0 when unset, which is not the finished value 1.
     */
    private int over; // 1: 已学完

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }
}
