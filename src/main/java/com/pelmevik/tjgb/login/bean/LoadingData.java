package com.pelmevik.tjgb.login.bean;

/**
 * A splash advert from phone/getAdList. type and objId say what a tap on it opens (they travel on
 * in a LoadingEvent); localImage is set only on the app side, 1 meaning the built-in splash image
 * is shown instead of picUrl.
 */
public class LoadingData {
    private String picUrl;
    private String url;
    private int type;
    private int objId;
    private int localImage;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }
}
