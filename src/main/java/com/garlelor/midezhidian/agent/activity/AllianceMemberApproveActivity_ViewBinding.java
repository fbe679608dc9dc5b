/*
 * Butter Knife binding for AllianceMemberApproveActivity. The constructor finds the title, the
 * back button and the GridLayout inside the given source view and stores them in the activity. It
 * attaches a debounced click listener that sends back-button clicks to the activity's onClick.
 * unbind nulls the three fields and removes that listener, and a repeated call throws.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AllianceMemberApproveActivity_ViewBinding implements Unbinder {
  private AllianceMemberApproveActivity target;

  /**
   * Kept so the listener can be removed in unbind once the activity's toolbar_back has been
   * cleared.
   */
  private View viewToolbarBack;

  public AllianceMemberApproveActivity_ViewBinding(final AllianceMemberApproveActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    AllianceMemberApproveActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.gridLayout = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
