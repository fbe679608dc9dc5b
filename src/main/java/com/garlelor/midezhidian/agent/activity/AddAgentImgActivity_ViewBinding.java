/*
 * Wires AddAgentImgActivity to its layout. The constructor finds each of eleven views by id in
 * source and assigns it to the activity's field. For ten of them it also attaches a debouncing
 * click listener that forwards to the activity's onClick. unbind reverses this by nulling the
 * activity's fields and removing the listeners, and it can run only once per binding.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddAgentImgActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AddAgentImgActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, so unbind can clear its
   * listener after that field has been nulled.
   */
  private View viewImgIdCard;

  private View viewImgAgreementImg2;

  private View viewImgBussinessImg;

  private View viewImgBackIdCard;

  private View viewImgAgreementImg4;

  private View viewImgHandIdCard;

  private View viewImgAgreementImg3;

  private View viewImgAgreementImg1;

  private View viewToolbarRightTextB;

  private View viewToolbarBack;

  /**
   * source is the root view to search. The activity's layout must contain these ids with these
   * types, and the quoted strings name the field and method in the lookup's error message.
   */
  public AddAgentImgActivity_ViewBinding(final AddAgentImgActivity target, View source) {
    this.target = target;

    View view;
    // The title only needs a typed field, so it is found and cast in one call and gets no
    // listener.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Clickable views are found first and then cast, so the same view object can also be stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // The debouncing listener collapses rapid repeated taps before calling onClick, which then
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    viewImgIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_id_card, "field 'img_back_id_card' and method 'onClick'");
    target.img_back_id_card = Utils.castView(view, R.id.img_back_id_card, "field 'img_back_id_card'", ImageView.class);
    viewImgBackIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand_id_card, "field 'img_hand_id_card' and method 'onClick'");
    target.img_hand_id_card = Utils.castView(view, R.id.img_hand_id_card, "field 'img_hand_id_card'", ImageView.class);
    viewImgHandIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bussiness_img, "field 'img_bussiness_img' and method 'onClick'");
    target.img_bussiness_img = Utils.castView(view, R.id.img_bussiness_img, "field 'img_bussiness_img'", ImageView.class);
    viewImgBussinessImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agreement_img1, "field 'img_agreement_img1' and method 'onClick'");
    target.img_agreement_img1 = Utils.castView(view, R.id.img_agreement_img1, "field 'img_agreement_img1'", ImageView.class);
    viewImgAgreementImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agreement_img2, "field 'img_agreement_img2' and method 'onClick'");
    target.img_agreement_img2 = Utils.castView(view, R.id.img_agreement_img2, "field 'img_agreement_img2'", ImageView.class);
    viewImgAgreementImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agreement_img3, "field 'img_agreement_img3' and method 'onClick'");
    target.img_agreement_img3 = Utils.castView(view, R.id.img_agreement_img3, "field 'img_agreement_img3'", ImageView.class);
    viewImgAgreementImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agreement_img4, "field 'img_agreement_img4' and method 'onClick'");
    target.img_agreement_img4 = Utils.castView(view, R.id.img_agreement_img4, "field 'img_agreement_img4'", ImageView.class);
    viewImgAgreementImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings once. A second call throws instead of touching listeners that were already
   * removed.
   */
  @Override
  public void unbind() {
    AddAgentImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.img_id_card = null;
    target.img_back_id_card = null;
    target.img_hand_id_card = null;
    target.img_bussiness_img = null;
    target.img_agreement_img1 = null;
    target.img_agreement_img2 = null;
    target.img_agreement_img3 = null;
    target.img_agreement_img4 = null;

    // Listeners are removed through the saved views, because the activity's own fields were nulled
    // just above.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewImgIdCard.setOnClickListener(null);
    viewImgIdCard = null;
    viewImgBackIdCard.setOnClickListener(null);
    viewImgBackIdCard = null;
    viewImgHandIdCard.setOnClickListener(null);
    viewImgHandIdCard = null;
    viewImgBussinessImg.setOnClickListener(null);
    viewImgBussinessImg = null;
    viewImgAgreementImg1.setOnClickListener(null);
    viewImgAgreementImg1 = null;
    viewImgAgreementImg2.setOnClickListener(null);
    viewImgAgreementImg2 = null;
    viewImgAgreementImg3.setOnClickListener(null);
    viewImgAgreementImg3 = null;
    viewImgAgreementImg4.setOnClickListener(null);
    viewImgAgreementImg4 = null;
  }
}
