// A stand-in for the BaijiaYun live-video SDK's com.baijiayun.live.ui.LiveSDKWithUI, with only the
// member the app calls. This build has no live-video service: entering a room logs that it is not
// supported and opens nothing.
package com.baijiayun.live.ui;

import android.content.Context;
import android.util.Log;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public class LiveSDKWithUI {
    private static final String TAG = "LiveSDKWithUI";

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        if (context == null || model == null) {
            Log.w(TAG, "enterRoom: no context or room");
            return;
        }
        Log.w(TAG, "enterRoom: live rooms are not supported in this build (room " + model.roomId
                + ", environment " + LiveSDK.customEnvironmentPrefix + ")");
    }
}
