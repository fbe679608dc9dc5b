/*
 * Binds SettingActivity's layout. It fills the title, back button and cache size fields and
 * attaches listeners that forward to onClick for the back button and the logout, cache and
 * password rows. Those four clickable views are held in private fields so unbind can remove their
 * listeners. unbind also sets the activity's fields to null and throws if called a second time.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View toolbarBackView;

  private View cacheSizeView;

  private View resetPwView;

  private View loginOutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // The debouncing listener passes only the first of several clicks that land before its posted
    // re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The logout, cache and reset rows have no field in the activity, so only a listener is
    // attached. The view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_cache_size, "method 'onClick'");
    cacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_reset_pw, "method 'onClick'");
    resetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tv_cache_size = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cacheSizeView.setOnClickListener(null);
    cacheSizeView = null;
    resetPwView.setOnClickListener(null);
    resetPwView = null;
  }
}
