// A stand-in for the AMap map SDK's com.amap.api.maps.CameraUpdateFactory, with only the member the
// app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
