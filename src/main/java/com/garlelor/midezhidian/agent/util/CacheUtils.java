/*
 * Measures and deletes cache directories. The byte totals of the internal cache and, when external
 * storage is mounted, the external cache are summed by a recursive walk and formatted with a unit.
 * deleteDir removes a tree depth first.
 */
package com.garlelor.midezhidian.agent.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * <p>缓存大小与清除<p>
 */
public final class CacheUtils
{
    /**
     * 内部缓存加上外部缓存（已挂载时）的大小，如"1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception
    {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // getExternalCacheDir can give null, which getFolderSize counts as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除目录下的全部内容及目录本身
     */
    public static boolean deleteDir(File dir)
    {
        if (dir == null)
        {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                // The first child that fails to delete stops the walk and returns false, leaving
                // the remaining entries and the directory itself in place.
                if (!deleteDir(child))
                {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file)
    {
        if (file == null)
        {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null)
        {
            // listFiles gives null for a plain file, whose length is its size; a directory adds
            // only the sizes of its contents.
            return file.length();
        }
        long size = 0;
        for (File child : children)
        {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size)
    {
        double kiloByte = size / 1024;
        if (kiloByte < 1)
        {
            // Anything under 1024 bytes reports "0K".
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1)
        {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1)
        {
            // Example: 1,310,720 bytes are 1280 KB, which is 1.25 MB, formatted as "1.25MB" with
            // two decimals rounded half up.
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
