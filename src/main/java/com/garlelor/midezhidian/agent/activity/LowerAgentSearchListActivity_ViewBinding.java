/*
 * Binds the search activity's views from an inflated layout, routes cancel taps to its onClick,
 * and undoes both on unbind. The constructor fills the activity's fields from required views,
 * which fail when a view is missing or of the wrong type. unbind nulls those fields so that later
 * callbacks see null views. A second unbind throws because target is already cleared.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LowerAgentSearchListActivity_ViewBinding implements Unbinder {
    private LowerAgentSearchListActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View cancelView;

    public LowerAgentSearchListActivity_ViewBinding(final LowerAgentSearchListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        // The debouncing listener ignores rapid repeat taps before it calls onClick.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LowerAgentSearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the refreshLayout check in LoadAgentsCallback detects.
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.et_search = null;
        target.masking = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
