// A stand-in for the BaijiaYun live-video SDK's com.baijiayun.livecore.context.LPConstants, with only
// the member the app names: the role a user enters a live room as.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student
    }
}
