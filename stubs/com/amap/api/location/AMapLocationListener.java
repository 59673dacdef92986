package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener: receives each fix (or failure) of an
 * AMapLocationClient on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
