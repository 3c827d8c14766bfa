// A stand-in for the AMap location SDK's com.amap.api.location.CoordinateConverter, with only the
// member the app calls: the distance in metres between two points.
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {
    public static float calculateLineDistance(DPoint start, DPoint end) {
        float[] results = new float[1];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(), results);
        return results[0];
    }
}
