/*
 * Fills the masking, refreshLayout and mRecyclerView fields of an AgentFeedManageFragment with
 * views found by id in the given source view, and nulls them again in unbind. target is cleared
 * before the fields, so a repeated unbind throws IllegalStateException.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AgentFeedManageFragment_ViewBinding implements Unbinder {
  private AgentFeedManageFragment target;

  public AgentFeedManageFragment_ViewBinding(AgentFeedManageFragment target, View source) {
    this.target = target;

    // A required lookup: if the id is absent, or the view under it has another type, construction
    // fails here.
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentFeedManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masking = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
