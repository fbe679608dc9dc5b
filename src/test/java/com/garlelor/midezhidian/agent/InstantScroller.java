/*
 * Robolectric shadow of Scroller whose computeScrollOffset ends any running scroll on its first
 * call.
 */
package com.garlelor.midezhidian.agent;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's clock stands still while the main looper runs, so a scroll animation that re-posts itself until its
 * time is up (the pull-to-refresh header's autoRefresh) would never end: here every scroll reaches its end at once.
 */
@Implements(Scroller.class)
public class InstantScroller {

    @RealObject
    private Scroller scroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (scroller.isFinished()) {
            return false;
        }
        // This jumps to the final position and marks the scroller finished. Returning true lets
        // the caller apply that last offset once, and the next call returns false.
        scroller.abortAnimation();
        return true;
    }
}
