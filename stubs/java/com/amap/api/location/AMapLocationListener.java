package com.amap.api.location;

/**
 * Stand-in for the map maker's location listener (AMap): told each result of
 * AMapLocationClient, a fix or an error.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation amapLocation);
}
