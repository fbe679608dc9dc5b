/*
 * Binds AllianceFragment to its layout: the constructor looks up five views and assigns them to
 * the fragment's fields, and unbind sets those fields back to null. AllianceFragment gets this
 * binder through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllianceFragment_ViewBinding implements Unbinder {
  private AllianceFragment target;

  public AllianceFragment_ViewBinding(AllianceFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing or its view has another type, so
    // the layout must contain all five views.
    target.toolbar_right_text_a = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text_a, "field 'toolbar_right_text_a'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllianceFragment target = this.target;
    // Because target is nulled below, a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right_text_a = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
