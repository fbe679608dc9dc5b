/*
 * Connects the views of an activity's inflated layout to that activity's fields and sends their
 * clicks to its onClick method, then undoes both. The constructor looks up each view by ID inside
 * source, casts it to the field's type and stores it on target. Nine clickable views get a
 * debouncing listener that forwards to target.onClick(v), and each of those views is also kept in
 * a field here. unbind uses those fields to remove the listeners. unbind is meant to run once
 * after construction, and a second call throws.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AddMerchantInfoThirdActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private AddMerchantInfoThirdActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners. The store type and next
   * views are not stored on the activity, so these fields are their only references here.
   */
  private View imgIdCardView;

  private View toolbarBackView;

  private View imgPositiveIdCardView;

  private View imgHandIdCardView;

  private View storeTypeView;

  private View idNumberStartTimeView;

  private View idNumberEndTimeView;

  private View nextView;

  private View toolbarRightTextView;

  /**
   * Every lookup searches source, so source must be a layout root that contains each ID. If a view
   * is missing or has the wrong type, the ButterKnife lookup throws an IllegalStateException that
   * names the field from its description string, and binding stops at that point.
   */
  public AddMerchantInfoThirdActivity_ViewBinding(AddMerchantInfoThirdActivity target,
      View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Reused for each clickable view. It holds the found view long enough to cast it for the
    // activity, keep it for unbind and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // All nine listeners call the same target.onClick, so the activity must tell the sources apart
    // by the ID of v. DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout3 is stored as a plain View, so no cast or type check is done on it.
    target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    imgIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_positive_id_card, "field 'img_positive_id_card' and method 'onClick'");
    target.img_positive_id_card = Utils.castView(view, R.id.img_positive_id_card, "field 'img_positive_id_card'", ImageView.class);
    imgPositiveIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hand_id_card, "field 'img_hand_id_card' and method 'onClick'");
    target.img_hand_id_card = Utils.castView(view, R.id.img_hand_id_card, "field 'img_hand_id_card'", ImageView.class);
    imgHandIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_operator_name = Utils.findRequiredViewAsType(source, R.id.et_operator_name, "field 'et_operator_name'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    // The end time row is looked up before the start time row. Each lookup is independent, so this
    // order only decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.rv_id_number_end_time, "field 'rv_id_number_end_time' and method 'onClick'");
    target.rv_id_number_end_time = Utils.castView(view, R.id.rv_id_number_end_time, "field 'rv_id_number_end_time'", RelativeLayout.class);
    idNumberEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_id_number_start_time, "field 'rv_id_number_start_time' and method 'onClick'");
    target.rv_id_number_start_time = Utils.castView(view, R.id.rv_id_number_start_time, "field 'rv_id_number_start_time'", RelativeLayout.class);
    idNumberStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_id_number_start_time = Utils.findRequiredViewAsType(source, R.id.tv_id_number_start_time, "field 'tv_id_number_start_time'", TextView.class);
    target.tv_id_number_end_time = Utils.findRequiredViewAsType(source, R.id.tv_id_number_end_time, "field 'tv_id_number_end_time'", TextView.class);
    target.img_step_3 = Utils.findRequiredViewAsType(source, R.id.img_step_3, "field 'img_step_3'", ImageView.class);
    // This row and the next button are looked up only to attach a listener. The activity gets no
    // field for either of them.
    view = Utils.findRequiredView(source, R.id.rv_store_type, "method 'onClick'");
    storeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddMerchantInfoThirdActivity target = this.target;
    // The first call already cleared target, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of this layout, so those
    // views are not kept alive through the activity.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.layout3 = null;
    target.img_id_card = null;
    target.img_positive_id_card = null;
    target.img_hand_id_card = null;
    target.et_operator_name = null;
    target.et_id_number = null;
    target.rv_id_number_end_time = null;
    target.rv_id_number_start_time = null;
    target.tv_id_number_start_time = null;
    target.tv_id_number_end_time = null;
    target.img_step_3 = null;

    // Removing each listener ends the view's reference to the anonymous listener, which captures
    // target. Each field is then nulled so this binding also stops holding the view.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgPositiveIdCardView.setOnClickListener(null);
    imgPositiveIdCardView = null;
    imgHandIdCardView.setOnClickListener(null);
    imgHandIdCardView = null;
    idNumberEndTimeView.setOnClickListener(null);
    idNumberEndTimeView = null;
    idNumberStartTimeView.setOnClickListener(null);
    idNumberStartTimeView = null;
    storeTypeView.setOnClickListener(null);
    storeTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
