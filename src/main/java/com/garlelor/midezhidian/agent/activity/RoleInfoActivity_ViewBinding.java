/*
 * Binds RoleInfoActivity's title and back views by id and sends back clicks to the activity's
 * onClick; unbind clears those fields and detaches the listener.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class RoleInfoActivity_ViewBinding implements Unbinder {
  private RoleInfoActivity target;

  private View viewToolbarBack;

  public RoleInfoActivity_ViewBinding(final RoleInfoActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the layout lacks the id or holds a different view type there.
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
  }

  @Override
  public void unbind() {
    RoleInfoActivity target = this.target;
    // Calling unbind twice throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;

    // The listener is detached through the kept reference because the activity's field was nulled
    // above.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
