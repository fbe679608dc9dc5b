/*
 * Binds the log screen's title, back button, list and mask from an inflated layout, and forwards
 * back taps to the activity's onClick. toolbar_back is both a field and the click source, so its
 * view is looked up once, cast into the field and kept for unbind. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class MerchantLogsActivity_ViewBinding implements Unbinder {
    private MerchantLogsActivity target;

    private View toolbarBackView;

    public MerchantLogsActivity_ViewBinding(final MerchantLogsActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        toolbarBackView = view;
        // The debouncing listener drops rapid repeat taps before it calls onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MerchantLogsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.toolbar_back = null;
        // Nulling mRecyclerView is what the network callback checks to drop replies after unbind.
        target.mRecyclerView = null;
        target.masking = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
