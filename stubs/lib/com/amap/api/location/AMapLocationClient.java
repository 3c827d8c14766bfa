// A stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (the location
// device). It reports the position a setting gives: the Java system properties tjgb.location.lat,
// tjgb.location.lng and tjgb.location.address, or a fixed made-up position where unset. Fixes reach
// the listener on the main thread: one per startLocation with a single-fix option, otherwise one each
// interval until stopLocation. Without a location permission a fix carries error code 12, as the real
// client's does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class AMapLocationClient {
    static final String PROPERTY_LAT = "tjgb.location.lat";
    static final String PROPERTY_LNG = "tjgb.location.lng";
    static final String PROPERTY_ADDRESS = "tjgb.location.address";
    static final double DEFAULT_LAT = 39.1;
    static final double DEFAULT_LNG = 117.2;
    static final String DEFAULT_ADDRESS = "模拟位置";
    private static final int ERROR_NO_PERMISSION = 12;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener target = listener;
            if (target != null) {
                target.onLocationChanged(locate());
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000L, option.getInterval()));
            }
        }
    };

    /** Throws unless the privacy terms were shown and agreed to first, as the real client does. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy terms not shown and agreed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; the first fix is posted to the main thread. */
    public void startLocation() {
        handler.removeCallbacks(locateTask);
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location.setErrorCode(ERROR_NO_PERMISSION);
            return location;
        }
        location.setLatitude(readDouble(PROPERTY_LAT, DEFAULT_LAT));
        location.setLongitude(readDouble(PROPERTY_LNG, DEFAULT_LNG));
        location.setAccuracy(10f);
        if (option.isNeedAddress()) {
            location.setAddress(System.getProperty(PROPERTY_ADDRESS, DEFAULT_ADDRESS));
        }
        return location;
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static double readDouble(String property, double defaultValue) {
        String value = System.getProperty(property);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
