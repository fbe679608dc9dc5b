/*
 * Binds AgentLogsActivity's annotated fields to layout views by id and sends taps on the back
 * button to its onClick; unbind reverses both.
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

public class AgentLogsActivity_ViewBinding implements Unbinder {
    private AgentLogsActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View backView;

    public AgentLogsActivity_ViewBinding(final AgentLogsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // toolbar_back is both a bound field and a click source, so one lookup serves both, and
        // castView checks the type.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        backView = view;
        // Debounced: taps right after a handled one are dropped before they reach onClick.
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
        AgentLogsActivity target = this.target;
        // Throws on a second unbind. Nulling mRecyclerView here is what the activity's response
        // callback checks before it updates views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.toolbar_back = null;
        target.mRecyclerView = null;
        target.masking = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
