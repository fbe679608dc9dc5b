/*
 * Wires CommissionListActivity's ButterKnife fields. The constructor looks up each required view
 * in source, casts it to its field type and stores it on target. Clicks on toolbar_back are routed
 * through a debouncing listener to target.onClick, and unbind undoes all of this once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommissionListActivity_ViewBinding implements Unbinder {
  private CommissionListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewToolbarBack;

  public CommissionListActivity_ViewBinding(final CommissionListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommissionListActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
