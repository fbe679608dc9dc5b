/*
 * Wires AddAgentActivity's annotated fields and click handler to views in its layout when
 * ButterKnife.bind constructs this class. The constructor looks up each required view, stores it
 * in the matching activity field and gives the seven clickable views a debouncing listener that
 * forwards to target.onClick. It keeps its own references to those seven views so unbind can later
 * detach their listeners and clear every field it set. unbind may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddAgentActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Its null value marks the bindings as already
     * cleared.
     */
    private AddAgentActivity target;

    /**
     * These references let unbind remove listeners even from views that have no field on the
     * activity, such as the address and image rows.
     */
    private View viewToolbarBack;
    private View viewSubmit;
    private View viewAgentLevel;
    private View viewAgentMode;
    private View viewRate;
    private View viewAddress;
    private View viewAgentImg;

    public AddAgentActivity_ViewBinding(final AddAgentActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        viewToolbarBack = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // released, then passes the view to onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_referrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'et_referrer'", EditText.class);
        target.tv_agent_type = Utils.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tv_agent_type'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.tv_agent_mode = Utils.findRequiredViewAsType(source, R.id.tv_agent_mode, "field 'tv_agent_mode'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_add_img = Utils.findRequiredViewAsType(source, R.id.tv_add_img, "field 'tv_add_img'", TextView.class);
        target.et_agent_name = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'et_agent_name'", EditText.class);
        target.et_agent_jiancheng = Utils.findRequiredViewAsType(source, R.id.et_agent_jiancheng, "field 'et_agent_jiancheng'", EditText.class);
        target.et_agent_phone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'et_agent_phone'", EditText.class);
        target.et_user_note = Utils.findRequiredViewAsType(source, R.id.et_user_note, "field 'et_user_note'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_agent_level, "field 'rv_agent_level' and method 'onClick'");
        target.rv_agent_level = Utils.castView(view, R.id.rv_agent_level, "field 'rv_agent_level'", RelativeLayout.class);
        viewAgentLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_agent_mode, "field 'rv_agent_mode' and method 'onClick'");
        target.rv_agent_mode = Utils.castView(view, R.id.rv_agent_mode, "field 'rv_agent_mode'", RelativeLayout.class);
        viewAgentMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_rate, "field 'rv_rate' and method 'onClick'");
        target.rv_rate = Utils.castView(view, R.id.rv_rate, "field 'rv_rate'", RelativeLayout.class);
        viewRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The address row is bound only for its click and has no field on the activity, so this
        // local reference is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.rv_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The image row is handled the same way as the address row: a click listener only, with no
        // activity field.
        view = Utils.findRequiredView(source, R.id.rv_agent_img, "method 'onClick'");
        viewAgentImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAgentActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps no view reachable through the activity after unbinding.
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.tv_submit = null;
        target.et_referrer = null;
        target.tv_agent_type = null;
        target.tv_rate = null;
        target.tv_agent_mode = null;
        target.tv_address = null;
        target.tv_add_img = null;
        target.et_agent_name = null;
        target.et_agent_jiancheng = null;
        target.et_agent_phone = null;
        target.et_user_note = null;
        target.rv_agent_level = null;
        target.rv_agent_mode = null;
        target.rv_rate = null;

        // Each listener is removed before its reference is dropped, so the views no longer forward
        // clicks to the activity.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAgentLevel.setOnClickListener(null);
        viewAgentLevel = null;
        viewAgentMode.setOnClickListener(null);
        viewAgentMode = null;
        viewRate.setOnClickListener(null);
        viewRate = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewAgentImg.setOnClickListener(null);
        viewAgentImg = null;
    }
}
