/*
 * Wires the views of an inflated layout into the fields of AddMerchantInfoTwoActivity and routes
 * taps on eight of them to the activity's single onClick(View), which tells them apart by view id.
 * The constructor does every lookup at once, so the layout holding all the listed ids must already
 * exist when it runs. unbind later clears the 22 field references and detaches the eight
 * listeners. The private View fields exist only so unbind can reach the clickable views again,
 * including two that have no field on the activity.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddMerchantInfoTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind knows it has already
   * run.
   */
  private AddMerchantInfoTwoActivity target;

  private View toolbarBackView;

  private View toolbarRightTextBView;

  private View rvAddressView;

  private View imgBusinessLicenseView;

  private View imgReceiptImgOneView;

  private View imgReceiptImgTwoView;

  private View rvStoreTypeView;

  private View tvNextView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws if the id is absent from source or,
   * for the AsType and castView calls, if the view is not of the given class. The quoted
   * description only feeds that error message. A layout missing any one of these ids therefore
   * fails the whole binding.
   */
  public AddMerchantInfoTwoActivity_ViewBinding(AddMerchantInfoTwoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first, so one instance can be cast
    // into the activity field, kept in a private field for unbind, and given the listener.
    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // The anonymous listener captures the constructor parameter target, not the field, so nulling
    // the field in unbind does not stop it; removing the listener does. DebouncingOnClickListener
    // ignores further taps, on this or any other debounced view, until a re-enable it posts to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no class check, like the three line_ views further down, so any
    // view type with this id is accepted.
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.tv_store_type = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tv_store_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_address, "field 'rv_address' and method 'onClick'");
    target.rv_address = Utils.castView(view, R.id.rv_address, "field 'rv_address'", RelativeLayout.class);
    rvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_merchant_jiancheng = Utils.findRequiredViewAsType(source, R.id.et_merchant_jiancheng, "field 'et_merchant_jiancheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_business_license, "field 'img_business_license' and method 'onClick'");
    target.img_business_license = Utils.castView(view, R.id.img_business_license, "field 'img_business_license'", ImageView.class);
    imgBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_receipt_img_one, "field 'img_receipt_img_one' and method 'onClick'");
    target.img_receipt_img_one = Utils.castView(view, R.id.img_receipt_img_one, "field 'img_receipt_img_one'", ImageView.class);
    imgReceiptImgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_receipt_img_two, "field 'img_receipt_img_two' and method 'onClick'");
    target.img_receipt_img_two = Utils.castView(view, R.id.img_receipt_img_two, "field 'img_receipt_img_two'", ImageView.class);
    imgReceiptImgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_receipt_img = Utils.findRequiredViewAsType(source, R.id.lv_receipt_img, "field 'lv_receipt_img'", LinearLayout.class);
    target.lv_business_license = Utils.findRequiredViewAsType(source, R.id.lv_business_license, "field 'lv_business_license'", LinearLayout.class);
    target.rv_business_license = Utils.findRequiredViewAsType(source, R.id.rv_business_license, "field 'rv_business_license'", RelativeLayout.class);
    target.rv_receipt_img = Utils.findRequiredViewAsType(source, R.id.rv_receipt_img, "field 'rv_receipt_img'", RelativeLayout.class);
    target.line_receipt_img = Utils.findRequiredView(source, R.id.line_receipt_img, "field 'line_receipt_img'");
    target.line_business_license = Utils.findRequiredView(source, R.id.line_business_license, "field 'line_business_license'");
    target.et_business_license_number = Utils.findRequiredViewAsType(source, R.id.et_business_license_number, "field 'et_business_license_number'", EditText.class);
    target.img_step_2 = Utils.findRequiredViewAsType(source, R.id.img_step_2, "field 'img_step_2'", ImageView.class);
    target.line_business_license_number = Utils.findRequiredView(source, R.id.line_business_license_number, "field 'line_business_license_number'");
    target.rv_business_license_number = Utils.findRequiredViewAsType(source, R.id.rv_business_license_number, "field 'rv_business_license_number'", RelativeLayout.class);
    // rv_store_type and, below, tv_next are bound for clicks only: the activity gets no field for
    // them, so their View is held only in this binding.
    view = Utils.findRequiredView(source, R.id.rv_store_type, "method 'onClick'");
    rvStoreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call throws
    // IllegalStateException instead of repeating the work.
    AddMerchantInfoTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references held by the activity are cleared; the views themselves stay in the
    // hierarchy.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.layout2 = null;
    target.tv_store_type = null;
    target.rv_address = null;
    target.tv_address = null;
    target.et_merchant_name = null;
    target.et_merchant_jiancheng = null;
    target.img_business_license = null;
    target.img_receipt_img_one = null;
    target.img_receipt_img_two = null;
    target.lv_receipt_img = null;
    target.lv_business_license = null;
    target.rv_business_license = null;
    target.rv_receipt_img = null;
    target.line_receipt_img = null;
    target.line_business_license = null;
    target.et_business_license_number = null;
    target.img_step_2 = null;
    target.line_business_license_number = null;
    target.rv_business_license_number = null;

    // Listeners are removed before the private references are dropped, because after this point
    // the binding can no longer reach these views. This also stops a late tap from reaching
    // onClick on an activity whose view fields are now null.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTextBView.setOnClickListener(null);
    toolbarRightTextBView = null;
    rvAddressView.setOnClickListener(null);
    rvAddressView = null;
    imgBusinessLicenseView.setOnClickListener(null);
    imgBusinessLicenseView = null;
    imgReceiptImgOneView.setOnClickListener(null);
    imgReceiptImgOneView = null;
    imgReceiptImgTwoView.setOnClickListener(null);
    imgReceiptImgTwoView = null;
    rvStoreTypeView.setOnClickListener(null);
    rvStoreTypeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
