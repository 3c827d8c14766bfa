// A stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptor: a marker's icon, here
// the drawable resource it was made from.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
