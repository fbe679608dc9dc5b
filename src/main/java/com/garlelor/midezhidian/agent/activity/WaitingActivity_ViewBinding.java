/*
 * Connects WaitingActivity's layout to the activity. The constructor fills toolbar_title and
 * routes back-button clicks through a debouncing listener to onClick. Unbind may run only once; it
 * clears the field and the listener, so neither keeps the views reachable.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

/**
 * Binds WaitingActivity's title and sends back clicks to its onClick.
 */
public class WaitingActivity_ViewBinding implements Unbinder {
  private WaitingActivity target;

  private View toolbarBackView;

  public WaitingActivity_ViewBinding(final WaitingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a TextView with this id, and the message names the field.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WaitingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
