/*
 * Wires HostApplyActivity's view fields from a root view and routes clicks on the back button,
 * both photo views and submit to the activity's onClick. The constructor looks up each view by id
 * and casts it to the field's type. It keeps the four clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class HostApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private HostApplyActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View toolbarBackView;

  private View imgIdCardView;

  private View imgPositiveIdCardView;

  private View submitView;

  public HostApplyActivity_ViewBinding(HostApplyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description in its message if the id is missing from source or the view
    // is not a TextView.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself after
    // a handled click, then forwards to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input fields take no listener, so only their references are bound.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id_num = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HostApplyActivity target = this.target;
    // A second call fails fast instead of clearing fields on a detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.et_name = null;
    target.et_id_num = null;
    target.et_mobile = null;
    target.et_address = null;
    target.img_id_card = null;
    target.img_positive_id_card = null;
    target.tv_submit = null;

    // Removing the listeners stops clicks from reaching a target whose views are no longer bound.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgPositiveIdCardView.setOnClickListener(null);
    imgPositiveIdCardView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
