// A stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener: told of each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
