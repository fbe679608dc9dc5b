/*
 * Binds LowerAgentListActivity's view fields to the inflated layout and routes clicks on five
 * views to its onClick; unbind undoes both. The constructor looks up each required view by id and
 * assigns the activity's fields. For each clickable view it also keeps its own reference, so
 * unbind can remove that listener. The time and sort buttons have no activity field and are held
 * only here.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LowerAgentListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes any second unbind throw.
   */
  private LowerAgentListActivity target;

  /**
   * Kept only so unbind can clear each view's click listener.
   */
  private View toolbarBackView;
  private View rvSelectStatusView;
  private View tvSearchView;
  private View rvSelectTimeTypeView;
  private View rvSelectSortModeView;

  @UiThread
  public LowerAgentListActivity_ViewBinding(final LowerAgentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found in source. The description string
    // names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lv_select = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lv_select'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_select_status, "field 'rv_select_status' and method 'onClick'");
    target.rv_select_status = Utils.castView(view, R.id.rv_select_status, "field 'rv_select_status'", RelativeLayout.class);
    rvSelectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_status = Utils.findRequiredViewAsType(source, R.id.tv_select_status, "field 'tv_select_status'", TextView.class);
    target.tv_select_time_type = Utils.findRequiredViewAsType(source, R.id.tv_select_time_type, "field 'tv_select_time_type'", TextView.class);
    target.tv_select_sort_mode = Utils.findRequiredViewAsType(source, R.id.tv_select_sort_mode, "field 'tv_select_sort_mode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    // This button has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.rv_select_time_type, "method 'onClick'");
    rvSelectTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_select_sort_mode, "method 'onClick'");
    rvSelectSortModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LowerAgentListActivity target = this.target;
    // A second call finds target already cleared and throws.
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

    // Removing the listeners drops their references to the activity held through target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rvSelectStatusView.setOnClickListener(null);
    rvSelectStatusView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rvSelectTimeTypeView.setOnClickListener(null);
    rvSelectTimeTypeView = null;
    rvSelectSortModeView.setOnClickListener(null);
    rvSelectSortModeView = null;
  }
}
