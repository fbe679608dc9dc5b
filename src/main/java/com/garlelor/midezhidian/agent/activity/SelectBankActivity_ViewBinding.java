/*
 * Binds SelectBankActivity's views by id and wires its cancel button, and unbind undoes both. The
 * constructor looks up refreshLayout, mRecyclerView and et_search in source and fails if one is
 * missing or has the wrong type. It wraps tv_cancel in a debouncing listener that forwards the
 * click to target.onClick. unbind clears those fields and the listener and drops the target, so a
 * second call throws.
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

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  /**
   * Kept so that unbind can detach the click listener from tv_cancel once the fields are cleared.
   */
  private View cancelView;

  public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.et_search = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
