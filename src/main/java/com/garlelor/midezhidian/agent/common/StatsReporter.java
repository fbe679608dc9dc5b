/*
 * Counts refresh reports in a static counter and logs the running total at debug level on every
 * call to report().
 */
package com.garlelor.midezhidian.agent.common;

import android.util.Log;

/**
 * 统计上报：列表刷新完成时记录一次
 */
public final class StatsReporter {
    private static final String TAG = "StatsReporter";
    private static final StatsReporter INSTANCE = new StatsReporter();
    private static int reportCount;

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public static void report() {
        reportCount++;
        Log.d(TAG, "refresh reported, count=" + reportCount);
    }
}
