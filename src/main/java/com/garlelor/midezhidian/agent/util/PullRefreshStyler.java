/*
 * Styles a PtrClassicFrameLayout with a material header tinted from the google_colors array, then
 * tunes pull resistance, refresh threshold and close timings. The header and frame are linked both
 * ways: the header gets the frame through setPtrFrameLayout, and the frame takes it as header view
 * and as UI handler so it receives pull progress.
 */
package com.garlelor.midezhidian.agent.util;

import android.content.Context;
import android.view.ViewGroup;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * <p>下拉刷新样式设置<p>
 */
public final class PullRefreshStyler
{
    /**
     * 给PtrClassicFrameLayout设置样式
     */
    public static void applyStyle(Context context, PtrClassicFrameLayout mPtrFrameLayout)
    {
        final MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding of 15dp above and 20dp below, converted to pixels for the current screen
        // density.
        header.setPadding(0, DensityUtil.dpToPx(15), 0, DensityUtil.dpToPx(20));
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(context);
        // Resistance 1.7 damps the drag, the refresh ratio is 1.2 of the header height, and
        // closing takes 200 ms and the header 500 ms.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(500);

    }
}
