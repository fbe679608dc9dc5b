/*
 * Generated ButterKnife binder that fills AggravatePaymentFragment's six view fields from its
 * inflated layout and clears them again; the fragment keeps it as its Unbinder.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AggravatePaymentFragment_ViewBinding implements Unbinder {
    private AggravatePaymentFragment target;

    /**
     * Each lookup finds the view by id under source and checks its type, failing with an exception
     * that names the quoted field if the layout lacks it or holds another type.
     */
    public AggravatePaymentFragment_ViewBinding(AggravatePaymentFragment target, View source) {
        this.target = target;

        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
        target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", ViewPager.class);
        target.img_interior_1 = Utils.findRequiredViewAsType(source, R.id.img_interior_1, "field 'img_interior_1'", ImageView.class);
        target.img_interior_2 = Utils.findRequiredViewAsType(source, R.id.img_interior_2, "field 'img_interior_2'", ImageView.class);
        target.img_interior_3 = Utils.findRequiredViewAsType(source, R.id.img_interior_3, "field 'img_interior_3'", ImageView.class);
        target.img_interior_4 = Utils.findRequiredViewAsType(source, R.id.img_interior_4, "field 'img_interior_4'", ImageView.class);
    }

    @Override
    public void unbind() {
        AggravatePaymentFragment target = this.target;
        // Nulling target before clearing fields makes a second unbind call throw here instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridLayout = null;
        target.xViewPager = null;
        target.img_interior_1 = null;
        target.img_interior_2 = null;
        target.img_interior_3 = null;
        target.img_interior_4 = null;
    }
}
