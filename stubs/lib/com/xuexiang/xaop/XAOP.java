// A stand-in for the XAOP runtime's entry point com.xuexiang.xaop.XAOP, with only the members the app
// calls. No aspects are woven into this build, so no permission request runs through XAOP; the
// stand-in only keeps the settings it is given.
package com.xuexiang.xaop;

import android.app.Application;
import android.content.Context;

import java.util.List;

public class XAOP {
    private static Context sContext;
    private static boolean sDebug;
    private static OnPermissionDeniedListener sOnPermissionDeniedListener;

    /** Told which requested permissions were denied. */
    public interface OnPermissionDeniedListener {
        void onDenied(List<String> permissionsDenied);
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        sOnPermissionDeniedListener = listener;
    }
}
