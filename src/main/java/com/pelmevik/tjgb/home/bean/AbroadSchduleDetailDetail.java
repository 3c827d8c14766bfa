/*
 * Holds four strings that HomeModel.loadAbroadDetailDetail fills with Jackson from the data of
 * phone/flight/getSchedule. Jackson matches JSON keys through the setters. SaveAbroad sends its
 * last four arguments under these same four key names.
 */
package com.pelmevik.tjgb.home.bean;

public class AbroadSchduleDetailDetail {
    private String lateStr ;
    private String outStr ;
    private String leaveStr;
    private String noComeStr ;

    public String getLateStr() {
        return lateStr;
    }

    public void setLateStr(String lateStr) {
        this.lateStr = lateStr;
    }

    public String getOutStr() {
        return outStr;
    }

    public void setOutStr(String outStr) {
        this.outStr = outStr;
    }

    public String getLeaveStr() {
        return leaveStr;
    }

    public void setLeaveStr(String leaveStr) {
        this.leaveStr = leaveStr;
    }

    public String getNoComeStr() {
        return noComeStr;
    }

    public void setNoComeStr(String noComeStr) {
        this.noComeStr = noComeStr;
    }


}
