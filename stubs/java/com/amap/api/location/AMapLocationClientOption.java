package com.amap.api.location;

/**
 * Stand-in for the map maker's location settings (AMap): which providers to ask, how often to
 * report again, and whether to look up the address.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Network position only.
         */
        Battery_Saving,
        /**
         * GPS position, else network position.
         */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * Milliseconds between two reports; 0 or less reports once.
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
