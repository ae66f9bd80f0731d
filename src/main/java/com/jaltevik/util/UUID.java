package com.jaltevik.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Returns the ANDROID_ID setting. This class shadows java.util.UUID within com.jaltevik.util.
 */
public class UUID {
    public static String getUUID(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
