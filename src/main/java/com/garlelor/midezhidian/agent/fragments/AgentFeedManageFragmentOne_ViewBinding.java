/*
 * Looks up three views by id in an inflated layout and stores them in the masking, refreshLayout
 * and mRecyclerView fields of an AgentFeedManageFragmentOne. It keeps the target until unbind,
 * which nulls those fields. Because target is cleared first, a second unbind call throws.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AgentFeedManageFragmentOne_ViewBinding implements Unbinder {
  private AgentFeedManageFragmentOne target;

  public AgentFeedManageFragmentOne_ViewBinding(AgentFeedManageFragmentOne target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks one of these ids, or holds another
    // view type under it, fails here at bind time rather than later.
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentFeedManageFragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masking = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
