/*
 * Connects SelectBranchActivity to its inflated layout by looking up its pull-to-refresh
 * container, list and search box by id and storing them in the activity's fields. It also routes
 * clicks on the cancel view to the activity's onClick. unbind reverses this and may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SelectBranchActivity_ViewBinding implements Unbinder {
  private SelectBranchActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the cancel view.
   */
  private View viewTvCancel;

  public SelectBranchActivity_ViewBinding(final SelectBranchActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The cancel view is looked up as a plain View because no activity field holds it.
    viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBranchActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.et_search = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
