/*
 * Grid layout manager that sizes its RecyclerView to fit the content by measuring the items
 * itself. onMeasure fetches each item's view from the recycler, measures it, adds its margins, and
 * recycles it. It then adds one item size per row or column along the orientation and lets an
 * EXACTLY spec override either total.
 */
package com.garlelor.midezhidian.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Shared scratch pair of width and height, both including margins; an item that is skipped or
     * fails to measure reuses the previous item's values.
     */
    private int[] childSizes = new int[2];
    /**
     * The state passed to the latest onMeasure, which bounds the positions that are actually
     * measured.
     */
    RecyclerView.State recyclerState;

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        recyclerState = state;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int spanCount = getSpanCount();
        // With no items both totals stay 0 unless a spec is EXACTLY.
        for (int i = 0; i < count; i++) {
            int widthSpec1 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int heightSpec1 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int[] measuredDimension = childSizes;
            // Positions past the state's item count are not measured, so their sizes come from the
            // last measured item.
            if (i < recyclerState.getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec1,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec1,
                                getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);

                        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    // A failed measurement is only printed, and the loop goes on with the sizes
                    // left in childSizes.
                    e.printStackTrace();
                }
            }
            // add one child per span line along the orientation
            if (getOrientation() == OrientationHelper.HORIZONTAL) {
                // For example, with spanCount 3 and 7 items, columns start at 0, 3 and 6, so the
                // width is the sum of those three items' widths.
                if (i % spanCount == 0) {
                    width = width + childSizes[0];
                }
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + childSizes[1];
                }
                if (i == 0) {  // just record the first view is ok
                    width = childSizes[0];
                }
            }
        }

        // An exact spec wins over the summed content size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height); // call this method for save measured width and height
    }

    protected FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
