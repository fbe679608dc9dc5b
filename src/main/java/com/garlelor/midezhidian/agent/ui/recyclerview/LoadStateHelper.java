/*
 * Reads and changes the state of a LoadingFooter held as the first footer of a RecyclerView's
 * WrapperAdapter. A list counts as having a footer only when that first footer is a LoadingFooter.
 * Otherwise reads give Normal and the two-argument setter does nothing. The Context variant is the
 * only one that creates a footer.
 */
package com.garlelor.midezhidian.agent.ui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 读取和设置WrapperAdapter底部LoadingFooter的状态
 */
public final class LoadStateHelper {

    public static LoadState.State getLoadState(RecyclerView recyclerView) {
        LoadingFooter footer = getFooter(recyclerView);
        return footer == null ? LoadState.State.Normal : footer.getState();
    }

    /**
     * 没有footer时先加上，再设置状态
     */
    public static void setLoadState(Context context, RecyclerView recyclerView, LoadState.State state) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(adapter instanceof WrapperAdapter)) {
            return;
        }
        LoadingFooter footer = getFooter(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(context);
            ((WrapperAdapter<?>) adapter).addFooterView(footer);
            footer.setState(state);
            // A new footer sits at the adapter's last position, so scrolling there brings it into
            // view at once.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            return;
        }
        footer.setState(state);
    }

    /**
     * 只设置已有footer的状态
     */
    public static void setLoadState(RecyclerView recyclerView, LoadState.State state) {
        LoadingFooter footer = getFooter(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    private static LoadingFooter getFooter(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof WrapperAdapter && ((WrapperAdapter<?>) adapter).getFooterView() instanceof LoadingFooter) {
            return (LoadingFooter) ((WrapperAdapter<?>) adapter).getFooterView();
        }
        return null;
    }
}
