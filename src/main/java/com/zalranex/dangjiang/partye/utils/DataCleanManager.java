/*
 * Both public methods walk the same folders by recursion: the size is summed from file lengths and
 * turned into a one-decimal string with a unit, while clearing deletes depth first.
 */
package com.zalranex.dangjiang.partye.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache: the internal cache folder and, when storage is mounted, the
 * external one.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external folder counts only while storage reports mounted, so the total can drop
        // when that storage goes away.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Subfolders are emptied before their own delete call, since a directory must be empty to
        // be deleted; the folder passed in is emptied but itself kept.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        for (File child : file.listFiles()) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 格式化单位：Byte、KB、MB、GB、TB
     */
    private static String getFormatSize(double size) {
        String[] units = new String[] { "KB", "MB", "GB", "TB" };
        if (size < 1024) {
            return size + "Byte";
        }
        String unit = units[0];
        // Example: 3145728 bytes is 3072 after this step, then 3 after one loop turn, giving
        // "3.0MB"; below 1024 the early return gives e.g. "500.0Byte".
        size = size / 1024;
        for (int i = 1; i < units.length && size >= 1024; i++) {
            size = size / 1024;
            unit = units[i];
        }
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + unit;
    }
}
