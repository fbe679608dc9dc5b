/*
 * Wires the withdrawal-request activity's title and back fields and routes clicks on the back
 * button and the apply button to target.onClick. unbind reverses this and can run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View viewToolbarBack;

  private View viewCashApply;

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps do not each reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    // The apply button feeds only the click method, not a field, so it is stored in viewCashApply
    // just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_apply, "method 'onClick'");
    viewCashApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewCashApply.setOnClickListener(null);
    viewCashApply = null;
  }
}
