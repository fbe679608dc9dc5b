/*
 * Connects AddMerchantActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. It gives the back arrow and the submit text debouncing listeners
 * that call onClick. unbind, which is allowed once, nulls the fields and removes both listeners.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddMerchantActivity_ViewBinding implements Unbinder {
  private AddMerchantActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity's field is cleared.
   */
  private View viewToolbarBack;

  private View viewTvSubmit;

  public AddMerchantActivity_ViewBinding(final AddMerchantActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only read or written by the activity, so they are found without
    // listeners.
    target.tv_referrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tv_referrer'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_merchant_phone = Utils.findRequiredViewAsType(source, R.id.et_merchant_phone, "field 'et_merchant_phone'", EditText.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddMerchantActivity target = this.target;
    // A second unbind throws rather than run on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tv_submit = null;
    target.tv_referrer = null;
    target.et_merchant_name = null;
    target.et_merchant_phone = null;
    target.check_box = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
