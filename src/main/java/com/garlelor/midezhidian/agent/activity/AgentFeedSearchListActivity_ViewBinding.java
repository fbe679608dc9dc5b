/*
 * Connects AgentFeedSearchListActivity's annotated fields to views in the inflated layout and
 * sends taps on the cancel button to its onClick; unbind undoes both.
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

public class AgentFeedSearchListActivity_ViewBinding implements Unbinder {
    private AgentFeedSearchListActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View cancelView;

    public AgentFeedSearchListActivity_ViewBinding(final AgentFeedSearchListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener forwards to onClick and drops taps that come right after one it
        // has already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AgentFeedSearchListActivity target = this.target;
        // A second unbind throws. After the first, the activity's view fields are null, which its
        // network callbacks check before touching views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.et_search = null;
        target.masking = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
