/*
 * Holds the detail of one in-person class in a single object. It carries header text, the teacher
 * list, flags that switch menu tiles on or off, counters, and check-in and address text. Nothing
 * is derived here: each getter returns what was set, so every rule about hidden tiles or shown
 * scores is applied by the code that reads these fields. When the object is serialized, the
 * teachers list is written too, so each Teacher element must be Serializable or writing fails with
 * NotSerializableException.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one in-person class (phone/eclass/getClass and its wclass twin): the header fields,
 * the inputs of the menu grid and the check-in and information-sheet fields. Passed whole to the
 * sign-in, information and admission-notice screens.
 */
public class SubClassDetail implements Serializable {

    private Integer id;
    private String name;
    private String startTime;
    private String endTime;
    private String groupName;
    private String groupMaster;
    private String dormitory;
    private List<Teacher> teachers;
    /**
     * Shown only when not null and not negative.
     */
    private Double score;
    private String level;
    private String picUrl;
    /**
     * Class status 0/1/2; the menu switch unboxes it.
     */
    private Integer type;
    /**
     * Digit string of at least ten characters; a "0" at a position hides a menu item.
     */
    private String setting;
    private Integer isOnline;
    private int classType;
    private Integer dinnerTotal;
    private Integer dinnerCount;
    private Integer noPingCount;
    /**
     * 1 or 2: an out-of-school application exists; anything else opens the leave-school form.
     */
    private int outClassFlag;
    /**
     * 1 enables the student manual tile.
     */
    private int bookletFlag;
    /**
     * 1 adds the commitment-letter tile.
     */
    private int isPromise;
    /**
     * 1 when the admission notice has been issued.
     */
    private Integer noteFlag;
    /**
     * Empty until the user has signed in to the class.
     */
    private String checkInTime;
    /**
     * 1 adds the attendance tile.
     */
    private int isNeedSign;
    private int kaoHeRegisterFlag;
    /**
     * Two digits: [0] enables registration, [1] appraisal.
     */
    private String khgSetting;
    private int classPostType;
    /**
     * The remaining text fields are stored as given; none is parsed or checked here.
     */
    private String memo;
    private String reportTime;
    private String signAddress;
    private String address;
    private String source;
    private String target;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupMaster() {
        return groupMaster;
    }

    public void setGroupMaster(String groupMaster) {
        this.groupMaster = groupMaster;
    }

    public String getDormitory() {
        return dormitory;
    }

    public void setDormitory(String dormitory) {
        this.dormitory = dormitory;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null while never set.
     */
    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    /**
     * Boxed, so a reader checks for null before comparing with 0. Under the display rule, null and
     * -1 both stay hidden while 0 and 87.5 are shown.
     */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the boxed value. A switch on it throws NullPointerException when it is null, so a
     * switching caller needs it set to 0, 1 or 2 first.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the raw digit string. charAt(9) on "1101111111" reads '1', while the same call on a
     * nine-character string throws StringIndexOutOfBoundsException, and on null it throws
     * NullPointerException.
     */
    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public Integer getDinnerTotal() {
        return dinnerTotal;
    }

    public void setDinnerTotal(Integer dinnerTotal) {
        this.dinnerTotal = dinnerTotal;
    }

    public Integer getDinnerCount() {
        return dinnerCount;
    }

    public void setDinnerCount(Integer dinnerCount) {
        this.dinnerCount = dinnerCount;
    }

    public Integer getNoPingCount() {
        return noPingCount;
    }

    public void setNoPingCount(Integer noPingCount) {
        this.noPingCount = noPingCount;
    }

    /**
     * Primitive, so an unset flag reads 0, which falls in the "anything else" case and opens the
     * leave-school form.
     */
    public int getOutClassFlag() {
        return outClassFlag;
    }

    public void setOutClassFlag(int outClassFlag) {
        this.outClassFlag = outClassFlag;
    }

    /**
     * Reads 0 until set, so the manual tile stays disabled by default.
     */
    public int getBookletFlag() {
        return bookletFlag;
    }

    public void setBookletFlag(int bookletFlag) {
        this.bookletFlag = bookletFlag;
    }

    /**
     * Reads 0 until set, so the commitment-letter tile is left out by default.
     */
    public int getIsPromise() {
        return isPromise;
    }

    public void setIsPromise(int isPromise) {
        this.isPromise = isPromise;
    }

    /**
     * Boxed, so null is possible and differs from 0. Integer.valueOf(1).equals(noteFlag) is false
     * for null without throwing, whereas noteFlag == 1 unboxes and throws.
     */
    public Integer getNoteFlag() {
        return noteFlag;
    }

    public void setNoteFlag(Integer noteFlag) {
        this.noteFlag = noteFlag;
    }

    /**
     * May also be null when never set, so a "not signed in" check has to treat null the same way
     * as an empty value.
     */
    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    /**
     * Reads 0 until set, leaving the attendance tile out by default.
     */
    public int getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(int isNeedSign) {
        this.isNeedSign = isNeedSign;
    }

    public int getKaoHeRegisterFlag() {
        return kaoHeRegisterFlag;
    }

    public void setKaoHeRegisterFlag(int kaoHeRegisterFlag) {
        this.kaoHeRegisterFlag = kaoHeRegisterFlag;
    }

    /**
     * Returns the raw string. For "10", charAt(0) is '1' and charAt(1) is '0', and any string
     * shorter than two characters makes charAt(1) throw StringIndexOutOfBoundsException.
     */
    public String getKhgSetting() {
        return khgSetting;
    }

    public void setKhgSetting(String khgSetting) {
        this.khgSetting = khgSetting;
    }

    public int getClassPostType() {
        return classPostType;
    }

    public void setClassPostType(int classPostType) {
        this.classPostType = classPostType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
