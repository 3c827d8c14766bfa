/*
 * Serializable record of a request and up to two approval steps. It holds the requester's name,
 * time, photo, reason and picture URLs, and for each approval an int flag plus the approver's
 * name, time, photo and reason. needTwoAppFlag is a separate int, so whether the second step
 * applies is recorded here but not enforced. Accessors do no checks.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class OutClass implements Serializable{
    private String realName;
    private String time;
    private String photo;
    /**
     * The three flags are primitive ints that default to 0, so an unset flag cannot be told apart
     * from one explicitly set to 0. This class gives no meaning to their values.
     */
    private int oneAppFlag;
    private int twoAppFlag;
    private int needTwoAppFlag;
    /**
     * The oneApp fields describe the first approval step and the twoApp fields the second. They
     * are independent strings, so they can be filled whatever the flags say.
     */
    private String oneAppRealName;
    private String oneAppTime;
    private String oneAppPhoto;
    private String oneAppReason;
    private String twoAppRealName;
    private String twoAppTime;
    private String twoAppPhoto;
    private String twoAppReason;
    /**
     * picUrls is a single String, not a list, so if several URLs are stored, the caller must pack
     * them into it and split them out again.
     */
    private String picUrls;
    private String reason;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOneAppFlag() {
        return oneAppFlag;
    }

    public void setOneAppFlag(int oneAppFlag) {
        this.oneAppFlag = oneAppFlag;
    }

    public int getTwoAppFlag() {
        return twoAppFlag;
    }

    public void setTwoAppFlag(int twoAppFlag) {
        this.twoAppFlag = twoAppFlag;
    }

    public int getNeedTwoAppFlag() {
        return needTwoAppFlag;
    }

    public void setNeedTwoAppFlag(int needTwoAppFlag) {
        this.needTwoAppFlag = needTwoAppFlag;
    }

    public String getOneAppRealName() {
        return oneAppRealName;
    }

    public void setOneAppRealName(String oneAppRealName) {
        this.oneAppRealName = oneAppRealName;
    }

    public String getOneAppTime() {
        return oneAppTime;
    }

    public void setOneAppTime(String oneAppTime) {
        this.oneAppTime = oneAppTime;
    }

    public String getOneAppPhoto() {
        return oneAppPhoto;
    }

    public void setOneAppPhoto(String oneAppPhoto) {
        this.oneAppPhoto = oneAppPhoto;
    }

    public String getOneAppReason() {
        return oneAppReason;
    }

    public void setOneAppReason(String oneAppReason) {
        this.oneAppReason = oneAppReason;
    }

    public String getTwoAppRealName() {
        return twoAppRealName;
    }

    public void setTwoAppRealName(String twoAppRealName) {
        this.twoAppRealName = twoAppRealName;
    }

    public String getTwoAppTime() {
        return twoAppTime;
    }

    public void setTwoAppTime(String twoAppTime) {
        this.twoAppTime = twoAppTime;
    }

    public String getTwoAppPhoto() {
        return twoAppPhoto;
    }

    public void setTwoAppPhoto(String twoAppPhoto) {
        this.twoAppPhoto = twoAppPhoto;
    }

    public String getTwoAppReason() {
        return twoAppReason;
    }

    public void setTwoAppReason(String twoAppReason) {
        this.twoAppReason = twoAppReason;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


}
