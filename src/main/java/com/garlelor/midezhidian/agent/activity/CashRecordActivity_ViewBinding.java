/*
 * Binds the withdrawal record activity's title, back button, pull-to-refresh frame and
 * RecyclerView from a root view, and sends back-button clicks to target.onClick. unbind clears all
 * four fields and the listener, and it may run only once.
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

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  private View viewToolbarBack;

  public CashRecordActivity_ViewBinding(final CashRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks that id or the view has another
    // type, rather than leaving a null field.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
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
    CashRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;

    // The listener is removed through the stored view because target.toolbar_back has already been
    // set to null above.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
