/*
 * Holds a file name and a converted file URL, both plain strings that are set and read without
 * checks.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

public class UploadFile implements Serializable{

    private String convertfileurl;
    private String fileName;

    public String getConvertfileurl() {
        return convertfileurl;
    }

    public void setConvertfileurl(String convertfileurl) {
        this.convertfileurl = convertfileurl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
