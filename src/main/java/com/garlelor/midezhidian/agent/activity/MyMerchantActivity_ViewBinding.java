/*
 * Connects MyMerchantActivity's annotated fields and its onClick handler to the views under a
 * given root, and undoes this in unbind. The constructor finds each required view by id and stores
 * it in the matching field. For the five clickable ids it installs a DebouncingOnClickListener
 * that forwards to target.onClick, and it keeps those five views here. unbind clears the target,
 * nulls every bound field and removes those listeners. A second unbind throws.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding was already released.
   */
  private MyMerchantActivity target;

  /**
   * The clickable views are kept in this class, apart from the target's fields, so unbind can
   * detach their listeners. This includes the time-type and sort-mode headers, which have no field
   * in the target.
   */
  private View toolbarBackView;

  private View sortModeView;

  private View timeTypeView;

  private View selectStatusView;

  private View searchView;

  public MyMerchantActivity_ViewBinding(final MyMerchantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted text names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // toolbar_back is both a field and a click source, so it is looked up once, then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener passes the click to doClick, which hands the view to
    // target.onClick. There the view's id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lv_select = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lv_select'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_select_status, "field 'rv_select_status' and method 'onClick'");
    target.rv_select_status = Utils.castView(view, R.id.rv_select_status, "field 'rv_select_status'", RelativeLayout.class);
    selectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_status = Utils.findRequiredViewAsType(source, R.id.tv_select_status, "field 'tv_select_status'", TextView.class);
    target.tv_select_time_type = Utils.findRequiredViewAsType(source, R.id.tv_select_time_type, "field 'tv_select_time_type'", TextView.class);
    target.tv_select_sort_mode = Utils.findRequiredViewAsType(source, R.id.tv_select_sort_mode, "field 'tv_select_sort_mode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    // The time-type header has no field in the target, only the click handler, so it gets a
    // listener and nothing else. The sort-mode header below works the same way.
    view = Utils.findRequiredView(source, R.id.rv_select_time_type, "method 'onClick'");
    timeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_select_sort_mode, "method 'onClick'");
    sortModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMerchantActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.lv_select = null;
    target.rv_select_status = null;
    target.tv_select_status = null;
    target.tv_select_time_type = null;
    target.tv_select_sort_mode = null;
    target.tv_search = null;
    target.masking = null;

    // Removing each listener drops that view's reference to the target, which the anonymous
    // listener held.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    selectStatusView.setOnClickListener(null);
    selectStatusView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;
    sortModeView.setOnClickListener(null);
    sortModeView = null;
  }
}
