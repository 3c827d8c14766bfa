/*
 * Describes one cell of a menu grid: an int code, an int topBack, a label and enable and visible
 * flags. Codes come from the constants at the top, which use 1 to 19 and 30 to 35 and leave 20 to
 * 29 unassigned. The two constructors differ only in whether the flags are supplied.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class MenuGrid implements Serializable{

    /**
     * Each constant has a distinct value, so a code maps back to exactly one constant name; a new
     * code must avoid the values already taken.
     */
    public static final int CODE_SUBSTANTIVE_CLASS_PREVIEW = 1;
    public static final int CODE_SUBSTANTIVE_CLASS_SURVEY = 2;
    public static final int CODE_SUBSTANTIVE_CLASS_TRAIN = 3;
    public static final int CODE_SUBSTANTIVE_CLASS_ARRANGEMENT = 4;
    public static final int CODE_SUBSTANTIVE_CLASS_LEAVE = 5;
    public static final int CODE_SUBSTANTIVE_CLASS_ASSESSMENT = 6;
    public static final int CODE_SUBSTANTIVE_CLASS_FINAL= 7;
    public static final int CODE_SUBSTANTIVE_CLASS_OUTCOME= 8;
    public static final int CODE_SUBSTANTIVE_CLASS_SPACE= 9;
    public static final int CODE_SUBSTANTIVE_CLASS_EVALUATION= 10;
    public static final int CODE_SUBSTANTIVE_CLASS_EVERYDAY = 11;
    public static final int CODE_SUBSTANTIVE_CLASS_ATTENDANCE = 12;

    public static final int CODE_SUBSTANTIVE_COURSE_ENV= 13;
    public static final int CODE_SUBSTANTIVE_REPAST= 14;
    public static final int CODE_SUBSTANTIVE_TUIXUE= 15;
    public static final int CODE_SUBSTANTIVE_GROUP = 16;
    public static final int CODE_SUBSTANTIVE_MANUAL = 17;
    public static final int CODE_SUBSTANTIVE_EXAM = 18;
    public static final int CODE_SUBSTANTIVE_EXAM_WB = 19;

    public static final int CODE_SUBSTANTIVE_LIVE = 30;
    public static final int CODE_SUBSTANTIVE_PROMISE = 31;
    public static final int CODE_SUBSTANTIVE_OFFON = 32;
    public static final int CODE_SUBSTANTIVE_XXKBM = 33;

    public static final int CODE_SUBSTANTIVE_DENGJI = 34;
    public static final int CODE_SUBSTANTIVE_JIANDING = 35;

    /**
     * All five fields are primitives or a String, so code, topBack and the flags can never be null
     * and default to 0 or false.
     */
    private int code;
    private int topBack;
    private String text;
    private boolean enable;
    private boolean visable;

    /**
     * This constructor leaves enable and visable at Java's default of false, so an item built this
     * way is disabled and hidden until the setters are called. The backId parameter is stored in
     * topBack.
     */
    public MenuGrid(int code, int backId, String text){
        this.code = code;
        this.topBack = backId;
        this.text = text;
    }

    /**
     * The arguments run code, topBack, text, enable, visible, and the parameter visiable is stored
     * in the field visable; swapping the two boolean arguments silently swaps their meanings.
     */
    public MenuGrid(int code, int topBack,String text,boolean enable,boolean visiable){
        this.text = text;
        this.topBack = topBack;
        this.code = code;
        this.enable = enable;
        this.visable = visiable;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTopBack() {
        return topBack;
    }

    public void setTopBack(int topBack) {
        this.topBack = topBack;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVisable() {
        return visable;
    }

    public void setVisable(boolean visable) {
        this.visable = visable;
    }
}
