// A stand-in for the Sophix hot-fix SDK's com.taobao.sophix.SophixManager, with only the members the
// app calls. No patch service is reached; killProcessSafely ends this process as the real one does
// once a loaded patch needs a restart.
package com.taobao.sophix;

import android.os.Process;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Ends the app's process so that the next launch starts afresh. */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
