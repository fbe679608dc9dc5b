/*
 * Generated ButterKnife binder for AggravatePaymentOneFragment that assigns its four TextView
 * fields from the page layout and nulls them on unbind.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AggravatePaymentOneFragment_ViewBinding implements Unbinder {
    private AggravatePaymentOneFragment target;

    /**
     * Every lookup is required: a missing id or a view of another type throws, naming the quoted
     * field.
     */
    public AggravatePaymentOneFragment_ViewBinding(AggravatePaymentOneFragment target, View source) {
        this.target = target;

        target.tv_report_data_amount_today = Utils.findRequiredViewAsType(source, R.id.tv_report_data_amount_today, "field 'tv_report_data_amount_today'", TextView.class);
        target.tv_report_data_num_today = Utils.findRequiredViewAsType(source, R.id.tv_report_data_num_today, "field 'tv_report_data_num_today'", TextView.class);
        target.tv_time_type_title = Utils.findRequiredViewAsType(source, R.id.tv_time_type_title, "field 'tv_time_type_title'", TextView.class);
        target.tv_time_type_label = Utils.findRequiredViewAsType(source, R.id.tv_time_type_label, "field 'tv_time_type_label'", TextView.class);
    }

    @Override
    public void unbind() {
        AggravatePaymentOneFragment target = this.target;
        // Target is cleared before the fields, so a repeated unbind throws instead of running
        // twice; after this, any setText on these fields fails with a null reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_report_data_amount_today = null;
        target.tv_report_data_num_today = null;
        target.tv_time_type_title = null;
        target.tv_time_type_label = null;
    }
}
