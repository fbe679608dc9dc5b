/*
 * Connects FeedManageFragment's masking, refreshLayout and mRecyclerView fields to views in a
 * layout and later releases them. The constructor fills all three fields, and unbind may run only
 * once.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FeedManageFragment_ViewBinding implements Unbinder {
  private FeedManageFragment target;

  public FeedManageFragment_ViewBinding(FeedManageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the message
    // names the quoted field.
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedManageFragment target = this.target;
    // Once target is null the bindings count as cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masking = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
