/*
 * Connects the activity's annotated fields to views found under the given root view and routes
 * clicks on four of them to the activity's single onClick. The constructor uses required lookups,
 * which throw if a view is missing or has the wrong type. It also keeps the four clickable views
 * so that unbind can detach their listeners. unbind clears the activity's view fields and those
 * listeners and may run only once per instance.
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

public class MyMerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; it is null afterwards, which is how unbind detects a second call.
   */
  private MyMerchantInfoActivity target;

  /**
   * These views are kept only so unbind can remove the click listener from the exact view that
   * received it.
   */
  private View toolbarBackView;

  private View addressView;

  private View agencyBusinessView;

  private View saveView;

  public MyMerchantInfoActivity_ViewBinding(final MyMerchantInfoActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view, which needs both a field assignment and a
    // listener.
    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // The debouncing listener drops further clicks until it resets, so a quick double tap on back
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only receive fields and get no listeners; a missing id fails here with a message
    // naming the field.
    target.tv_merchant_id = Utils.findRequiredViewAsType(source, R.id.tv_merchant_id, "field 'tv_merchant_id'", TextView.class);
    target.tv_merchant_industry = Utils.findRequiredViewAsType(source, R.id.tv_merchant_industry, "field 'tv_merchant_industry'", TextView.class);
    target.tv_merchant_referrer = Utils.findRequiredViewAsType(source, R.id.tv_merchant_referrer, "field 'tv_merchant_referrer'", TextView.class);
    target.tv_merchant_phone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tv_merchant_phone'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_merchant_short_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_short_name, "field 'tv_merchant_short_name'", TextView.class);
    target.tv_merchant_type = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'tv_merchant_type'", TextView.class);
    target.tv_merchant_group_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_group_name, "field 'tv_merchant_group_name'", TextView.class);
    target.tv_merchant_address = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tv_merchant_address'", TextView.class);
    target.et_merchant_email = Utils.findRequiredViewAsType(source, R.id.et_merchant_email, "field 'et_merchant_email'", EditText.class);
    target.et_merchant_kefu_phone = Utils.findRequiredViewAsType(source, R.id.et_merchant_kefu_phone, "field 'et_merchant_kefu_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_address, "field 'rv_address' and method 'onClick'");
    target.rv_address = Utils.castView(view, R.id.rv_address, "field 'rv_address'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_agency_business, "field 'rv_agency_business' and method 'onClick'");
    target.rv_agency_business = Utils.castView(view, R.id.rv_agency_business, "field 'rv_agency_business'", RelativeLayout.class);
    agencyBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save has no field in the activity, only the click handler, so it is found but never cast
    // or assigned.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMerchantInfoActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work below, so any later call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tv_merchant_id = null;
    target.tv_merchant_industry = null;
    target.tv_merchant_referrer = null;
    target.tv_merchant_phone = null;
    target.tv_merchant_name = null;
    target.tv_merchant_short_name = null;
    target.tv_merchant_type = null;
    target.tv_merchant_group_name = null;
    target.tv_merchant_address = null;
    target.et_merchant_email = null;
    target.et_merchant_kefu_phone = null;
    target.rv_address = null;
    target.rv_agency_business = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    agencyBusinessView.setOnClickListener(null);
    agencyBusinessView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
