/*
 * Binds EmployeeManageActivity's title and back fields and attaches debounced listeners to
 * toolbar_back and the two list rows, each calling the activity's onClick. The two rows are looked
 * up only to receive listeners, so the activity holds no field for them. unbind() must be called
 * at most once; it nulls the activity's two fields and removes all three listeners.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class EmployeeManageActivity_ViewBinding implements Unbinder {
  private EmployeeManageActivity target;

  private View toolbarBackView;

  /**
   * Kept only so unbind() can detach the listener; the activity has no field for this view.
   */
  private View employeeListView;

  private View roleListView;

  public EmployeeManageActivity_ViewBinding(final EmployeeManageActivity target, View source) {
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
    // The description names only the method, since no field is filled, and it appears in the
    // exception thrown if rv_employee_list is absent.
    view = Utils.findRequiredView(source, R.id.rv_employee_list, "method 'onClick'");
    employeeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_role_list, "method 'onClick'");
    roleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    employeeListView.setOnClickListener(null);
    employeeListView = null;
    roleListView.setOnClickListener(null);
    roleListView = null;
  }
}
