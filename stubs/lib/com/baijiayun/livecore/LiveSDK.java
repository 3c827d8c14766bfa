// A stand-in for the BaijiaYun live-video SDK's com.baijiayun.livecore.LiveSDK, with only the member
// the app sets: the prefix of the private live environment's host.
package com.baijiayun.livecore;

public class LiveSDK {
    public static String customEnvironmentPrefix;
}
