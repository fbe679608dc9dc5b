/*
 * Looks up the merchant form's views inside a root view, stores them in fields of an
 * AddMerchantInfoFiveActivity, and sends clicks on 17 of those views to the activity's single
 * onClick method. The constructor does all the lookups and listener wiring at once, and unbind
 * later reverses it. Each clickable view is also kept in a private field of this binding so its
 * listener can be removed. Calls must come in the order constructor, then at most one unbind; a
 * second unbind throws.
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

/**
 * Acts as the Unbinder handed back to whoever creates it; that holder must call unbind when the
 * activity's views should be released.
 */
public class AddMerchantInfoFiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings have already been cleared.
   */
  private AddMerchantInfoFiveActivity target;

  /**
   * Each of these view fields holds a view that got a click listener. They exist only so unbind
   * can detach the listener, and they are needed for views the activity has no field for, such as
   * rv_uni_id_number_end_time.
   */
  private View viewToolbarBack;

  private View viewToolbarRightTextB;

  private View viewRvAccountType;

  private View viewRvUniIdNumberEndTime;

  private View viewImgOpeningPermit;

  private View viewImgPositiveBankCardImg;

  private View viewImgBankCardImg;

  private View viewImgAccountAuthorizationOne;

  private View viewImgAccountAuthorizationTwo;

  private View viewImgUniPositiveIdCardImg;

  private View viewImgUniIdCardImg;

  private View viewImgHandUniIdCardImg;

  private View viewRvAccountAddress;

  private View viewRvBranchAccount;

  private View viewTvNext;

  private View viewRvUniIdNumberStartTime;

  private View viewRvBankAccount;

  /**
   * source is the root view searched by id. target is final because every anonymous listener below
   * captures it and calls target.onClick.
   */
  public AddMerchantInfoFiveActivity_ViewBinding(final AddMerchantInfoFiveActivity target,
      View source) {
    this.target = target;

    // Temporary reused by each find-cast-store-listen group, so one local serves every clickable
    // view in turn.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView. The quoted text only names the field in that error message and has no effect on
    // success.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Clickable views take two steps: find the plain view, then cast it. This lets the same View
    // object be both assigned to the activity field and kept in viewToolbarBack for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has finished
    // being handled. This guards against a rapid double tap starting the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick. The activity therefore has to tell the
        // source apart by the passed view, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    viewToolbarRightTextB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout4 and layout5 are bound as plain View with no cast, so any view type with these ids is
    // accepted.
    target.layout4 = Utils.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout5 = Utils.findRequiredView(source, R.id.layout5, "field 'layout5'");
    view = Utils.findRequiredView(source, R.id.rv_account_type, "field 'rv_account_type' and method 'onClick'");
    target.rv_account_type = Utils.castView(view, R.id.rv_account_type, "field 'rv_account_type'", RelativeLayout.class);
    viewRvAccountType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Divider-like views bound as plain View. Only findRequiredView's presence check applies to
    // them, with no type check.
    target.line_account_type = Utils.findRequiredView(source, R.id.line_account_type, "field 'line_account_type'");
    target.tv_account_type = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tv_account_type'", TextView.class);
    // These containers are bound without listeners, so taps on them do not reach onClick. Only the
    // image views inside are wired further down.
    target.rv_opening_permit = Utils.findRequiredViewAsType(source, R.id.rv_opening_permit, "field 'rv_opening_permit'", RelativeLayout.class);
    target.rv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_img, "field 'rv_bank_card_img'", RelativeLayout.class);
    target.rv_account_authorization = Utils.findRequiredViewAsType(source, R.id.rv_account_authorization, "field 'rv_account_authorization'", RelativeLayout.class);
    target.lv_account_authorization = Utils.findRequiredViewAsType(source, R.id.lv_account_authorization, "field 'lv_account_authorization'", LinearLayout.class);
    target.lv_bank_card_img = Utils.findRequiredViewAsType(source, R.id.lv_bank_card_img, "field 'lv_bank_card_img'", LinearLayout.class);
    target.lv_opening_permit = Utils.findRequiredViewAsType(source, R.id.lv_opening_permit, "field 'lv_opening_permit'", LinearLayout.class);
    target.line_account_authorization = Utils.findRequiredView(source, R.id.line_account_authorization, "field 'line_account_authorization'");
    target.line_bank_or_account_img = Utils.findRequiredView(source, R.id.line_bank_or_account_img, "field 'line_bank_or_account_img'");
    // Each image view below repeats the same pattern: find, cast to ImageView, remember for
    // unbind, and attach a debounced listener routed to onClick.
    view = Utils.findRequiredView(source, R.id.img_opening_permit, "field 'img_opening_permit' and method 'onClick'");
    target.img_opening_permit = Utils.castView(view, R.id.img_opening_permit, "field 'img_opening_permit'", ImageView.class);
    viewImgOpeningPermit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_positive_bank_card_img, "field 'img_positive_bank_card_img' and method 'onClick'");
    target.img_positive_bank_card_img = Utils.castView(view, R.id.img_positive_bank_card_img, "field 'img_positive_bank_card_img'", ImageView.class);
    viewImgPositiveBankCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bank_card_img, "field 'img_bank_card_img' and method 'onClick'");
    target.img_bank_card_img = Utils.castView(view, R.id.img_bank_card_img, "field 'img_bank_card_img'", ImageView.class);
    viewImgBankCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_account_authorization_one, "field 'img_account_authorization_one' and method 'onClick'");
    target.img_account_authorization_one = Utils.castView(view, R.id.img_account_authorization_one, "field 'img_account_authorization_one'", ImageView.class);
    viewImgAccountAuthorizationOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_account_authorization_two, "field 'img_account_authorization_two' and method 'onClick'");
    target.img_account_authorization_two = Utils.castView(view, R.id.img_account_authorization_two, "field 'img_account_authorization_two'", ImageView.class);
    viewImgAccountAuthorizationTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_uni_positive_id_card_img, "field 'img_uni_positive_id_card_img' and method 'onClick'");
    target.img_uni_positive_id_card_img = Utils.castView(view, R.id.img_uni_positive_id_card_img, "field 'img_uni_positive_id_card_img'", ImageView.class);
    viewImgUniPositiveIdCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_uni_id_card_img, "field 'img_uni_id_card_img' and method 'onClick'");
    target.img_uni_id_card_img = Utils.castView(view, R.id.img_uni_id_card_img, "field 'img_uni_id_card_img'", ImageView.class);
    viewImgUniIdCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand_uni_id_card_img, "field 'img_hand_uni_id_card_img' and method 'onClick'");
    target.img_hand_uni_id_card_img = Utils.castView(view, R.id.img_hand_uni_id_card_img, "field 'img_hand_uni_id_card_img'", ImageView.class);
    viewImgHandUniIdCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_bank_account is only displayed. Its tap target is the surrounding rv_bank_account, which
    // is wired last with no field on the activity.
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_account_address, "field 'rv_account_address' and method 'onClick'");
    target.rv_account_address = Utils.castView(view, R.id.rv_account_address, "field 'rv_account_address'", RelativeLayout.class);
    viewRvAccountAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_account_address = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'tv_account_address'", TextView.class);
    // tv_branch_account is bound before rv_branch_account. The order does not matter because each
    // lookup is independent, but every id must exist or construction stops with an exception.
    target.tv_branch_account = Utils.findRequiredViewAsType(source, R.id.tv_branch_account, "field 'tv_branch_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_branch_account, "field 'rv_branch_account' and method 'onClick'");
    target.rv_branch_account = Utils.castView(view, R.id.rv_branch_account, "field 'rv_branch_account'", RelativeLayout.class);
    viewRvBranchAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_next is both kept as a field and made clickable, so the activity can change its state
    // while clicks still reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three EditText fields get no listeners. Their text is read by the activity directly, not
    // through this binding.
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_account_no = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'et_bank_account_no'", EditText.class);
    target.et_opening_phone = Utils.findRequiredViewAsType(source, R.id.et_opening_phone, "field 'et_opening_phone'", EditText.class);
    // img_step_4 is a plain ImageView field with no click handling, unlike the upload images
    // above.
    target.img_step_4 = Utils.findRequiredViewAsType(source, R.id.img_step_4, "field 'img_step_4'", ImageView.class);
    target.tv_uni_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_start_time, "field 'tv_uni_id_number_start_time'", TextView.class);
    target.tv_uni_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.tv_uni_id_number_end_time, "field 'tv_uni_id_number_end_time'", TextView.class);
    target.rv_account_name = Utils.findRequiredViewAsType(source, R.id.rv_account_name, "field 'rv_account_name'", RelativeLayout.class);
    target.rv_opening_institution = Utils.findRequiredViewAsType(source, R.id.rv_opening_institution, "field 'rv_opening_institution'", RelativeLayout.class);
    // The description mentions only the method because the activity has no field for this view.
    // The reference lives solely in viewRvUniIdNumberEndTime, and onClick receives the view
    // itself.
    view = Utils.findRequiredView(source, R.id.rv_uni_id_number_end_time, "method 'onClick'");
    viewRvUniIdNumberEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as the end-time row: clickable, no activity field, remembered only here for unbind.
    view = Utils.findRequiredView(source, R.id.rv_uni_id_number_start_time, "method 'onClick'");
    viewRvUniIdNumberStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rv_bank_account is wired last. Because there is no castView, any view type with this id
    // works.
    view = Utils.findRequiredView(source, R.id.rv_bank_account, "method 'onClick'");
    viewRvBankAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls the activity's view fields, then detaches every listener
   * this binding added.
   */
  @Override
  public void unbind() {
    AddMerchantInfoFiveActivity target = this.target;
    // Calling unbind twice, or after construction failed, reaches here with a null target and
    // throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a later unbind call sees null even if the
    // clearing below throws part way.
    this.target = null;

    // After this the activity's view fields are null. Activity code that touches them after unbind
    // will see null rather than stale views.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.layout4 = null;
    target.layout5 = null;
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
    target.tv_next = null;
    target.et_account_name = null;
    target.et_bank_account_no = null;
    target.et_opening_phone = null;
    target.img_step_4 = null;
    target.tv_uni_id_number_start_time = null;
    target.tv_uni_id_number_end_time = null;
    target.rv_account_name = null;
    target.rv_opening_institution = null;

    // Each listener captures target, so leaving it set would let the view keep the activity
    // reachable. setOnClickListener(null) cuts that link before the field itself is dropped.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewRvAccountType.setOnClickListener(null);
    viewRvAccountType = null;
    viewImgOpeningPermit.setOnClickListener(null);
    viewImgOpeningPermit = null;
    viewImgPositiveBankCardImg.setOnClickListener(null);
    viewImgPositiveBankCardImg = null;
    viewImgBankCardImg.setOnClickListener(null);
    viewImgBankCardImg = null;
    viewImgAccountAuthorizationOne.setOnClickListener(null);
    viewImgAccountAuthorizationOne = null;
    viewImgAccountAuthorizationTwo.setOnClickListener(null);
    viewImgAccountAuthorizationTwo = null;
    viewImgUniPositiveIdCardImg.setOnClickListener(null);
    viewImgUniPositiveIdCardImg = null;
    viewImgUniIdCardImg.setOnClickListener(null);
    viewImgUniIdCardImg = null;
    viewImgHandUniIdCardImg.setOnClickListener(null);
    viewImgHandUniIdCardImg = null;
    viewRvAccountAddress.setOnClickListener(null);
    viewRvAccountAddress = null;
    viewRvBranchAccount.setOnClickListener(null);
    viewRvBranchAccount = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    // The three views without activity fields are detached last. Their only reference to the
    // activity was through the listener, so this is the only place that releases it.
    viewRvUniIdNumberEndTime.setOnClickListener(null);
    viewRvUniIdNumberEndTime = null;
    viewRvUniIdNumberStartTime.setOnClickListener(null);
    viewRvUniIdNumberStartTime = null;
    viewRvBankAccount.setOnClickListener(null);
    viewRvBankAccount = null;
  }
}
