/*
 * Binds the merchant review screen's views from an inflated layout into the fields of a
 * CheckMerchantInfoActivity, and routes taps on five of them to that activity's onClick. The
 * constructor looks up every view by its resource id and fails at once if one is missing or has
 * the wrong type, so a layout change surfaces on open rather than as a later null. Five of the
 * bound views also get a debouncing click listener, and those views are kept in this object's own
 * fields. unbind() must run at most once: it nulls every activity field, then detaches the five
 * listeners using the kept references.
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

public class CheckMerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set in the constructor and cleared by unbind(), which
   * uses a null value to detect a second call.
   */
  private CheckMerchantInfoActivity target;

  /**
   * The five view fields below hold the clickable views separately from the activity's fields,
   * because unbind() nulls those first and still needs these views to remove their listeners.
   */
  private View viewToolbarBack;

  private View viewToolbarRightTextB;

  private View viewRvRate;

  private View viewTvCheckNotPass;

  private View viewTvCheckPass;

  /**
   * Performs every lookup eagerly against source, the root of the inflated layout, so the
   * activity's fields are ready as soon as this returns; any missing id throws here and leaves the
   * binding only partly filled.
   */
  public CheckMerchantInfoActivity_ViewBinding(final CheckMerchantInfoActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found as a plain View, cast into the
    // activity field, and stored in a field of this class before its listener is attached.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text only serves to name
    // the field in the exception thrown when the id is absent or the view is not a TextView.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and onClick, so a failure here says which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    // castView checks the type separately from the lookup, because the same untyped view is also
    // needed for the listener below.
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // A debouncing listener drops extra taps until the main thread has finished handling the
    // current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        // All five listeners forward to the same onClick with the tapped view, so the activity has
        // to tell them apart by the view it receives, for example by its id.
        target.onClick(clicked);
      }
    });
    // Second clickable toolbar view; it is bound the same way as toolbar_back and shares its
    // onClick target.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    viewToolbarRightTextB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rv_rate is a RelativeLayout row rather than a text view, so taps anywhere on the row reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.rv_rate, "field 'rv_rate' and method 'onClick'");
    target.rv_rate = Utils.castView(view, R.id.rv_rate, "field 'rv_rate'", RelativeLayout.class);
    viewRvRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on, views are only looked up and stored; they get no listener, so unbind() only
    // has to null them.
    target.rv_industry = Utils.findRequiredViewAsType(source, R.id.rv_industry, "field 'rv_industry'", RelativeLayout.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_mcc_jc = Utils.findRequiredViewAsType(source, R.id.tv_mcc_jc, "field 'tv_mcc_jc'", TextView.class);
    target.rv_service_description = Utils.findRequiredViewAsType(source, R.id.rv_service_description, "field 'rv_service_description'", RelativeLayout.class);
    target.tv_service_description = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'tv_service_description'", TextView.class);
    // findRequiredView without a type leaves the result as a plain View, so any widget class in
    // the layout is accepted for this separator field.
    target.line_service_description = Utils.findRequiredView(source, R.id.line_service_description, "field 'line_service_description'");
    // The numbered layout containers are also held as plain Views, so only their presence is
    // checked, never their class.
    target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.tv_referrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tv_referrer'", TextView.class);
    // Editable fields are bound as EditText; a layout that uses a plain TextView for them would
    // fail the cast in this call.
    target.et_kefu_phone = Utils.findRequiredViewAsType(source, R.id.et_kefu_phone, "field 'et_kefu_phone'", EditText.class);
    target.et_e_mail = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'et_e_mail'", EditText.class);
    target.img_header_interior = Utils.findRequiredViewAsType(source, R.id.img_header_interior, "field 'img_header_interior'", ImageView.class);
    target.img_cashier = Utils.findRequiredViewAsType(source, R.id.img_cashier, "field 'img_cashier'", ImageView.class);
    target.img_abroad = Utils.findRequiredViewAsType(source, R.id.img_abroad, "field 'img_abroad'", ImageView.class);
    target.img_interior = Utils.findRequiredViewAsType(source, R.id.img_interior, "field 'img_interior'", ImageView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.tv_store_type = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tv_store_type'", TextView.class);
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_merchant_jiancheng = Utils.findRequiredViewAsType(source, R.id.et_merchant_jiancheng, "field 'et_merchant_jiancheng'", EditText.class);
    // Document image slots are bound as ImageView, together with their LinearLayout and
    // RelativeLayout containers and separator lines just below.
    target.img_business_license = Utils.findRequiredViewAsType(source, R.id.img_business_license, "field 'img_business_license'", ImageView.class);
    target.img_receipt_img_one = Utils.findRequiredViewAsType(source, R.id.img_receipt_img_one, "field 'img_receipt_img_one'", ImageView.class);
    target.img_receipt_img_two = Utils.findRequiredViewAsType(source, R.id.img_receipt_img_two, "field 'img_receipt_img_two'", ImageView.class);
    target.lv_receipt_img = Utils.findRequiredViewAsType(source, R.id.lv_receipt_img, "field 'lv_receipt_img'", LinearLayout.class);
    target.lv_business_license = Utils.findRequiredViewAsType(source, R.id.lv_business_license, "field 'lv_business_license'", LinearLayout.class);
    target.rv_business_license = Utils.findRequiredViewAsType(source, R.id.rv_business_license, "field 'rv_business_license'", RelativeLayout.class);
    target.rv_receipt_img = Utils.findRequiredViewAsType(source, R.id.rv_receipt_img, "field 'rv_receipt_img'", RelativeLayout.class);
    target.line_receipt_img = Utils.findRequiredView(source, R.id.line_receipt_img, "field 'line_receipt_img'");
    target.line_business_license = Utils.findRequiredView(source, R.id.line_business_license, "field 'line_business_license'");
    target.et_business_license_number = Utils.findRequiredViewAsType(source, R.id.et_business_license_number, "field 'et_business_license_number'", EditText.class);
    target.line_business_license_number = Utils.findRequiredView(source, R.id.line_business_license_number, "field 'line_business_license_number'");
    target.rv_business_license_number = Utils.findRequiredViewAsType(source, R.id.rv_business_license_number, "field 'rv_business_license_number'", RelativeLayout.class);
    target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
    target.layout4 = Utils.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout5 = Utils.findRequiredView(source, R.id.layout5, "field 'layout5'");
    target.img_id_card = Utils.findRequiredViewAsType(source, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    target.img_positive_id_card = Utils.findRequiredViewAsType(source, R.id.img_positive_id_card, "field 'img_positive_id_card'", ImageView.class);
    target.img_hand_id_card = Utils.findRequiredViewAsType(source, R.id.img_hand_id_card, "field 'img_hand_id_card'", ImageView.class);
    target.et_operator_name = Utils.findRequiredViewAsType(source, R.id.et_operator_name, "field 'et_operator_name'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    // The end-time row is looked up before the start-time row; the lookups are independent of one
    // another, so their order carries no meaning.
    target.rv_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.rv_id_number_end_time, "field 'rv_id_number_end_time'", RelativeLayout.class);
    target.rv_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.rv_id_number_start_time, "field 'rv_id_number_start_time'", RelativeLayout.class);
    target.tv_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.tv_id_number_start_time, "field 'tv_id_number_start_time'", TextView.class);
    target.tv_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.tv_id_number_end_time, "field 'tv_id_number_end_time'", TextView.class);
    target.rv_account_type = Utils.findRequiredViewAsType(source, R.id.rv_account_type, "field 'rv_account_type'", RelativeLayout.class);
    target.line_account_type = Utils.findRequiredView(source, R.id.line_account_type, "field 'line_account_type'");
    target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
    target.rv_opening_permit = Utils.findRequiredViewAsType(source, R.id.rv_opening_permit, "field 'rv_opening_permit'", RelativeLayout.class);
    target.rv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_img, "field 'rv_bank_card_img'", RelativeLayout.class);
    target.rv_account_authorization = Utils.findRequiredViewAsType(source, R.id.rv_account_authorization, "field 'rv_account_authorization'", RelativeLayout.class);
    target.lv_account_authorization = Utils.findRequiredViewAsType(source, R.id.lv_account_authorization, "field 'lv_account_authorization'", LinearLayout.class);
    target.lv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.lv_bank_card_img, "field 'lv_bank_card_img'", LinearLayout.class);
    target.lv_opening_permit = Utils.findRequiredViewAsType(source, R.id.lv_opening_permit, "field 'lv_opening_permit'", LinearLayout.class);
    target.line_account_authorization = Utils.findRequiredView(source, R.id.line_account_authorization, "field 'line_account_authorization'");
    // A single separator field covers both the bank card and the account image areas.
    target.line_bank_or_account_img = Utils.findRequiredView(source, R.id.line_bank_or_account_img, "field 'line_bank_or_account_img'");
    target.img_opening_permit = Utils.findRequiredViewAsType(source, R.id.img_opening_permit, "field 'img_opening_permit'", ImageView.class);
    target.img_positive_bank_card_img = Utils.findRequiredViewAsType(source, R.id.img_positive_bank_card_img, "field 'img_positive_bank_card_img'", ImageView.class);
    target.img_bank_card_img = Utils.findRequiredViewAsType(source, R.id.img_bank_card_img, "field 'img_bank_card_img'", ImageView.class);
    target.img_account_authorization_one = Utils.findRequiredViewAsType(source, R.id.img_account_authorization_one, "field 'img_account_authorization_one'", ImageView.class);
    target.img_account_authorization_two = Utils.findRequiredViewAsType(source, R.id.img_account_authorization_two, "field 'img_account_authorization_two'", ImageView.class);
    target.img_uni_positive_id_card_img = Utils.findRequiredViewAsType(source, R.id.img_uni_positive_id_card_img, "field 'img_uni_positive_id_card_img'", ImageView.class);
    target.img_uni_id_card_img = Utils.findRequiredViewAsType(source, R.id.img_uni_id_card_img, "field 'img_uni_id_card_img'", ImageView.class);
    target.img_hand_uni_id_card_img = Utils.findRequiredViewAsType(source, R.id.img_hand_uni_id_card_img, "field 'img_hand_uni_id_card_img'", ImageView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.rv_account_address = Utils.findRequiredViewAsType(source, R.id.rv_account_address, "field 'rv_account_address'", RelativeLayout.class);
    target.tv_account_address = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'tv_account_address'", TextView.class);
    target.tv_branch_account = Utils.findRequiredViewAsType(source, R.id.tv_branch_account, "field 'tv_branch_account'", TextView.class);
    target.rv_branch_account = Utils.findRequiredViewAsType(source, R.id.rv_branch_account, "field 'rv_branch_account'", RelativeLayout.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_account_no = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'et_bank_account_no'", EditText.class);
    target.et_opening_phone = Utils.findRequiredViewAsType(source, R.id.et_opening_phone, "field 'et_opening_phone'", EditText.class);
    target.et_uni_name = Utils.findRequiredViewAsType(source, R.id.et_uni_name, "field 'et_uni_name'", EditText.class);
    target.et_uni_id_number = Utils.findRequiredViewAsType(source, R.id.et_uni_id_number, "field 'et_uni_id_number'", EditText.class);
    target.tv_uni_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_start_time, "field 'tv_uni_id_number_start_time'", TextView.class);
    target.tv_uni_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_end_time, "field 'tv_uni_id_number_end_time'", TextView.class);
    target.tv_un_title = Utils.findRequiredViewAsType(source, R.id.tv_un_title, "field 'tv_un_title'", TextView.class);
    // lv_check is the container for the two review buttons that follow.
    target.lv_check = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'lv_check'", LinearLayout.class);
    // The reject and approve buttons reuse the scratch view and the shared onClick, exactly as the
    // toolbar views do.
    view = Utils.findRequiredView(source, R.id.tv_check_not_pass, "field 'tv_check_not_pass' and method 'onClick'");
    target.tv_check_not_pass = Utils.castView(view, R.id.tv_check_not_pass, "field 'tv_check_not_pass'", TextView.class);
    viewTvCheckNotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Approve button; its listener, like the others, passes the tapped view so onClick can tell it
    // apart from the reject button.
    view = Utils.findRequiredView(source, R.id.tv_check_pass, "field 'tv_check_pass' and method 'onClick'");
    target.tv_check_pass = Utils.castView(view, R.id.tv_check_pass, "field 'tv_check_pass'", TextView.class);
    viewTvCheckPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These last lookups come after the listener setup, which does not affect them: each call
    // reads only source and its own id.
    target.et_opening_institution = Utils.findRequiredViewAsType(source, R.id.et_opening_institution, "field 'et_opening_institution'", EditText.class);
    target.rv_opening_institution = Utils.findRequiredViewAsType(source, R.id.rv_opening_institution, "field 'rv_opening_institution'", RelativeLayout.class);
    // Last binding; if the constructor returns normally, every field listed in unbind() has been
    // assigned a non-null view.
    target.rv_account_name = Utils.findRequiredViewAsType(source, R.id.rv_account_name, "field 'rv_account_name'", RelativeLayout.class);
  }

  /**
   * Releases the views so the activity no longer holds references to them; a second call throws
   * instead of quietly doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the target into a local first, because the field is cleared before the views are.
    CheckMerchantInfoActivity target = this.target;
    // A null target means unbind() has already run; throwing here also stops the listener fields,
    // already null, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later call sees the bindings as gone even if something
    // below throws.
    this.target = null;

    // Every field assigned in the constructor is reset to null here, including the five clickable
    // ones, whose views stay reachable only through this class's fields.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.rv_rate = null;
    target.rv_industry = null;
    target.tv_industry = null;
    target.tv_mcc_jc = null;
    target.rv_service_description = null;
    target.tv_service_description = null;
    target.line_service_description = null;
    target.layout1 = null;
    target.tv_referrer = null;
    target.et_kefu_phone = null;
    target.et_e_mail = null;
    target.img_header_interior = null;
    target.img_cashier = null;
    target.img_abroad = null;
    target.img_interior = null;
    target.tv_rate = null;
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
    target.line_business_license_number = null;
    target.rv_business_license_number = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.img_id_card = null;
    target.img_positive_id_card = null;
    target.img_hand_id_card = null;
    target.et_operator_name = null;
    target.et_id_number = null;
    target.rv_id_number_end_time = null;
    target.rv_id_number_start_time = null;
    target.tv_id_number_start_time = null;
    target.tv_id_number_end_time = null;
    target.rv_account_type = null;
    target.line_account_type = null;
    target.tv_account_type = null;
    target.rv_opening_permit = null;
    target.rv_bank_card_img = null;
    target.rv_account_authorization = null;
    target.lv_account_authorization = null;
    target.lv_bank_card_img = null;
    target.lv_opening_permit = null;
    target.line_account_authorization = null;
    target.line_bank_or_account_img = null;
    target.img_opening_permit = null;
    target.img_positive_bank_card_img = null;
    target.img_bank_card_img = null;
    target.img_account_authorization_one = null;
    target.img_account_authorization_two = null;
    target.img_uni_positive_id_card_img = null;
    target.img_uni_id_card_img = null;
    target.img_hand_uni_id_card_img = null;
    target.tv_bank_account = null;
    target.rv_account_address = null;
    target.tv_account_address = null;
    target.tv_branch_account = null;
    target.rv_branch_account = null;
    target.et_account_name = null;
    target.et_bank_account_no = null;
    target.et_opening_phone = null;
    target.et_uni_name = null;
    target.et_uni_id_number = null;
    target.tv_uni_id_number_start_time = null;
    target.tv_uni_id_number_end_time = null;
    target.tv_un_title = null;
    target.lv_check = null;
    target.tv_check_not_pass = null;
    target.tv_check_pass = null;
    target.et_opening_institution = null;
    target.rv_opening_institution = null;
    target.rv_account_name = null;

    // The listeners are removed through the stored references, since the matching activity fields
    // were nulled above; this lets the views drop their hold on the anonymous listeners and,
    // through them, on the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewRvRate.setOnClickListener(null);
    viewRvRate = null;
    viewTvCheckNotPass.setOnClickListener(null);
    viewTvCheckNotPass = null;
    viewTvCheckPass.setOnClickListener(null);
    // After this, every reference this object held has been dropped; the instance has no further
    // use and cannot be bound again.
    viewTvCheckPass = null;
  }
}
