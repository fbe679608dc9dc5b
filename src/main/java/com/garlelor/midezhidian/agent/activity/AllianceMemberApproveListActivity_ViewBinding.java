/*
 * Binds the approve-list activity's views from a root view and wires its back button, then undoes
 * both on unbind. The constructor fills four view fields on the target and routes back-button
 * clicks to target.onClick. unbind must run once after that, clearing the fields and the listener.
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

public class AllianceMemberApproveListActivity_ViewBinding implements Unbinder {
  private AllianceMemberApproveListActivity target;

  private View viewToolbarBack;

  public AllianceMemberApproveListActivity_ViewBinding(final AllianceMemberApproveListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The back view is both a field and a click source, so it is looked up once, cast into the
    // field, and kept in viewToolbarBack so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllianceMemberApproveListActivity target = this.target;
    // A second unbind finds target already null and throws.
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
