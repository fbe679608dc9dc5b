/*
 * Hooks the three action rows of AllianceWorkFragment's layout to its onClick, and unhooks them on
 * unbind. Each row has its own field so that unbind clears exactly the listeners the constructor
 * set.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AllianceWorkFragment_ViewBinding implements Unbinder {
  private AllianceWorkFragment target;

  private View memberApproveView;

  private View cardCreateView;

  private View couponApproveView;

  public AllianceWorkFragment_ViewBinding(final AllianceWorkFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing ID throws with onClick named in the message, so the
    // layout must hold all three rows.
    view = Utils.findRequiredView(source, R.id.rv_alliance_member_approve, "method 'onClick'");
    memberApproveView = view;
    // All three rows share one debounce gate, so quick taps on different rows still start just one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_alliance_card_create, "method 'onClick'");
    cardCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_coupon_approve, "method 'onClick'");
    couponApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllianceWorkFragment target = this.target;
    // Target is checked and nulled first, so a second unbind throws before it reaches the already
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    memberApproveView.setOnClickListener(null);
    memberApproveView = null;
    cardCreateView.setOnClickListener(null);
    cardCreateView = null;
    couponApproveView.setOnClickListener(null);
    couponApproveView = null;
  }
}
