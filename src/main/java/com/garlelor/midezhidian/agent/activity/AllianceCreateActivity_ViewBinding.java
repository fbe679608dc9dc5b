/*
 * Connects AllianceCreateActivity to its title, back button and gridLayout, and routes back clicks
 * to the activity's onClick. unbind nulls the three fields and detaches the listener. The
 * activity's onCreate calls refreshGrid, which draws into gridLayout, right after
 * ButterKnife.bind, so the field must be set here by then.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AllianceCreateActivity_ViewBinding implements Unbinder {
  private AllianceCreateActivity target;

  private View toolbarBackView;

  public AllianceCreateActivity_ViewBinding(final AllianceCreateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and the click method and appears in the failure message
    // if toolbar_back is missing from source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    AllianceCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.gridLayout = null;

    // Detaching the listener stops the back view from holding the activity through the anonymous
    // listener.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
