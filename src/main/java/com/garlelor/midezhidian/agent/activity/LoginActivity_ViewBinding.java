/*
 * Binds LoginActivity's phone and password fields and its login button from a root view, and sends
 * clicks on the login button and the forgot-password text to onClick. The forgot-password view has
 * no field; it is held here only so its listener can be removed. unbind clears the fields and
 * listeners once and throws on a second call.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlelor.midezhidian.agent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  private View forgetPwdView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt_login = Utils.findRequiredViewAsType(source, R.id.phoneEt_login, "field 'phoneEt_login'", TextInputEditText.class);
    target.pwdEt_login = Utils.findRequiredViewAsType(source, R.id.pwdEt_login, "field 'pwdEt_login'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn_login, "field 'loginBtn_login' and method 'onClick'");
    target.loginBtn_login = Utils.castView(view, R.id.loginBtn_login, "field 'loginBtn_login'", Button.class);
    loginBtnView = view;
    // Clicks pass through a debouncing listener, so repeated taps before it re-enables do not
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.forgetPwdTv_login, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt_login = null;
    target.pwdEt_login = null;
    target.loginBtn_login = null;

    // Detaching the listeners stops clicks from calling into an activity whose fields are now
    // null.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
