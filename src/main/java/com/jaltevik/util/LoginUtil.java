/*
 * Persists the signed-in user as Gson JSON passed through AESUtils.encode in private preferences,
 * and caches the decoded model in the static info field for the id, name and phone getters. Each
 * getter loads from storage only while the cache is null and returns an empty string when nothing
 * is stored or decoding fails. saveInfo and clearInfo(Context) touch storage only, while
 * clearInfo() resets only the cache, so after switching users the getters see the new data only
 * once clearInfo() has also run.
 */
package com.jaltevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaltevik.model.UserModel;

public class LoginUtil {

    public static UserModel info;

    public static String getUserId(Context context) {
        if (info == null) {
            info = getInfo(context);
        }
        return info == null ? "" : String.valueOf(info.getS_user_id());
    }

    public static String getUserName(Context context) {
        if (info == null) {
            info = getInfo(context);
        }
        return info == null ? "" : String.valueOf(info.getS_user_name());
    }

    public static String getTel(Context context) {
        if (info == null) {
            info = getInfo(context);
        }
        return info == null ? "" : String.valueOf(info.getS_bind_tel());
    }

    public static void clearInfo(){
        info = null;
    }

    public static void saveInfo(Context mContext, UserModel info) {
        Gson gson = new Gson();
        String gsonInfo = gson.toJson(info);
        gsonInfo = AESUtils.encode(gsonInfo);
        savaUser(mContext, gsonInfo);
    }


    private static String SP_NAME = "shangjia";

    private static String KEY = "shangjia";


    public static UserModel getInfo(Context mContext) {
        Gson gson = new Gson();
        String gsonInfo = getInfoStr(mContext);
        return StringUtil.isEmpty(gsonInfo) ? null : gson.fromJson(gsonInfo, UserModel.class);
    }


    /**
     * Reads storage on every call instead of the cache, so it turns false right after
     * clearInfo(Context) even while the getters still return cached values.
     */
    public static boolean isLogin(Context context) {
        return getInfo(context) != null;
    }


    public static void clearInfo(Context mContext) {
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    private static void savaUser(Context mContext, String info) {
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        try {
            sp.edit().putString(KEY, info).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getInfoStr(Context mContext) {
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String info = sp.getString(KEY, "");
        // Any exception from decoding becomes an empty string, so getInfo returns null and isLogin
        // reports false instead of throwing.
        if (!StringUtil.isEmpty(info)) {
            try {
                info = AESUtils.decode(info);
            } catch (Exception e) {
                info = "";
            }
        } else {
            info = "";
        }
        return info;
    }
}
