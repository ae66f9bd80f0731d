package com.jaltevik.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司的快捷使用
 */
public class T {
    /**
     * 不允许实例化
     */
    private T() {
        // Throws even when reached by reflection, so the class is used only through its static
        // methods.
        throw new UnsupportedOperationException("Cannot be instantiated");
    }  
      
    /* 是否需要显示吐司的标识*/
    public static boolean isShow = true;  
  
       /**
      * 短显示Toast
      *
      * @param ctx 上下文
      * @param message 显示消息
      */
    public static void showShort(Context ctx, CharSequence message) {
        // isShow switches every toast off at once. A null context is silently ignored.
        if (isShow && ctx != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }  
  
       /**
      * 短显示Toast
      *
      * @param ctx 上下文
      * @param message 显示消息
      */
    public static void showShort(Context ctx, int message) {
        // The int overloads take a string resource ID, not a number to print.
        if (isShow && ctx != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }  
  
       /**
      * 长显示Toast
      *
      * @param ctx 上下文
      * @param msg 显示消息
      */
    public static void showLong(Context ctx, CharSequence msg) {  
        if (isShow && ctx != null) {
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }  
  
       /**
      * 长显示Toast
      * @param ctx 上下文
      * @param msg 显示消息内容
      */
    public static void showLong(Context ctx, int msg) {  
        if (isShow && ctx != null) {
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }  
  
       /**
      * 自定义显示Toast时间
      */
    public static void show(Context ctx, CharSequence msg, int duration) {  
        // duration is passed straight to Toast, so use Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        if (isShow&& ctx != null) {
            Toast.makeText(ctx, msg, duration).show();
        }
    }  
  
       /**
      * 自定义显示Toast时间
      *
      * @param duration  显示时间，参见 {@link Toast#LENGTH_LONG}/{@link Toast#LENGTH_SHORT}
      */
    public static void show(Context ctx, int msg, int duration) {  
        if (isShow && ctx != null) {
            Toast.makeText(ctx, msg, duration).show();
        }
    }  
}
