package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A home-page banner (phone/getHomeData, scrollBanner). adPosition 0 is the top banner, 1 the
 * second; objectType says what a tap opens (0 course, 1 special class, 2 class, 4/5 course lists,
 * 6 web page at linkUrl, 7 week course, 8 class); localImage 1 shows the built-in picture.
 */
public class ScrollBanner implements Serializable {

    private int adPosition;
    private int objectType;
    private int objectId;
    private String picUrl;
    private String phonePicUrl; // 手机端图片, preferred
    private String linkUrl;
    private int localImage;

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPhonePicUrl() {
        return phonePicUrl;
    }

    public void setPhonePicUrl(String phonePicUrl) {
        this.phonePicUrl = phonePicUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }
}
