/*
 * Wires ResetPWActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's fields and routes clicks on the back and submit views to the activity's onClick.
 * unbind reverses this. The two clickable views are also kept here, so unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.R;

public class ResetPWActivity_ViewBinding implements Unbinder {
  private ResetPWActivity target;

  private View viewToolbarBack;

  private View viewSubmit;

  public ResetPWActivity_ViewBinding(final ResetPWActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a fast
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextInputEditText.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", TextInputEditText.class);
    target.et_new_password_2 = Utils.findRequiredViewAsType(source, R.id.et_new_password_2, "field 'et_new_password_2'", TextInputEditText.class);
    target.et_new_password_1 = Utils.findRequiredViewAsType(source, R.id.et_new_password_1, "field 'et_new_password_1'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn_refactorPwd, "field 'submitBtn_refactorPwd' and method 'onClick'");
    target.submitBtn_refactorPwd = Utils.castView(view, R.id.submitBtn_refactorPwd, "field 'submitBtn_refactorPwd'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPWActivity target = this.target;
    // A second unbind throws instead of running again; clearing target on the first call is what
    // makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.et_phone = null;
    target.et_old_password = null;
    target.et_new_password_2 = null;
    target.et_new_password_1 = null;
    target.submitBtn_refactorPwd = null;

    // Listeners are removed through the kept references because the activity's own fields were
    // nulled just above.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
