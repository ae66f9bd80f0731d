/*
 * Writes info messages to the Android log under the tag TLog.
 */
package com.jaltevik.util;

import android.util.Log;

public class TLog {

    private static final String TAG = "TLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
