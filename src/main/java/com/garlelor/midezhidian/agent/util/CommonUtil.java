/*
 * Provides a call throttle and a SHA-1 hex digest helper, all static. The throttle's last accepted
 * time lives in one static field shared by every caller, and synchronization keeps its
 * check-and-update atomic.
 */
package com.garlelor.midezhidian.agent.util;

import android.content.res.Resources;

import java.security.MessageDigest;

public final class CommonUtil
{
    private static long lastCallTime;
    private final static float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    /**
     * 连续调用此方法1秒内,返回true,否则返回false
     */
    public static synchronized boolean isThrottled()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // The window counts from the last call that returned false, because throttled calls leave
        // lastCallTime unchanged: calls at 0, 600 and 1100 ms give false, true, false.
        if (currentTimeMillis - lastCallTime < 1000)
        {
            return true;
        }
        lastCallTime = currentTimeMillis;
        return false;
    }

    /**
     * 计算SHA-1摘要
     */
    public static String sha1Hex(String inStr)
    {
        MessageDigest md = null;
        String outStr = null;
        try
        {
            md = MessageDigest.getInstance("SHA-1");     //选择SHA-1，也可以选择MD5
            byte[] digest = md.digest(inStr.getBytes("utf-8"));       //返回的是byet[]，要转化为String存储比较方便
            outStr = String.valueOf(com.facebook.common.util.SecureHashUtil.convertToHex(digest));
        }
        catch (Exception e)
        {
            // Any failure, including a null input whose getBytes throws, reaches the caller as an
            // unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
        return outStr;
    }


}
