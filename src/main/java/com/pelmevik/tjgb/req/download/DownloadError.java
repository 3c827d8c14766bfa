/*
 * Error value for a failed download that pairs an error type with an optional message. Both
 * getters substitute fallbacks, so callers never get a null type and an empty or null message
 * becomes the type's name.
 */
package com.pelmevik.tjgb.req.download;

import android.text.TextUtils;

public class DownloadError {
    private DownloadErrorType type;
    private String msg;

    public DownloadError(DownloadErrorType type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public static DownloadError createInstance(DownloadErrorType type, String msg) {
        return new DownloadError(type, msg);
    }

    public static DownloadError createInstance(DownloadErrorType type) {
        return createInstance(type, null);
    }

    /**
     * A null type is replaced by UNKNOW and stored, so every later call returns that same value.
     */
    public DownloadErrorType getType() {
        if (type == null)
            type = DownloadErrorType.UNKNOW;
        return type;
    }

    public void setType(DownloadErrorType type) {
        this.type = type;
    }

    public String getMsg() {
        if (TextUtils.isEmpty(msg))
            return getType().toString();
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
