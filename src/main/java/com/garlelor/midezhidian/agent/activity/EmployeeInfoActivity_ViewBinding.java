/*
 * Binds EmployeeInfoActivity's four view fields from source and sends debounced toolbar_back taps
 * to the activity's onClick. tv_submit and tv_delete get fields only, with no listener. unbind()
 * nulls the fields, detaches the listener and throws if called twice.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class EmployeeInfoActivity_ViewBinding implements Unbinder {
  private EmployeeInfoActivity target;

  /**
   * toolbar_back is the only view with a listener, so it is the only one kept here for unbind() to
   * detach.
   */
  private View toolbarBackView;

  public EmployeeInfoActivity_ViewBinding(final EmployeeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployeeInfoActivity target = this.target;
    // target is null only after an earlier unbind(), so a second call fails here instead of
    // touching the cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tv_submit = null;
    target.tv_delete = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
