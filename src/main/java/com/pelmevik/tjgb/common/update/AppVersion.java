package com.pelmevik.tjgb.common.update;

/**
 * A released version of the app, as phone/version/getVersion gives it (data.curr and
 * data.latest): code is the version code as text, address the APK's URL, memo the release notes,
 * forceFlag 1 when the update must be installed.
 */
public class AppVersion {
    private String code;
    private String version;
    private String address;
    private String memo;
    private int forceFlag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }
}
