// A stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (the player's
// screen-rotation helper). The app only declares a field of this type.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
