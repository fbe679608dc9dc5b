/*
 * Holds the three states a list footer can show: hidden, all loaded, and loading.
 */
package com.garlelor.midezhidian.agent.ui.recyclerview;

/**
 * 列表底部加载状态
 */
public final class LoadState {

    public enum State {
        /** 正常，不显示 */
        Normal,
        /** 已加载全部 */
        TheEnd,
        /** 加载中 */
        Loading
    }
}
