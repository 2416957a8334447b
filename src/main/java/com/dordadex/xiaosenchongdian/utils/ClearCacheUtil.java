/*
 * Measures and empties the app's internal and external cache directories. The size is the sum of
 * all file lengths found by walking both trees, shown in 1024-based units. Clearing deletes
 * everything inside each directory but keeps the directory itself. The external directory can be
 * null when shared storage is unavailable; it then counts as zero and is skipped.
 */
package com.dordadex.xiaosenchongdian.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存：内部和外部缓存目录的大小与清除
 */
public class ClearCacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    //只删目录里的内容，缓存目录本身保留
    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first, because File.delete does not remove a directory that
            // still has contents.
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file adds its own length.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. Example: 1,572,864
        // bytes becomes 1536 KB, then 1.5 MB, printed as "1.50MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Values under 1024 print as whole bytes, such as "512B". Locale.US keeps "." as the
        // decimal separator.
        return i == 0 ? (long) size + units[0] : String.format(Locale.US, "%.2f%s", size, units[i]);
    }
}
