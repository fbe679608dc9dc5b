/*
 * Connects AllianceCouponApproveActivity to its title, back button, refresh layout and recycler
 * view, and sends back clicks to the activity's onClick. unbind clears those four fields and the
 * click listener. The activity's onCreate uses refreshLayout and mRecyclerView right after
 * ButterKnife.bind, so they must be set here by then. findRequiredView and findRequiredViewAsType
 * fail with the quoted description when an id is missing from source.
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

public class AllianceCouponApproveActivity_ViewBinding implements Unbinder {
  private AllianceCouponApproveActivity target;

  private View toolbarBackView;

  public AllianceCouponApproveActivity_ViewBinding(final AllianceCouponApproveActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllianceCouponApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the throw above.
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the back view from holding the activity through the anonymous
    // listener.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
