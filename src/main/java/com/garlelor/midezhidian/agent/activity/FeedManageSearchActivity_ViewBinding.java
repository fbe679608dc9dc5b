/*
 * Connects FeedManageSearchActivity to its layout. It fills refreshLayout, mRecyclerView, masking
 * and et_search from source and sends taps on the cancel view to target.onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it throws
 * IllegalStateException if called twice.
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

public class FeedManageSearchActivity_ViewBinding implements Unbinder {
    private FeedManageSearchActivity target;

    private View cancelView;

    public FeedManageSearchActivity_ViewBinding(final FeedManageSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view is of another type, and the quoted
        // text names the field for that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // The cancel view has only a click handler, so it is kept just for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedManageSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the activity's answer callbacks see refreshLayout as null
        // and return early.
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.masking = null;
        target.et_search = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
