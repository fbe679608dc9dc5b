/*
 * Connects the member row of AllianceInfoFragment's layout to its onClick, and disconnects it on
 * unbind.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AllianceInfoFragment_ViewBinding implements Unbinder {
  private AllianceInfoFragment target;

  /**
   * Kept so that unbind can remove the listener set in the constructor.
   */
  private View memberView;

  public AllianceInfoFragment_ViewBinding(final AllianceInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_alliance_member, "method 'onClick'");
    memberView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread has run, so a fast double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllianceInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    memberView.setOnClickListener(null);
    memberView = null;
  }
}
