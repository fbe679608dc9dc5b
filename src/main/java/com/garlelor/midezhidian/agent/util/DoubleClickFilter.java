package com.garlelor.midezhidian.agent.util;

import android.util.Log;

/**
 * <p>点击事件防重复<p>
 */
public final class DoubleClickFilter
{
    private static long lastClickTime;
    private static long interval = 1000L;
    private static int lastClickId = -1;

    /**
     * This returns true only for a repeat of the same id within 1000 ms. Any other id becomes
     * the new tracked click.
     */
    public static boolean isRepeatClick(int clickId)
    {
        long time = System.currentTimeMillis();
        // lastClickTime > 0 lets the very first call through.
        if (lastClickId == clickId && lastClickTime > 0 && time - lastClickTime < interval)
        {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastClickId = clickId;
        return false;
    }
}
