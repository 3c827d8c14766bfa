/*
 * Describes one attendance slot and nests its check-in and check-out records in chilren. A day's
 * screen can draw the slot header from the top fields and each record from the list. point and
 * range together describe where those records may be made.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One attendance slot of a day, with its check-in and check-out records (the server spells the
 * list "chilren").
 */
public class MakeUpSchedul implements Serializable {

    private int id;
    private String name;
    /**
     * Label shown before the times, such as 上午.
     */
    private String type;
    private String sTime;
    private String eTime;
    private String address;
    /**
     * "longitude,latitude" of the attendance place.
     */
    private String point;
    /**
     * Allowed distance in metres.
     */
    private int range;
    private int isOpen;
    private List<MakeUp> chilren;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Nothing here checks the format, so a reader splits on the comma itself. For "121.47,31.23",
     * index 0 gives the longitude 121.47 and index 1 the latitude 31.23.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Primitive, so an unset range reads 0 metres.
     */
    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Returns the stored list itself, which is null while never set, so iterate only after a null
     * check.
     */
    public List<MakeUp> getChilren() {
        return chilren;
    }

    public void setChilren(List<MakeUp> chilren) {
        this.chilren = chilren;
    }
}
