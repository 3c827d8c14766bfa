// A stand-in for the BaijiaYun live-video SDK's com.baijiayun.livecore.models.LPSignEnterRoomModel:
// the user and the server-made signature with which a live room is entered.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPSignEnterRoomModel {
    public long roomId;
    public String userName;
    public String userNumber;
    public String userAvatar;
    public int groupId;
    public LPConstants.LPUserType userType;
    public String sign;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String userAvatar,
            int groupId, LPConstants.LPUserType userType, String sign) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.userAvatar = userAvatar;
        this.groupId = groupId;
        this.userType = userType;
        this.sign = sign;
    }
}
