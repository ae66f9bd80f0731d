/*
 * Adds up the byte lengths of every file under the internal cache folder and, when there is one,
 * the external cache folder, then formats the total. Cleaning deletes everything inside those same
 * folders but keeps the folders themselves.
 */
package com.jaltevik.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The size of the app's cache folders, and clearing them.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can give null when external storage is not available, and that
        // folder is then skipped.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // A folder adds its contents recursively; the folder's own length is not counted.
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteContents(f);
                }
                // This runs after the recursive call, so a folder is already emptied when its own
                // deletion is tried; File.delete does not remove a folder that still has contents.
                f.delete();
            }
        }
    }

    /**
     * Bytes as "0MB", "12.5KB", "3.25MB" or "1.1GB".
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        // For example, 12800 bytes gives kb 12.5 and mb about 0.012, which is below 1, so the
        // result is "12.5KB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0MB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format.format(mb) + "MB";
        }
        return format.format(gb) + "GB";
    }
}
