// A stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the one media manager
// all player views share. It keeps which view is playing; releaseAllVideos stops it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private GSYVideoView listener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The view playing now, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    /** Stops the view playing now: it gets onCompletion and returns to its normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView playing = manager.listener;
        if (playing != null) {
            playing.onCompletion();
            manager.listener = null;
        }
    }
}
