/*
 * Converts dp to pixels with the application's display density, rounding to the nearest pixel; at
 * density 1.5, 5 dp gives 8 px.
 */
package com.garlelor.midezhidian.agent.util;

import com.garlelor.midezhidian.agent.AppApplication;

/**
 * <p>尺寸换算<p>
 */
public final class DensityUtil
{
    public static int dpToPx(int dp)
    {
        float density = AppApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
