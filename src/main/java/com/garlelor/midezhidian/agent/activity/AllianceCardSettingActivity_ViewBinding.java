/*
 * Connects an AllianceCardSettingActivity to its views. The constructor finds the title and back
 * views in source, stores them in the activity's fields and sends back clicks to the activity's
 * onClick. unbind reverses all three steps.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AllianceCardSettingActivity_ViewBinding implements Unbinder {
  private AllianceCardSettingActivity target;

  private View toolbarBackView;

  public AllianceCardSettingActivity_ViewBinding(final AllianceCardSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The back view is looked up once as a plain View so the same reference can be cast into the
    // field, kept in toolbarBackView and given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllianceCardSettingActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
