/*
 * Fills EmployeeListActivity's toolbar, refresh layout, recycler and add fields from source. It
 * forwards debounced taps on toolbar_back and tv_add to the activity's onClick, which switches on
 * the view id. A missing id or a wrong view type throws IllegalStateException during construction.
 * unbind() may run once; it nulls the five fields and detaches both listeners.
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

public class EmployeeListActivity_ViewBinding implements Unbinder {
  private EmployeeListActivity target;

  /**
   * toolbarBackView and addView are kept only so unbind() can clear their listeners.
   */
  private View toolbarBackView;

  private View addView;

  public EmployeeListActivity_ViewBinding(final EmployeeListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two must be set before onCreate calls setPtrHandler and setLayoutManager on them,
    // which holds because ButterKnife.bind runs earlier in onCreate.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeListActivity target = this.target;
    // Fails on a repeated call, since the first call cleared target and both listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tv_add = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
