/*
 * Binds RoleListActivity's title, back button, refresh layout and RecyclerView by id, and routes
 * clicks on the back and add views to the activity's onClick; unbind clears the fields and
 * listeners.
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

public class RoleListActivity_ViewBinding implements Unbinder {
  private RoleListActivity target;

  private View viewToolbarBack;

  private View viewAdd;

  public RoleListActivity_ViewBinding(final RoleListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lookups throw if the id is missing or the view has another type, so the layout must
    // hold a PtrClassicFrameLayout and a RecyclerView under these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The add view has only a click binding and no activity field, so it is kept only in viewAdd,
    // and unbind nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are detached through the kept views, since the activity's fields were nulled above
    // and the add view never had a field.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
