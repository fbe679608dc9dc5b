/*
 * Connects MyMerchantDetailActivity's annotated fields to views found in the given root view, and
 * routes clicks on the back button, the date row and the merchant-info row to target.onClick. The
 * constructor does every lookup and listener attachment; unbind undoes them and can run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMerchantDetailActivity_ViewBinding implements Unbinder {
    private MyMerchantDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners from these three views.
     */
    private View toolbarBackView;
    private View merchantInfoView;
    private View dateSelectView;

    public MyMerchantDetailActivity_ViewBinding(final MyMerchantDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of the wrong type; the
        // quoted text names the field in that error message.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // The view is looked up once and then cast, because it serves both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        toolbarBackView = view;
        // The debouncing listener drops a quick repeat tap, so one tap cannot finish the screen
        // twice or start two info screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
        target.tv_merchant_account = Utils.findRequiredViewAsType(source, R.id.tv_merchant_account, "field 'tv_merchant_account'", TextView.class);
        target.tv_account_opening_time = Utils.findRequiredViewAsType(source, R.id.tv_account_opening_time, "field 'tv_account_opening_time'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        target.img_merchant_logo = Utils.findRequiredViewAsType(source, R.id.img_merchant_logo, "field 'img_merchant_logo'", ImageView.class);
        // Same lookup, cast and listener pattern as the back button, for the row that opens the
        // month picker.
        view = Utils.findRequiredView(source, R.id.rv_date_select, "field 'rv_date_select' and method 'onClick'");
        target.rv_date_select = Utils.castView(view, R.id.rv_date_select, "field 'rv_date_select'", RelativeLayout.class);
        dateSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        // Same pattern again, for the row that opens the merchant info screen.
        view = Utils.findRequiredView(source, R.id.rv_merchant_info, "field 'rv_merchant_info' and method 'onClick'");
        target.rv_merchant_info = Utils.castView(view, R.id.rv_merchant_info, "field 'rv_merchant_info'", RelativeLayout.class);
        merchantInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_agency_business = Utils.findRequiredViewAsType(source, R.id.tv_agency_business, "field 'tv_agency_business'", TextView.class);
    }

    @Override
    public void unbind() {
        MyMerchantDetailActivity target = this.target;
        // A second unbind fails here instead of hitting the null listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's network callbacks see a null refreshLayout and return early.
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.tv_merchant_name = null;
        target.tv_merchant_account = null;
        target.tv_account_opening_time = null;
        target.tv_total_amount = null;
        target.tv_total_num = null;
        target.img_merchant_logo = null;
        target.rv_date_select = null;
        target.tv_month = null;
        target.tv_year = null;
        target.rv_merchant_info = null;
        target.tv_agency_business = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // click handlers.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        dateSelectView.setOnClickListener(null);
        dateSelectView = null;
        merchantInfoView.setOnClickListener(null);
        merchantInfoView = null;
    }
}
