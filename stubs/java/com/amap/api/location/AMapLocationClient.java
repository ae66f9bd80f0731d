package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the map maker's location client (AMap): reports the device's last known position
 * from LocationManager (GPS, then network), with its address from Geocoder when the option asks
 * for it. startLocation() reports on the main thread, again every interval ms until
 * stopLocation(). With no position, or no permission to read it, the report is an error.
 */
public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate();
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
            if (mStarted && mOption.getInterval() > 0) {
                mHandler.postDelayed(this, mOption.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * The option is read at each report, so later changes to it count.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = mOption.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        Location last = null;
        for (String provider : providers) {
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                        "no permission to read the position: " + e.getMessage());
            } catch (IllegalArgumentException e) {
                // This device has no such provider.
                continue;
            }
            if (last != null) {
                break;
            }
        }
        if (last == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NO_FIX,
                    "the device knows no position yet");
        }
        AMapLocation location = new AMapLocation(last);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_NETWORK);
        if (mOption.isNeedAddress()) {
            location.setAddress(findAddress(last.getLatitude(), last.getLongitude()));
        }
        return location;
    }

    /**
     * The first address line Geocoder finds for the position, or "".
     */
    private String findAddress(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()
                    && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoding service on this device.
        }
        return "";
    }
}
