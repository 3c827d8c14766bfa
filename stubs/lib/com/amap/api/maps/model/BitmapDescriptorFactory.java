// A stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptorFactory, with only the
// member the app calls.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
