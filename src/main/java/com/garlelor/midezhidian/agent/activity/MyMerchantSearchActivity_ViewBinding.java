/*
 * Connects MyMerchantSearchActivity to its layout: the constructor finds the four views the
 * activity uses, casts each to its type, and routes the cancel label's clicks to the activity's
 * onClick. unbind reverses this once, clearing the fields and the listener. Calling unbind a
 * second time throws.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMerchantSearchActivity_ViewBinding implements Unbinder {
  private MyMerchantSearchActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View cancelView;

  public MyMerchantSearchActivity_ViewBinding(final MyMerchantSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is missing or of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Debouncing drops repeated clicks that come in quick succession, so finish is not asked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMerchantSearchActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.masking = null;
    target.et_search = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
