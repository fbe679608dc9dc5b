/*
 * A list footer view that inflates one layout into itself and shows its loading child, its end
 * child, or neither, according to the state last set. setState records the state, which
 * LoadStateHelper reads back, and switches the visibility of the two children.
 */
package com.garlelor.midezhidian.agent.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garlelor.midezhidian.agent.R;

/**
 * 列表底部的加载中/没有更多视图
 */
public class LoadingFooter extends RelativeLayout {
    private LoadState.State state = LoadState.State.Normal;
    private final View loadingView;
    private final View endView;

    public LoadingFooter(Context context) {
        super(context);
        inflate(context, R.layout.layout_recyclerview_footer, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = findViewById(R.id.loading_view);
        endView = findViewById(R.id.end_view);
        // This runs after both views are found, because setState dereferences them; both children
        // start GONE.
        setState(LoadState.State.Normal);
    }

    public LoadState.State getState() {
        return state;
    }

    public void setState(LoadState.State state) {
        this.state = state;
        loadingView.setVisibility(state == LoadState.State.Loading ? VISIBLE : GONE);
        endView.setVisibility(state == LoadState.State.TheEnd ? VISIBLE : GONE);
    }
}
