/*
 * Connects DataReportOneFragment to its layout: the constructor finds each required view by id,
 * checks its type, stores it in the matching fragment field, and routes clicks on the date
 * selector through a debouncing listener to the fragment's onClick. unbind is the counterpart
 * called from onDestroyView: it clears every field and the listener. It may run only once per
 * binding, and a second call throws IllegalStateException.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.view.ImageWebView;

public class DataReportOneFragment_ViewBinding implements Unbinder {
  private DataReportOneFragment target;

  /**
   * Kept so unbind can detach the click listener from the date selector view.
   */
  private View dateSelectView;

  public DataReportOneFragment_ViewBinding(final DataReportOneFragment target, View source) {
    this.target = target;

    View view;
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    // Looked up as a plain view first because it serves both the field and the click handler, and
    // then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rv_date_select, "field 'rv_date_select' and method 'onClick'");
    target.rv_date_select = Utils.castView(view, R.id.rv_date_select, "field 'rv_date_select'", RelativeLayout.class);
    dateSelectView = view;
    // The debouncing listener ignores rapid repeat taps, so the month picker is not opened several
    // times by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.recycler_view_trade_amount_excel = Utils.findRequiredViewAsType(source, R.id.recycler_view_trade_amount_excel, "field 'recycler_view_trade_amount_excel'", RecyclerView.class);
    target.wv_trade_amount_excel = Utils.findRequiredViewAsType(source, R.id.wv_trade_amount_excel, "field 'wv_trade_amount_excel'", ImageWebView.class);
    target.recycler_view_trade_num_excel = Utils.findRequiredViewAsType(source, R.id.recycler_view_trade_num_excel, "field 'recycler_view_trade_num_excel'", RecyclerView.class);
    target.wv_trade_num_excel = Utils.findRequiredViewAsType(source, R.id.wv_trade_num_excel, "field 'wv_trade_num_excel'", ImageWebView.class);
  }

  @Override
  public void unbind() {
    DataReportOneFragment target = this.target;
    // Clearing target right away makes any second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_amount = null;
    target.tv_total_num = null;
    target.rv_date_select = null;
    target.tv_month = null;
    target.tv_year = null;
    target.recycler_view_trade_amount_excel = null;
    target.wv_trade_amount_excel = null;
    target.recycler_view_trade_num_excel = null;
    target.wv_trade_num_excel = null;

    // Removing the listener means the view no longer refers back to the fragment through the click
    // handler.
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
  }
}
