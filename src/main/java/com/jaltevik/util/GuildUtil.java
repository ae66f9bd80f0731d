/*
 * Keeps one boolean in the private "jajaHome_guild" preferences; setIsNotFirst writes true and
 * getIsNotFirst reads it, returning false until that first write.
 */
package com.jaltevik.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuildUtil {

    private static String SP_NAME = "jajaHome_guild";

    private static String KEY = "IS_FIRST";

    public static void setIsNotFirst(Context mContext) {
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // getIsNotFirst at once.
        sp.edit().putBoolean(KEY, true).apply();
    }

    public static boolean getIsNotFirst(Context mContext) {
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY, false);
    }

}
