/*
 * Connects ForgetPWActivity's fields and click handler to its inflated layout. The constructor
 * looks up each view by id and stores it in the matching activity field. It also gives the back
 * text, the code text and the submit button a listener that forwards clicks to the activity's
 * onClick. Those three views are kept here as well, so unbind can remove their listeners and clear
 * every field that was set.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.R;

public class ForgetPWActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as already released.
   */
  private ForgetPWActivity target;

  private View toolbarBackView;

  private View smsCodeView;

  private View submitView;

  @UiThread
  public ForgetPWActivity_ViewBinding(final ForgetPWActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so a layout mismatch shows up as soon as binding runs.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneEt_refactorPwd = Utils.findRequiredViewAsType(source, R.id.phoneEt_refactorPwd, "field 'phoneEt_refactorPwd'", TextInputEditText.class);
    target.pwdEt_refactorPwd = Utils.findRequiredViewAsType(source, R.id.pwdEt_refactorPwd, "field 'pwdEt_refactorPwd'", TextInputEditText.class);
    target.smsEt_refactorPwd = Utils.findRequiredViewAsType(source, R.id.smsEt_refactorPwd, "field 'smsEt_refactorPwd'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.smsCodeTv_refactorPwd, "field 'smsCodeTv_refactorPwd' and method 'onClick'");
    target.smsCodeTv_refactorPwd = Utils.castView(view, R.id.smsCodeTv_refactorPwd, "field 'smsCodeTv_refactorPwd'", TextView.class);
    smsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn_refactorPwd, "field 'submitBtn_refactorPwd' and method 'onClick'");
    target.submitBtn_refactorPwd = Utils.castView(view, R.id.submitBtn_refactorPwd, "field 'submitBtn_refactorPwd'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPWActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.phoneEt_refactorPwd = null;
    target.pwdEt_refactorPwd = null;
    target.smsEt_refactorPwd = null;
    target.smsCodeTv_refactorPwd = null;
    target.submitBtn_refactorPwd = null;

    // Removing the listeners stops these views from calling into the activity after release.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    smsCodeView.setOnClickListener(null);
    smsCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
