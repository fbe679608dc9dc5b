/*
 * Calls onLoadMore whenever a list with a LinearLayoutManager shows its last data row, either
 * during a downward scroll or when scrolling settles. Both scroll callbacks share isLastRowShown,
 * which ignores a trailing WrapperAdapter footer. onLoadMore fires on every qualifying event, so a
 * subclass sees repeated calls and must guard itself, for instance by checking LoadStateHelper's
 * state.
 */
package com.garlelor.midezhidian.agent.ui.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到最后一行时调用onLoadMore，子类在其中加载下一页
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && isLastRowShown(recyclerView)) {
            onLoadMore(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastRowShown(recyclerView)) {
            onLoadMore(recyclerView);
        }
    }

    /**
     * GridLayoutManager passes the instanceof check as a subclass; any other layout manager, or an
     * empty list, never triggers a load.
     */
    private boolean isLastRowShown(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return false;
        }
        // The last row is the last one above the footer: in its Normal state the footer has no height and is never shown.
        int lastRow = layoutManager.getItemCount() - 1;
        if (recyclerView.getAdapter() instanceof WrapperAdapter && ((WrapperAdapter<?>) recyclerView.getAdapter()).getFooterView() != null) {
            // Example: 10 data rows plus a footer give 11 items, and lastRow becomes 9, the last
            // data row.
            lastRow--;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= lastRow;
    }

    public void onLoadMore(View view) {
    }
}
