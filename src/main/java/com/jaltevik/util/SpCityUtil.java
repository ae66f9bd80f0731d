/*
 * Reads and writes the chosen city's code and name in the private "jajahome_city" preferences
 * through the application context, each call going straight to SharedPreferences.
 */
package com.jaltevik.util;

import android.content.Context;

/**
 * 城市切换
 */
public class SpCityUtil {

    private static String SP_NAME = "jajahome_city";

    private static String HOUSE_CITY_NAME = "house_city_name";

    private static String HOUSE_CITY_CODE = "house_city_code";


    private  String cityName;
    private  int cityCode;

    public static int getCityCode(Context context) {
        // -1 means no city code has been stored yet.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(HOUSE_CITY_CODE, -1);
    }

    public static void setCityCode(Context context, int cityCode) {
        // apply() commits asynchronously, but a following getCityCode already sees the new value.
        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(HOUSE_CITY_CODE, cityCode).apply();
    }

    public static String getCityName(Context context) {
        // Falls back to "全部" when no name has been stored.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(HOUSE_CITY_NAME, "全部");
    }

    public static void setCityName(Context context, String cityName) {
        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(HOUSE_CITY_NAME, cityName).apply();
    }
}
